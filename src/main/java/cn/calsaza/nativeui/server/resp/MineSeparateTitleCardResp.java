/*
 * Describes a section title card made of a title, an optional "more" link and a layout. Each JSON
 * sub-object is kept raw and parsed into an inner class by its getter on every call. The outer
 * getters return "", 0 or false when the parsed part is null, so views can read them without null
 * checks. Numeric style strings are halved into floats, and the "layout" code is turned into an
 * Android Gravity value.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;
import android.view.Gravity;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MineSeparateTitleCardResp {

    @SerializedName("btns")
    private JsonElement iconInfoElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("more")
    private JsonElement moreElement;

    @SerializedName("title")
    private JsonElement titleElement;

    @SerializedName("layout")
    private String titleGravity;    //1为居中对齐，其余为左对齐

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    /**
     * Yields 0 when the style section is absent; otherwise it is the halved "height", so "88"
     * gives 44.0.
     */
    public float getLayoutHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHeight();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MoreInfo.class);
    }

    /**
     * The "" fallback applies only when the whole more section is missing. If the section exists
     * but has no link, MoreInfo.getLink returns its null field. getMoreText and getMoreTextColor
     * behave the same way.
     */
    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    public String getMoreText() {
        return getMoreInfo() == null ? "" : getMoreInfo().getText();
    }

    public String getMoreTextColor() {
        return getMoreInfo() == null ? "" : getMoreInfo().getColor();
    }

    public int getTitleGravity() {
        //0为左对齐 1为居中对齐
        boolean isGravityCenter = !TextUtils.isEmpty(titleGravity) && titleGravity.equals("1");
        // Anything other than the exact string "1", including null and "0", falls through to START
        // | CENTER_VERTICAL.
        return isGravityCenter ? Gravity.CENTER : (Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public String getTitleIcon() {
        return getTitleInfo() == null ? "" : getTitleInfo().getIcon();
    }

    public TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleElement, TitleInfo.class);
    }

    public String getTitleText() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getTitleTextColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public float getTitleTextSize() {
        return getTitleInfo() == null ? 0 : getTitleInfo().getTextSize();
    }

    /**
     * 样式类型
     */
    public int getTitleType() {
        // Returns 0 when the title section is missing or its type is empty. A non-integer type
        // string throws NumberFormatException from Integer.parseInt.
        return getTitleInfo() == null ? 0 : getTitleInfo().getType();
    }

    public String getTitleUnderlineColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getUnderlineColor();
    }

    /**
     * Both "more" flags are false when the more section is missing. When it is present, show and
     * arrow are decided by different string rules in MoreInfo.
     */
    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    static class LayoutAttrsInfo {

        @SerializedName("height")
        private String height;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        public float getHeight() {
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }

        /**
         * Same halving as height: "marginLeft":"30" gives 15.0, and empty gives 0.
         */
        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }
    }

    /**
     * The "more" part of the title card. It holds the link both as a plain string and as a
     * "linkInfo" object, and the outer class exposes only the plain string through getMoreLink.
     */
    static class MoreInfo {

        @SerializedName("style")
        private JsonElement colorStyle;

        @SerializedName("show")
        private String isShow;

        @SerializedName("arr")
        private String isShowArrow;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        private String link;

        private String text;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getLink() {
            return link;
        }


        /**
         * Parses linkInfoJE into CustomHomeLinkInfoResp on each call. Nothing in the outer class
         * calls it.
         */
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getText() {
            return text;
        }

        public boolean isShow() {
            // Accepts "1" or "true". isShowArrow below accepts only "1", so a "true" arrow flag
            // still hides the arrow.
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && isShowArrow.equals("1");
        }

        public void setColorStyle(JsonElement colorStyle) {
            this.colorStyle = colorStyle;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    static class TitleInfo {

        @SerializedName("style")
        private JsonElement style;

        private String icon;

        private String text;

        @SerializedName("type")
        private String type;

        public String getColor() {
            return JsonUtils.getString(style, "color");
        }

        public String getIcon() {
            return icon;
        }

        public JsonElement getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

        /**
         * Reads "fontSize" from the same style object as the color, then halves it: "28" gives
         * 14.0, and a missing or empty value gives 0.
         */
        public float getTextSize() {
            String size = JsonUtils.getString(style, "fontSize");
            return TextUtils.isEmpty(size) ? 0 : Float.parseFloat(size) / 2;
        }

        public int getType() {
            return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        }

        /**
         * The underline color comes from the style's "borderColor" key, not its "color" key.
         */
        public String getUnderlineColor() {
            return JsonUtils.getString(style, "borderColor");
        }

        public void setStyle(JsonElement style) {
            this.style = style;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
