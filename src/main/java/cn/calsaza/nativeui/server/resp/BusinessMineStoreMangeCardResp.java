/*
 * Wraps the JSON for a store-service card. The title, more, btns and style blocks are kept as raw
 * Gson elements and are turned into typed values only when a getter is called. Style and more
 * getters go through getStyle() and getMore(), which parse styleJE and moreJE on every call, so
 * when a block is present each such getter parses it twice: once for its null check and once for
 * the value. Flag strings count as true only for the exact values "1" or "true". Numbers are
 * parsed from strings, and when getStyle() or getMore() yields null the getters fall back to 0, ""
 * or null. BtnInfo items come from btnsJE, and their tag block can be rewritten through
 * setShowTag.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的-门店配置卡片
 */
public class BusinessMineStoreMangeCardResp {
    //点餐
    public static final String NAME_DIANCAN = "diancan";
    //排队
    public static final String NAME_PAIDUI = "paidui";
    //预约
    public static final String NAME_DINGZUO = "dingzuo";
    //买单
    public static final String NAME_MAIDAN = "maidan";

    /**
     * The four blocks stay as raw JsonElement and are read by key on demand; nothing here caches a
     * parsed result, so each getter reads the element as it is at that moment.
     */
    @SerializedName(value = "title")
    private JsonElement titleJE;
    @SerializedName(value = "more")
    private JsonElement moreJE;
    @SerializedName(value = "btns")
    private JsonElement btnsJE;
    @SerializedName(value = "style")
    private JsonElement styleJE;
    /**
     * Flag kept as text; isStore() counts only "1" or "true" as set, and that result decides
     * whether getTitleText() falls back to a default title.
     */
    private String isStore;
    private String column;
    private String serviceShow;

    /**
     * Halved value of style.borderRadiusBottom, e.g. "16" gives 8, or 0 when getStyle() returns
     * null.
     */
    public float getBottomRadius() {
        return getStyle() == null ? 0 : getStyle().getBottomRadius();
    }

    /**
     * Parses btnsJE again through JsonUtils.parseList on each call.
     */
    public List<BtnInfo> getBtnList() {
        return JsonUtils.parseList(btnsJE, BtnInfo.class);
    }

    public float getBtnSize() {
        return getStyle() == null ? 0 : getStyle().getBtnSize();
    }

    /**
     * The button text color comes from the plain color key of the style block, not from a nested
     * style object.
     */
    public String getBtnTextColor() {
        return getStyle() == null ? "" : getStyle().getColor();
    }

    public String getCardBg() {
        return getStyle() == null ? "" : getStyle().getCardBg();
    }

