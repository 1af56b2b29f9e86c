/*
 * Wraps the settings of a standalone title card. Gson fills four raw JSON fields and a plain
 * layout string, and most getters parse the matching element through JsonUtils into the nested
 * types of MineSeparateTitleCardResp, then pull out one value. Nothing is cached, so every getter
 * call parses again. When a parse yields null, the getters fall back to empty strings, 0 or false.
 * The one exception is getMoreLinkInfo, which returns null in that case.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;
import android.view.Gravity;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeSeparateTitleCardResp {
    @SerializedName("title")
    private JsonElement titleElement;

    @SerializedName("more")
    private JsonElement moreElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("btns")
    private JsonElement iconInfoElement;

    @SerializedName("layout")
    private String titleGravity;

    /**
     * Style becomes layout attributes here. getLayoutHeight and getLayoutHorizontalMargin call
     * this twice per read: once for the null check and once for the value.
     */
    public MineSeparateTitleCardResp.LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, MineSeparateTitleCardResp.LayoutAttrsInfo.class);
    }

    public float getLayoutHeight() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getHeight();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public MineSeparateTitleCardResp.MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MineSeparateTitleCardResp.MoreInfo.class);
    }

    /**
     * The "more" getters below share one pattern. A null parse gives "" (or null for the link
     * info); otherwise the nested object's value is passed through unchanged.
     */
    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return getMoreInfo() == null ? null : getMoreInfo().getLinkInfo();
    }

    public String getMoreText() {
        return getMoreInfo() == null ? "" : getMoreInfo().getText();
    }

    public String getMoreTextColor() {
        return getMoreInfo() == null ? "" : getMoreInfo().getColor();
    }

    /**
     * Only the exact string "1" centres the title both ways. Null, empty or any other value such
     * as "0" gives start alignment with vertical centring.
     */
    public int getTitleGravity() {
        boolean isCenter = !TextUtils.isEmpty(titleGravity) && titleGravity.equals("1");
        return isCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public String getTitleIcon() {
        return getTitleInfo() == null ? "" : getTitleInfo().getIcon();
    }

    public MineSeparateTitleCardResp.TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleElement, MineSeparateTitleCardResp.TitleInfo.class);
    }

    public String getTitleText() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getTitleTextColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public float getTitleTextSize() {
        return getTitleInfo() == null ? 0f : getTitleInfo().getTextSize();
    }

    /**
     * Returns 0 when the title element parses to null; otherwise the nested type decides the
     * number.
     */
    public int getTitleType() {
        return getTitleInfo() == null ? 0 : getTitleInfo().getType();
    }

    public String getTitleUnderlineColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getUnderlineColor();
    }

    /**
     * Both flags are false when the more element parses to null; otherwise the nested object's
     * flag decides.
     */
    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    /**
     * Mirrors the style object. Each getter halves a numeric string, so height "88" gives 44f.
     * Null or empty gives 0f, and non-numeric text throws NumberFormatException.
     */
    static class LayoutAttrsInfo {
        @SerializedName("height")
        private String height;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        public float getHeight() {
            return TextUtils.isEmpty(height) ? 0f : Float.parseFloat(height) / 2f;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2f;
        }
    }

    /**
     * Flags arrive as strings. Only "1" or "true" count as on, so "0", "TRUE" or a missing key
     * read as off. The text colour is read from the "color" key inside the style object.
     */
    static class MoreInfo {
        private String link;

        private String text;

        @SerializedName("show")
        private String isShow;

        @SerializedName("arr")
        private String isShowArrow;

        @SerializedName("style")
        private JsonElement colorStyle;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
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

    /**
     * type and the style's fontSize are numeric strings. getType gives 0 when empty and throws
     * NumberFormatException on text. getTextSize halves fontSize, so "32" gives 16f. The colour
     * and underline colour come from the style's "color" and "borderColor" keys.
     */
    static class TitleInfo {
        @SerializedName("type")
        private String type;

        private String icon;
        private String text;
        @SerializedName("style")
        private JsonElement style;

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

        public float getTextSize() {
            String fontSize = JsonUtils.getString(style, "fontSize");
            return TextUtils.isEmpty(fontSize) ? 0f : Float.parseFloat(fontSize) / 2f;
        }

        public int getType() {
            return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        }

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
