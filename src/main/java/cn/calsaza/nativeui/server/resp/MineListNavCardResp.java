/*
 * Wraps the server's list-navigation card for the "Mine" page. Gson fills raw JsonElement and
 * String fields, and the getters parse the style, list and qiandao objects on demand, parsing
 * again on every call. Getters built on a parsed object fall back to fixed defaults when parsing
 * yields null: null text color, 0 sizes, "" check-in values and false flags. The layout style here
 * carries a text color and a row height, and each list row carries its own tip object for a badge.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的 - 列表样式导航
 */
public class MineListNavCardResp {
    /**
     * 模块背景样式
     */
    @SerializedName("style")
    private JsonElement layoutAttrsElement;
    /**
     * 列表选项列表，如下：
     * <p>
     * icon - 列表图标
     * link - 选项链接
     * text - 该项选项内容
     * tip  - 徽标内容
     * <p/>
     * 其中 tip 为 json，如下：
     * show - 是否显示 tip
     * text - tip 显示内容
     */
    @SerializedName("list")
    private JsonElement listInfoElement;
    /**
     * tip 角标文字内容样式
     * <p>
     * 其中 color 为文字颜色
     */
    @SerializedName("tipStyle")
    private JsonElement tipStyleElement;
    /**
     * 是否展示分割线
     */
    @SerializedName("splitLine")
    private String isShowDivider;
    /**
     * 是否展示列表图标
     */
    @SerializedName("iconShow")
    private String iconShow;
    /**
     * 是否展示签到样式
     * <p>
     * 其中 show 为 true 或者 1 则表示展示签到样式
     */
    @SerializedName("qiandao")
    private JsonElement checkInElement;

    /**
     * The style object's "color" key; null when no style parses.
     */
    public String getLayoutTextColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getTextColor();
    }

    public float getLayoutCornerRadius() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getCornerRadius();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getMarginTop();
    }

    /**
     * The tip badge's text color, taken from tipStyle's color key and shared by all rows.
     */
    public String getTipTextColor() {
        return JsonUtils.getString(tipStyleElement, "color");
    }

    /**
     * Row height from the style's lineHeight, halved: "88" gives 44; 0 when no style parses.
     */
    public float getListNavHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getListNavHeight();
    }

    /**
     * Top-level string flag; only "true" or "1" show icons. Gson stores a JSON boolean or number
     * here as its text, so true and 1 both work.
     */
    public boolean isShowListIcon() {
        return !TextUtils.isEmpty(iconShow) && (iconShow.equals("true") || iconShow.equals("1"));
    }

    /**
     * splitLine follows the same "true"/"1" rule; "0", "false" or an absent value hide the
     * divider.
     */
    public boolean isShowDivider() {
        return !TextUtils.isEmpty(isShowDivider) && (isShowDivider.equals("true") || isShowDivider.equals("1"));
    }

    /**
     * True only when qiandao parses and its show is "true" or "1".
     */
    public boolean isShowCheckIn() {
        return getCheckInInfo() != null && getCheckInInfo().isShow();
    }

    public String getCheckInBgColor() {
        return getCheckInInfo() == null ? "" : getCheckInInfo().getBgColor();
    }

    public String getCheckInTextColor() {
        return getCheckInInfo() == null ? "" : getCheckInInfo().getColor();
    }

    public String getCheckInIcon() {
        return getCheckInInfo() == null ? "" : getCheckInInfo().getIcon();
    }

    /**
     * Parses the list array into rows with no filtering, unlike the icon card.
     */
    public List<ListNavInfo> getListNavInfoList() {
        return JsonUtils.parseList(listInfoElement, ListNavInfo.class);
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public CheckInInfo getCheckInInfo() {
        return JsonUtils.parseObject(checkInElement, CheckInInfo.class);
    }

    /**
     * Check-in button object: show flag, a style with background and color keys, and an icon link.
     */
    static class CheckInInfo {
        @SerializedName("show")
        private String show;
        /**
         * 签到按钮样式
         * <p>
         * 其中 background 为背景颜色；color 为文字颜色
         */
        @SerializedName("style")
        private JsonElement colorStyle;
        /**
         * 签到图标链接
         */
        private String icon;

        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public void setColorStyle(JsonElement colorStyle) {
            this.colorStyle = colorStyle;
        }

        /**
         * The style's "background" key, distinct from the text color held in "color".
         */
        public String getBgColor() {
            return JsonUtils.getString(colorStyle, "background");
        }

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Layout style; size getters halve their strings, so marginLeft "30" gives 15, and empty or
     * absent gives 0. Non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    static class LayoutAttrsInfo {
        @SerializedName("color")
        private String textColor;
        /**
         * 圆角
         */
        @SerializedName("borderRadius")
        private String cornerRadius;
        /**
         * 左右边距
         */
        @SerializedName("marginLeft")
        private String horizontalMargin;
        /**
         * 顶部边距
         */
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("lineHeight")
        private String listNavHeight;

        public String getTextColor() {
            return textColor;
        }

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2F;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2F;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2F;
        }

        public float getListNavHeight() {
            return TextUtils.isEmpty(listNavHeight) ? 0 : Float.parseFloat(listNavHeight) / 2F;
        }
    }

    /**
     * One navigation row: icon, link, text and a tip object whose show and text keys drive the
     * badge.
     */
    public static class ListNavInfo {
        private String icon;
        private String link;
        private String text;
        @SerializedName("tip")
        private JsonElement tipElement;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public JsonElement getTipElement() {
            return tipElement;
        }

        public void setTipElement(JsonElement tipElement) {
            this.tipElement = tipElement;
        }

        /**
         * The badge text is the tip's "text" key, read whether or not the tip is shown.
         */
        public String getTipContent() {
            return JsonUtils.getString(tipElement, "text");
        }

        /**
         * The tip shows only when its show key reads exactly "true" or "1"; any other value hides
         * it.
         */
        public boolean isShowTip() {
            String show = JsonUtils.getString(tipElement, "show");
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }
    }
}
