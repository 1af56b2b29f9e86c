/*
 * Holds one area node from a server response, read by Gson, with its child areas kept as the raw
 * "lower" JSON and only turned into AreaParamResp objects when getLowerAreaList is called. That
 * lets a deep area tree be walked one level at a time. The selection flag, selection count, title
 * and top and direct parent values can all be set through setters. The parent getters return an
 * empty string in place of null.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaParamResp {
    private boolean isSelect;
    private int selectedCount;
    private String id;
    @SerializedName("typename")
    private String name;
    private String url;

    @SerializedName("parentid")
    private String parentId;
    @SerializedName("lower")
    private JsonElement lowerElement;

    private String title;

    /**
     * 最顶级 城市Id和名称
     */
    private String topParentId;
    private String topParentName;

    /**
     * 直接父级 城市id和名称
     */
    private String directParentId;
    private String directParentName;

    public AreaParamResp() {
    }

    public AreaParamResp(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getDirectParentId() {
        // Returns "" rather than null when no value was set; the other parent getters behave the
        // same way.
        return directParentId == null ? "" : directParentId;
    }

    public String getDirectParentName() {
        return directParentName == null ? "" : directParentName;
    }

    public String getId() {
        return id;
    }

    /**
     * Runs JsonParser2.parseList on the raw element at each call. Write changes back through
     * setLowerAreaList(List), which turns the list into a JSON tree again.
     */
    public List<AreaParamResp> getLowerAreaList() {
        return JsonParser2.parseList(lowerElement, AreaParamResp.class);
    }

    public JsonElement getLowerElement() {
        return lowerElement;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTopParentId() {
        return topParentId == null ? "" : topParentId;
    }

    public String getTopParentName() {
        return topParentName == null ? "" : topParentName;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasLower() {
        // Tested on the raw element, so the children are not parsed just to check for them.
        return JsonParser2.isNonEmptyArray(lowerElement);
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

    public void setLowerAreaList(JsonElement lowerAreaList) {
        this.lowerElement = lowerAreaList;
    }

    public void setLowerAreaList(List<AreaParamResp> lowerAreaList) {
        // Converts the list with JsonParser2.toJsonTree2 so that later reads go through the same
        // parsing path as server data.
        this.lowerElement = JsonParser2.toJsonTree2(lowerAreaList);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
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
