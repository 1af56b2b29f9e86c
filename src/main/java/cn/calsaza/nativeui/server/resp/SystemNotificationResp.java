/*
 * Models one system notification as Gson maps it and turns its epoch-seconds timestamp into a
 * relative display label. getTimeMillis picks the label by comparing the message time with the
 * current clock and with today's local midnight. The title and timestamp getters return "" in
 * place of null or empty values.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class SystemNotificationResp {

    private JsonElement body;//可能是一个具体数值,也可能是一个json对象

    private String date;//消息发布时间

    private String id;//消息id

    @SerializedName("timestamp")
    private String timeStamp;//时间戳

    private String title;//通知标题

    private int unreadCount;//未读消息总数

    private String url;//跳转链接

    public JsonElement getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    //获取消息时间的显示文本
    public String getTimeMillis(Context context) {
        String timeDesc="";
        // An empty timestamp, or one with any non-digit character (a negative value included),
        // leaves the result as "". Otherwise the value is taken as seconds and scaled to
        // milliseconds below.
        if(!TextUtils.isEmpty(timeStamp)&&TextUtils.isDigitsOnly(timeStamp)){
            long currentMillis=System.currentTimeMillis();
            Calendar current=Calendar.getInstance();
            current.setTimeInMillis(currentMillis);
            long timeMillis=Long.parseLong(timeStamp)*1000;
            Date msgTime=new Date(timeMillis);
            Calendar msgCalendar=Calendar.getInstance();
            msgCalendar.setTime(msgTime);
            // The year check runs first, so a message from late December shows as "yyyy/MM/dd" on
            // 1 January even if it is only hours old.
            if(msgCalendar.get(Calendar.YEAR)<current.get(Calendar.YEAR)){
                timeDesc=DateFormatUtils.formatDate(context,msgTime,"yyyy/MM/dd");
            }else{
                long timeDiff=currentMillis-timeMillis;
                // Within the same year, a message more than 7 days old gives "MM/dd". Between 2
                // and 7 days it gives whole days rounded down, so 3.5 days shows as "3天前".
                if(timeDiff>7*24*3600*1000){
                    timeDesc=DateFormatUtils.formatDate(context,msgTime,"MM/dd");
                }else if(timeDiff>=24*3600*2*1000){
                    int day=(int)Math.floor((double)timeDiff/(double)(24*3600*1000));
                    timeDesc=day+"天前";
                }else{
                    // Moves current back to 00:00:00 today. The milliseconds are not cleared, so
                    // todayMillis can fall up to a second after midnight.
                    current.set(current.get(Calendar.YEAR),current.get(Calendar.MONTH),current.get(Calendar.DAY_OF_MONTH),0,0,0);
                    long todayMillis=current.getTimeInMillis();
                    // For messages under two days old, the yesterday window is checked before the
                    // five-minute rule, so a message sent at 23:58 and read at 00:01 shows as
                    // yesterday. A message earlier than yesterday's midnight falls through to the
                    // full format, for example one 47 hours old read at 01:00. A future timestamp
                    // gives a negative difference and so always shows "刚刚".
                    if(timeMillis>=todayMillis-24*3600*1000&&timeMillis<=todayMillis){
                        timeDesc=DateFormatUtils.formatDate(context,msgTime,"昨天 HH:mm");
                    }else if(timeDiff<=5*60*1000){
                        timeDesc="刚刚";
                    }else if(timeMillis>todayMillis){
                        timeDesc=DateFormatUtils.formatDate(context,msgTime,"HH:mm");
                    }else{
                        timeDesc=DateFormatUtils.formatDate(context,msgTime,"yyyy/MM/dd HH:mm:ss");
                    }
                }
            }
        }
        return timeDesc;
    }

    public String getTimeStamp() {
        return TextUtils.isEmpty(timeStamp)?"":timeStamp;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
