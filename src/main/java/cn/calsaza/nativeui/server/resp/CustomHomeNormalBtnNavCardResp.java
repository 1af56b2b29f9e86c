/*
 * Holds the server's settings for a grid of navigation buttons on a custom home card, mapped
 * through Gson's @SerializedName. Plain settings stay as raw strings, and the getters turn them
 * into ints, floats or booleans. The nested style, title, "more" and button JSON stays as
 * JsonElement and is parsed through JsonUtils again on every getter call, so nothing is cached.
 * Sizes from the style object are halved when read. When a nested object parses to null, the
 * getters fall back to 0, an empty string, null or false.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeNormalBtnNavCardResp {

    /**
     * Raw index text from "activeInd", handed out unchanged; it is not parsed or range-checked
     * here.
     */
    @SerializedName("activeInd")
    private String currentSelectedIndex;
    /**
     * Flag text read by isShowBtnRadius, where only "true" or "1" count as set; the radius value
     * itself comes from the "style" object.
     */
    @SerializedName("btnRadius")
    private String isShowBtnRadius;
    @SerializedName("cardStyle")
    private String isShowCardStyle;
    /**
     * Kept as text from "layout"; getLayoutLineCountValue turns it into a number.
     */
    @SerializedName("layout")
    private String layoutLineCount;
    @SerializedName("column")
    private String columnCount;
    /**
     * Only the exact value "0" makes isSlide return true; any other value, including null or
     * empty, means no sliding.
     */
    @SerializedName("slide")
    private String slideStyle;
    /**
     * Unparsed "style" object; each layout getter below re-parses it through getLayoutAttrsInfo.
     */
    @SerializedName("style")
    private JsonElement layoutAttrsJE;
    /**
     * Raw button array, parsed into NormalNavBtn items on each getBtnList call.
     */
    @SerializedName("btnsArr")
    private JsonElement btnListJE;
    @SerializedName("title")
    private JsonElement titleJE;
    @SerializedName("more")
    private JsonElement moreJE;

    public List<NormalNavBtn> getBtnList() {
        List<NormalNavBtn> btnList = JsonUtils.parseList(btnListJE, NormalNavBtn.class);
        if (btnList != null && !btnList.isEmpty()) {
            // Because && binds tighter than ||, a button is dropped when it is null, or when icon,
            // link and linkInfo are all missing at once. A button with only a link stays. A null
            // or empty parse result is returned as it is.
            btnList.removeIf(btn -> btn == null
                    || TextUtils.isEmpty(btn.getIcon()) && TextUtils.isEmpty(btn.getLink()) && btn.getLinkInfo() == null);
        }
        return btnList;
    }

    public float getBtnRadius() {
        // Calls getLayoutAttrsInfo twice, so the "style" JSON is parsed twice per call; returns 0f
        // when it parses to null.
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getBtnRadius();
    }

    public float getBtnSize() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getBtnSize();
    }

    public String getCardBgColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getCardBgColor();
    }

    public float getCardRadius() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getCardRadius();
    }

    public String getColumnCount() {
        return columnCount;
    }

    /**
     * 获取一行多少列按钮
     * */
    public int getColumnCountValue() {
        // Empty or null gives 0 and "4" gives 4; a non-integer value such as "4.0" throws
        // NumberFormatException.
        return TextUtils.isEmpty(columnCount) ? 0 : Integer.parseInt(columnCount);
    }

    public String getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        // Parses the raw element anew on each call; the wrapper getters treat a null result as
        // missing style and return their defaults.
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    public String getLayoutLineCount() {
        return layoutLineCount;
    }

    public int getLayoutLineCountValue() {
        // Same rule as getColumnCountValue: empty gives 0 and "2" gives 2.
        return TextUtils.isEmpty(layoutLineCount) ? 0 : Integer.parseInt(layoutLineCount);
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getMarginTop();
    }

    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    public String getMoreLink() {
        // Empty string when the "more" object is absent; otherwise whatever link the parsed
        // MoreInfo holds, which may itself be null.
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

    public String getSlideStyle() {
        return slideStyle;
    }

    public String getTabSelectedColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getTabSelectedColor();
    }

    public String getTextColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getTextColor();
    }

    public float getTextSize() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getTextSize();
    }

    public String getTitle() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getTitleColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }

    public boolean isShowBtnRadius() {
        // The match is exact and case-sensitive: "true" and "1" give true, while "TRUE", "yes" or
        // "0" give false.
        return !TextUtils.isEmpty(isShowBtnRadius) && (isShowBtnRadius.equals("true") || isShowBtnRadius.equals("1"));
    }

    public boolean isShowCardStyle() {
        return !TextUtils.isEmpty(isShowCardStyle) && (isShowCardStyle.equals("true") || isShowCardStyle.equals("1"));
    }

    public boolean isShowMore() {
        // False when "more" parses to null; otherwise the object's own show flag decides.
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    public boolean isShowTitle() {
        return getTitleInfo() != null && getTitleInfo().isShow();
    }

    public boolean isSlide() {
        // Sliding is signalled by "0", not by "1" as with the other flags in this class.
        return !TextUtils.isEmpty(slideStyle) && slideStyle.equals("0");
    }

    /**
     * Holds the "style" attributes as strings; the numeric ones are halved when read.
     */
    static class LayoutAttrsInfo {
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("cardRadius")
        private String cardRadius;
        @SerializedName("cardBg")
        private String cardBgColor;
        @SerializedName("btnRadius")
        private String btnRadius;
        @SerializedName("fontSize")
        private String textSize;
        @SerializedName("dotColor")
        private String tabSelectedColor;
        @SerializedName("color")
        private String textColor;
        @SerializedName("btnSize")
        private String btnSize;

        public float getBtnRadius() {
            // Half the configured value: "20" gives 10f and empty gives 0f; non-numeric text
            // throws NumberFormatException.
            return TextUtils.isEmpty(btnRadius) ? 0f : Float.parseFloat(btnRadius) / 2;
        }

        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0 : Float.parseFloat(btnSize) / 2;
        }

        public String getCardBgColor() {
            return cardBgColor;
        }

        public float getCardRadius() {
            return TextUtils.isEmpty(cardRadius) ? 0f : Float.parseFloat(cardRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0f : Float.parseFloat(marginTop) / 2;
        }

        public String getTabSelectedColor() {
            return tabSelectedColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public float getTextSize() {
            return TextUtils.isEmpty(textSize) ? 0f : Float.parseFloat(textSize) / 2;
        }
    }

    /**
     * The "title" object; its color is read from a nested "style" object rather than from a field
     * of its own.
     */
    static class TitleInfo {
        @SerializedName("style")
        private JsonElement colorStyle;
        @SerializedName("show")
        private String isShow;
        private String text;

        public String getColor() {
            // Looks up the "color" key inside the raw style element.
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getText() {
            return text;
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }
    }

    static class MoreInfo {
        @SerializedName("style")
        private JsonElement colorStyle;
        @SerializedName("show")
        private String isShow;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        /**
         * Read from the "arr" key; isShowArrow accepts only "1" or "true".
         */
        @SerializedName("arr")
        private String isShowArrow;
        private String text;
        private String link;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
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
    }

    /**
     * One grid button; its tag ("lab") stays raw JSON and is read key by key.
     */
    public static class NormalNavBtn {
        private String id;
        private String icon;
        private String text;
        @SerializedName("lab")
        private JsonElement tagJE;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getTagBgColor() {
            // Reads "bgColor" from the "style" object nested inside the tag.
            return JsonUtils.getNestedString(tagJE, "style", "bgColor");
        }

        public String getTagText() {
            return JsonUtils.getString(tagJE, "text");
        }

        public String getTagTextColor() {
            return JsonUtils.getNestedString(tagJE, "style", "color");
        }

        public String getText() {
            return text;
        }

        public boolean isShowTag() {
            // Reads "show" from the tag object; only "true" or "1" make the tag visible.
            String showValue = JsonUtils.getString(tagJE, "show");
            return !TextUtils.isEmpty(showValue) && (showValue.equals("true") || showValue.equals("1"));
        }
    }
}
