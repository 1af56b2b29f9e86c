/*
 * Holds the settings for the sticky top bar of the "mine" page and its optional gradient
 * background. Flags and numbers arrive as strings and are parsed per call. Button, info and order
 * sections stay as JSON elements until a getter reads them. Buttons reuse
 * MineMemberCenterCardResp.BtnInfo, and the info and order id lists are joined into comma strings
 * for requests.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MinePageScrollInfoResp {

    /**
     * isShowStickyTitle accepts only "1", while getShowType returns the parsed number, with 0 when
     * empty.
     */
    private String showType;  // 顶部滚动栏是否显示

    @SerializedName("layout")
    private String stickyTitleGravity;  // 顶部滚动栏字体左右居中设置

    @SerializedName("title")
    private String scrollTopTitle;  // 吸顶标题内容

    @SerializedName("btns")
    private JsonElement stickyTopBtnJE;

    @SerializedName("infoData")
    private JsonElement infoDataJE;   // 信息提取

    @SerializedName("orderData")
    private JsonElement orderDataJE;  //订单提取

    /**
     * Only "image" turns on the gradient, which is then read from styleJE's "start", "bgColor1"
     * and "bgColor2".
     */
    private String bgType;  // image 是否显示渐变背景

    @SerializedName("style")
    private JsonElement styleJE;

    public boolean isShowStickyTitle() {
        return !TextUtils.isEmpty(showType) && showType.equals("1");
    }

    public int getShowType() {
        return TextUtils.isEmpty(showType) ? 0 : Integer.parseInt(showType);
    }

    public String getStickyTopBgColor() {
        return JsonUtils.getString(styleJE, "background");
    }

    public int getStickyTitleGravity() {
        return TextUtils.isEmpty(stickyTitleGravity) ? 0 : Integer.parseInt(stickyTitleGravity);
    }

    // 吸顶样式
    public String getScrollTopTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    // 吸顶 btn
    public StickyTopBtnInfo getStickyTopBtnInfo() {
        return JsonUtils.parseObject(stickyTopBtnJE, StickyTopBtnInfo.class);
    }

    public int getStickyBtnShowType() {
        StickyTopBtnInfo stickyTopBtnInfo = getStickyTopBtnInfo();
        // When there is no button section, this returns 0; the two sibling getters return "" and
        // null in the same case.
        return stickyTopBtnInfo == null ? 0 : stickyTopBtnInfo.getShowType();
    }

    // 吸顶
    public String getStickyTopTitle() {
        return scrollTopTitle;
    }


    public String getStickyCustomizedColor() {
        StickyTopBtnInfo stickyTopBtnInfo = getStickyTopBtnInfo();
        return stickyTopBtnInfo == null ? "" : stickyTopBtnInfo.getCustomizedColor();
    }

    public List<MineMemberCenterCardResp.BtnInfo> getStickyCustomizedBtnList() {
        StickyTopBtnInfo stickyTopBtnInfo = getStickyTopBtnInfo();
        return stickyTopBtnInfo == null ? null : stickyTopBtnInfo.getStickyCustomizeBtnInfoList();
    }

    // infoData
    public List<String> getInfoDataList() {
        return JsonUtils.parseList(infoDataJE, String.class);
    }

    public String getInfoNeedData() {
        List<String> infoList = getInfoDataList();
        // ["a","b"] becomes "a,b"; a null or empty list gives "".
        return (infoList == null || infoList.isEmpty()) ? "" : String.join(",", infoList);
    }

    // 订单数量 提取
    public List<String> getOrderDataList() {
        return JsonUtils.parseList(orderDataJE, String.class);
    }

    public String getOrderNeedData() {
        List<String> orderList = getOrderDataList();
        return (orderList == null || orderList.isEmpty()) ? "" : String.join(",", orderList);
    }

    // 顶部渐变
    public boolean isShowGradientBg() {
        return !TextUtils.isEmpty(bgType) && bgType.equals("image");
    }

    public float getGradientBgStartYPercent() {
        // 0-100
        String start = JsonUtils.getString(styleJE, "start");
        // Converts a percent to a fraction, so "30" gives 0.3F. An empty value gives 0.
        return TextUtils.isEmpty(start) ? 0 : Float.parseFloat(start) / 100F;
    }

    public String getGradientBgColor1() {
        return JsonUtils.getString(styleJE, "bgColor1");
    }

    public String getGradientBgColor2() {
        return JsonUtils.getString(styleJE, "bgColor2");
    }

    /**
     * The sticky buttons section: a numeric showType, a "color" style and a "list" parsed as
     * MineMemberCenterCardResp.BtnInfo entries.
     */
    static class StickyTopBtnInfo {
        private String showType;  // 自定义方案

        @SerializedName("style")
        private JsonElement styleJE;

        @SerializedName("list")
        private JsonElement listJE;  // 自定义信息

        public int getShowType() {
            return TextUtils.isEmpty(showType) ? 0 : Integer.parseInt(showType);
        }

        public String getCustomizedColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public List<MineMemberCenterCardResp.BtnInfo> getStickyCustomizeBtnInfoList() {
            return JsonUtils.parseList(listJE, MineMemberCenterCardResp.BtnInfo.class);
        }

    }

}
