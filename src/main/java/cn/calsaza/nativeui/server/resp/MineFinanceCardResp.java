/*
 * Wraps the server's finance-card JSON for the "Mine" page. Gson fills the raw JsonElement fields,
 * and the public getters parse the nested style, title and more objects on demand and reduce them
 * to display values. Nothing parsed is cached, so every call runs JsonUtils again, and getters
 * that call a parser twice parse twice. Getters built on a parsed object fall back to fixed
 * defaults when parsing yields null: null layout colors, "" for title and more values, 0 for sizes
 * and false for flags. Numeric style values arrive as strings and are halved before use.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的 - 金融服务模块
 */
public class MineFinanceCardResp {
    /**
     * 模块背景样式
     */
    @SerializedName("style")
    private JsonElement layoutAttrsElement;
    /**
     * 金融服务项名称文字样式
     */
    @SerializedName("textStyle")
    private JsonElement textStyleElement;
    /**
     * 金融服务项数字样式
     */
    @SerializedName("numberStyle")
    private JsonElement numberStyleElement;
    /**
     * 金融服务标题
     * <p>
     * 其中 show 为 true 或者 1 则表示展示金融服务标题
     */
    @SerializedName("title")
    private JsonElement titleElement;
    /**
     * 查看更多详情
     * <p>
     * 其中 show 为 true 或者 1 则表示展示金融服务查看更多区域
     */
    @SerializedName("more")
    private JsonElement moreElement;
    /**
     * 展示的项目，与 item 的 id 对应
     */
    @SerializedName("showItems")
    private JsonElement showItemsIdElement;
    /**
     * 背景类型
     * <li>image - 背景图片
     * <li>其他 - 背景颜色
     */
    private String bgType;

    /**
     * Only the exact lowercase value "image" selects an image background; null, empty or any other
     * text means a color background. bgType has no SerializedName, so Gson fills it from a JSON
     * key of the same name.
     */
    public boolean isBgImage() {
        return !TextUtils.isEmpty(bgType) && bgType.equals("image");
    }

    /**
     * The image URL comes from the style object's bg_image, independent of bgType.
     */
    public String getLayoutBgImage() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgImage();
    }

    public String getLayoutBgColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgColor();
    }

    /**
     * Already halved by LayoutAttrsInfo, so borderRadius "16" gives 8; 0 when no style parses.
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

    public String getFinanceTextColor() {
        return JsonUtils.getString(textStyleElement, "color");
    }

    public String getFinanceNumberColor() {
        return JsonUtils.getString(numberStyleElement, "color");
    }

    /**
     * Parses the text style's fontSize as an integer, halves it and truncates, so "25" gives 12.5
     * and then 12; a missing or empty value falls back to 12. Integer.parseInt rejects decimal
     * text such as "25.5" with NumberFormatException.
     */
    public int getFinanceTextSize() {
        String fontSize = JsonUtils.getString(textStyleElement, "fontSize");
        return TextUtils.isEmpty(fontSize) ? 12 : (int) (Integer.parseInt(fontSize) / 2F);
    }

    /**
     * True only when the title object parses and its show is "true" or "1".
     */
    public boolean isShowFinanceTitle() {
        return getTitleInfo() != null && getTitleInfo().isShow();
    }

    public String getFinanceTitleColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public String getFinanceTitle() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    /**
     * Arrow visibility comes from the more object's "arr" key and is independent of isShowMore.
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
     * Counts the raw showItems array without converting its entries; when JsonUtils does not
     * report a non-empty array the count is 0.
     */
    public int getShowItemCount() {
        return JsonUtils.isNonEmptyArray(showItemsIdElement) ? showItemsIdElement.getAsJsonArray().size() : 0;
    }

    /**
     * Joins the parsed ids with commas, so ["3","7"] becomes "3,7"; a null or empty parse result
     * gives "".
     */
    public String getFinanceShowItemIds() {
        List<String> ids = JsonUtils.parseList(showItemsIdElement, String.class);
        return ids != null && !ids.isEmpty() ? String.join(",", ids) : "";
    }

    /**
     * Parses the style element afresh on every call; a null result is what the layout getters
     * above treat as no style.
     */
    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleElement, TitleInfo.class);
    }

    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MoreInfo.class);
    }

    static class TitleInfo {
        @SerializedName("show")
        private String show;
        private String text;
        @SerializedName("style")
        private JsonElement colorStyle;

        /**
         * Case-sensitive: only "true" or "1" count, so "TRUE" or "yes" hide the title. Gson reads
         * a JSON boolean or number into this String field as its text, so both true and 1 work.
         */
        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public String getText() {
            return text;
        }
    }

    /**
     * More-link object; "arr" holds the arrow flag, which follows the same "true"/"1" rule as
     * show.
     */
    static class MoreInfo {
        @SerializedName("show")
        private String show;
        @SerializedName("arr")
        private String isShowArrow;
        @SerializedName("style")
        private JsonElement colorStyle;
        private String text;
        private String link;

        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }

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
     * Layout style object. Sizes arrive as strings and every size getter halves them, so "24"
     * gives 12; an empty or absent value gives 0, and non-numeric text makes Float.parseFloat
     * throw NumberFormatException.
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
}
