/*
 * Mutable bean describing a link target: module, path, path id, name, keyword, ordering, type, the
 * original URL, a string id list and two flags. It starts empty through the no-arg constructor and
 * is filled field by field with setters, so any field that is never set reads back as null or
 * false.
 */
package cn.calsaza.uikit.model;

import java.util.List;

/**
 * Model: link page code.
 */
public class LinkPageCode {

    private String keyword;
    private String module;
    private String name;
    private String orderby;
    /**
     * Kept alongside the separate fields; no method here rebuilds it from them, or them from it.
     */
    private String originalUrl;
    private String path;
    private String pathId;
    /**
     * Held by reference. setPositionNatureIdList stores the caller's list and the getter returns
     * that same list, so changes made on either side are shared.
     */
    private List<String> positionNatureIdList;
    /**
     * Both flags default to false until a setter runs.
     */
    private boolean selectFirstTab;
    private boolean showNearby;
    private String type;

    public LinkPageCode() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public List<String> getPositionNatureIdList() {
        return positionNatureIdList;
    }

    public void setPositionNatureIdList(List<String> positionNatureIdList) {
        this.positionNatureIdList = positionNatureIdList;
    }

    public boolean isSelectFirstTab() {
        return selectFirstTab;
    }

    public void setSelectFirstTab(boolean selectFirstTab) {
        this.selectFirstTab = selectFirstTab;
    }

    public boolean isShowNearby() {
        return showNearby;
    }

    public void setShowNearby(boolean showNearby) {
        this.showNearby = showNearby;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
