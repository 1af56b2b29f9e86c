/*
 * Maps one property-news item from JSON. Fields are returned as received, with two exceptions: the
 * publish time is read as seconds and formatted into a date string, and the click count is parsed
 * to an int.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EstateNewsResp {

    @SerializedName("url")
    // 链接
    private String link;
    // 新闻图片
    @SerializedName("litpic")
    private String newsShowUrl;
    @SerializedName("pubdate")
    private String publishDate;
    private String title;
    // 新闻类别
    @SerializedName("typename")
    private String type;
    // 阅读量
    @SerializedName("click")
    private String viewNum;

    public String getLink() {
        return link;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getPublishDate(Context context) {
        // publishDate holds seconds, so it is multiplied by 1000 for the millisecond Date
        // constructor; "60" becomes 60000 ms. An empty value gives "" without formatting.
        return TextUtils.isEmpty(publishDate) ? "" : DateFormatUtils.formatDate(context, new Date(Long.parseLong(publishDate) * 1000L), "yyyy-MM-dd");
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getViewNum() {
        // Returns 0 when "click" is null or empty; non-integer text throws NumberFormatException.
        return TextUtils.isEmpty(viewNum) ? 0 : Integer.parseInt(viewNum);
    }

    // Setter Methods
    public void setLink(String link) {
        this.link = link;
    }

    public void setNewsShowUrl(String newsShowUrl) {
        this.newsShowUrl = newsShowUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