    /**
     * An empty or null column gives 0 and "4" gives 4; a non-numeric value such as "4.0" makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getColumnValue() {
        return TextUtils.isEmpty(column) ? 0 : Integer.parseInt(column);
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

    /**
     * Returns null rather than "" when there is no more block, since the link info is an object.
     */
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return getMore() == null ? null : getMore().getLinkInfo();
    }

    public String getMoreText() {
        return getMore() == null ? "" : getMore().getText();
    }

    public String getTagBgColor() {
        return getStyle() == null ? "" : getStyle().getLabBgColor();
    }

    /**
     * The tag text color is read from the style key labColor, and the tag background from
     * labBgColor.
     */
    public String getTagTextColor() {
        return getStyle() == null ? "" : getStyle().getLabTextColor();
    }

    /**
     * Reads title.style.color through a nested lookup, while getTitleText reads title.text
     * directly.
     */
    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    public String getTitleText() {
        String textValue = JsonUtils.getString(titleJE, "text");
        // The default title applies only to store cards: with isStore "1" and an empty title text
        // the result is 门店服务, while a non-store card gets the empty or null text back unchanged.
        return isStore() && TextUtils.isEmpty(textValue) ? "门店服务" : textValue;
    }

    public float getTopRadius() {
        return getStyle() == null ? 0 : getStyle().getTopRadius();
    }

    /**
     * Exact match only, so "TRUE" or "yes" read as false.
     */
    public boolean isServiceShow() {
        return !TextUtils.isEmpty(serviceShow) && ("1".equals(serviceShow) || "true".equals(serviceShow));
    }

    /**
     * more.show accepts "true" or "1", but more.arr in isShowMoreArr accepts only "1".
     */
    public boolean isShowMore() {
        return getMore() != null && getMore().isShow();
    }

    public boolean isShowMoreArr() {
        return getMore() != null && getMore().isShowArr();
    }

    public boolean isShowTitle() {
        // title.show is read as a string and counts only when it is "1" or "true".
        String showValue = JsonUtils.getString(titleJE, "show");
        return !TextUtils.isEmpty(showValue) && ("1".equals(showValue) || "true".equals(showValue));
    }

    public boolean isStore() {
        return !TextUtils.isEmpty(isStore) && ("1".equals(isStore) || "true".equals(isStore));
    }

    /**
     * Parses styleJE on each call; the public getters call this twice when the block exists, once
     * to test for null and once to read.
     */
    private LayoutAttrs getStyle() {
        return JsonUtils.parseObject(styleJE, LayoutAttrs.class);
    }

    private MoreInfo getMore() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    /**
     * Style block with every size kept as a string; each numeric getter returns 0 for an empty
     * value, otherwise half the parsed float, and throws NumberFormatException for text that
     * Float.parseFloat cannot read.
     */
    static class LayoutAttrs {
        @SerializedName(value = "borderRadiusBottom")
        private String bottomRadius;
        @SerializedName(value = "paddingLeft")
        private String horizontalPadding;
        @SerializedName(value = "marginLeft")
        private String horizontalMargin;
        @SerializedName(value = "marginTop")
        private String marginTop;
        @SerializedName(value = "borderRadiusTop")
        private String topRadius;
        @SerializedName(value = "btnSize")
        private String btnSize;
        /**
         * Maps the JSON key color directly; labColor maps to labTextColor and labBgColor to
         * labBgColor.
         */
        private String color;
        @SerializedName(value = "labColor")
        private String labTextColor;
        @SerializedName(value = "cardBg")
        private String cardBg;
        @SerializedName(value = "labBgColor")
        private String labBgColor;

        public float getBottomRadius() {
            // For example borderRadiusBottom "20" gives 10 and "7" gives 3.5.
            return TextUtils.isEmpty(bottomRadius) ? 0 : Float.parseFloat(bottomRadius) / 2;
        }

        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0 : Float.parseFloat(btnSize) / 2;
        }

        public String getCardBg() {
            return cardBg;
        }

        public String getColor() {
            return color;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        /**
         * Padding is halved like the other values here, so "24" becomes 12.
         */
        public float getHorizontalPadding() {
            return TextUtils.isEmpty(horizontalPadding) ? 0 : Float.parseFloat(horizontalPadding) / 2;
        }

        public String getLabBgColor() {
            return labBgColor;
        }

        public String getLabTextColor() {
            return labTextColor;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public float getTopRadius() {
            return TextUtils.isEmpty(topRadius) ? 0 : Float.parseFloat(topRadius) / 2;
        }
    }

    /**
     * Block for the more link; its style and linkInfo stay as raw elements and are read by key
     * only when asked.
     */
    static class MoreInfo {
        private String show;
        @SerializedName(value = "style")
        private JsonElement styleJE;
        private String link;
        @SerializedName(value = "linkInfo")
        private JsonElement linkInfoJE;
        private String text;
        /**
         * Arrow flag; only "1" turns it on, and "true" does not.
         */
        private String arr;

        public String getColor() {
            // Reads more.style.color from the raw style element.
            return JsonUtils.getString(styleJE, "color");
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
            return !TextUtils.isEmpty(show) && ("true".equals(show) || "1".equals(show));
        }

        public boolean isShowArr() {
            return !TextUtils.isEmpty(arr) && "1".equals(arr);
        }
    }

    /**
     * One entry of btns; its lab block holds the tag as show and text keys, which isShowTag and
     * getTag read and setShowTag rewrites.
     */
    public static class BtnInfo {
        private String icon;
        private String id;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        @SerializedName("lab")
        private JsonElement labJE;
        private String text;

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

        public String getTag() {
            return JsonUtils.getString(labJE, "text");
        }

        public String getText() {
            return text;
        }

        public boolean isShowTag() {
            // A tag counts as shown only for "true" or "1" in lab.show.
            String showValue = JsonUtils.getString(labJE, "show");
            return !TextUtils.isEmpty(showValue) && ("true".equals(showValue) || "1".equals(showValue));
        }

        public void setShowTag(boolean isShow, String text) {
            // A missing, JSON-null or non-object lab is replaced by a fresh object; an existing
            // object keeps its other keys and only loses show and text.
            if (labJE == null || labJE.isJsonNull() || !labJE.isJsonObject()) {
                labJE = new JsonObject();
            } else {
                JsonObject jo = labJE.getAsJsonObject();
                if (jo.has("show")){
                    jo.remove("show");
                }
                if (jo.has("text")){
                    jo.remove("text");
                }
            }
            // Both keys are written after the branch, so the lab object ends with show stored as a
            // JSON boolean and text as a string.
            labJE.getAsJsonObject().addProperty("show", isShow);
            labJE.getAsJsonObject().addProperty("text", text);
        }
    }

}
