/*
 * Maps one hot-property listing item from JSON. Keys such as "buildarea", "litpic", "tel" and the
 * media count fields map onto readable names. The three media fields are read as booleans and the
 * sale state as an int. Setters cover only the plain string fields, not the flags or the sale
 * state.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EstateHotResp {
    @SerializedName("buildarea")
    private String area;
    // 是否有全景房
    @SerializedName("quanjingcount")
    private String fullView;
    // 楼盘图
    @SerializedName("litpic")
    private String hotShowUrl;
    private String id;
    // 电话
    @SerializedName("tel")
    private String phone;
    private String price;
    @SerializedName("salestate")
    private String saleState;
    // 是否有沙盘
    @SerializedName("shapancount")
    private String sandTable;
    private String title;
    private String url;
    // 是否有视频
    @SerializedName("videocount")
    private String video;

    public String getArea() {
        return area;
    }

    public String getHotShowUrl() {
        return hotShowUrl;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFullView() {
        // True for exactly "true" or "1"; isSandTable and isVideo accept the same two strings.
        return !TextUtils.isEmpty(fullView) && (fullView.equals("true") || fullView.equals("1"));
    }

    public boolean isSandTable() {
        return !TextUtils.isEmpty(sandTable) && (sandTable.equals("true") || sandTable.equals("1"));
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(video) && (video.equals("1") || video.equals("true"));
    }

    // 售卖状态
    public int getSaleState() {
        // Returns 0 when "salestate" is null or empty; otherwise the string is parsed, so "2"
        // gives 2 and non-integer text throws NumberFormatException.
        return TextUtils.isEmpty(saleState) ? 0 : Integer.parseInt(saleState);
    }

    // Setter Methods

    public void setArea(String area) {
        this.area = area;
    }

    public void setHotShowUrl(String hotShowUrl) {
        this.hotShowUrl = hotShowUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
