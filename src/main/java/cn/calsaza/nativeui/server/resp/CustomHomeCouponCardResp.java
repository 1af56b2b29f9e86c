/*
 * Wraps one coupon-card block of a home-page layout response, keeping most sections as raw Gson
 * JsonElements and turning them into typed values only when a getter is called. Style, More and
 * CouponConfigInfo are parsed from their element by JsonUtils.parseObject on each call, and the
 * public getters fall back to null or 0f when that parse yields null. Title and subtitle values
 * are read straight from their JSON objects by key path. The coupon list is parsed into CouponInfo
 * items, each of which picks its amount field from its own service type.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeCouponCardResp {
    private String bgType;

    @SerializedName("title")
    private JsonElement titleJE;

    @SerializedName("stitle")
    private JsonElement subTitleJE;

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("more")
    private JsonElement moreJE;

    @SerializedName("quanstyle")
    private JsonElement couponStyleJE;

    @SerializedName("quanList")
    private JsonElement couponListJE;

    /**
     * Nothing is cached: each getter below calls this twice, once for the null check and once for
     * the value, so styleJE can be parsed twice per getter call; a null result sends the getter to
     * its null or 0f default.
     */
    private Style getLayoutAttrsInfo() {
        return JsonUtils.parseObject(styleJE, Style.class);
    }

    public String getBgColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgColor();
    }

    public String getBgImage() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBgImage();
    }

    /**
     * Only the exact, case-sensitive value "image" returns true; null, empty or "Image" all give
     * false.
     */
    public boolean isBgImage() {
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    public String getBgImgColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getImgColor();
    }

    /**
     * Already halved inside Style.getBorderRadius; 0f when the style object is missing or has no
     * borderRadius.
     */
    public float getBorderRadius() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getBorderRadius();
    }

    public String getBorderColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getBorderColor();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0f : getLayoutAttrsInfo().getMarginTop();
    }

    public String getMaskColor() {
        return getLayoutAttrsInfo() == null ? null : getLayoutAttrsInfo().getMaskColor();
    }

    private More getMore() {
        return JsonUtils.parseObject(moreJE, More.class);
    }

    /**
     * Needs the more object to parse and its show value to be "1" or "true".
     */
    public boolean isShowMore() {
        return getMore() != null && getMore().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMore() != null && getMore().isShowArr();
    }

    public String getMoreLink() {
        return getMore() == null ? null : getMore().getLink();
    }

    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return getMore() == null ? null : getMore().getLinkInfo();
    }

    public String getMoreText() {
        return getMore() == null ? null : getMore().getText();
    }

    public String getMoreArrColor() {
        return getMore() == null ? null : getMore().getArrColor();
    }

    public String getMoreTextColor() {
        return getMore() == null ? null : getMore().getTextColor();
    }

    public String getMoreBtnBgColor() {
        return getMore() == null ? null : getMore().getBtnBgColor();
    }

    /**
     * Reads the image key of the title object; isTitleImage tells which of this and getTitleText
     * applies.
     */
    public String getTitleImage() {
        return JsonUtils.getString(titleJE, "image");
    }

    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    /**
     * Nested lookup of title.style.color.
     */
    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    /**
     * True only for type exactly "image"; any other or missing type means the text form.
     */
    public boolean isTitleImage() {
        String titleType = JsonUtils.getString(titleJE, "type");
        return !TextUtils.isEmpty(titleType) && titleType.equals("image");
    }

    public String getSubTitleText() {
        return JsonUtils.getString(subTitleJE, "text");
    }

    public String getSubTitleColor() {
        return JsonUtils.getNestedString(subTitleJE, "style", "color");
    }

    public CouponStyle getCouponStyle() {
        return JsonUtils.parseObject(couponStyleJE, CouponStyle.class);
    }

    /**
     * Parses quanList again on every call and returns a freshly built list each time.
     */
    public List<CouponInfo> getCouponList() {
        return JsonUtils.parseList(couponListJE, CouponInfo.class);
    }

    /**
     * One coupon in quanList; its service value selects which amount inside quanInfo is shown.
     */
    public class CouponInfo {
        /**
         * 类型
         * waimai: 外卖优惠券
         * 其他： 营销优惠券
         */
        private String service;

        /**
         * 只有顶部有角标的优惠券才会为true
         */
        @SerializedName("label")
        private String isShowTag;

        @SerializedName("labelText")
        private String tagText;

        /**
         * 连接地址
         */
        private String link;

        /**
         * 描述
         */
        private String desc;

        private String id;

        /**
         * 优惠券详情
         */
        @SerializedName("quanInfo")
        private JsonElement couponConfigInfoJE;

        private CouponConfigInfo getCouponConfigInfo() {
            return JsonUtils.parseObject(couponConfigInfoJE, CouponConfigInfo.class);
        }

        /**
         * Service "waimai" selects the money field; every other value, including null or empty,
         * selects the promotion field.
         */
        public boolean isWaimaiCoupon() {
            return !TextUtils.isEmpty(service) && "waimai".equals(service);
        }

        /**
         * Example: service "waimai" with quanInfo money "5.0" returns formatDecimal("5.0"); any
         * other service returns formatDecimal of the promotio value instead.
         */
        public String getCouponAmount() {
            return getCouponConfigInfo() == null ? null : getCouponConfigInfo().getAmount(isWaimaiCoupon());
        }

        public String getCouponName() {
            return getCouponConfigInfo() == null ? null : getCouponConfigInfo().getName();
        }

        public String getLimitAmount() {
            return getCouponConfigInfo() == null ? null : getCouponConfigInfo().getLimitAmount();
        }

        /**
         * The label key arrives as a string, and only "1" or "true" show the corner tag.
         */
        public boolean isShowTag() {
            return !TextUtils.isEmpty(isShowTag) && (isShowTag.equals("1") || isShowTag.equals("true"));
        }

        public String getTagText() {
            return tagText;
        }

        public String getLink() {
            return link;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Holds the quanInfo object; CouponInfo reaches it and passes its own service type into
     * getAmount.
     */
    static class CouponConfigInfo {
        private String name;
        /**
         * 外卖优惠券金额
         */
        @SerializedName("money")
        private String amount;

        /**
         * 营销券, 折扣
         */
        @SerializedName("promotio")
        private String promotion;

        @SerializedName("limit")
        private String limitAmount;

        @SerializedName("basic_price")
        private String basicPrice;

        public String getName() {
            return name;
        }

        /**
         * The choice is made on the raw strings, so only one of amount and promotion is ever
         * formatted per call.
         */
        public String getAmount(boolean isWaimai) {
            return DateFormatUtils.formatDecimal(isWaimai ? amount : promotion);
        }

        /**
         * Built from basic_price, formatted by DateFormatUtils.formatDecimal and wrapped in fixed
         * prefix and suffix text; the wrapper text is added even when basicPrice is missing.
         */
        public String getLimitAmount() {
            return "满" + DateFormatUtils.formatDecimal(basicPrice) + "可用";
        }
    }

    /**
     * Layout attributes from the style object; numbers arrive as strings, and the border-radius
     * and margin getters halve them.
     */
    static class Style {
        private String bgColor;
        private String bgImage;
        private String imgColor;
        private String borderRadius;
        private String borderColor;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("marginTop")
        private String marginTop;
        private String maskColor;

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getImgColor() {
            return imgColor;
        }

        /**
         * Empty or missing gives 0f; otherwise the parsed number is halved, so "24" becomes 12f,
         * and a non-numeric string makes Float.parseFloat throw NumberFormatException.
         */
        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0f : Float.parseFloat(borderRadius) / 2f;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2f;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0f : Float.parseFloat(marginTop) / 2f;
        }

        public String getMaskColor() {
            return maskColor;
        }
    }

    /**
     * Settings for the more entry; show and arr come as strings and count as on only for "1" or
     * "true", while the colors are read by key from a nested style object.
     */
    static class More {
        private String show;
        private String link;
        @SerializedName("arr")
        private String isShowArr;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String text;
        @SerializedName("style")
        private JsonElement styleJE;

        public boolean isShow() {
            return !TextUtils.isEmpty(show) && (show.equals("1") || show.equals("true"));
        }

        public boolean isShowArr() {
            return !TextUtils.isEmpty(isShowArr) && (isShowArr.equals("1") || isShowArr.equals("true"));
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

        /**
         * Reads style.arrColor; the text color and button background getters read the color and
         * btnBg keys of the same object.
         */
        public String getArrColor() {
            return JsonUtils.getString(styleJE, "arrColor");
        }

        public String getTextColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public String getBtnBgColor() {
            return JsonUtils.getString(styleJE, "btnBg");
        }
    }

    /**
     * Public because getCouponStyle hands it out directly; every field is a color string passed
     * through unchanged, several bound to shorter JSON keys.
     */
    public static class CouponStyle {
        private String bgColor;
        private String borderColor;
        @SerializedName("desc")
        private String descColor;
        @SerializedName("discount")
        private String discountColor;
        @SerializedName("threshold")
        private String thresholdColor;
        private String btnBgColor;
        @SerializedName("labColor")
        private String tagTextColor;
        @SerializedName("labBgColor")
        private String tagBgColor;

        public String getBgColor() {
            return bgColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getDescColor() {
            return descColor;
        }

        public String getDiscountColor() {
            return discountColor;
        }

        public String getThresholdColor() {
            return thresholdColor;
        }

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public String getTagTextColor() {
            return tagTextColor;
        }

        public String getTagBgColor() {
            return tagBgColor;
        }
    }
}
