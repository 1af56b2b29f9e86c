/*
 * Holds the member-center card settings as Gson-mapped fields, keeping most nested sections as raw
 * JSON elements that are turned into typed values only when a getter is called. Boolean-like flags
 * arrive as strings and are matched against "1" or "true". Numeric strings go through
 * Integer.parseInt or Float.parseFloat, and size values are halved. The nested classes are built
 * on demand from the matching element through JsonUtils. BtnInfo is also reused by
 * MinePageScrollInfoResp for its sticky-top buttons.
 */
package cn.calsaza.nativeui.server.resp;

import app.AppUrls;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员中心样式struct实体
 */
public class MineMemberCenterCardResp {

    /**
     * Raw vip card section; getVipCardInfo builds a fresh VipCardInfo from it on every call, and
     * isHideVipCard relies on that.
     */
    @SerializedName("vipCard")
    private JsonElement vipCardJE;

    private String theme;

    /**
     * Read only by isHideTopHeader, where a missing or empty value hides the header.
     */
    private String showHeader;

    private String bgType;

    /**
     * Supplies the "bg_color" and "bg_image" keys; the string in bgType (see isBgImage) decides
     * which of the two applies.
     */
    @SerializedName("style")
    private JsonElement bgStyleJE;

    private String themeType;

    @SerializedName("cardStyle")
    private JsonElement cardStyleJE;

    @SerializedName("headLink")
    private String avatarLink;

    /**
     * Treated as true only when it is exactly "true" or "1"; any other text, or no value, leaves
     * the brand hidden.
     */
    @SerializedName("branchShow")
    private String isShowBrand;

    @SerializedName("branch")
    private JsonElement subStoreBtnJE;

    @SerializedName("financeCount")
    private JsonElement financeCardJE;

    @SerializedName("numberCount")
    private JsonElement numberCountJE;

    /**
     * An object that carries a "btnType" number and a "btns" list, read separately by
     * getSettingsBtnTextShowType and getSettingBtnList.
     */
    @SerializedName("setBtns")
    private JsonElement settingBtnsJE;

    @SerializedName("qiandaoBtn")
    private JsonElement checkInBtnJE;

    @SerializedName("business")
    private JsonElement businessBtnJE;

    @SerializedName("vipBtnsGroup")
    private JsonElement vipBtnsGroupJE;

    public String getAvatarLink() {
        return avatarLink;
    }

    public String getBgColor() {
        return JsonUtils.getString(bgStyleJE, "bg_color");
    }

    public String getBgImage() {
        return JsonUtils.getString(bgStyleJE, "bg_image");
    }

    public boolean isHideTopHeader() {
        // The default is the reverse of the vip card flag: no value means hidden here, while any
        // value other than "0" or "false" (for example "1") shows the header.
        return TextUtils.isEmpty(showHeader) || showHeader.equals("0") || showHeader.equals("false");
    }

    // 隐藏会员卡
    public boolean isHideVipCard() {
        // The card info is parsed twice here. When no card info is returned, the card counts as
        // shown.
        if (getVipCardInfo() != null) {
            return getVipCardInfo().isHideVipCard();
        }
        return false;
    }

    public boolean isThemeLight() {
        // Only the exact text "light" counts; a null, empty or other value such as "dark" returns
        // false.
        return !TextUtils.isEmpty(themeType) && "light".equals(themeType);
    }

    public int getTheme() {
        // A missing value gives theme 1. Any non-numeric text makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(theme) ? 1 : Integer.parseInt(theme);
    }

