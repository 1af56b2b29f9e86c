/*
 * Wraps the server JSON for a navigation card of icons so views can read typed values with
 * defaults. Layout style, title and "more" stay raw JsonElement and are converted on demand
 * through JsonUtils into the nested LayoutAttrsInfo, TitleInfo and MoreInfo, while badge data
 * becomes a list of the public LabInfo. Flags arrive as strings and count as set only when they
 * equal "true" or "1". Counts parse to integers with 0 as the default, and sizes and spacings are
 * halved floats. Each getter converts its JSON again, so no state is held beyond the deserialized
 * fields.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeNavCardResp {

    /**
     * String flag read by isShowCardStyle; "true" or "1" shows the card style.
     */
    @SerializedName("cardStyle")
    private String isShowCardStyle;
    @SerializedName("style")
    private JsonElement layoutAttrsJE;
    @SerializedName("title")
    private JsonElement titleJE;
    /**
     * Raw slide value; isSlide treats only "0" as the sliding style.
     */
    @SerializedName("slide")
    private String slideStyle;
    @SerializedName("layout")
    private String layoutLineCount;
    @SerializedName("column")
    private String columnCount; // 一行展示的图标的数量
    @SerializedName("btnRadius")
    private String isShowBtnRadius;
    @SerializedName("more")
    private JsonElement moreJE;
    @SerializedName("showLabs")
    private JsonElement showLabelBtns;
    @SerializedName("labsData")
    private JsonElement showLabelInfo;
    /**
     * Kept as the raw string from "activeInd" and returned unparsed.
     */
    @SerializedName("activeInd")
    private String currentSelectedIndex;

    // 获取查看更多对象
    private MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    // 获取导航卡片标题信息
    private TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }

    // 获取图标圆角
    public float getBtnRadius() {
        // Converts the style JSON twice per call, once for the null check and once for the value;
        // every layout getter here does the same.
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getBtnRadius();
    }

    // 获取卡片样式信息的图标大小
    public float getBtnSize() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getBtnSize();
    }

    // 获取卡片背景颜色
    public String getCardBgColor() {
        // "" is only the fallback when conversion yields null; a style without "cardBg" still
        // gives null from LayoutAttrsInfo.
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getCardBgColor();
    }

    // 获取卡片样式信息的背景圆角
    public float getCardRadius() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getCardRadius();
    }

    /**
     * 获取一行显示图标个数
     */
    public int getColumnCountValue() {
        // Empty gives 0 icons per row; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(columnCount) ? 0 : Integer.parseInt(columnCount);
    }

    // 获取选中的下标
    public String getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    // 获取卡片距离左右的间距
    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getHorizontalMargin();
    }


    // 获取导航卡片样式信息
    public LayoutAttrsInfo getLayoutAttrsInfo() {
        // Public, unlike the other converters, so callers can read the whole style object at once.
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    /**
     * 获取布局行数, 默认是0
     */
    public int getLayoutLineCountValue() {
        // Same parsing as the column count: empty gives 0, e.g. "2" gives 2.
        return TextUtils.isEmpty(layoutLineCount) ? 0 : Integer.parseInt(layoutLineCount);
    }

    // 获取距离顶部的间距
    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getMarginTop();
    }

    // 获取  查看更多的链接地址
    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    // 获取查看更多的文字
    public String getMoreText() {
        return getMoreInfo() == null ? "" : getMoreInfo().getText();
    }

    // 获取查看更多的颜色
    public String getMoreTextColor() {
        return getMoreInfo() == null ? "" : getMoreInfo().getColor();
    }

    // 展示标签内容信息
    public List<LabInfo> getShowLabInfoList() {
        // Badges for individual icons, matched to them by LabInfo.getNavId.
        return JsonUtils.parseList(showLabelInfo, LabInfo.class);
    }

    // 获取滑动样式
    public String getSlideStyle() {
        return slideStyle;
    }

    // 获取选中颜色
    public String getTabSelectedColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getTabSelectedColor();
    }

    // 获取字体颜色
    public String getTextColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getTextColor();
    }

    // 获取字体大小
    public float getTextSize() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getTextSize();
    }

    // 获取导航卡片标题
    public String getTitle() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    // 获取导航卡片标题颜色
    public String getTitleColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    // 是否显示功能图标圆角
    public boolean isShowBtnRadius() {
        // Accepts both "true" and "1"; any other text, including "false" or "0", gives false.
        return !TextUtils.isEmpty(isShowBtnRadius) && (isShowBtnRadius.equals("true") || isShowBtnRadius.equals("1"));
    }

    // 是否显示卡片样式
    public boolean isShowCardStyle() {
        return !TextUtils.isEmpty(isShowCardStyle) && (isShowCardStyle.equals("true") || isShowCardStyle.equals("1"));
    }

    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    // 获取导航卡片是否显示标题
    public boolean isShowTitle() {
        return getTitleInfo() != null && getTitleInfo().isShow();
    }

    // 获取是否是滑动样式
    public boolean isSlide() {
        // Only "0" counts as sliding; an empty or null slide value gives false.
        return !TextUtils.isEmpty(slideStyle) && slideStyle.equals("0");
    }

    /**
     * The server's flags arrive as strings, so isShow and isShowArrow accept either "true" or "1".
     */
    static
    class MoreInfo {
        // 是否显示, true或1:显示
        @SerializedName("show")
        private String isShow;
        // 是否显示右侧箭头, true或1:显示
        @SerializedName("arr")
        private String isShowArrow;
        // 查看更多的文字信息
        private String text;
        // 查看更多的链接地址
        private String link;
        // 查看更多的文字颜色
        @SerializedName("style")
        private JsonElement colorStyle;

        public String getColor() {
            // Reads "color" from the style element through JsonUtils.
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
            // Null, "", "0" and "false" all give false.
            return !TextUtils.isEmpty(isShow) && (isShow.equals("true") || isShow.equals("1"));
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }
    }

    /**
     * Title text, a string visibility flag and a style element carrying "color".
     */
    static
    class TitleInfo {
        // 是否显示数据
        private String show;
        // 显示的文本信息
        private String text;
        // 样式数据
        @SerializedName("style")
        private JsonElement styleJE;

        // 文字颜色
        public String getColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public String getText() {
            return text;
        }

        // 是否显示数据
        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
        }
    }

    /**
     * 导航卡片样式信息
     */
    static
    class LayoutAttrsInfo {
        // 图标的圆角
        @SerializedName("btnRadius")
        private String btnRadius;
        // 图标的大小
        @SerializedName("btnSize")
        private String btnSize;
        // 卡片距离左右的边距
        @SerializedName("marginLeft")
        private String horizontalMargin;
        // 卡片距离顶部的间距
        @SerializedName("marginTop")
        private String marginTop;
        // 文字大小
        @SerializedName("fontSize")
        private String textSize;
        // 字体颜色
        @SerializedName("color")
        private String textColor;
        // 卡片的背景颜色
        @SerializedName("cardBg")
        private String cardBgColor;
        // 卡片的圆角
        @SerializedName("cardRadius")
        private String cardRadius;
        // TabSelector圆点选中颜色
        @SerializedName("dotColor")
        private String tabSelectedColor;

        // 获取图标的圆角
        public float getBtnRadius() {
            // Empty gives 0F; otherwise the value is halved, e.g. "88" gives 44F. The other
            // numeric getters here follow the same rule.
            return TextUtils.isEmpty(btnRadius) ? 0F : Float.parseFloat(btnRadius) / 2F;
        }

        // 获取图标大小
        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0F : Float.parseFloat(btnSize) / 2F;
        }

        // 获取卡片背景颜色
        public String getCardBgColor() {
            return cardBgColor;
        }

        // 获取卡片的圆角
        public float getCardRadius() {
            return TextUtils.isEmpty(cardRadius) ? 0F : Float.parseFloat(cardRadius) / 2F;
        }

        // 获取卡片距离左右的间距
        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0F : Float.parseFloat(horizontalMargin) / 2F;
        }

        // 获取距离顶部的间距
        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0F : Float.parseFloat(marginTop) / 2F;
        }

        // 获取TabSelector圆点选中颜色
        public String getTabSelectedColor() {
            return tabSelectedColor;
        }

        // 获取字体颜色
        public String getTextColor() {
            return textColor;
        }

        // 字体大小
        public float getTextSize() {
            return TextUtils.isEmpty(textSize) ? 0F : Float.parseFloat(textSize) / 2F;
        }
    }

    /**
     * Public because getShowLabInfoList hands these to callers; each entry ties one badge to the
     * icon whose id is navId.
     */
    public static
    class LabInfo {
        // 对应的角标功能按钮ID
        @SerializedName("id")
        private String navId;
        // 角标的信息
        @SerializedName("lab")
        private JsonElement labelJE;

        // 获取labelBgColor
        public String getLabelBgColor() {
            // Reads "bgColor" nested under the badge's "style" object.
            return JsonUtils.getNestedString(labelJE, "style","bgColor");
        }

        // 获取角标名称
        public String getLabelName() {
            // Reads "text" directly from the badge object.
            return JsonUtils.getString(labelJE, "text");
        }

        // 获取角标文字颜色
        public String getLabelTextColor() {
            return JsonUtils.getNestedString(labelJE, "style","color");
        }

        public String getNavId() {
            return navId;
        }
    }
}
