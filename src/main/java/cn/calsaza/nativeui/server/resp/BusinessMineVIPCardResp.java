/*
 * Wraps the VIP block of a merchant profile page and picks one of two layouts from styletype.
 * getSetInfo() parses the raw setInfo element as Style1Info when the type is 1 or missing, and as
 * Style2Info otherwise. Both are returned through the empty base type VipCardInfo, so a caller has
 * to cast the result, and isBaseStyle() tells which type to expect. Style1Info parses its style
 * block into LayoutAttrs on each call, while Style2Info reads its style keys straight from the raw
 * element. Numeric sizes arrive as strings and are halved after parsing; empty values give 0.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商户个人中心VIP模块
 */
public class BusinessMineVIPCardResp {
    @SerializedName(value = "setInfo")
    private JsonElement setInfoJE;
    @SerializedName(value = "styletype")
    private String styleType;
    @SerializedName(value = "vipShow")
    private String vipShow;

    public VipCardInfo getSetInfo() {
        // setInfo is parsed again on each call; styletype "1" or empty gives Style1Info, while "2"
        // or any other number gives Style2Info.
        return (getStyleType() == 1) ? JsonUtils.parseObject(setInfoJE, Style1Info.class) : JsonUtils.parseObject(setInfoJE, Style2Info.class);
    }

    public int getStyleType() {
        // An empty or null styletype defaults to 1; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException, which then also surfaces from getSetInfo() and
        // isBaseStyle().
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
    }

    public boolean isBaseStyle() {
        return getStyleType() == 1;
    }

    public boolean isVipShow() {
        // Only "1" shows the VIP block; "true" reads as false.
        return !TextUtils.isEmpty(vipShow) && vipShow.equals("1");
    }

    /**
     * Layout 1, with title, subtitle, more link, a style block and a showMod list, each kept raw
     * until read.
     */
    public class Style1Info extends VipCardInfo{
        @SerializedName(value = "title")
        private JsonElement titleJE;
        @SerializedName(value = "stitle")
        private JsonElement stitleJE;
        @SerializedName(value = "style")
        private JsonElement styleJE;
        @SerializedName(value = "more")
        private JsonElement moreJE;
        @SerializedName(value = "showMod")
        private JsonElement showModJE;
        private String bgType;

        public String getBgColor() {
            return getStyle() == null ? "" : getStyle().getBgColor();
        }

        public String getBgImage() {
            return getStyle() == null ? "" : getStyle().getBgImage();
        }

        public String getBgMask() {
            return getStyle() == null ? "" : getStyle().getBgMask();
        }

        public float getBorderRadius() {
            return getStyle() == null ? 0 : getStyle().getBorderRadius();
        }

        public float getHorizontalMargin() {
            return getStyle() == null ? 0 : getStyle().getHorizontalMargin();
        }

        public float getHorizontalPadding() {
            return getStyle() == null ? 0 : getStyle().getHorizontalPadding();
        }

        public float getIconSize() {
            return getStyle() == null ? 0 : getStyle().getIconSize();
        }

        public float getMarginTop() {
            return getStyle() == null ? 0 : getStyle().getMarginTop();
        }

        public String getMoreColor() {
            return JsonUtils.getNestedString(moreJE, "style", "color");
        }

        public String getMoreText() {
            return JsonUtils.getString(moreJE, "text");
        }

        public List<ShowModInfo> getShowModInfoList() {
            // Each showMod entry becomes a ShowModInfo that carries its own link and code.
            return JsonUtils.parseList(showModJE, ShowModInfo.class);
        }

        /**
         * Reads style.bgMask straight from the raw element, the same key getBgMask() reads through
         * LayoutAttrs.
         */
        public String getStyleBgMask() {
            return JsonUtils.getString(styleJE, "bgMask");
        }

        public String getSubTitleColor() {
            return JsonUtils.getNestedString(stitleJE, "style", "color");
        }

        public List<String> getSubtitleList(){
            // Returns null rather than an empty list when stitle is missing or not a JSON object;
            // otherwise it hands stitle.textArr to JsonUtils.getStringList with the key value.
            if (!JsonUtils.isObject(stitleJE)){
                return null;
            }
            JsonElement valueJE = stitleJE.getAsJsonObject().get("textArr");
            return JsonUtils.getStringList(valueJE, "value");
        }

        public String getTitleColor() {
            return JsonUtils.getNestedString(titleJE, "style", "color");
        }

