/*
 * Holds the settings of the merchant-center page's scrolling top area as raw Gson JSON elements
 * and converts them into view values when asked. Style values are read from the "style" object on
 * each call. Numeric strings are halved, or divided by 100 for the gradient start, and an empty
 * value gives 0. The sticky-button settings under "rBtns" are parsed into the nested TopBtnInfo on
 * every call, and the public getters fall back to defaults when that parse returns null. Nothing
 * is cached, so each getter reads the current JSON.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;
import android.view.Gravity;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * desc: 商家中心 滚动区域  区域信息
 */
public class BusinessMinePageScrollInfoResp {

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("rBtns")
    private JsonElement topBtnsJE;

    @SerializedName("title")
    private JsonElement titleJE;

    private String bgType;

    private String showType;  // 置顶区域显示类型  0-该区域固定为蓝色 1-区域隐藏 2-悬浮


    /**
     * Parses "rBtns" on every call, so the getters below that call it twice parse twice; a null
     * result sends them to their default values.
     */
    private TopBtnInfo getTopBtnInfo() {
        return JsonUtils.parseObject(topBtnsJE, TopBtnInfo.class);
    }

    public float getBorderRadius() {
        String borderRadius = JsonUtils.getString(styleJE, "borderRadius");
        // For example, "24" gives 12.0. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        return TextUtils.isEmpty(borderRadius) ? 0.0f : Float.parseFloat(borderRadius) / 2;
    }

    public List<BusinessMineMemberCenterCardResp.BtnInfo> getCustomizedBtnList() {
        return getTopBtnInfo() == null ? null : getTopBtnInfo().getStickyCustomizeBtnInfoList();
    }

    // 获取悬浮区域 背景颜色
    public String getGradientBgColor1() {
        return JsonUtils.getString(styleJE, "bgColor1");
    }

    public String getGradientBgColor2() {
        return JsonUtils.getString(styleJE, "bgColor2");
    }

    // 获取 渐变背景的 开始位置   0-100% ，如 55%
    public float getGradientBgStartYPercent() {
        String start = JsonUtils.getString(styleJE, "start");
        // For example, "55" gives 0.55; empty or missing gives 0.
        return TextUtils.isEmpty(start) ? 0.0f : Float.parseFloat(start) / 100;
    }

    public float getHorizontalMargin() {
        String marginLeft = JsonUtils.getString(styleJE, "marginLeft");
        return TextUtils.isEmpty(marginLeft) ? 0.0f : Float.parseFloat(marginLeft) / 2;
    }

    public float getMarginTop() {
        String marginTop = JsonUtils.getString(styleJE, "marginTop");
        return TextUtils.isEmpty(marginTop) ? 0.0f : Float.parseFloat(marginTop) / 2;
    }

    public int getStickyBtnShowType() {
        return getTopBtnInfo() == null ? 0 : getTopBtnInfo().getShowType();
    }

    public String getStickyCustomizedColor() {
        return getTopBtnInfo() == null ? "" : getTopBtnInfo().getCustomizedColor();
    }

    public String getStickyTopBgColor() {
        return JsonUtils.getString(styleJE, "background");
    }

    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    public int getTitleGravity() {
        String posi = JsonUtils.getString(titleJE, "posi");
        // Only an exact "center" returns CENTER. "left", null, empty and any other value fall
        // through to LEFT, so the first two checks do not change the result.
        if (!TextUtils.isEmpty(posi) && !"left".equals(posi) && "center".equals(posi)) {
            return Gravity.CENTER;
        }
        return Gravity.LEFT;
    }

    public String getTitleText() {
        String title = JsonUtils.getString(titleJE, "text");
        // Uses the built-in default title when "text" is missing or empty.
        return TextUtils.isEmpty(title) ? "商家中心" : title;
    }

    public boolean isShowGradientBg() {
        // True only when bgType is exactly "image"; null or empty gives false.
        return !TextUtils.isEmpty(bgType) && bgType.equals("image");
    }

    // 是否显示悬浮区域
    public boolean isShowStickyTitle() {
        // Only "2" shows the floating title; "0", "1" and missing values hide it.
        return !TextUtils.isEmpty(showType) && showType.equals("2");
    }




    /**
     * Parsed from "rBtns": a style object, the button array and the show type of the sticky
     * buttons.
     */
    static class TopBtnInfo {

        @SerializedName("style")
        private JsonElement styleJE;

        @SerializedName("btns")
        private JsonElement btnsJE;

        private String showType;    // 置顶区域的 固定按钮 显示类型   0-不显示 1-自定义 2-蓝色

        public String getCustomizedColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public int getShowType() {
            // "1" gives 1. Null or empty gives 0, and non-numeric text throws
            // NumberFormatException.
            return TextUtils.isEmpty(showType) ? 0 : Integer.parseInt(showType);
        }


        public List<BusinessMineMemberCenterCardResp.BtnInfo> getStickyCustomizeBtnInfoList() {
            return JsonUtils.parseList(btnsJE, BusinessMineMemberCenterCardResp.BtnInfo.class);
        }
    }
}
