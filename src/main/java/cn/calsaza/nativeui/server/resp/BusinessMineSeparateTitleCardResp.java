/*
 * Describes a standalone title card: the title text and style, an optional "more" link and the
 * layout sizes, each read from its JSON element when asked. Title fields come from the nested
 * TitleInfo parsed from "title". The "more" fields come from MineSeparateTitleCardResp.MoreInfo
 * parsed from "more". Each getter parses again, so a missing element gives "", 0, null or false
 * rather than a null dereference. Sizes are parsed strings halved, and an empty value gives 0.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;
import android.view.Gravity;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * desc: 独立标题
 */
public class BusinessMineSeparateTitleCardResp {

    @SerializedName("layout")
    private String titleGravity;  // 标题显示位置  0-居左 1-居中

    @SerializedName("btns")
    private JsonElement iconInfoElement;

    @SerializedName("title")
    private JsonElement titleElement;

    @SerializedName("more")
    private JsonElement moreElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;


    public float getLayoutHeight() {
        String height = JsonUtils.getString(layoutAttrsElement, "height");
        // For example, "88" gives 44.0. A non-numeric string throws NumberFormatException.
        return TextUtils.isEmpty(height) ? 0.0f : Float.parseFloat(height) / 2;
    }

    public float getLayoutHorizontalMargin() {
        String marginLeft = JsonUtils.getString(layoutAttrsElement, "marginLeft");
        return TextUtils.isEmpty(marginLeft) ? 0.0f : Float.parseFloat(marginLeft) / 2;
    }

    public MineSeparateTitleCardResp.MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MineSeparateTitleCardResp.MoreInfo.class);
    }

    public String getMoreLink() {
        // Gives "" rather than null when "more" is absent, unlike getMoreLinkInfo, which gives
        // null.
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

    public int getTitleGravity() {
        // The double negation reduces to "titleGravity equals 1". "1" centers the title; "0",
        // null, empty and any other value align it to the start and center it vertically.
        boolean isCenter = !(TextUtils.isEmpty(titleGravity) || !titleGravity.equals("1"));
        return isCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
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
        return getTitleInfo() == null ? 0.0f : getTitleInfo().getTextSize();
    }

    public int getTitleType() {
        // Gives 0 when "title" is missing or its type is empty.
        return getTitleInfo() == null ? 0 : getTitleInfo().getType();
    }

    public String getTitleUnderlineColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getUnderlineColor();
    }

    public boolean isShowMore() {
        // False when "more" is absent; otherwise MoreInfo decides.
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }



    /**
     * Parsed from "title": text, type and icon, plus a "style" object whose color, fontSize and
     * borderColor keys are read by the getters below.
     */
    static class TitleInfo {
        private String text;

        @SerializedName("type")
        private String type;  // 标题类型

        private String icon;

        @SerializedName("style")
        private JsonElement style;

        public String getColor() {
            return JsonUtils.getString(style, "color");
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public float getTextSize() {
            String s = JsonUtils.getString(style, "fontSize");
            // For example, "32" gives 16.0. Empty gives 0.
            return TextUtils.isEmpty(s) ? 0.0f : Float.parseFloat(s) / 2;
        }

        public int getType() {
            // Non-numeric type text throws NumberFormatException.
            return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        }

        public String getUnderlineColor() {
            return JsonUtils.getString(style, "borderColor");
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
