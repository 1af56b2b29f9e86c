/*
 * Holds the settings of a card that shows a list of image-and-text links with an optional title,
 * more entry and button. Gson fills the raw fields. The private parsers turn the title, more and
 * style elements into TitleInfo, MoreInfo and LayoutAttrsInfo on every call. The public getters
 * flatten those objects into single values, falling back to "", 0f, false or null when an element
 * parses to null. getShowLinkList parses the links array into ShowLinkInfo items, and each item
 * parses its own link info only when asked.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeShowLinkCardResp {
    @SerializedName("title")
    private JsonElement titleJE;

    @SerializedName("more")
    private JsonElement moreJE;

    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    /**
     * Kept as a string; getStyleType converts it and supplies the default.
     */
    @SerializedName("styletype")
    private String styleType;

    /**
     * Read by Gson directly as an int, so it stays 0 when the key is absent.
     */
    @SerializedName("imgPosi")
    private int imagePosition;

    @SerializedName("showDesc")
    private String isShowDesc;

    @SerializedName("showBtn")
    private String isShowBtn;

    @SerializedName("bgType")
    private String bgType;

    @SerializedName("linksArr")
    private JsonElement showLinksJE;

    /**
     * The three parsers repeat their parse on each call. Most public getters call one twice: once
     * for the null check and once for the value.
     */
    private LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    private MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    private TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }

    public String getBgColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBgColor();
    }

    public String getBgImage() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBgImage();
    }

    public float getBorderRadius() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getBorderRadius();
    }

    public String getBtnBgColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBtnBgColor();
    }

    public String getBtnColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getBtnColor();
    }

    public String getDescColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getDescColor();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getMarginTop();
    }

    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    /**
     * Null when the more element parses to null; otherwise MoreInfo parses its linkInfo object.
     */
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
     * Returns whatever JsonUtils.parseList yields for linksArr. Each item keeps its linkInfo as
     * raw JSON.
     */
    public List<ShowLinkInfo> getShowLinkList() {
        return JsonUtils.parseList(showLinksJE, ShowLinkInfo.class);
    }

    /**
     * A missing or empty styletype counts as style 1. For example, "3" gives 3, while non-numeric
     * text throws NumberFormatException.
     */
    public int getStyleType() {
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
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

    public String getTitleImage() {
        return getTitleInfo() == null ? "" : getTitleInfo().getImage();
    }

    /**
     * Only the exact value "image" gives true; null, empty or any other bgType reads as false.
     */
    public boolean isBgImage() {
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    /**
     * Style 1, which includes the default for a missing styletype, never shows the button whatever
     * showBtn says. For other styles, showBtn must be "true" or "1". For example, styletype "2"
     * with showBtn "1" gives true, while styletype "" with showBtn "1" gives false.
     */
    public boolean isShowBtn() {
        return getStyleType() != 1 && !TextUtils.isEmpty(isShowBtn)
                && (isShowBtn.equals("true") || isShowBtn.equals("1"));
    }

    /**
     * Unlike isShowBtn, this flag ignores the style type.
     */
    public boolean isShowDesc() {
        return !TextUtils.isEmpty(isShowDesc)
                && (isShowDesc.equals("true") || isShowDesc.equals("1"));
    }

    public boolean isShowMore() {
        return getMoreInfo() != null && getMoreInfo().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    /**
     * True only when the title's type is exactly "2".
     */
    public boolean isShowTitleImage() {
        return getTitleInfo() != null && getTitleInfo().isShowImage();
    }

    /**
     * Numeric values arrive as strings and are halved on read, so marginTop "20" gives 10f. Null
     * or empty gives 0f, and non-numeric text throws NumberFormatException. Colours and the
     * background image pass through unchanged and may be null. Unannotated fields take their JSON
     * keys from the field names.
     */
    static class LayoutAttrsInfo {
        @SerializedName("marginTop")
        private String marginTop;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        @SerializedName("fontSize")
        private String textSize;

        @SerializedName("textColor")
        private String textColor;

        @SerializedName("bg_color")
        private String bgColor;

        @SerializedName("bg_image")
        private String bgImage;

        private String descColor;

        private String btnBgColor;

        private String btnColor;

        @SerializedName("borderRadius")
        private String borderRadius;

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0f : Float.parseFloat(borderRadius) / 2f;
        }

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getDescColor() {
            return descColor;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2f;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0f : Float.parseFloat(marginTop) / 2f;
        }

        public String getTextColor() {
            return textColor;
        }

        public float getTextSize() {
            return TextUtils.isEmpty(textSize) ? 0f : Float.parseFloat(textSize) / 2f;
        }
    }

    /**
     * The link info is kept as raw JSON and parsed into CustomHomeLinkInfoResp only when
     * getLinkInfo is called. The show and arrow flags count only "1" or "true" as on.
     */
    static class MoreInfo {
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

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
     * isShowImage only compares type with "2". The title colour is the "color" key of the style
     * object.
     */
    static class TitleInfo {
        private String type;

        private String text;

        @SerializedName("img")
        private String image;

        @SerializedName("style")
        private JsonElement styleJE;

        public String getColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public boolean isShowImage() {
            return !TextUtils.isEmpty(type) && type.equals("2");
        }
    }

    /**
     * One entry of linksArr. It is public because getShowLinkList returns these to callers.
     * Unannotated fields map to JSON keys of the same name.
     */
    public static class ShowLinkInfo {
        @SerializedName("img")
        private String image;

        private String link;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        private String text;

        private String desc;

        private String btnText;

        private String id;

        public String getBtnText() {
            return btnText;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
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

    }
}
