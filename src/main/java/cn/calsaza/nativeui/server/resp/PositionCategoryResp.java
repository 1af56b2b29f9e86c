/*
 * Models one node in a tree of position categories. Gson fills id, parentid, typename, title, url
 * and the raw "lower" array of children, while the selection state and ancestor fields are set by
 * the app through setters. Children are held as a JsonElement and passed to JsonParser2 on every
 * call to hasLower or getLowerPositionCategoryList. To replace the children, setLowerElement
 * converts a list back into a JSON tree. The CategoryInfo constructor copies a stored category
 * into this same shape, and it starts with no children.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.search.realm.CategoryInfo;

public class PositionCategoryResp {
    private String id;

    @SerializedName("parentid")
    private String parentId;

    @SerializedName("typename")
    private String name;

    private String title;

    private String url;

    /**
     * The child array stays a raw JsonElement. hasLower and getLowerPositionCategoryList both read
     * this one field, so setLowerElement must keep it in JSON form.
     */
    @SerializedName("lower")
    private JsonElement lowerElement;

    /**
     * These fields hold selection state, a selected count and the ids and names of the direct and
     * top ancestors. The setters and the CategoryInfo constructor below fill them.
     */
    private boolean isSelect;

    private int selectedCount;

    private String directParentId;

    private String directParentName;

    private String topParentId;

    private String topParentName;

    public PositionCategoryResp() {
    }

    public String getDirectParentId() {
        // The four ancestor getters turn null into "", so callers can compare them without null
        // checks. id, name and the other plain getters return null as stored.
        return directParentId == null ? "" : directParentId;
    }

    public String getDirectParentName() {
        return directParentName == null ? "" : directParentName;
    }

    public String getId() {
        return id;
    }

    /**
     * 获取子级职位分类列表
     *
     * @return 职位分类列表
     */
    public List<PositionCategoryResp> getLowerPositionCategoryList() {
        return JsonParser2.parseList(lowerElement, PositionCategoryResp.class);
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isSelect() {
        return isSelect;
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

    /**
     * 判断是否有子级分类
     *
     * @return true：有，false：没有
     */
    public boolean hasLower() {
        return JsonParser2.isNonEmptyArray(lowerElement);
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
     * Takes a list rather than a JsonElement and converts it with JsonParser2.toJsonTree2. The
     * children then stay in the same JSON form that gson produced, and the child readers keep
     * working.
     */
    public void setLowerElement(List<PositionCategoryResp> list) {
        this.lowerElement = JsonParser2.toJsonTree2(list);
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

    /**
     * With a null categoryInfo, id, parentId, name, title and url become "", selectedCount becomes
     * -1, and the four ancestor fields stay null, which their getters report as "". lowerElement
     * always starts null, so any children must be attached later with setLowerElement.
     */
    public PositionCategoryResp(CategoryInfo categoryInfo) {
        this.id = categoryInfo == null ? "" : categoryInfo.getId();
        this.parentId = categoryInfo == null ? "" : categoryInfo.getParentId();
        this.name = categoryInfo == null ? "" : categoryInfo.getName();
        this.title = categoryInfo == null ? "" : categoryInfo.getTitle();
        this.url = categoryInfo == null ? "" : categoryInfo.getUrl();
        this.lowerElement = null;
        // selectedCount takes the serial number from CategoryInfo.getSelectedSerial. The value -1
        // marks a missing source.
        this.selectedCount = categoryInfo == null ? -1 : categoryInfo.getSelectedSerial();
        this.directParentId = categoryInfo == null ? null : categoryInfo.getDirectParentId();
        this.directParentName = categoryInfo == null ? null : categoryInfo.getDirectParentName();
        this.topParentId = categoryInfo == null ? null : categoryInfo.getTopParentId();
        this.topParentName = categoryInfo == null ? null : categoryInfo.getTopParentName();
    }
}
