/*
 * Represents one node of an industry category tree read from JSON. Its child nodes stay as the raw
 * "lower" JsonElement until getLowerIndustryCategoryList parses them through JsonUtils. Besides
 * the server keys, each node carries picker state: the top-level and direct parent ids and names,
 * whether it is selected, and how many of its children are selected. The parent getters return ""
 * instead of null. setLowerElement(List) turns typed children back into a JSON tree, so the same
 * parse path reads them.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 招聘 - 行业类型
 */
public class RecruitIndustryCategoryResp {

    private String id;
    @SerializedName("typename")
    private String name;
    private String url;
    /**
     * Raw, unparsed children; both hasLower and getLowerIndustryCategoryList read from this
     * element.
     */
    @SerializedName("lower")
    private JsonElement lowerElement;
    private String title;
    @SerializedName("parentid")
    private String parentId;

    private String topParentId; // 顶级父级分类节点的ID
    private String topParentName; // 顶级父级分类节点的名称

    private String directParentId; // 父级分类节点的ID
    private String directParentName; // 父级分类节点的名称

    private boolean isSelect; // 是否被选中
    /**
     * Stored as a string; getSelectedCount and setSelectedCount convert it to and from int.
     */
    private String selectedCount; // 选中的子项的数量

    public String getDirectParentId() {
        return TextUtils.isEmpty(directParentId) ? "" : directParentId;
    }

    public String getDirectParentName() {
        return directParentName == null ? "" : directParentName;
    }

    public String getId() {
        return id;
    }

    public JsonElement getLowerElement() {
        return lowerElement;
    }

    /**
     * Parses lowerElement again on every call. To replace the children, pass a list to
     * setLowerElement(List).
     */
    public List<RecruitIndustryCategoryResp> getLowerIndustryCategoryList() {
        return JsonUtils.parseList(lowerElement, RecruitIndustryCategoryResp.class);
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSelectedCount() {
        // Null or empty gives 0. For example, after setSelectedCount(3) the stored "3" gives 3. A
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(selectedCount) ? 0 : Integer.parseInt(selectedCount);
    }

    public String getTitle() {
        return title;
    }

    public String getTopParentId() {
        return TextUtils.isEmpty(topParentId) ? "" : topParentId;
    }

    public String getTopParentName() {
        return topParentName == null ? "" : topParentName;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasLower() {
        // Asks JsonUtils about the raw element without parsing the children into objects.
        return JsonUtils.isNonEmptyArray(lowerElement);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDirectParentId(String directParentId) {
        this.directParentId = directParentId;
    }

    public void setDirectParentName(String directParentName) {
        this.directParentName = directParentName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Serializes typed children into a JSON tree through JsonUtils.toJsonTree2, so
     * getLowerIndustryCategoryList and hasLower see them like server data.
     */
    public void setLowerElement(List<RecruitIndustryCategoryResp> dataList) {
        this.lowerElement = JsonUtils.toJsonTree2(dataList);
    }

    public void setLowerElement(JsonElement lowerElement) {
        this.lowerElement = lowerElement;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = String.valueOf(selectedCount);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopParentId(String topParentId) {
        this.topParentId = topParentId;
    }

    public void setTopParentName(String topParentName) {
        this.topParentName = topParentName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
