/*
 * Holds one news item read by Gson from a server response, with each JSON key mapped by
 * @SerializedName or, where that is absent, by the field name. Fields keep the server's values as
 * they arrived, mostly as text, and the getters turn them into ints, booleans or arrays on every
 * call. The setters convert back the other way, so a value written by a setter is read by the
 * matching getter in the same form. Fields whose JSON shape is kept open are held as JsonElement
 * and parsed through JsonUtils only when read.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsInfoResp {

    /**
     * The JSON key common fills the comment count, which is kept as text.
     */
    @SerializedName("common")
    private String commentNum;
    private String description;
    @SerializedName("flag")
    private String flag;
    /**
     * Raw group-image array, parsed into LifeNewsGroupImgResp objects by getGroupImgUrls each time
     * it is called.
     */
    @SerializedName("group_img")
    private JsonElement groupImgUrls;
    private String id;
    @SerializedName("group_imgnum")
    private String imageNum;
    private String color;
    @SerializedName("pubdate")
    private String publishDate;
    @SerializedName("litpic")
    private String singleImageUrl;
    private String source;
    private String title;
    @SerializedName("mold")
    private JsonElement topJE;
    @SerializedName("typeName")
    private JsonElement type;
    private String typeset;
    @SerializedName("zannum")
    private String upNum;
    @SerializedName("writer")
    private String uploader;
    /**
     * Object under the media key; only its type member is read, by getUploaderType.
     */
    @SerializedName("media")
    private JsonElement uploaderJE;
    private String url;
    @SerializedName("videotime_")
    private String videoDuration;
    @SerializedName("videotype")
    private String videoType;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("click")
    private String viewNum;
    private String zan;

    public String getColor() {
        return color;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns null rather than an empty array when the parse gives null or no items, so callers
     * only need a null check.
     */
    public LifeNewsGroupImgResp[] getGroupImgUrls() {
        List<LifeNewsGroupImgResp> ret = JsonUtils.parseList(groupImgUrls, LifeNewsGroupImgResp.class);
        if (ret == null || ret.isEmpty()) {
            return null;
        }
        
        return ret.toArray(new LifeNewsGroupImgResp[0]);
    }

    public String getId() {
        return id;
    }

    /**
     * Null or empty text gives 0; any other text goes through Integer.parseInt, so "12" gives 12
     * and non-numeric text throws NumberFormatException.
     */
    public int getImageNum() {
        return TextUtils.isEmpty(imageNum) ? 0 : Integer.parseInt(imageNum);
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSingleImageUrl() {
        return singleImageUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Follows the same null-for-empty rule as getGroupImgUrls, applied to the typeName array read
     * as strings.
     */
    public String[] getType() {
        List<String> ret = JsonUtils.parseList(type, String.class);
        if (ret == null || ret.isEmpty()) {
            return null;
        }
        
        return ret.toArray(new String[0]);
    }

    /**
     * Follows the same parse rule as getImageNum; isShowLargeImage reads this same field as text.
     */
    public int getTypeset() {
        return TextUtils.isEmpty(typeset) ? 0 : Integer.parseInt(typeset);
    }

    /**
     * Null or empty text gives 0; after setUpNum(7) this returns 7.
     */
    public int getUpNum() {
        return TextUtils.isEmpty(upNum) ? 0 : Integer.parseInt(upNum);
    }

    public String getUploader() {
        return uploader;
    }

    /**
     * Unlike the other number getters, this one defaults to 1: a missing or empty type member
     * gives 1, while "2" gives 2.
     */
    public int getUploaderType() {
        String text = JsonUtils.getString(uploaderJE, "type");
        return TextUtils.isEmpty(text) ? 1 : Integer.parseInt(text);
    }

    public String getUrl() {
        return url;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    /**
     * A missing or empty videotype gives 0; other text is parsed as an int.
     */
    public int getVideoType() {
        return TextUtils.isEmpty(videoType) ? 0 : Integer.parseInt(videoType);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * True only when typeset is exactly "1": after setTypeset(1) it holds "1" and this returns
     * true, and after setTypeset(2) it returns false.
     */
    public boolean isShowLargeImage() {
        return !TextUtils.isEmpty(typeset) && typeset.equals("1");
    }

    /**
     * True only when mold reads as the string 0; any other value, an empty string or a missing
     * value gives false.
     */
    public boolean isTop() {
        String text = JsonUtils.parsePrimitive(topJE, String.class);
        return !TextUtils.isEmpty(text) && text.equals("0");
    }

    /**
     * True only when zan is "1", so setZan(1) makes it true and setZan(0) makes it false.
     */
    public boolean isZan() {
        return !TextUtils.isEmpty(zan) && zan.equals("1");
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Stores the array through JsonUtils.toJsonTree2 into the same JsonElement field that
     * getGroupImgUrls parses.
     */
    public void setGroupImgUrls(LifeNewsGroupImgResp[] groupImgUrls) {
        this.groupImgUrls = JsonUtils.toJsonTree2(groupImgUrls);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as text to match the server's string form: setImageNum(3) stores "3", which
     * getImageNum turns back into 3.
     */
    public void setImageNum(int imageNum) {
        this.imageNum = String.valueOf(imageNum);
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSingleImageUrl(String singleImageUrl) {
        this.singleImageUrl = singleImageUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes to the typeName element that getType parses back into a String array.
     */
    public void setType(String[] type) {
        this.type = JsonUtils.toJsonTree2(type);
    }

    public void setTypeset(int typeset) {
        this.typeset = String.valueOf(typeset);
    }

    public void setUpNum(int upNum) {
        this.upNum = String.valueOf(upNum);
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoType(int videoType) {
        this.videoType = String.valueOf(videoType);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setZan(int zan) {
        this.zan = String.valueOf(zan);
    }
    
}
