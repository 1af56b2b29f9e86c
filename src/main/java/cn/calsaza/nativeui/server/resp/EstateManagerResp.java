/*
 * Maps one property-agent item from JSON. Keys such as "litpic", "sucCount", "post" and "nickname"
 * map onto readable names. Only the "post" value is converted, parsed as an int; the deal, rent
 * and sale counts are returned as raw strings.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EstateManagerResp {

    @SerializedName("litpic")
    // 头像
    private String avatarUrl;
    @SerializedName("sucCount")
    // 成交套数
    private String dealNum;
    @SerializedName("post")
    // 职务
    private String jobTitle;
    @SerializedName("url")
    // 链接
    private String link;
    @SerializedName("nickname")
    // 姓名
    private String name;
    @SerializedName("zuCount")
    // 在租
    private String rentNum;
    @SerializedName("saleCount")
    // 在售
    private String sellNum;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDealNum() {
        return dealNum;
    }

    public int getJobTitle() {
        // Returns 0 when "post" is null or empty; non-integer text throws NumberFormatException.
        return TextUtils.isEmpty(jobTitle) ? 0 : Integer.parseInt(jobTitle);
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getRentNum() {
        return rentNum;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
