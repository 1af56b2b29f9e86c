/*
 * Holds the server JSON for a button-group card with emphasized and normal buttons, keeping each
 * block as a raw JsonElement. The outer getters parse the more and style blocks through the
 * private getMore and getStyle on every call. When parsing yields null they fall back to defaults:
 * "" for strings, 0 for sizes, 1 for subtitle alpha, false for flags and null for link info.
 * Button lists are parsed into EmphasisBtnInfo and NormalBtnInfo, and sizes are stored as strings
 * and halved when read.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessMineEmphasisBtnGroupCardResp {

    @SerializedName("title")
    private JsonElement titleJE;

    /**
     * 更多按钮设置
     */
    @SerializedName("more")
    private JsonElement moreJE;

    /**
     * 样式设置
     */
    @SerializedName("style")
    private JsonElement styleJE;

    /**
     * 重点按钮
     */
    @SerializedName("btns_imp")
    private JsonElement emphasisBtnsJE;

    /**
     * 正常按钮列表
     */
    @SerializedName("btns")
    private JsonElement normalBtnsJE;


    /**
     * One entry of btns_imp. Compared with NormalBtnInfo it also carries btnBg and subTitle.
     */
    public static class EmphasisBtnInfo {
        private String btnBg;
        private String icon;
        private String id;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String subTitle;//副标题
        private String text;
        private String title;


        public String getBtnBg() {
            return btnBg;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        //跳转链接信息
        public CustomHomeLinkInfoResp getLinkInfo() {
            // Parsed from the raw linkInfo element on every call, so each call yields a new
            // object.
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * One entry of the btns list.
     */
    public static class NormalBtnInfo {
        private String icon;
        private String id;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String text;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        //跳转链接信息
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Parsed from the more block. It is used only through the outer getMore* and isShowMore*
     * getters.
     */
    static class MoreInfo {
        private String arr;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String show;
        @SerializedName("style")
        private JsonElement styleJE;
        private String text;

        /**
         * Reads color from inside the more block's style object.
         */
        public String getColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        //跳转链接
        public String getLink() {
            return link;
        }

        //链接信息
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getText() {
            return text;
        }

        /**
         * True only for "1" or "true". The same rule applies to arr in isShowArr.
         */
        public boolean isShow() {
            return !TextUtils.isEmpty(show) && ("1".equals(show) || "true".equals(show));
        }

        public boolean isShowArr() {
            return !TextUtils.isEmpty(arr) && ("1".equals(arr) || "true".equals(arr));
        }

    }


    /**
     * Parsed from the style block. The annotations map marginLeft, paddingLeft and sub_opacity
     * onto differently named fields.
     */
    static class LayoutAttrs {
        private String bgColor;
        private String borderRadius;
        private String btnSize;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("paddingLeft")
        private String horizontalPadding;
        private String marginTop;
        private String subColor;
        @SerializedName("sub_opacity")
        private String subTitleOpacity;
        private String textColor;

        public String getBgColor() {
            return bgColor;
        }

        /**
         * A null or empty string gives 0; otherwise the value is halved, so "16" gives 8f.
         * Non-numeric text throws NumberFormatException. The other size getters follow the same
         * rule.
         */
        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2;
        }

        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0 : Float.parseFloat(btnSize) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getHorizontalPadding() {
            return TextUtils.isEmpty(horizontalPadding) ? 0 : Float.parseFloat(horizontalPadding) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public String getSubColor() {
            return subColor;
        }

        /**
         * Opacity is a percentage string: "80" gives 0.8f, and null or empty gives 1, fully
         * opaque. There is no halving here, and values outside 0 to 100 pass through unchanged.
         */
        public float getSubTitleAlpha() {
            return TextUtils.isEmpty(subTitleOpacity) ? 1 : Float.parseFloat(subTitleOpacity) / 100f;
        }

        public String getTextColor() {
            return textColor;
        }

    }


    /**
     * Re-parses moreJE on each call.
     */
    private MoreInfo getMore() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    private LayoutAttrs getStyle() {
        return JsonUtils.parseObject(styleJE, LayoutAttrs.class);
    }


    public String getBgColor() {
        // The public getters call getStyle twice, once for the null test and once to read, so
        // styleJE is parsed twice. If the block exists but lacks the key, the result is null, not
        // "".
        return getStyle() == null ? "" : getStyle().getBgColor();
    }

    public float getBorderRadius() {
        return getStyle() == null ? 0 : getStyle().getBorderRadius();
    }

    public float getBtnSize() {
        return getStyle() == null ? 0 : getStyle().getBtnSize();
    }

    /**
     * A new list is parsed from btns_imp on each call, with no default for a missing block.
     */
    public List<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> getEmphasisBtnList() {
        return JsonUtils.parseList(emphasisBtnsJE, BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo.class);
    }

    public float getHorizontalMargin() {
        return getStyle() == null ? 0 : getStyle().getHorizontalMargin();
    }

    public float getHorizontalPadding() {
        return getStyle() == null ? 0 : getStyle().getHorizontalPadding();
    }

    public float getMarginTop() {
        return getStyle() == null ? 0 : getStyle().getMarginTop();
    }

    public String getMoreColor() {
        return getMore() == null ? "" : getMore().getColor();
    }

    public String getMoreLink() {
        return getMore() == null ? "" : getMore().getLink();
    }

    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return getMore() == null ? null : getMore().getLinkInfo();
    }

    public String getMoreText() {
        return getMore() == null ? "" : getMore().getText();
    }

    public List<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> getNormalBtnList() {
        return JsonUtils.parseList(normalBtnsJE, BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo.class);
    }

    /**
     * styletype is a top-level key, not part of the style block. Empty gives 1; non-numeric text
     * throws NumberFormatException.
     */
    public int getStyleType() {
        return TextUtils.isEmpty(styletype) ? 1 : Integer.parseInt(styletype);
    }

    public float getSubTitleAlpha() {
        return getStyle() == null ? 1 : getStyle().getSubTitleAlpha();
    }

    public String getSubTitleColor() {
        return getStyle() == null ? "" : getStyle().getSubColor();
    }

    public String getTextColor() {
        return getStyle() == null ? "" : getStyle().getTextColor();
    }

    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    /**
     * A missing or unparsable more block means hidden.
     */
    public boolean isShowMore() {
        return getMore() == null ? false : getMore().isShow();
    }

    public boolean isShowMoreArr() {
        return getMore() == null ? false : getMore().isShowArr();
    }

    public boolean isShowTitle() {
        String showTitle = JsonUtils.getString(titleJE, "show");
        return !TextUtils.isEmpty(showTitle) && ("1".equals(showTitle) || "true".equals(showTitle));
    }

    /**
     * Filled from the top-level styletype key by field name, since it has no SerializedName. Only
     * getStyleType reads it.
     */
    private String styletype;

}