    public boolean isBgImage() {
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    // 会员卡 start

    public class VipCardInfo{
        @SerializedName("style")
        private JsonElement styleJE;

        private String icon;

        private String title;

        @SerializedName("subtitle")
        private JsonElement subtitleJE;

        @SerializedName("titleStyle")
        private JsonElement titleStyleJE;

        @SerializedName("subStyle")
        private JsonElement subStyleJE;

        private String btnText;

        private String btnLink;

        @SerializedName("btnStyle")
        private JsonElement btnStyleJE;

        private String theme;

        /**
         * Kept as a string: isHideVipCard accepts "1" or "true", and setHideVipCard writes "true"
         * or "false", so a value written here reads back the same way.
         */
        @SerializedName("cardHide")
        private String isHideVipCard;

        public boolean isHideVipCard() {
            return !TextUtils.isEmpty(isHideVipCard) && (isHideVipCard.equals("1") || isHideVipCard.equals("true"));
        }

        public void setHideVipCard(boolean hideVipCard) {
            isHideVipCard = String.valueOf(hideVipCard);
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "background");
        }

        public String getBgImage() {
            return JsonUtils.getString(styleJE, "backimg");
        }

        public List<SubTitleInfo> getSubTitleList() {
            return JsonUtils.parseList(subtitleJE, SubTitleInfo.class);
        }

        public String getTitleColor() {
            return JsonUtils.getString(titleStyleJE, "color");
        }

        public String getSubTitleColor() {
            return JsonUtils.getString(subStyleJE, "color");
        }

        public boolean isBgGradientColor() {
            // Reads the same "background" key as getBgColor and reports a gradient when the text
            // contains "gradient", e.g. "linear-gradient(...)" gives true.
            String bgColor = JsonUtils.getString(styleJE, "background");
            return !TextUtils.isEmpty(bgColor) && bgColor.contains("gradient");
        }

        public boolean isBgImage() {
            // Reads "bgType" from inside styleJE, not the outer bgType field of the enclosing
            // class.
            String bgType = JsonUtils.getString(styleJE, "bgType");
            return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
        }

        public boolean isBtnRoundStyle() {
            String styleType = JsonUtils.getString(btnStyleJE, "styleType");
            return !TextUtils.isEmpty(styleType) && "radius".equals(styleType);
        }

        public String getBtnBgColor() {
            // The button colours sit one level deeper, under a "style" object inside btnStyleJE.
            return JsonUtils.getNestedString(btnStyleJE,"style", "background");
        }

        public String getBtnText() {
            return btnText;
        }

        public String getBtnTextColor() {
            return JsonUtils.getNestedString(btnStyleJE,"style", "color");
        }

        public String getBtnArrowColor() {
            return JsonUtils.getNestedString(btnStyleJE,"style", "arrColor");
        }

        public float getBtnCornerRadius() {
            String borderRadius = JsonUtils.getNestedString(btnStyleJE,"style", "borderRadius");
            // The value is halved, so "20" gives 10F. An empty value gives 0F, and non-numeric
            // text makes parseFloat throw.
            return TextUtils.isEmpty(borderRadius) ? 0F : Float.parseFloat(borderRadius) / 2F;
        }

        public String getBtnLink(Context context) {
            // Fallback chain: with no context, or no stored config, the base becomes the base URL
            // plus "/u"; otherwise it is the config's user index.
            AppConfigModel config = context == null ? null : AppPreferenceUtils.getAppConfig(context.getApplicationContext());
            String userIndex = config == null ? AppUrls.getInstance().getBaseUrl() + "/u" : config.getUserIndex();
            // A configured btnLink wins; otherwise the link is built from the base, e.g.
            // "<base>/u" becomes "<base>/u/upgrade.html".
            return TextUtils.isEmpty(btnLink) ? userIndex + "/upgrade.html" : btnLink;
        }

        public int getTheme() {
            return TextUtils.isEmpty(theme) ? 1 : Integer.parseInt(theme);
        }

    }

    public VipCardInfo getVipCardInfo() {
        return JsonUtils.parseObject(vipCardJE, VipCardInfo.class);
    }

    // 会员卡 end

    // 附属门店 start

    public boolean isShowBrand() {
        return !TextUtils.isEmpty(isShowBrand) && (isShowBrand.equals("true") || isShowBrand.equals("1"));
    }

    public BtnInfo getSubStoreBtn() {
        return JsonUtils.parseObject(subStoreBtnJE, BtnInfo.class);
    }

    // 附属门店 end

    // 财务统计 start

    public FinanceCardInfo getFinanceCardInfo() {
        return JsonUtils.parseObject(financeCardJE, FinanceCardInfo.class);
    }

    // 财务统计 end

    // 数字统计 start

    public NumberCardInfo getNumberCardInfo() {
        return JsonUtils.parseObject(numberCountJE, NumberCardInfo.class);
    }

    // 数字统计 end

    // 功能按钮 start

    public int getSettingsBtnTextShowType() {
        String btnType = JsonUtils.getString(settingBtnsJE, "btnType");
        return TextUtils.isEmpty(btnType) ? 1 : Integer.parseInt(btnType);
    }

    public boolean isShowLargeSetBtn() {
        return getSettingsBtnTextShowType() == 2;
    }

    public List<BtnInfo> getSettingBtnList() {
        return JsonUtils.getList(settingBtnsJE, "btns", BtnInfo.class);
    }

    // 功能按钮 end

    // 签到 start

    public CheckInBtnInfo getCheckInBtnInfo() {
        return JsonUtils.parseObject(checkInBtnJE, CheckInBtnInfo.class);
    }

    // 签到 end

    // 商家中心 start

    public BtnInfo getBusinessBtn() {
        return JsonUtils.parseObject(businessBtnJE, BtnInfo.class);
    }

    // 商家中心 end

    // 会员权益按钮 start

    public List<BtnInfo> getVipBtnList() {
        return JsonUtils.parseList(vipBtnsGroupJE, BtnInfo.class);
    }

    // 会员权益按钮 end

    // 卡片使用 start

    public CardStyle getCardStyle() {
        return JsonUtils.parseObject(cardStyleJE, CardStyle.class);
    }

    // 卡片使用 end

    // 通用内部类 start

