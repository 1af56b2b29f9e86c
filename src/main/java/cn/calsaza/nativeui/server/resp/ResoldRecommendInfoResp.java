/*
 * Holds one recommended listing that Gson parses from JSON, using the same conventions as the item
 * response: "1" means true for the shop and top flags, any non-empty video marks a video, and
 * price_switch falls back to 1. The address comes as a JSON array and only its last entry is
 * shown. The picture count is kept as text and converted on the way in and out.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResoldRecommendInfoResp {
    /**
     * JSON array of address parts, reduced by getAddress.
     */
    @SerializedName("address")
    private JsonElement address;
    @SerializedName("common")
    private String commentNum;
    @SerializedName("tel")
    private String phone;
    /**
     * Stored as a string; getPicNum parses it, and setPicNum formats an int back into it.
     */
    @SerializedName("pcount")
    private String picNum;
    private String price;
    @SerializedName("price_switch")
    private String priceType;
    @SerializedName("pubdate1")
    private String publishDate;
    @SerializedName("litpic")
    private String showUrl;
    @SerializedName("is_shop")
    private String storeType;
    private String title;
    @SerializedName("typename")
    private String type;
    private String url;
    /**
     * The top flag is read from the "top" key and is on only when equal to "1".
     */
    @SerializedName("top")
    private String isTop;
    private String video;

    /**
     * Returns the last element, so ["X","Y","Z"] gives "Z"; a null or empty list gives "".
     */
    public String getAddress() {
        final List<String> addressArr = JsonUtils.parseList(address, String.class);
        if (addressArr == null || addressArr.isEmpty()) {
            return "";
        }
        return addressArr.get(addressArr.size() - 1);
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getPhone() {
        return phone;
    }


    /**
     * Null or empty gives 0; non-numeric text throws NumberFormatException.
     */
    public int getPicNum() {
        return TextUtils.isEmpty(picNum) ? 0 : Integer.parseInt(picNum);
    }


    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        // "3" gives 3, while null, empty, "abc" or "-1" give 1. An all-digit value beyond the int
        // range throws.
        return !TextUtils.isEmpty(priceType) && TextUtils.isDigitsOnly(priceType) ? Integer.parseInt(priceType) : 1;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBusiness() {
        return !TextUtils.isEmpty(storeType) && storeType.equals("1");
    }

    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(video);
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicNum(int picNum) {
        this.picNum = String.valueOf(picNum);
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }


    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
