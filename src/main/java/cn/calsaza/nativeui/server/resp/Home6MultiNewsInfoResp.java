/*
 * Items from every module (article, circle, tieba, advert) are parsed into this single wide bean.
 * Each module fills only its own subset of keys, so any getter may return null for items from
 * other modules. JSON arrays are held as JsonElement and are parsed only when their list getter is
 * called, again on every call. The four get...News methods ignore this instance and parse the
 * given element into a new instance.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页标签下的列表数据，统一用这个实体类接收，不同模块对应不同的字段，但共用某些字段
 */

public class Home6MultiNewsInfoResp {

    /**
     * id
     */
    private String id;

    /**
     * url
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * uploader
     */
    @SerializedName("writer")
    private String uploader;

    /**
     * 圈子模块视频封面
     */
    @SerializedName("thumbnail")
    private String circleVideoCover;

    /**
     * 视频时长
     */
    @SerializedName("videotime_")
    private String videoDuration;

    /**
     * 圈子模块-用户名
     */
    @SerializedName("username")
    private String username;

    /**
     * 圈子模块视频地址
     */
    @SerializedName("videoadr")
    private String circleVideo;

    /**
     * 贴吧模块视频地址
     */
    @SerializedName("video")
    private String tiebaVideo;

    /**
     * 图片集合
     */
    @SerializedName("imgGroup")
    private JsonElement imageListJson;

    /**
     * 文章模块图片集合
     */
    @SerializedName("group_img")
    private JsonElement articleImageListJson;

    /**
     * 文章模块视频地址
     */
    @SerializedName("videourl")
    private String articleVideoUrl;

    /**
     * 广告图片
     */
    @SerializedName("list")
    private JsonElement advImageListJson;

    /**
     * 图片
     */
    @SerializedName("litpic")
    private String image;

    /**
     * 点击数
     */
    @SerializedName("click")
    private String viewCount;

    /**
     * 浏览
     */
    @SerializedName("browse")
    private String circleViewCount;

    /**
     * 广告标题
     */
    @SerializedName("advTitle")
    private String advTitle;

    /**
     * 圈子模块标题
     */
    @SerializedName("content")
    private String circleTitle;

    /**
     * 大图设置，1：大图，其他：小图
     */
    private String typeset;

    public List<ImageAdResp> getAdvImageList() {
        // Parses the "list" array into ImageAdResp objects on each call. Nothing is cached, so
        // repeated calls return separate lists.
        return JsonUtils.parseList(advImageListJson, ImageAdResp.class);
    }

    public JsonElement getAdvImageListJson() {
        // Raw form of the advert list, for callers that need the JSON itself rather than the
        // parsed copy from getAdvImageList.
        return advImageListJson;
    }

    public Home6MultiNewsInfoResp getAdvNews(JsonElement jsonElement) {
        // Uses only its argument, not this object's fields. getArticleNews, getCircleNews and
        // getTiebaNews do the identical parse, so the method name only signals which module's item
        // the caller expects.
        return JsonUtils.parseObject(jsonElement, Home6MultiNewsInfoResp.class);
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public List<String> getArticleImageList() {
        // Reads the "group_img" JSON with the key "path". getImageList, by contrast, parses
        // "imgGroup" as plain strings.
        return JsonUtils.getStringList(articleImageListJson, "path");
    }

    public Home6MultiNewsInfoResp getArticleNews(JsonElement jsonElement) {
        return JsonUtils.parseObject(jsonElement, Home6MultiNewsInfoResp.class);
    }

    public String getArticleVideoUrl() {
        return articleVideoUrl;
    }

    public Home6MultiNewsInfoResp getCircleNews(JsonElement jsonElement) {
        return JsonUtils.parseObject(jsonElement, Home6MultiNewsInfoResp.class);
    }

    public String getCircleTitle() {
        // The circle module sends its text under "content", which is exposed here as a title.
        return circleTitle;
    }

    public String getCircleVideo() {
        // Circle items use "videoadr", tieba items use "video" and article items use "videourl";
        // each has its own getter.
        return circleVideo;
    }

    public String getCircleVideoCover() {
        return circleVideoCover;
    }

    public String getCircleViewCount() {
        return circleViewCount;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImageList() {
        // Expects "imgGroup" to be an array of strings and parses it again on each call.
        return JsonUtils.parseList(imageListJson, String.class);
    }

    public Home6MultiNewsInfoResp getTiebaNews(JsonElement jsonElement) {
        return JsonUtils.parseObject(jsonElement, Home6MultiNewsInfoResp.class);
    }

    public String getTiebaVideo() {
        return tiebaVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoDuration() {
        // Raw text of the "videotime_" key; nothing converts it to seconds or formats it.
        return videoDuration;
    }

    public String getViewCount() {
        // viewCount comes from "click" while getCircleViewCount reads "browse"; use the one that
        // matches the item's module.
        return viewCount;
    }

    public boolean isShowLargeImage() {
        // typeset "1" selects the large-image layout; any other value, including empty or missing,
        // means the small one.
        return !TextUtils.isEmpty(typeset) && typeset.equals("1");
    }

    public void setAdvImageListJson(JsonElement advImageListJson) {
        this.advImageListJson = advImageListJson;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public void setArticleImageListJson(JsonElement articleImageListJson) {
        this.articleImageListJson = articleImageListJson;
    }

    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public void setCircleVideo(String circleVideo) {
        this.circleVideo = circleVideo;
    }

    public void setCircleVideoCover(String circleVideoCover) {
        this.circleVideoCover = circleVideoCover;
    }

    public void setCircleViewCount(String circleViewCount) {
        this.circleViewCount = circleViewCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageListJson(JsonElement imageListJson) {
        this.imageListJson = imageListJson;
    }

    public void setTiebaVideo(String tiebaVideo) {
        this.tiebaVideo = tiebaVideo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