    public static class SubTitleInfo {
        /**
         * Subtitle entry; isText treats it as text only when type is "2" and text is non-empty.
         */
        private String text;

        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        /**
         * 是否是文字说明，否则为图标
         */
        public boolean isText() {
            return !TextUtils.isEmpty(text) && "2".equals(type);
        }
    }

    /**
     * Generic button entry shared by the substore, setting, business and vip button lists and by
     * the sticky-top buttons. A plain link sits next to a linkInfo element that is parsed into
     * CustomHomeLinkInfoResp on demand.
     */
    public static class BtnInfo {

        private String icon;

        private String text;

        private String link;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

    }

    /**
     * Card layout sizes. Each value is halved and defaults to 0, e.g. marginTop "30" gives 15F.
     */
    public static class CardStyle {
        @SerializedName("borderRadius")
        private String cornerRadius;

        @SerializedName("marginTop")
        private String marginTop;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2F;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0F : Float.parseFloat(marginTop) / 2F;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0F : Float.parseFloat(horizontalMargin) / 2F;
        }
    }

    // 通用内部类 end

    // 签到 struct start

    public static class CheckInBtnInfo {
        /**
         * Only "true" or "1" count as shown; a missing value hides the check-in button.
         */
        @SerializedName("show")
        private String isShow;

        private String icon;

        private String text;

        private String link;

        @SerializedName("style")
        private JsonElement styleJE;

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("true") || isShow.equals("1"));
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "background");
        }

        public float getBgAlpha() {
            // 0-100
            String opacity = JsonUtils.getString(styleJE, "opciaty");
            // Converts a percent to a fraction, so "50" gives 0.5f. An empty value gives 1f.
            return TextUtils.isEmpty(opacity) ? 1f :  (Float.parseFloat(opacity) / 100);
        }

        public String getTextColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public String getArrowColor() {
            return JsonUtils.getString(styleJE, "arr_color");
        }

        public float getArrowAlpha() {
            // 0-100
            String arrOpacity = JsonUtils.getString(styleJE, "opacity");
            return TextUtils.isEmpty(arrOpacity) ? 1f :  (Float.parseFloat(arrOpacity) / 100);
        }

    }

    // 签到 struct end

    // 通用数字卡片样式 start

    public static class FinanceCardInfo {

        @SerializedName("style")
        private JsonElement styleJE;

        @SerializedName("titleStyle")
        private JsonElement titleStyleJE;

        @SerializedName("numberStyle")
        private JsonElement numberStyleJE;

        @SerializedName("showItems")
        private JsonElement showItemIdsJE;

        public String getShowItemIds() {
            // Joins the ids with commas, so ["a","b"] becomes "a,b". A null or empty list gives
            // "".
            List<String> idList = JsonUtils.parseList(showItemIdsJE, String.class);
            return (idList == null || idList.isEmpty()) ? "" : String.join(",", idList);
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "background");
        }

        public String getTitleTextColor() {
            return JsonUtils.getString(titleStyleJE, "color");
        }

        public String getNumberTextColor() {
            return JsonUtils.getString(numberStyleJE, "color");
        }
    }

    public static class NumberCardInfo {

        @SerializedName("style")
        private JsonElement styleJE;

        @SerializedName("titleStyle")
        private JsonElement titleStyleJE;

        @SerializedName("numberStyle")
        private JsonElement numberStyleJE;

        @SerializedName("showItems")
        private JsonElement showItemIdsJE;

        @SerializedName("splitLine")
        private String isShowDivider;

        public String getShowItemIds() {
            List<String> idList = JsonUtils.parseList(showItemIdsJE, String.class);
            return (idList == null || idList.isEmpty()) ? "" : String.join(",", idList);
        }

        public int getShowCount() {
            // Counts the raw array elements rather than the parsed list. Gives 0 whenever
            // isNonEmptyArray is false.
            return JsonUtils.isNonEmptyArray(showItemIdsJE) ? showItemIdsJE.getAsJsonArray().size() : 0;
        }

        public boolean isShowDivider() {
            return !TextUtils.isEmpty(isShowDivider) && (isShowDivider.equals("1") || isShowDivider.equals("true"));
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "background");
        }

        public float getBgAlpha() {
            // 0-100
            String opacity = JsonUtils.getString(styleJE, "opacity");
            return TextUtils.isEmpty(opacity) ? 1f :  (Float.parseFloat(opacity) / 100);
        }

        public float getBorderWidth() {
            String borderWidth = JsonUtils.getString(styleJE, "borderSize");
            // Halved like the other sizes, so "3" gives 1.5f.
            return TextUtils.isEmpty(borderWidth) ? 0f :  (Float.parseFloat(borderWidth) / 2);
        }

        public String getBorderColor() {
            return JsonUtils.getString(styleJE, "borderColor");
        }

        public String getTitleTextColor() {
            return JsonUtils.getString(titleStyleJE, "color");
        }

        public String getNumberTextColor() {
            return JsonUtils.getString(numberStyleJE, "color");
        }
    }

    // 通用数字卡片样式 end
}
