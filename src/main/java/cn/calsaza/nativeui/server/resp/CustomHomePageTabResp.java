/*
 * Models one home-page tab section as Gson deserializes it. Most nested parts stay as raw
 * JsonElement values and become typed values only when a getter runs. The top-level spacing, color
 * and alpha getters delegate to LayoutAttrsInfo, which is parsed from the "style" element on every
 * call with nothing cached. When that parse returns null, they fall back to 0 for lengths, 1 for
 * alphas and null for colors. TitleInfo, MoreInfo and the tab list are parsed the same way from
 * "titleMore", "more" and "labsArr". String flags are true only for "1" or "true", and malformed
 * numeric strings throw rather than default.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomePageTabResp {

    /**
     * These two constants are the only values TitleInfo.getLayoutGravity returns.
     */
    public static final String GRAVITY_LEFT = "left";
    public static final String GRAVITY_CENTER = "center";

    /**
     * Title-bar settings for a section. The flags and gravity are plain strings filled by Gson,
     * while the style, title and more objects stay raw and are read key by key through JsonUtils
     * on each getter call.
     */
    public static class TitleInfo {
        @SerializedName("inList")
        private String isInList;
        @SerializedName("show")
        private String isShow;
        @SerializedName("layout")
        private String layoutGravity;
        @SerializedName("style")
        private JsonElement styleJE;
        @SerializedName("title")
        private JsonElement titleJE;
        @SerializedName("more")
        private JsonElement moreJE;
        public String getMoreLink() {
            return JsonUtils.getString(moreJE,"link");
        }
        /**
         * Reads "linkInfo" as a key inside the more element, whereas MoreInfo.getLinkInfo parses
         * its own linkInfo element as a whole.
         */
        public CustomHomeLinkInfoResp getMoreLinkInfo(){
            return  JsonUtils.getObject(moreJE,"linkInfo",CustomHomeLinkInfoResp.class);
        }
        public String getMoreText() {
            return JsonUtils.getString(moreJE, "text");
        }

        public String getMoreTextColor() {
            // The color comes from more.style.color, while the title getters below read from
            // title.style.
            return JsonUtils.getNestedString(moreJE, "style", "color");
        }

        public String getTitleIcon() {
            return JsonUtils.getString(titleJE, "icon");
        }

        public String getTitleIndicatorColor() {
            return JsonUtils.getNestedString(titleJE, "style", "borderColor");
        }

        public String getTitleText() {
            return JsonUtils.getString(titleJE, "text");
        }

        public String getTitleTextColor() {
            return JsonUtils.getNestedString(titleJE, "style", "color");
        }

        /**
         * Reads title.style.fontSize and halves it, so "28" gives 14.0. A missing or empty value
         * gives 0, and a non-numeric string throws NumberFormatException.
         */
        public float getTitleTextSize() {
            String fontSize = JsonUtils.getNestedString(titleJE, "style", "fontSize");
            return TextUtils.isEmpty(fontSize) ? 0 : Float.parseFloat(fontSize) / 2;
        }

        /**
         * Parses title.type as an int, with 0 when it is missing or empty. A non-integer such as
         * "1.0" throws NumberFormatException.
         */
        public int getTitleType() {
            String type = JsonUtils.getString(titleJE, "type");
            return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        }

        /**
         * The comparison is case-sensitive: only "1" or "true" is true, while "TRUE", "0", null
         * and empty are all false.
         */
        public boolean isInList() {
            return !TextUtils.isEmpty(isInList) && (isInList.equals("1") || isInList.equals("true"));
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        /**
         * Applies the same "1"/"true" rule as isInList, but to the "show" key inside the more
         * element.
         */
        public boolean isShowMore() {
            String isShow = JsonUtils.getString(moreJE, "show");
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        /**
         * Applies the same rule to the "arr" key of the more element.
         */
        public boolean isShowMoreArrow() {
            String isShowArr = JsonUtils.getString(moreJE, "arr");
            return !TextUtils.isEmpty(isShowArr) && (isShowArr.equals("1") || isShowArr.equals("true"));
        }

        /**
         * Any non-empty value other than "0" gives center, including the string "left" itself.
         * Only null, empty or "0" gives left.
         */
        public String getLayoutGravity() {
            return TextUtils.isEmpty(layoutGravity) || "0".equals(layoutGravity) ? GRAVITY_LEFT : GRAVITY_CENTER;
        }

        /**
         * Reads style.height and halves it, so "88" gives 44.0. Empty gives 0, and non-numeric
         * input throws.
         */
        public float getHeight() {
            String height = JsonUtils.getString(styleJE, "height");
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }
        /**
         * Reads style.marginLeft with the same halving and empty-to-0 rule as getHeight.
         */
        public float getMarginLeft() {
            String marginLeft = JsonUtils.getString(styleJE, "marginLeft");
            return TextUtils.isEmpty(marginLeft) ? 0 : Float.parseFloat(marginLeft) / 2;
        }
    }

    /**
     * A flat view of the section's "style" object in which every field is a raw string. Length
     * getters halve the number and default to 0. Opacity getters divide by 100 and default to 1.
     */
    public static class LayoutAttrsInfo {
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("borderRadius")
        private String borderRadius;
        /**
         * The unprefixed keys "opacity", "title", "sOpacity" and "stitle" hold the default state.
         * The "chose_"-prefixed keys hold the selected-state counterparts.
         */
        @SerializedName("opacity")
        private String defaultTitleOpacity;
        @SerializedName("title")
        private String defaultTitleColor;
        @SerializedName("sOpacity")
        private String defaultDescOpacity;
        @SerializedName("stitle")
        private String defaultDescColor;
        @SerializedName("chose_title")
        private String selectedTitleColor;
        @SerializedName("chose_opacity")
        private String selectedTitleOpacity;
        @SerializedName("chose_sOpacity")
        private String selectedDescOpacity;
        @SerializedName("chose_stitle")
        private String selectedDescColor;
        @SerializedName("chose_block")
        private String indicatorColor;
        @SerializedName("marginBottom")
        private String marginBottom;
        @SerializedName("marginTop")
        private String marginTop;
        /**
         * The server key "splitMargin" is exposed as the divider width, and "marginLeft" below is
         * exposed as the horizontal margin.
         */
        @SerializedName("splitMargin")
        private String dividerWidth;
        @SerializedName("marginLeft")
        private String horizontalMargin;

        /**
         * The "sub_" keys carry the sub-item background, opacity and title color, again with
         * "chose_" variants for the selected state.
         */
        @SerializedName("sub_bgColor")
        private String defaultSubBgColor;
        @SerializedName("sub_bgOpacity")
        private String defaultSubBgOpacity;
        @SerializedName("sub_title")
        private String defaultSubTitleColor;
        @SerializedName("chose_sub_bgColor")
        private String selectedSubBgColor;
        @SerializedName("chose_sub_bgOpacity")
        private String selectedSubBgOpacity;
        @SerializedName("chose_sub_title")
        private String selectedSubTitleColor;

        public String getBgColor() {
            return bgColor;
        }

        /**
         * Halves the server value, so "24" gives 12.0. Empty gives 0, and a non-numeric string
         * throws NumberFormatException.
         */
        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2;
        }

        /**
         * Converts a percent to an alpha, so "60" gives 0.6. A missing value gives 1 rather than
         * 0, unlike the length getters.
         */
        public float getDefaultDescAlpha() {
            return TextUtils.isEmpty(defaultDescOpacity) ? 1 : Float.parseFloat(defaultDescOpacity) / 100;
        }

        public String getDefaultDescColor() {
            return defaultDescColor;
        }

        public float getDefaultSubBgAlpha() {
            return TextUtils.isEmpty(defaultSubBgOpacity) ? 1 : Float.parseFloat(defaultSubBgOpacity) / 100;
        }

        public String getDefaultSubBgColor() {
            return defaultSubBgColor;
        }

        public String getDefaultSubTitleColor() {
            return defaultSubTitleColor;
        }

        public float getDefaultTitleAlpha() {
            return TextUtils.isEmpty(defaultTitleOpacity) ? 1 : Float.parseFloat(defaultTitleOpacity) / 100;
        }

        public String getDefaultTitleColor() {
            return defaultTitleColor;
        }

        /**
         * Reads "splitMargin", halved, so "20" gives 10.0.
         */
        public float getDividerWidth() {
            return TextUtils.isEmpty(dividerWidth) ? 0 : Float.parseFloat(dividerWidth) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public String getIndicatorColor() {
            return indicatorColor;
        }

        public float getMarginBottom() {
            return TextUtils.isEmpty(marginBottom) ? 0 : Float.parseFloat(marginBottom) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public float getSelectedDescAlpha() {
            return TextUtils.isEmpty(selectedDescOpacity) ? 1 : Float.parseFloat(selectedDescOpacity) / 100;
        }

        public String getSelectedDescColor() {
            return selectedDescColor;
        }

        public float getSelectedSubBgAlpha() {
            return TextUtils.isEmpty(selectedSubBgOpacity) ? 1 : Float.parseFloat(selectedSubBgOpacity) / 100;
        }

        public String getSelectedSubBgColor() {
            return selectedSubBgColor;
        }

        public String getSelectedSubTitleColor() {
            return selectedSubTitleColor;
        }

        public float getSelectedTitleAlpha() {
            return TextUtils.isEmpty(selectedTitleOpacity) ? 1 : Float.parseFloat(selectedTitleOpacity) / 100;
        }

        public String getSelectedTitleColor() {
            return selectedTitleColor;
        }
    }
    /**
     * Settings for the section's "more" entry. The link and text fields carry no annotation, so
     * Gson matches them by their own names. The style and linkInfo parts stay raw until a getter
     * reads them.
     */
    public static class MoreInfo {
        @SerializedName("styletype")
        private String styleType;
        @SerializedName("style")
        private JsonElement styleJE;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        @SerializedName("show")
        private String isShow;
        private String link;
        private String text;
        @SerializedName("arr")
        private String isShowArrow;
        /**
         * Returns the raw style element itself, so callers can read keys that have no dedicated
         * getter here.
         */
        public JsonElement getStyleJE(){
            return  styleJE;
        }
        public String getColor() {
            return JsonUtils.getString(styleJE, "color");
        }
        /**
         * Reads style.btnHeight and halves it, with 0 when it is empty. A non-numeric value
         * throws.
         */
        public float getBtnHeight() {
            String height = JsonUtils.getString(styleJE, "btnHeight");
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }
        public String getBtnBorderColor() {
            return JsonUtils.getString(styleJE, "btnBorder");
        }
        public String getBtnBgColor() {
            return JsonUtils.getString(styleJE, "btnBg");
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
        /**
         * Parses the whole linkInfo element on each call rather than looking up a key inside it.
         */
        public CustomHomeLinkInfoResp getLinkInfo(){
            return JsonUtils.parseObject(linkInfoJE,CustomHomeLinkInfoResp.class);
        }
        /**
         * Only "1" or "true" counts as shown, and isShowArrow below uses the same rule.
         */
        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }
        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }
    }

    @SerializedName("title")
    private JsonElement titleJE;
    @SerializedName("position")
    private String gravity;
    @SerializedName("labelShow")
    private String isShowLabel;
    @SerializedName("styletype")
    private String styleType;
    @SerializedName("labsArr")
    private JsonElement tabListJE;
    @SerializedName("style")
    private JsonElement layoutAttrsJE;
    @SerializedName("more")
    private JsonElement moreJE;
    @SerializedName("titleMore")
    private JsonElement titleMoreJE;
    /**
     * Parses layoutAttrsJE afresh on every call with nothing cached. The delegating getters below
     * call it twice whenever the result is non-null.
     */
    private LayoutAttrsInfo getLayoutAttrs() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    /**
     * Returns the raw "position" string as-is, with no mapping to the GRAVITY constants the way
     * TitleInfo.getLayoutGravity maps its value.
     */
    public String getGravity() {
        return gravity;
    }

    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getMarginTop();
    }

    public float getMarginBottom() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getMarginBottom();
    }

    public String getIndicatorColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getIndicatorColor();
    }

    public String getBgColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getBgColor();
    }

    public float getDividerWidth() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getDividerWidth();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHorizontalMargin();
    }

    public float getBorderRadius() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getBorderRadius();
    }

    /**
     * Reads "labelShow" with the same rule: true only for "true" or "1".
     */
    public boolean isShowTabItem() {
        return !TextUtils.isEmpty(isShowLabel) && (isShowLabel.equals("true") || isShowLabel.equals("1"));
    }

    /**
     * Yields 1, fully opaque, both when the style element gives no object and when the opacity
     * string is empty.
     */
    public float getDefaultDescAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getDefaultDescAlpha();
    }

    public String getDefaultDescColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getDefaultDescColor();
    }

    public float getDefaultTitleAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getDefaultTitleAlpha();
    }

    public String getDefaultTitleColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getDefaultTitleColor();
    }

    public float getSelectedDescAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getSelectedDescAlpha();
    }

    public String getSelectedDescColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getSelectedDescColor();
    }

    public float getSelectedTitleAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getSelectedTitleAlpha();
    }

    public String getSelectedTitleColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getSelectedTitleColor();
    }

    public float getDefaultSubBgAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getDefaultSubBgAlpha();
    }

    public String getDefaultSubBgColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getDefaultSubBgColor();
    }

    public String getDefaultSubTitleColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getDefaultSubTitleColor();
    }

    public float getSelectedSubBgAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getSelectedSubBgAlpha();
    }

    public String getSelectedSubBgColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getSelectedSubBgColor();
    }

    public String getSelectedSubTitleColor() {
        return getLayoutAttrs() == null ? null : getLayoutAttrs().getSelectedSubTitleColor();
    }

    /**
     * Defaults to 1 when "styletype" is null or empty. A non-integer value throws
     * NumberFormatException.
     */
    public int getStyleType() {
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
    }

    /**
     * Parses "labsArr" into tab entries on each call.
     */
    public List<CustomHomeTabInfoResp> getTabList() {
        return JsonUtils.parseList(tabListJE, CustomHomeTabInfoResp.class);
    }

    public MoreInfo getMore() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    /**
     * Parses the "titleMore" element, not "title", into a TitleInfo.
     */
    public TitleInfo getTitleMore() {
        return JsonUtils.parseObject(titleMoreJE, TitleInfo.class);
    }
}
