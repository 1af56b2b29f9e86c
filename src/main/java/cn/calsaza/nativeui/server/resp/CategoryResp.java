/*
 * Holds one column category, with the JSON keys id, parentid, redirect and typename renamed to the
 * fields below. All values stay strings; only lower is parsed, in getLower().
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 栏目类型信息
 */
public class CategoryResp {
    @SerializedName(value = "id")
    private String categoryId;
    @SerializedName(value = "parentid")
    private String parentCategoryId;
    @SerializedName(value = "redirect")
    private String redirectUrl;
    @SerializedName(value = "typename")
    private String typeName;
    private String url;
    private String lower;

    public String getCategoryId() {
        return categoryId;
    }

    public int getLower() {
        // An empty or null value gives 0 and "2" gives 2; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(lower) ? 0 : Integer.parseInt(lower);
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stored unparsed, so a bad value shows only when getLower() is called.
     */
    public void setLower(String lower) {
        this.lower = lower;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