        public String getTitleImage() {
            return JsonUtils.getString(titleJE, "image");
        }

        public String getTitleText() {
            return JsonUtils.getString(titleJE, "text");
        }

        public boolean isBgTypeShowImage() {
            // Only a bgType of exactly "image" counts; any other value, or none, gives false.
            return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
        }

        public boolean isShowMore() {
            String show = JsonUtils.getString(moreJE, "show");
            // Only "true" shows the more link here; "1" reads as false, unlike the more flag of
            // the store card.
            return !TextUtils.isEmpty(show) && "true".equals(show);
        }

        public boolean isShowTitleImage() {
            String type = JsonUtils.getString(titleJE, "type");
            // The title counts as an image only when title.type is exactly "image".
            return !TextUtils.isEmpty(type) && "image".equals(type);
        }

        private LayoutAttrs getStyle() {
            return JsonUtils.parseObject(styleJE, LayoutAttrs.class);
        }
    }

    /**
     * Style block for layout 1; marginTop, borderRadius, bgImage, bgColor, bgMask and iconSize
     * have no SerializedName, so their JSON keys are the field names themselves.
     */
    static class LayoutAttrs {
        private String marginTop;
        @SerializedName(value = "paddingLeft")
        private String horizontalPadding;
        @SerializedName(value = "marginLeft")
        private String horizontalMargin;
        private String borderRadius;
        private String bgImage;
        private String bgColor;
        private String bgMask;
        private String iconSize;

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getBgMask() {
            return bgMask;
        }

        public float getBorderRadius() {
            // Halved like the other sizes, so borderRadius "24" gives 12 and an empty value gives
            // 0.
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getHorizontalPadding() {
            return TextUtils.isEmpty(horizontalPadding) ? 0 : Float.parseFloat(horizontalPadding) / 2;
        }

        public float getIconSize() {
            return TextUtils.isEmpty(iconSize) ? 0 : Float.parseFloat(iconSize) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }
    }

    /**
     * One showMod entry; linkInfo stays raw and is parsed into CustomHomeLinkInfoResp on each
     * getLinkInfo() call.
     */
    public static class ShowModInfo {
        private String icon;
        private String title;
        private String subTitle;
        private String link;
        @SerializedName(value = "linkInfo")
        private JsonElement linkInfoJE;
        private String code;

        public String getCode() {
            return code;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Layout 2 shows one image chosen by VIP state; isVip and noVip each hold an image path, a
     * nested style.height, a link and linkInfo.
     */
    public class Style2Info extends VipCardInfo{
        @SerializedName(value = "style")
        private JsonElement styleJE;
        @SerializedName(value = "isVip")
        private JsonElement isVipJE;
        @SerializedName(value = "noVip")
        private JsonElement noVipJE;

        public float getBorderRadius() {
            // Reads the raw style element by key instead of a parsed class, e.g. borderRadius "16"
            // gives 8.
            String radius = JsonUtils.getString(styleJE, "borderRadius");
            return TextUtils.isEmpty(radius) ? 0 : Float.parseFloat(radius) / 2;
        }

        public float getHorizontalMargin() {
            String margin = JsonUtils.getString(styleJE, "marginLeft");
            return TextUtils.isEmpty(margin) ? 0 : Float.parseFloat(margin) / 2;
        }

        public float getMarginTop() {
            String marginTop = JsonUtils.getString(styleJE, "marginTop");
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public String getVipImage(boolean showVip) {
            // showVip selects the isVip block when true and the noVip block when false; the
            // height, link and link-info getters below use the same switch.
            return JsonUtils.getString(showVip ? isVipJE : noVipJE, "imgPath");
        }

        public float getVipImageHeight(boolean showVip) {
            // style.height of the chosen block, halved, so "200" gives 100.
            String height = JsonUtils.getNestedString(showVip ? isVipJE : noVipJE, "style", "height");
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }

        public String getVipLink(boolean showVip) {
            return JsonUtils.getString(showVip ? isVipJE : noVipJE, "link");
        }

        public CustomHomeLinkInfoResp getVipLinkInfo(boolean showVip) {
            return JsonUtils.getObject(showVip ? isVipJE : noVipJE, "linkInfo", CustomHomeLinkInfoResp.class);
        }
    }

    /**
     * Empty common type that lets getSetInfo() return either layout.
     */
    public static class VipCardInfo {
    }
}
