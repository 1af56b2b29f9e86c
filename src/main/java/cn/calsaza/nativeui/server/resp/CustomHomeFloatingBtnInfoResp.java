/*
 * Describes one floating button: its icon, link, corner position, size and margins, and for a
 * scroll-to-top button the extra attributes under btnTop. Style and btnTop stay raw JSON and are
 * parsed each time a getter needs them, with 0f, 1 or false returned when parsing yields null.
 * String switches count as on only when they equal "1" or "true", and position strings map onto
 * the P_ constants.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeFloatingBtnInfoResp {
    @SerializedName("btnType")
    private String btnType;

    private String icon;

    private String id;

    @SerializedName("scrollHide")
    private String isWithScrollToggle;

    private String link;

    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;

    private String position;

    @SerializedName("style")
    private JsonElement styleJE;

    /**
     * Parsed again on every call; the getters below call it twice, once for the null check.
     */
    private Style getStyle() {
        return JsonUtils.parseObject(styleJE, Style.class);
    }

    public float getBorderRadius() {
        return getStyle() == null ? 0f : getStyle().getBorderRadius();
    }

    public float getBtnSize() {
        return getStyle() == null ? 0f : getStyle().getBtnSize();
    }

    @SerializedName("btnTop")
    private JsonElement scrollTopBtnAttrsJE;

    public ScrollTopBtnAttrs getScrollTopBtnAttrs() {
        return JsonUtils.parseObject(scrollTopBtnAttrsJE, ScrollTopBtnAttrs.class);
    }

    /**
     * Defaults to 1 when btnTop is missing; if btnTop parses without styletype, the int field
     * keeps 0.
     */
    public int getScrollTopBtnStyle() {
        return getScrollTopBtnAttrs() == null ? 1 : getScrollTopBtnAttrs().getBtnStyle();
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

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public float getHorizontalMargin() {
        return getStyle() == null ? 0f : getStyle().getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return getStyle() == null ? 0f : getStyle().getVerticalMargin();
    }

    /**
     * 是否与页面滚动开关
     */
    public boolean isWithScrollToggle() {
        // The null check runs before isEmpty; only "1" or "true" turn the toggle on.
        return isWithScrollToggle != null && !TextUtils.isEmpty(isWithScrollToggle) &&
                (isWithScrollToggle.equals("1") || isWithScrollToggle.equals("true"));
    }

    /**
     * 是回到顶部按钮不
     */
    public boolean canScrollTop() {
        // Only btnType "2" marks a scroll-to-top button, and isShowScrollTopBtn depends on it.
        return btnType != null && !TextUtils.isEmpty(btnType) && "2".equals(btnType);
    }

    /**
     * 是否点击导航栏回到顶部
     */
    public boolean canScrollTopClickNavItemToTop() {
        return getScrollTopBtnAttrs() != null && getScrollTopBtnAttrs().canClickNavItemToTop();
    }

    /**
     * 是否显示回到顶部按钮
     */
    public boolean isShowScrollTopBtn() {
        // Needs both btnType "2" and btnTop.btnShow equal to "1" or "true"; btnShow alone is not
        // enough.
        return canScrollTop() && getScrollTopBtnAttrs() != null && getScrollTopBtnAttrs().isShowBtn();
    }

    // type 1-左上 2-左下 3-右上 4-右下
    public static final int P_LEFT_TOP = 1;
    public static final int P_LEFT_BOTTOM = 2;
    public static final int P_RIGHT_TOP = 3;
    public static final int P_RIGHT_BOTTOM = 4;

    /**
     * Maps "1", "2" and "3" to their constants; null, empty, "4" and any unknown string such as
     * "7" fall back to P_RIGHT_BOTTOM.
     */
    public int getPosition() {
        if (position == null || TextUtils.isEmpty(position)) {
            return P_RIGHT_BOTTOM;
        } else if (String.valueOf(P_LEFT_TOP).equals(position)) {
            return P_LEFT_TOP;
        } else if (String.valueOf(P_RIGHT_TOP).equals(position)) {
            return P_RIGHT_TOP;
        } else if (String.valueOf(P_LEFT_BOTTOM).equals(position)) {
            return P_LEFT_BOTTOM;
        } else {
            return P_RIGHT_BOTTOM;
        }
    }

    /**
     * Named values matching the 1 to 5 range documented for the btnTop styletype.
     */
    public static final int T_SCROLL_TOP_1 = 1;
    public static final int T_SCROLL_TOP_2 = 2;
    public static final int T_SCROLL_TOP_3 = 3;
    public static final int T_SCROLL_TOP_4 = 4;
    public static final int T_SCROLL_TOP_5 = 5;

    /**
     * Attributes from the btnTop object; styletype binds to an int field, unlike the string
     * switches beside it.
     */
    static class ScrollTopBtnAttrs {
        @SerializedName("btnShow")
        private String isShowBtn;

        /**
         * 样式 1-5
         */
        @SerializedName("styletype")
        private int btnStyle;

        @SerializedName("indexToTop")
        private String canClickNavItemToTop;

        public boolean canClickNavItemToTop() {
            return canClickNavItemToTop != null && !TextUtils.isEmpty(canClickNavItemToTop) &&
                    (canClickNavItemToTop.equals("1") || canClickNavItemToTop.equals("true"));
        }

        public boolean isShowBtn() {
            return isShowBtn != null && !TextUtils.isEmpty(isShowBtn) &&
                    (isShowBtn.equals("1") || isShowBtn.equals("true"));
        }

        public int getBtnStyle() {
            return btnStyle;
        }
    }

    static class Style {
        private String btnSize;
        private String borderRadius;
        @SerializedName("hSize")
        private String horizontalMargin;
        @SerializedName("vSize")
        private String verticalMargin;

        /**
         * All four sizes are halved after parsing, so btnSize "80" gives 40f; empty gives 0f, and
         * non-numeric text makes Float.parseFloat throw NumberFormatException.
         */
        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0f : Float.parseFloat(btnSize) / 2f;
        }

        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0f : Float.parseFloat(borderRadius) / 2f;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2f;
        }

        public float getVerticalMargin() {
            return TextUtils.isEmpty(verticalMargin) ? 0f : Float.parseFloat(verticalMargin) / 2f;
        }
    }
}
