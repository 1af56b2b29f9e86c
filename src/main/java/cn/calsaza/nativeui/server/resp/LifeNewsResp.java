/*
 * Models one news item parsed by Gson. Group images and type names stay raw JSON and are turned
 * into arrays on each getter call. The comment count and publish date arrive as text and are
 * parsed to numbers, with empty text giving 0. Typed setters convert their values back to text or
 * a JSON tree, so they round-trip through the getters.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LifeNewsResp {
    @SerializedName("group_img")
    private JsonElement groupImgResps;
    private String id;
    @SerializedName("litpic")
    private String lifeNewsShowUrl;
    @SerializedName("pubdate")
    private String publishDate;
    private String title;
    @SerializedName("typeName")
    private JsonElement type;
    @SerializedName("common")
    private String commentNum;
    private String url;

    public int getCommentNum() {
        // Null or empty text gives 0. Non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(commentNum) ? 0 : Integer.parseInt(commentNum);
    }

    public LifeNewsGroupImgResp[] getGroupImgResps() {
        List<LifeNewsGroupImgResp> jobApplyGroupGoodResps = JsonUtils.parseList(groupImgResps, LifeNewsGroupImgResp.class);
        // Returns null, not an empty array, when there are no images, so callers must check for
        // null.
        return jobApplyGroupGoodResps == null || jobApplyGroupGoodResps.isEmpty() ? null : jobApplyGroupGoodResps.toArray(new LifeNewsGroupImgResp[0]);
    }

    public String getId() {
        return id;
    }

    public String getLifeNewsShowUrl() {
        return lifeNewsShowUrl;
    }

    public long getPublishDate() {
        // Empty text gives 0 and non-numeric text throws. The unit of the number is not converted
        // here.
        return TextUtils.isEmpty(publishDate) ? 0 : Long.parseLong(publishDate);
    }

    public String getTitle() {
        return title;
    }

    public String[] getType() {
        List<String> typeList = JsonUtils.parseList(type, String.class);
        // As with group images, an absent or empty list yields null rather than an empty array.
        return typeList == null || typeList.isEmpty() ? null : typeList.toArray(new String[0]);
    }

    public String getUrl() {
        return url;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = String.valueOf(commentNum);
    }

    /**
     * Stores the array as a JSON tree so that getGroupImgResps can parse it again.
     */
    public void setGroupImgResps(LifeNewsGroupImgResp[] groupImgResps) {
        this.groupImgResps = JsonUtils.toJsonTree2(groupImgResps);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLifeNewsShowUrl(String lifeNewsShowUrl) {
        this.lifeNewsShowUrl = lifeNewsShowUrl;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = String.valueOf(publishDate);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String[] type) {
        this.type = JsonUtils.toJsonTree2(type);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
