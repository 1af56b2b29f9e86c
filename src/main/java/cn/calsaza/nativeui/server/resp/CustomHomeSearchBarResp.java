/*
 * Maps the home search bar config. It covers layout and background, the city label, logo, search
 * box, search button, search image, hot keywords and the right-side buttons. Each sub-config is
 * kept as a raw JsonElement and parsed into a small nested class on every getter call. Missing
 * sections fall back to "" for colours, 0 for sizes and 1 for alpha and style numbers. Sizes are
 * halved from the server values.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class CustomHomeSearchBarResp {
    @SerializedName("bgMask")
    private String bgMaskType;  // 背景蒙层类型
    @SerializedName("city")
    private JsonElement cityJE;

    private String bgType;
    @SerializedName("hotKeysConfig")
    private JsonElement hotKeywordsJE;

    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    @SerializedName("layout")
    private String layoutLineCount;     // 布局方式
    @SerializedName("logo")
    private JsonElement logoJE;

    @SerializedName("rtBtns")
    private JsonElement rightBtnsJE;

    @SerializedName("searchCon")
    private JsonElement searchBoxJE;

    @SerializedName("searchBtn")
    private JsonElement searchBtnJE;

    @SerializedName("searchImg")
    private JsonElement searchImgJE;

    @SerializedName("showMods")
    private JsonElement showWidgetJE;

    public final int BG_TYPE_NONE = 0;
    public final int BG_TYPE_GRADIENT = 1;
    public final int BG_TYPE_ARC = 1;
    public final int BG_TYPE_ROUND = 1;

    /**
     * Codes of the bar's child widgets. getSearchBtnCodeList returns them in a fixed order: logo,
     * city, image, hot keywords, button.
     */
    public static final String CODE_SEARCH_BTN = "btn";
    public static final String CODE_SEARCH_HOT_KEYWORDS = "hotkey";
    public static final String CODE_SEARCH_IMAGE = "img";
    public static final String CODE_LOGO = "logo";           // logo
    public static final String CODE_CITY = "city";          // 城市

    /**
     * Consecutive widget ids: logo 1, commodity image 2, hot keywords 3, button 4, city 5.
     */
    public static final int ID_SEARCH_WIDGET_LOGO= 1;
    public static final int ID_SEARCH_WIDGET_COMMODITY_IMAGE = ID_SEARCH_WIDGET_LOGO + 1;
    public static final int ID_SEARCH_WIDGET_HOT_KEYWORDS = ID_SEARCH_WIDGET_COMMODITY_IMAGE + 1;
    public static final int ID_SEARCH_WIDGET_BUTTON = ID_SEARCH_WIDGET_HOT_KEYWORDS + 1;
    public static final int ID_SEARCH_WIDGET_CITY = ID_SEARCH_WIDGET_BUTTON + 1;

    /**
     * Each private parser works on the stored element again per call, so public getters that check
     * for null and then read the value parse twice.
     */
    private CityInfo getCityInfo() {
        return JsonUtils.parseObject(cityJE, CityInfo.class);
    }

    private HotKeywordsInfo getHotKeywordsInfo() {
        return JsonUtils.parseObject(hotKeywordsJE, HotKeywordsInfo.class);
    }

    private LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    private LogoInfo getLogoInfo() {
        return JsonUtils.parseObject(logoJE, LogoInfo.class);
    }

    private SearchBoxInfo getSearchBoxInfo() {
        return JsonUtils.parseObject(searchBoxJE, SearchBoxInfo.class);
    }

    private SearchBtnInfo getSearchBtnInfo() {
        return JsonUtils.parseObject(searchBtnJE, SearchBtnInfo.class);
    }

    private SearchImageInfo getSearchImgInfo() {
        return JsonUtils.parseObject(searchImgJE, SearchImageInfo.class);
    }

    /**
     * A missing or unparsed layout gives 0 for sizes and "" for colour and image.
     */
    public float getBgBorderRadius() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getBorderRadius();
    }

    public String getBgColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBgColor();
    }

    public float getBgHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getBgHeight();
    }

    public String getBgImage() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBgImage();
    }

    public String getBgMaskType() {
        return bgMaskType;
    }

    /**
     * Empty gives 0. A non-numeric value throws NumberFormatException.
     */
    public int getBgMaskTypeValue() {
        return TextUtils.isEmpty(bgMaskType) ? 0 : Integer.parseInt(bgMaskType);
    }

    public String getBgType() {
        return bgType;
    }

    public String getCityIconColor() {
        return getCityInfo() == null ? "" : getCityInfo().getIconColor();
    }

    public int getCityStyle() {
        // Defaults to 1 when the city config or its "styletype" is missing. It may parse the city
        // element three times.
        return getCityInfo() == null || TextUtils.isEmpty(getCityInfo().getStyle()) ? 1 : Integer.parseInt(getCityInfo().getStyle());
    }
    
    public String getCityTextColor() {
        return getCityInfo() == null ? "" : getCityInfo().getTextColor();
    }
    
    /**
     * A missing hot-keyword config leaves the background fully opaque (1).
     */
    public float getHotKeywordsBgAlpha() {
        return getHotKeywordsInfo() == null ? 1 : getHotKeywordsInfo().getBgAlpha();
    }

    public String getHotKeywordsBgColor() {
        return getHotKeywordsInfo() == null ? "" : getHotKeywordsInfo().getBgColor();
    }

    public String getHotKeywordsTextColor() {
        return getHotKeywordsInfo() == null ? "" : getHotKeywordsInfo().getTextColor();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public String getLayoutLineCount() {
        return layoutLineCount;
    }

    public int getLayoutLineCountValue() {
        // Defaults to 1 when "layout" is absent. A non-numeric value throws NumberFormatException.
        return TextUtils.isEmpty(layoutLineCount) ? 1 : Integer.parseInt(layoutLineCount);
    }

    public String getLogoColor() {
        return getLogoInfo() == null ? "" : getLogoInfo().getColor();
    }

    public String getLogoImage() {
        return getLogoInfo() == null ? "" : getLogoInfo().getImage();
    }

    public RightBtnsInfo getRightBtnsInfo() {
        return JsonUtils.parseObject(rightBtnsJE, RightBtnsInfo.class);
    }

    /**
     * Like the hot-keyword alpha, a missing search box gives 1 rather than 0.
     */
    public float getSearchBoxBgAlpha() {
        return getSearchBoxInfo() == null ? 1 : getSearchBoxInfo().getBgAlpha();
    }

    public String getSearchBoxBgColor() {
        return getSearchBoxInfo() == null ? "" : getSearchBoxInfo().getBgColor();
    }

    public float getSearchBoxBorderRadius() {
        return getSearchBoxInfo() == null ? 0 : getSearchBoxInfo().getBorderRadius();
    }

    public float getSearchBoxHeight() {
        return getSearchBoxInfo() == null ? 0 : getSearchBoxInfo().getHeight();
    }

    public String getSearchBoxIconColor() {
        return getSearchBoxInfo() == null ? "" : getSearchBoxInfo().getIconColor();
    }

    /**
     * Unlike the string getters, this returns null, not an empty list, when the search box is
     * missing.
     */
    public List<CustomHomeTitleBarSearchKeywordResp> getSearchBoxKeywordList() {
        return getSearchBoxInfo() == null ? null : getSearchBoxInfo().getKeywordList();
    }

    public String getSearchBoxTextColor() {
        return getSearchBoxInfo() == null ? "" : getSearchBoxInfo().getTextColor();
    }

    public String getSearchBtnBgColor() {
        return getSearchBtnInfo() == null ? "" : getSearchBtnInfo().getBgColor();
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove calls on the result throw
     * UnsupportedOperationException.
     */
    public List<String> getSearchBtnCodeList() {
        return Arrays.asList(CODE_LOGO, CODE_CITY, CODE_SEARCH_IMAGE, CODE_SEARCH_HOT_KEYWORDS, CODE_SEARCH_BTN);
    }

    public String getSearchBtnTextColor() {
        return getSearchBtnInfo() == null ? "" : getSearchBtnInfo().getTextColor();
    }

    public String getSearchImageIcon() {
        return getSearchImgInfo() == null ? "" : getSearchImgInfo().getImage();
    }

    public String getSearchImageIconColor() {
        return getSearchImgInfo() == null ? "" : getSearchImgInfo().getIconColor();
    }

    /**
     * Joins the "showMods" strings with commas, so ["1","3"] gives "1,3". It returns null for a
     * missing or empty list.
     */
    public String getShowWidgetIds() {
        List<String> showWidgetIdList = JsonUtils.parseList(showWidgetJE, String.class);
        return showWidgetIdList == null || showWidgetIdList.isEmpty() ? null : String.join(",", showWidgetIdList);
    }

    /**
     * Only the exact value "image" selects an image background.
     */
    public boolean isBgImage() {
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    public boolean isBtnDividerStyle() {
        return getSearchBtnInfo() != null && getSearchBtnInfo().isBtnDividerStyle();
    }

    public boolean isIncreaseSearchBoxHeight() {
        return getSearchBoxInfo() == null ? false : getSearchBoxInfo().isIncreaseHeight();
    }

    public boolean isLogoLocateRight() {
        return getLogoInfo() == null ? false : getLogoInfo().isLocateRight();
    }

    public boolean isShowHotKeywords() {
        return getHotKeywordsInfo() == null ? false : getHotKeywordsInfo().isShow();
    }

    /**
     * Background height, corner radius and horizontal margin are halved, so a "bgHeight" of "200"
     * gives 100.0. Empty gives 0.
     */
    static class LayoutAttrsInfo {
        @SerializedName("marginLeft")
        private String horizontalMargin;

        private String bgColor;
        private String bgHeight;
        private String bgImage;
        private String borderRadius;

        public String getBgColor() {
            return bgColor;
        }

        public float getBgHeight() {
            return TextUtils.isEmpty(bgHeight) ? 0 : Float.parseFloat(bgHeight) / 2;
        }

        public String getBgImage() {
            return bgImage;
        }

        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }
    }

    static class LogoInfo {
        private String color;

        @SerializedName("position")
        private String gravity;

        @SerializedName("path")
        private String image;

        public String getColor() {
            return color;
        }

        public String getGravity() {
            return gravity;
        }

        public String getImage() {
            return image;
        }

        /**
         * Only the exact string "right" places the logo on the right.
         */
        public boolean isLocateRight() {
            return !TextUtils.isEmpty(gravity) && gravity.equals("right");
        }
    }

    static class CityInfo {
        private String iconColor;

        @SerializedName("styletype")
        private String style;

        private String textColor;

        public String getIconColor() {
            return iconColor;
        }

        public String getStyle() {
            return style;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    static class SearchImageInfo {
        private String iconColor;
        @SerializedName("path")
        private String image;

        public String getIconColor() {
            return iconColor;
        }

        public String getImage() {
            return image;
        }
    }

    static class SearchBtnInfo {
        @SerializedName("style")
        private JsonElement colorJE;

        @SerializedName("styletype")
        private String type;

        public String getBgColor() {
            return JsonUtils.getString(colorJE, "background");
        }

        public String getTextColor() {
            return JsonUtils.getString(colorJE, "color");
        }

        /**
         * Only "styletype" equal to "2" selects the divider button style.
         */
        public boolean isBtnDividerStyle() {
            return !TextUtils.isEmpty(type) && type.equals("2");
        }
    }

    static class HotKeywordsInfo {
        @SerializedName("style")
        private JsonElement colorJE;
        @SerializedName("show")
        private String isShow;

        /**
         * "opacity" is a percentage, so "80" gives 0.8. When it is absent the alpha is 1.
         */
        public float getBgAlpha() {
            String bgAlpha = JsonUtils.getString(colorJE, "opacity");
            return TextUtils.isEmpty(bgAlpha) ? 1 : Float.parseFloat(bgAlpha) / 100;
        }

        public String getBgColor() {
            return JsonUtils.getString(colorJE, "background");
        }

        public String getTextColor() {
            return JsonUtils.getString(colorJE, "color");
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }
    }

    public static class RightBtnsInfo {
        @SerializedName("txtStyle")
        private String btnTextStyle;

        @SerializedName("btns")
        private JsonElement btnListJE;

        private String iconColor;
        private String textColor;

        public int getBtnTextStyle() {
            return TextUtils.isEmpty(btnTextStyle) ? 0 : Integer.parseInt(btnTextStyle);
        }

        public String getIconColor() {
            return iconColor;
        }

        public List<CustomHomeSearchRightBtnInfo> getRightBtnList() {
            return JsonUtils.parseList(btnListJE, CustomHomeSearchRightBtnInfo.class);
        }

        public String getTextColor() {
            // Expands the short white "#fff" to "#ffffff" and maps null or empty to "". Other
            // values, including "#FFF", pass through unchanged.
            return TextUtils.isEmpty(textColor) ? "" : "#fff".equals(textColor) ? "#ffffff" : textColor;
        }
    }

    static class SearchBoxInfo {
        @SerializedName("keysArr")
        private JsonElement keywordListJE;

        @SerializedName("style")
        private JsonElement styleJE;

        @SerializedName("height")   // 是否增高（0：否，1：是）
        private String isIncreaseHeight;

        public float getBgAlpha() {
            String bgOpacity = JsonUtils.getString(styleJE, "opacity");
            return TextUtils.isEmpty(bgOpacity) ? 1 : Float.parseFloat(bgOpacity) / 100;
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "background");
        }

        public float getBorderRadius() {
            String borderRadiusStr = JsonUtils.getString(styleJE, "borderRadius");
            return TextUtils.isEmpty(borderRadiusStr) ? 0 : Float.parseFloat(borderRadiusStr) / 2;
        }

        /**
         * Reads "height" inside the style object. This is separate from the top-level "height"
         * flag kept in isIncreaseHeight.
         */
        public float getHeight() {
            String heightStr = JsonUtils.getString(styleJE, "height");
            return TextUtils.isEmpty(heightStr) ? 0 : Float.parseFloat(heightStr) / 2;
        }

        public String getIconColor() {
            return JsonUtils.getString(styleJE, "iconColor");
        }

        public List<CustomHomeTitleBarSearchKeywordResp> getKeywordList() {
            return JsonUtils.parseList(keywordListJE, CustomHomeTitleBarSearchKeywordResp.class);
        }

        public String getTextColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        /**
         * Unlike the public-account card flags, this accepts both "1" and "true".
         */
        public boolean isIncreaseHeight() {
            return !TextUtils.isEmpty(isIncreaseHeight) && (isIncreaseHeight.equals("1") || isIncreaseHeight.equals("true"));
        }
    }
}
