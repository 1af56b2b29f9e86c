/*
 * Reads page-wide style and the sticky search bar settings for the custom home page from two raw
 * JSON elements. The page getters look up keys in "style" on each call and halve the margins.
 * getStickySearchConfig parses "search" into StickySearchConfig. Its getters then read keys from
 * its own raw style, logo and right-button elements.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomePageInfoResp {

    @SerializedName("style")
    private JsonElement styleJE;
    @SerializedName("search")
    private JsonElement searchConfigJE;

    public String getHeadBgColor() {
        return JsonUtils.getString(styleJE, "headBg");
    }

    public float getHorizontalMargin() {
        String marginStr = JsonUtils.getString(styleJE, "marginLeft");
        // "marginLeft" of "30" gives 15f and missing gives 0f; non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(marginStr) ? 0f : Float.parseFloat(marginStr) / 2f;
    }

    public float getMarginTop() {
        String marginStr = JsonUtils.getString(styleJE, "marginTop");
        // Same halving rule, applied to "marginTop".
        return TextUtils.isEmpty(marginStr) ? 0f : Float.parseFloat(marginStr) / 2f;
    }

    public String getPageBgColor() {
        return JsonUtils.getString(styleJE, "bgColor");
    }

    public String getPageBgImage() {
        return JsonUtils.getString(styleJE, "bgImg");
    }

    public StickySearchConfig getStickySearchConfig() {
        // Parsed anew on every call, so repeated calls repeat the work.
        return JsonUtils.parseObject(searchConfigJE, StickySearchConfig.class);
    }

    public static class StickySearchConfig {
        @SerializedName("searchBtn")
        private String isShowSearchBtn;
        @SerializedName("searchIcon")
        private String isShowSearchImageIcon;
        @SerializedName("style")
        private JsonElement searchStyleJE;
        @SerializedName("logo")
        private JsonElement logoJE;
        @SerializedName("rightBtns")
        private JsonElement rightBtnListJE;
        @SerializedName("showLeftMods")
        private JsonElement leftFuncListJE;

        public String getCityColor() {
            return JsonUtils.getString(searchStyleJE, "cityColor");
        }

        public String getIconColor() {
            // Reads the "searchIcon" key of the style object, while getSearchIconColor reads
            // "iconColor".
            return JsonUtils.getString(searchStyleJE, "searchIcon");
        }

        public List<String> getLeftFuncCodeList() {
            // Raw list of codes taken from "showLeftMods".
            return JsonUtils.parseList(leftFuncListJE, String.class);
        }

        public String getLogo() {
            return JsonUtils.getString(logoJE, "path");
        }

        public String getLogoColor() {
            return JsonUtils.getString(logoJE, "color");
        }

        public String getSearchBgColor() {
            return JsonUtils.getString(searchStyleJE, "bgColor");
        }

        public String getSearchBorderColor() {
            return JsonUtils.getString(searchStyleJE, "borderColor");
        }

        public String getSearchIconColor() {
            return JsonUtils.getString(searchStyleJE, "iconColor");
        }

        public String getSearchTextColor() {
            return JsonUtils.getString(searchStyleJE, "textColor");
        }

        public List<CustomHomeSearchRightBtnInfo> getShowRightBtnList() {
            // Reads the "rbtns" array inside the rightBtns element, then drops null entries and
            // those whose isShow is false.
            List<CustomHomeSearchRightBtnInfo> rightBtnList = JsonUtils.getList(rightBtnListJE, "rbtns", CustomHomeSearchRightBtnInfo.class);
            if (rightBtnList != null && !rightBtnList.isEmpty()) {
                rightBtnList.removeIf(btnInfo -> btnInfo == null || !btnInfo.isShow());
            }
            return rightBtnList;
        }

        public boolean isShowLogo() {
            // Reads "show" from a "logo" object nested in the rightBtns element, not from logoJE.
            String showValue = JsonUtils.getNestedString(rightBtnListJE, "logo", "show");
            return !TextUtils.isEmpty(showValue) && (showValue.equals("1") || showValue.equals("true"));
        }

        public boolean isShowSearchBtn() {
            // Only "true" or "1" count as shown; the match is case-sensitive.
            return !TextUtils.isEmpty(isShowSearchBtn) && (isShowSearchBtn.equals("true") || isShowSearchBtn.equals("1"));
        }

        public boolean isShowSearchImageIcon() {
            return !TextUtils.isEmpty(isShowSearchImageIcon) && (isShowSearchImageIcon.equals("true") || isShowSearchImageIcon.equals("1"));
        }
    }
}
