/*
 * Wraps the server JSON for the member card on the personal-centre page: background style, header
 * visibility, a card link, top-right setting buttons, a personal button, a right-side area button
 * and a theme type. Nested parts stay as JsonElements and are parsed into BgStyle, RightInfo,
 * BtnInfo or RightAreaBtnInfo only when a getter asks. Nothing is cached, so each call parses
 * again. Numeric strings become floats or ints in the getters: lengths are halved, opacities
 * divided by 100, and style codes parsed as integers.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员卡片（个人中心）
 */
public class BusinessMineMemberCenterCardResp {

    private String bgType;

    private String showHeader;

    @SerializedName("style")
    private JsonElement bgStyleJE;

    @SerializedName("rightInfo")
    private JsonElement rightInfoJE;

    private String link;

    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;

    @SerializedName("rtBtns")
    private JsonElement settingBtnsJE;

    @SerializedName("business")
    private JsonElement personalBtnJE;

    private String themeType;

    /**
     * The public getters call each of these private parsers twice, once for the null check and
     * once for the value.
     */
    private BgStyle getBgStyle() {
        return JsonUtils.parseObject(bgStyleJE, BgStyle.class);
    }

    private RightInfo getRightInfo() {
        return JsonUtils.parseObject(rightInfoJE, RightInfo.class);
    }

    // ====================== 使用 ============================
    public boolean isBgImage() {
        // Only the exact string "image" returns true; any other value, including an empty one,
        // returns false.
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    /**
     * The default is the reverse of the show flags elsewhere: an absent or empty showHeader hides
     * the header, as do "0" and "false". Every other value, not only "1" or "true", shows it.
     */
    public boolean isHideTopHeader() {
        return TextUtils.isEmpty(showHeader) || showHeader.equals("0") || showHeader.equals("false");
    }

    public float getBgHeight() {
        return getBgStyle() == null ? 0 : getBgStyle().getBgHeight();
    }

    public float getBgHorizontalMargin() {
        return getBgStyle() == null ? 0 : getBgStyle().getHorizontalMargin();
    }

    public String getBgColor() {
        return getBgStyle() == null ? "" : getBgStyle().getBgColor();
    }

    public String getBgImage() {
        return getBgStyle() == null ? "" : getBgStyle().getBgImage();
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public List<BtnInfo> getSettingBtnList() {
        // The buttons sit in the btns array inside the rtBtns object; getSettingsBtnTextShowType
        // reads txtStyle from that same object.
        return JsonUtils.getList(settingBtnsJE, "btns", BtnInfo.class);
    }

    public int getSettingsBtnTextShowType() {
        // Empty gives 0; a non-integer string such as "1.0" makes Integer.parseInt throw
        // NumberFormatException.
        String value = JsonUtils.getString(settingBtnsJE, "txtStyle");
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public BtnInfo getPersonalBtn() {
        return JsonUtils.parseObject(personalBtnJE, BtnInfo.class);
    }

    /**
     * Only "light" returns true; an absent theme counts as not light.
     */
    public boolean isThemeLight() {
        return !TextUtils.isEmpty(themeType) && "light".equals(themeType);
    }

    public RightAreaBtnInfo getRightAreaBtnInfo() {
        return getRightInfo() == null ? null : getRightInfo().getBtnInfo();
    }

    /**
     * Defaults to 1, not 0, both when rightInfo is missing and when its btnStyle is empty.
     */
    public int getRightBtnStyle() {
        return getRightInfo() == null ? 1 : getRightInfo().getBtnStyle();
    }


    // 样式
    public static class BgStyle {
        private String bgHeight;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        private String bgColor;

        private String bgImage;

        @SerializedName("bgID")
        private String bgId;

        /**
         * bgHeight "400" gives 200.0; empty gives 0.
         */
        public float getBgHeight() {
            return TextUtils.isEmpty(bgHeight) ? 0 : Float.parseFloat(bgHeight) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getBgId() {
            return bgId;
        }
    }


    public static class BtnInfo {
        private String icon;
        private String text;
        private String link;

        @SerializedName("dropMenu")
        private JsonElement dropMenuJE;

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

        public CustomHomeDropdownMenuResp getDropdownMenu() {
            return JsonUtils.parseObject(dropMenuJE, CustomHomeDropdownMenuResp.class);
        }
    }

    /**
     * Parsed from rightInfo by getRightInfo; btn stays raw and is parsed into a RightAreaBtnInfo
     * on each getBtnInfo call.
     */
    public class RightInfo {
        @SerializedName("btn")
        private JsonElement btnJE;

        private String btnStyle;

        public RightAreaBtnInfo getBtnInfo() {
            return JsonUtils.parseObject(btnJE, RightAreaBtnInfo.class);
        }

        public int getBtnStyle() {
            return TextUtils.isEmpty(btnStyle) ? 1 : Integer.parseInt(btnStyle);
        }
    }


    /**
     * Colours, border and opacities are read key by key from the style object rather than through
     * mapped fields.
     */
    public static class RightAreaBtnInfo {
        private String txtStyle;
        private String icon;
        private String text;
        private String link;


        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        @SerializedName("style")
        private JsonElement styleJE;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public int getTxtStyleValue() {
            return TextUtils.isEmpty(txtStyle) ? 0 : Integer.parseInt(txtStyle);
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getBgColor() {
            return JsonUtils.getString(styleJE, "btnBgColor");
        }

        public String getBgBorderColor() {
            return JsonUtils.getString(styleJE, "bordeColor");
        }

        /**
         * Border width is halved like the other lengths: "2" gives 1.0.
         */
        public float getBgBorderSize() {
            String value = JsonUtils.getString(styleJE, "borderSize");
            return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value) / 2;
        }

        public String getIconColor() {
            return JsonUtils.getString(styleJE, "iconColor");
        }

        public String getTextColor() {
            return JsonUtils.getString(styleJE, "textColor");
        }

        /**
         * Icon and text opacities are percentages that default to 1: "60" gives 0.6.
         */
        public float getIconAlpha() {
            String value = JsonUtils.getString(styleJE, "icon_opacity");
            return TextUtils.isEmpty(value) ? 1 : Float.parseFloat(value) / 100;
        }

        public float getTextColorAlpha() {
            String value = JsonUtils.getString(styleJE, "text_opacity");
            return TextUtils.isEmpty(value) ? 1 : Float.parseFloat(value) / 100;
        }
    }
}
