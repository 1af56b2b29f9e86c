/*
 * Holds one listing as Gson maps it from the JSON keys named in the @SerializedName annotations,
 * with start and end points, departure date and time, contact phone, note and tag data. Most
 * getters return raw fields, but a few build display values. getPublishDate turns an epoch-seconds
 * string into text whose form depends on how recent it is. getTags merges the single special tag
 * with a JSON tag list, and isTop reads a string flag that setTop writes as "1" or "0".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SFCInfoResp {

    @SerializedName("note")
    private String note;//备注信息

    @SerializedName("endaddr")
    private String endPoint;//终点

    /**
     * Has no annotation, so its JSON key must match the field name exactly, as with url.
     */
    private String id;

    /**
     * Kept as a string: isTop treats only the exact value "1" as true, so "0", "true", null or
     * empty all read as false.
     */
    @SerializedName("isbid")
    private String top;//是否置顶

    @SerializedName("pubdate")
    private String publishDate;//发布日期

    @SerializedName("tel")
    private String phone;//联系方式

    @SerializedName("Specifications")
    private String specialTag;//特殊标签

    @SerializedName("missiontime")
    private String startDate;//出发日期

    @SerializedName("startaddr")
    private String startPoint;//起始地点

    @SerializedName("usetypename")
    private String typeName;

    private String url;

    @SerializedName("usetype")
    private String useType;

    @SerializedName("missiontime1")
    private String startTime;//出发时刻

    /**
     * Raw JSON left unparsed until getTags reads it; it has no setter, so only deserialization
     * fills it.
     */
    private JsonElement tag;//标签


    public String getEndPoint() {
        return endPoint;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Treats publishDate as whole seconds since the epoch. Empty, null or any value with a
     * non-digit character, a minus sign included, yields "", and a digit string too long for a
     * long makes parseLong throw. A date today gives "HH:mm", another day of the same year gives
     * "MM-dd", and any other year gives "yyyy-MM-dd", all rendered in timeZoneId.
     */
    public String getPublishDate(String timeZoneId) {
        String date="";
        if(!TextUtils.isEmpty(publishDate) && TextUtils.isDigitsOnly(publishDate)){
            long millis=Long.parseLong(publishDate)*1000;
            Date tmpDate=new Date(millis);
            Calendar input = Calendar.getInstance();
            input.setTimeInMillis(millis);
            int inputYear = input.get(Calendar.YEAR);
            int inputDay = input.get(Calendar.DAY_OF_YEAR);
            int currentYear=Calendar.getInstance().get(Calendar.YEAR);
            int currentDay=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if(inputYear==currentYear){
                if(inputDay==currentDay){
                    date= DateFormatUtils.formatDateInZone(tmpDate,"HH:mm",timeZoneId);
                }else{
                    date=DateFormatUtils.formatDateInZone(tmpDate,"MM-dd",timeZoneId);
                }
            }else{
                date=DateFormatUtils.formatDateInZone(tmpDate,"yyyy-MM-dd",timeZoneId);
            }
        }
        return date;
    }

    public String getSpecialTag() {
        return specialTag;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getStartTime() {
        return startTime==null?"":startTime;
    }

    /**
     * Builds a new list on each call and never returns null. The special tag comes first when it
     * is non-empty, followed by whatever JsonUtils.parseList yields for the tag element; a null or
     * empty parse result adds nothing. For example, specialTag "x" with a parse result of [a, b]
     * gives [x, a, b].
     */
    public List<String> getTags(){
        List<String> tags=new ArrayList<>();
        if(!TextUtils.isEmpty(specialTag)){
            tags.add(specialTag);
        }
        List<String> cTags= JsonUtils.parseList(tag,String.class);
        if(cTags!=null&&!cTags.isEmpty()){
            tags.addAll(cTags);
        }
        return tags;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public String getUseType() {
        return useType;
    }

    public boolean isTop() {
        return !TextUtils.isEmpty(top)&&top.equals("1");
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSpecialTag(String specialTag) {
        this.specialTag = specialTag;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the boolean as "1" or "0", so isTop returns exactly the value that was set.
     */
    public void setTop(boolean top) {
        this.top = top?"1":"0";
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
