/*
 * Converts one NewsInfoResp into the form the lists read. The constructor copies most fields,
 * picks the last type label, turns the image count into text and wraps the group images in a list.
 * Getters return these copies, and the up count and the top and up flags can be changed afterwards
 * through setters. Helper methods parse the counts and format the publish date on demand.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.nativeui.server.resp.LifeNewsGroupImgResp;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A news item as the lists show it (built from NewsInfoResp).
 */
public class NewsInfo {

    private String id;
    private String title;
    private String color;
    private String url;
    private String imageUrl;
    private String type;
    /**
     * Holds the response's typeset value, not its type labels.
     */
    private int newsType;
    private String flag;
    private String uploader;
    private String uploaderAvatar;
    private int uploaderType;
    private String videoUrl;
    private String videoDuration;
    private int videoType;
    private String commentNum;
    private String viewNum;
    private String imageNum;
    private int upNum;
    private boolean top;
    private boolean up;
    private List<LifeNewsGroupImgResp> groupImgList;
    /**
     * Raw text in seconds. getPublishDate(String) formats it, and no plain getter returns it as
     * stored.
     */
    private String publishDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getFlag() {
        return flag;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUploaderAvatar() {
        return uploaderAvatar;
    }

    public int getUploaderType() {
        return uploaderType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getImageNum() {
        return imageNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public List<LifeNewsGroupImgResp> getGroupImgList() {
        return groupImgList;
    }

    public NewsInfo(NewsInfoResp item) {
        this.id = item.getId();
        this.title = item.getTitle();
        this.color = item.getColor();
        this.url = item.getUrl();
        this.imageUrl = item.getSingleImageUrl();
        String[] types = item.getType();
        // Takes the last label: {"life", "food"} gives "food", and a null or empty array gives "".
        this.type = types == null || types.length == 0 ? "" : types[types.length - 1];
        this.newsType = item.getTypeset();
        this.flag = item.getFlag();
        this.uploader = item.getUploader();
        this.uploaderType = item.getUploaderType();
        this.videoUrl = item.getVideoUrl();
        this.videoDuration = item.getVideoDuration();
        this.videoType = item.getVideoType();
        this.commentNum = item.getCommentNum();
        this.viewNum = item.getViewNum();
        // String.valueOf turns the count into text here, while the comment and view counts already
        // arrive as text.
        this.imageNum = String.valueOf(item.getImageNum());
        this.upNum = item.getUpNum();
        this.top = item.isTop();
        // up is filled from isZan.
        this.up = item.isZan();
        this.publishDate = item.getPublishDate();
        LifeNewsGroupImgResp[] groupImgUrls = item.getGroupImgUrls();
        // A null array becomes an empty ArrayList. Otherwise Arrays.asList wraps the array in a
        // fixed-size list, which rejects add and remove.
        this.groupImgList = groupImgUrls == null ? new ArrayList<>() : Arrays.asList(groupImgUrls);
    }

    public int getCommentNumValue() {
        // "12" gives 12, null or "" gives 0, and any other non-integer text throws
        // NumberFormatException.
        return TextUtils.isEmpty(commentNum) ? 0 : Integer.parseInt(commentNum);
    }

    public int getViewNumValue() {
        // Same rule as getCommentNumValue, applied to the view count.
        return TextUtils.isEmpty(viewNum) ? 0 : Integer.parseInt(viewNum);
    }

    /**
     * The publish date (sent in seconds) as yyyy-MM-dd in the given zone; "" when there is none.
     */
    public String getPublishDate(String zoneId) {
        if (TextUtils.isEmpty(publishDate)) {
            return "";
        }
        // Seconds are scaled to milliseconds for Date, so "86400" becomes 86,400,000 ms.
        // Non-numeric text throws NumberFormatException before any formatting happens.
        return DateFormatUtils.formatDateInZone(new Date(Long.parseLong(publishDate) * 1000L), "yyyy-MM-dd", zoneId);
    }
}
