/*
 * Holds one news item for a city jobs tab, mapping the JSON keys litpic, pubdate, date, typename
 * and click to the fields below. All values are stored as strings; only the view count is parsed,
 * in getViewNum().
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 同城-同城求职tab页面-同城资讯模块
 */
public class CareerNewsResp {
    private String id;
    private String url;
    private String title;
    @SerializedName(value = "litpic")
    private String newsShowUrl; //资讯展示图路径
    @SerializedName(value ="pubdate")
    private String longPublishDate; //发表时长
    @SerializedName(value ="date")
    private String publishDate; //发表日期
    @SerializedName(value ="typename")
    private String type; //资讯类型
    @SerializedName(value = "click")
    private String viewNum; //浏览次数

    public String getId() {
        return id;
    }

    public String getLongPublishDate() {
        return longPublishDate;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewNum() {
        // An empty or null click gives 0 and "128" gives 128; a non-numeric value or one beyond
        // int range makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(viewNum) ? 0 : Integer.parseInt(viewNum);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongPublishDate(String longPublishDate) {
        this.longPublishDate = longPublishDate;
    }

    public void setNewsShowUrl(String newsShowUrl) {
        this.newsShowUrl = newsShowUrl;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The count is stored unparsed, so a bad value fails only later, in getViewNum().
     */
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
