/*
 * Holds one store entry that Gson parses from JSON: the comment count, distance and score as raw
 * strings, the address as a JSON array, and the store owner as a nested JSON object. The getters
 * reduce these to display values. They return the last address part, a float rating that falls
 * back to 0, and a UserInfoResp parsed from the user JSON on every call. The top and video flags
 * follow the same rules as the listing responses.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResoldStoreResp {
    @SerializedName("shop_common")
    private String commentNum;
    @SerializedName("lnglat_diff")
    private String distance;
    @SerializedName("tel")
    private String phone;
    /**
     * The key ends with an underscore, so a plain "address" key would not fill this field.
     */
    @SerializedName("address_")
    private JsonElement address;
    /**
     * Score kept as text; getRank turns it into a float.
     */
    @SerializedName("score")
    private String rank;
    @SerializedName("typename")
    private String type;
    private String url;
    @SerializedName("top")
    private String isTop;
    private String video;
    @SerializedName("user")
    private JsonElement userInfo;

    /**
     * Returns the last element of the address array, so ["X","Y"] gives "Y"; a null or empty list
     * gives "".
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

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Parses the score as a float, so a score like "4.5" is kept. A missing or unparseable
     * score returns 0.
     */
    public float getRank() {
        if (rank != null && !TextUtils.isEmpty(rank)) {
            try {
                return Float.parseFloat(rank);
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Parses userInfo again on each call, so changes to a returned object are not kept here.
     */
    public UserInfoResp getUserInfo() {
        return JsonUtils.parseObject(userInfo, UserInfoResp.class);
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setRank(String rank) {
        this.rank = rank;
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

    /**
     * Store name and logo, taken from the company and photo keys of the user object.
     */
    public static class UserInfoResp {
        @SerializedName("company")
        private String storeName;
        @SerializedName("photo")
        @Expose
        private String storeLogoUrl;

        public String getStoreLogoUrl() {
            return storeLogoUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreLogoUrl(String storeLogoUrl) {
            this.storeLogoUrl = storeLogoUrl;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
