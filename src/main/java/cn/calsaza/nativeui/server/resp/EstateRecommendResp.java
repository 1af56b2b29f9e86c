/*
 * Maps one recommended-property item from JSON. The address arrives as a JSON array ("addr") and
 * is returned as a String array. Media flags and the sale state are converted from strings. Unlike
 * EstateHotResp, the flags here accept only "1".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateRecommendResp {
    // 地址
    @SerializedName("addr")
    private JsonElement address;
    @SerializedName("buildarea")
    // 建筑面积
    private String area;
    // 距离
    private String distance;
    // 是否有全景房
    @SerializedName("quanjingcount")
    private String fullView;
    private String id;
    // 电话
    @SerializedName("tel")
    private String phone;
    // 楼盘图
    @SerializedName("litpic")
    private String recommendShowUrl;
    // 售卖状态
    @SerializedName("salestate")
    private String saleState;
    // 是否有沙盘
    @SerializedName("shapancount")
    private String sandTable;
    private String title;
    // 单价
    @SerializedName("price")
    private String unitPrice;
    private String url;
    // 视频展示
    @SerializedName("videocount")
    private String video;

    public String[] getAddress() {
        // Parses the whole array again on each call; an empty or unparsed list gives null rather
        // than an empty array.
        List<String> list = JsonUtils.parseList(address, String.class);
        // Passing a zero-length array lets toArray allocate a String[] of the right size.
        return list == null || list.isEmpty() ? null : list.toArray(new String[0]);
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }


    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecommendShowUrl() {
        return recommendShowUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitPrice() {
        // Holds the JSON "price" value, returned without numeric formatting.
        return unitPrice;
    }

    public String getUrl() {
        return url;
    }

    // 是否有全景
    public boolean isFullView() {
        // Only "1" counts, so "true" gives false here, unlike EstateHotResp.isFullView.
        // isSandTable and isVideo use the same rule.
        return !TextUtils.isEmpty(fullView) && fullView.equals("1");
    }

    // 是否有沙盘
    public boolean isSandTable() {
        return !TextUtils.isEmpty(sandTable) && sandTable.equals("1");
    }

    // 是否有视频
    public boolean isVideo() {
        return !TextUtils.isEmpty(video) && video.equals("1");
    }

    // 售卖状态
    public int getSaleState() {
        // Returns 0 when absent; otherwise the string is parsed, throwing NumberFormatException
        // for non-integer text.
        return TextUtils.isEmpty(saleState) ? 0 : Integer.parseInt(saleState);
    }


    // Setter Methods

    public void setArea(String area) {

        this.area = area;
    }

    public void setDistance(String distance) {

        this.distance = distance;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setPhone(String phone) {

        this.phone = phone;
    }

    public void setRecommendShowUrl(String recommendShowUrl) {

        this.recommendShowUrl = recommendShowUrl;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setUnitPrice(String unitPrice) {

        this.unitPrice = unitPrice;
    }

    public void setUrl(String url) {

        this.url = url;
    }
}
