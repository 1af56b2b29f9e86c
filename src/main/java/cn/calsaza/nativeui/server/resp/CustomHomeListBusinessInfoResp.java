/*
 * Carries one business entry of the home list as Gson binds it. Plain string fields are returned
 * unchanged. The banner and type-name elements are turned into string lists through JsonUtils on
 * every call, and the rating string also has a float form.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义首页商家信息
 */
public class CustomHomeListBusinessInfoResp {

    // 地址
    @SerializedName("address")
    private String address;

    // 广告图片信息
    @SerializedName("banner")
    private JsonElement bannerListJE;

    // 距离
    @SerializedName("distance")
    private String distance;

    // 商家id
    private String id;

    // 商家logo
    private String logo;

    // 营业时间段
    @SerializedName("opentime")
    private String openTimeRange;

    // 商家评分
    @SerializedName("sco1")
    private String rating;

    // 商家名称
    private String title;

    // 经营类型
    @SerializedName("typename")
    private JsonElement typeNameListJE;

    // 商家链接
    private String url;

    public String getAddress() {
        return address;
    }

    /**
     * Collects the strings stored under the "pic" key of the banner element.
     */
    public List<String> getBannerImageList() {
        return JsonUtils.getStringList(bannerListJE, "pic");
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getOpenTimeRange() {
        return openTimeRange;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Parses the rating bound from the "sco1" key, so "4.5" gives 4.5f. A null or empty rating
     * gives 0f, and a non-numeric string makes Float.parseFloat throw NumberFormatException.
     */
    public float getRatingValue() {
        return TextUtils.isEmpty(rating) ? 0f : Float.parseFloat(rating);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parses the typename element directly as an array of strings.
     */
    public List<String> getTypeNameList() {
        return JsonUtils.parseList(typeNameListJE, String.class);
    }

    public String getUrl() {
        return url;
    }

}
