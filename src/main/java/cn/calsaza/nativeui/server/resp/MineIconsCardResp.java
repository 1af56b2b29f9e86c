/*
 * Wraps the server's icon-grid card for the "Mine" page. Gson fills raw JsonElement and String
 * fields, and the public getters parse the nested style, btns, title, more and qiandao objects on
 * demand into display values. Nothing parsed is cached, so each call runs JsonUtils again, and
 * getters that call a parser twice parse twice. Getters built on a parsed object fall back to
 * fixed defaults when parsing yields null: null layout colors, "" text, 0 sizes and false flags.
 * getIconInfoList also drops any icon whose link contains "mobile.html" before returning the list.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的 - 图标样式导航
 */
public class MineIconsCardResp {
    /**
     * 模块背景样式
     */
    @SerializedName("style")
    private JsonElement layoutAttrsElement;
    /**
     * 显示样式 - 列
     */
    @SerializedName("column")
    private String column;
    /**
     * 图标样式元素
     * <p>
     * 其中 list 为 icon 列表
     */
    @SerializedName("btns")
    private JsonElement iconInfoElement;
    /**
     * 是否展示标题
     * <p>
     * 其中 show 为 true 或者 1 则表示展示标题
     */
    @SerializedName("title")
    private JsonElement titleElement;
    /**
     * 查看更多详情
     * <p>
     * 其中 show 为 true 或者 1 则表示展示查看更多区域
     */
    @SerializedName("more")
    private JsonElement moreElement;
    /**
     * 是否展示签到
     * <p>
     * 其中 show 为 true 或者 1 则表示展示签到
     */
    @SerializedName("qiandao")
    private JsonElement checkInElement;

    /**
     * Comes from the style object's bg_color; null when no style parses.
     */
    public String getLayoutBgColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgColor();
    }

    public String getLayoutBgImage() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgImage();
    }

    /**
     * Halved by LayoutAttrsInfo, so borderRadius "20" gives 10.
     */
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
     * Reads btns.style.fontSize, parses it as a float, halves it and truncates to int: "25" gives
     * 12, and "25.5" gives 12.75 and then 12. Missing or empty falls back to 12.
     */
    public int getIconInfoTextSize() {
        String fontSize = JsonUtils.getNestedString(iconInfoElement, "style", "fontSize");
        return TextUtils.isEmpty(fontSize) ? 12 : (int) (Float.parseFloat(fontSize) / 2F);
    }

    /**
     * Column count from the "column" string. Empty or missing gives 0, and text that is not a
     * whole number makes Integer.parseInt throw NumberFormatException.
     */
    public int getColumn() {
        return TextUtils.isEmpty(column) ? 0 : Integer.parseInt(column);
    }

    /**
     * Reads the color key of the same btns.style object that supplies the text size.
     */
    public String getIconInfoTextColor() {
        return JsonUtils.getNestedString(iconInfoElement, "style", "color");
    }

    /**
     * True only when the title object parses and its show is exactly "true" or "1".
     */
    public boolean isShowIconsTitle() {
        return getTitleInfo() != null && getTitleInfo().isShow();
    }

    public String getIconsTitleColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public String getIconsTitle() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    /**
     * Uses the more object's "arr" key, separate from isShowMore, so the arrow flag can be true
     * while the more-area flag is false.
     */
    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    public String getMoreTextColor() {
        return getMoreInfo() == null ? "" : getMoreInfo().getColor();
    }

    public String getMoreText() {
        return getMoreInfo() == null ? "" : getMoreInfo().getText();
    }

    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    /**
     * The check-in flag, colors and icon all come from the qiandao object, which each of these
     * getters parses again.
     */
    public boolean isShowCheckIn() {
        return getCheckInInfo() != null && getCheckInInfo().isShow();
    }

    /**
     * The background color is the style's "background" key; the text color below is its "color"
     * key.
     */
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
     * Parses btns.list into IconInfo entries, then removes every entry whose link contains
     * "mobile.html"; entries with an empty or null link stay. For links "a/mobile.html?x" and
     * "b/page" only the second survives.
     */
    public List<IconInfo> getIconInfoList() {
        List<IconInfo> iconInfoList = JsonUtils.getList(iconInfoElement, "list", IconInfo.class);
        if (iconInfoList != null && !iconInfoList.isEmpty()) {
            /*
             * 移除 mobile.html 链接
             */
            iconInfoList.removeIf(iconInfo -> !TextUtils.isEmpty(iconInfo.getLink()) && iconInfo.getLink().contains("mobile.html"));
        }
        // A null or empty parse result passes through unchanged.
        return iconInfoList;
    }

    /**
     * Parses qiandao on every call; a null result makes the outer check-in getters return false or
     * "".
     */
    public CheckInInfo getCheckInInfo() {
        return JsonUtils.parseObject(checkInElement, CheckInInfo.class);
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MoreInfo.class);
    }

    public TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleElement, TitleInfo.class);
    }

    /**
     * Check-in button object: show flag, a style object with background and color keys, and an
     * icon link.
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

        /**
         * Case-sensitive match on "true" or "1". Gson stores a JSON boolean or number here as its
         * text, so true and 1 both pass.
         */
        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public void setColorStyle(JsonElement colorStyle) {
            this.colorStyle = colorStyle;
        }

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
     * Layout style; every size getter halves its string, so "32" gives 16, and empty or absent
     * gives 0. Non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    static class LayoutAttrsInfo {
        /**
         * 背景图片
         */
        @SerializedName("bg_image")
        private String bgImage;
        /**
         * 背景颜色
         */
        @SerializedName("bg_color")
        private String bgColor;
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

        public String getBgImage() {
            return bgImage;
        }

        public String getBgColor() {
            return bgColor;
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
    }

    /**
     * Title object with a show flag, text and a style whose color key is the title color.
     */
    static class TitleInfo {
        @SerializedName("show")
        private String show;
        private String text;
        @SerializedName("style")
        private JsonElement colorStyle;

        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }


        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public String getText() {
            return text;
        }
    }

    /**
     * More-link object; show and arr both accept only "true" or "1".
     */
    static class MoreInfo {
        @SerializedName("show")
        private String show;
        @SerializedName("arr")
        private String isShowArrow;
        /**
         * 更多文本样式
         * <p>
         * 其中 color 为文字颜色
         */
        @SerializedName("style")
        private JsonElement colorStyle;
        private String text;
        private String link;

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

        /**
         * "arr" must be exactly "1" or "true"; anything else, including null, hides the arrow.
         */
        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * One grid icon from btns.list: image URL, target link and label. getIconInfoList filters
     * entries by the link.
     */
    public static class IconInfo {
        private String icon;
        private String link;
        private String text;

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
    }
}
