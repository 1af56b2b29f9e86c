/*
 * Describes one circle topic with two cover images, a title, a note, a hot count, a link and a
 * browse count. Only the browse count is parsed to int; the hot count is returned as the text the
 * JSON holds.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CircleTopicResp {

    @SerializedName("banner")
    private String largeCover;

    @SerializedName("litpic")
    private String cover;

    private String title;

    private String note;

    @SerializedName("topicnum")
    private String hotCount;

    private String url;

    @SerializedName("browse")
    private String browseCount;

    public int getBrowseCount() {
        // Null or empty gives 0; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(browseCount) ? 0 : Integer.parseInt(browseCount);
    }

    public String getCover() {
        return cover;
    }

    public String getHotCount() {
        return hotCount;
    }

    public String getLargeCover() {
        return largeCover;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        // Returns "" rather than null, so a missing title can be shown without a null check.
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    public void setBrowseCount(int browseCount) {
        // Stores the number as text, so getBrowseCount reads back the same value.
        this.browseCount = String.valueOf(browseCount);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public void setLargeCover(String largeCover) {
        this.largeCover = largeCover;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
