/*
 * Models one recruitment news category as a tree. Each node carries its id, parent id, names and
 * link, while its children arrive under "lower" as a raw JSON array of the same shape.
 * getLowerRecruitNewsTypeList parses that array into RecruitNewsTypeResp objects one level per
 * call, so walking deeper means calling it again on each child.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 招聘资讯-分类数据
 */
public class RecruitNewsTypeResp {

    private String id;

    @SerializedName("lower")
    private JsonElement lowerTypeElements;

    @SerializedName("parentid")
    private String parentId;

    private String title;

    @SerializedName("typename")
    private String typeName;

    private String url;

    public String getId() {
        return id;
    }

    public List<RecruitNewsTypeResp> getLowerRecruitNewsTypeList() {
        // Nothing is cached: each call parses lowerTypeElements again.
        return JsonUtils.parseList(lowerTypeElements, RecruitNewsTypeResp.class);
    }

    public JsonElement getLowerTypeElements() {
        return lowerTypeElements;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowerTypeElements(JsonElement lowerTypeElements) {
        this.lowerTypeElements = lowerTypeElements;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
