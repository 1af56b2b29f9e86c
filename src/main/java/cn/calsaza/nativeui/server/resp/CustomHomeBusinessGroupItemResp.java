/*
 * Holds one merchant entry of the home-page merchant module as filled by Gson, and mostly hands
 * its raw strings back unchanged. Category and city arrive as JSON arrays and are reduced to a
 * single string. The rating string is also offered as a float.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页-商家组件
 * 商家组件新
 */
public class CustomHomeBusinessGroupItemResp {
    // id
    private String id;
    // 图片
    private String logo;
    // 标题
    private String title;
    // 评分
    private String rating;
    // 商家分类
    @SerializedName("typename")
    private JsonElement typeListJE;
    // 地址（详细）
    @SerializedName("address")
    private String detailedAddress;
    // 地址（城市）
    @SerializedName("addrname")
    private JsonElement areaJE;
    // 附近地标
    @SerializedName("landmark")
    private String nearbyLoc;
    // 距离
    private String distance;
    // 自定义跳转链接
    private String url;

    /**
     * 获取商家地址所在城市
     */
    public String getArea() {
        List<String> list = JsonUtils.parseList(areaJE, String.class);
        // Takes the last array entry, so ["A", "B", "C"] yields "C"; a missing or empty array
        // yields null.
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * 获取商家详细地址
     */
    public String getDetailedAddress() {
        return detailedAddress;
    }

    /**
     * 获取距离
     */
    public String getDistance() {
        return distance;
    }

    /**
     * 获取id
     */
    public String getId() {
        return id;
    }

    /**
     * 获取图标地址
     */
    public String getLogo() {
        return logo;
    }

    /**
     * 获取附近地标
     */
    public String getNearbyLoc() {
        return nearbyLoc;
    }

    /**
     * 获取评分
     */
    public String getRating() {
        return rating;
    }

    /**
     * 获取评分浮点值
     */
    public float getRatingValue() {
        // An empty or null rating gives 0.0f and "4.5" gives 4.5f. Non-numeric text throws
        // NumberFormatException from Float.parseFloat.
        return TextUtils.isEmpty(rating) ? 0.0f : Float.parseFloat(rating);
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取商家分类
     */
    public String getTypeName() {
        List<String> list = JsonUtils.parseList(typeListJE, String.class);
        // Takes the first array entry, so ["A", "B"] yields "A"; a missing or empty array yields
        // null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * 获取自定义跳转链接
     */
    public String getUrl() {
        return url;
    }
}
