/*
 * Describes a home-page popup: its image, link, close-button placement, targeted user type,
 * display limits and style, all read from JSON with defaults applied in the getters. The hasShow
 * counters and lastDate sit beside the limits from getShowCountPerDay and getShowTotalCount. Apart
 * from Gson, they change only through their setters.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CustomHomePopupWindowResp {
    /**
     * 全部用户
     */
    public static final int USER_ALL = 0;
    /**
     * 个人用户
     */
    public static final int USER_PERSONAL = 1;
    /**
     * 企业用户
     */
    public static final int USER_ENTERPRISE = 2;
    /**
     * 会员用户
     */
    public static final int USER_VIP = 3;

    /**
     * 关闭按钮在右侧
     */
    public static final String CLOSE_POSITION_RIGHT = "right";
    /**
     * 关闭按钮在底部
     */
    public static final String CLOSE_POSITION_BOTTOM = "bottom";

    /**
     * Parsed by Gson from styleJE. Both lengths are halved, so "600" gives 300.0, and an empty
     * value gives 0.
     */
    static class Style {
        private String borderRadius;
        private String width;

        public float getBorderRadius() {
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2;
        }

        public float getWidth() {
            return TextUtils.isEmpty(width) ? 0 : Float.parseFloat(width) / 2;
        }
    }

    @SerializedName("image")
    private String popupWindowImage;
    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;
    @SerializedName("style")
    private JsonElement styleJE;
    @SerializedName("close_btn")
    private String closeBtnPosition;
    @SerializedName("userType")
    private String userOrientedType;
    @SerializedName("day")
    private String showCountPerDay;
    @SerializedName("totalCount")
    private String showTotalCount;
    /**
     * link, loginState and showType carry no annotation, so Gson matches them by field name.
     */
    private String link;
    private String loginState;
    private String showType;
    /**
     * Gson also fills these by field name if the JSON has them. Otherwise they start as 0, 0 and
     * null.
     */
    private int hasShowCountPerDay;
    private int hasShowTotalCount;
    private Date lastDate;

    /**
     * Parses styleJE afresh on each call. getBorderRadius and getWidth call it twice when it is
     * non-null.
     */
    private Style getStyle() {
        return JsonUtils.parseObject(styleJE, Style.class);
    }

    public float getBorderRadius() {
        return getStyle() == null ? 0 : getStyle().getBorderRadius();
    }

    /**
     * Only the exact string "right" gives CLOSE_POSITION_RIGHT. Null, empty, "Right" or any other
     * value gives CLOSE_POSITION_BOTTOM.
     */
    public String getCloseBtnPosition() {
        return TextUtils.isEmpty(closeBtnPosition) || !CLOSE_POSITION_RIGHT.equals(closeBtnPosition) ? CLOSE_POSITION_BOTTOM : CLOSE_POSITION_RIGHT;
    }

    public int getHasShowCountPerDay() {
        return hasShowCountPerDay;
    }

    public int getHasShowTotalCount() {
        return hasShowTotalCount;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public String getPopupWindowImage() {
        return popupWindowImage;
    }

    /**
     * A null or empty "day" becomes Integer.MAX_VALUE rather than 0. A non-integer value throws
     * NumberFormatException.
     */
    public int getShowCountPerDay() {
        return TextUtils.isEmpty(showCountPerDay) ? Integer.MAX_VALUE : Integer.parseInt(showCountPerDay);
    }

    public int getShowTotalCount() {
        return TextUtils.isEmpty(showTotalCount) ? Integer.MAX_VALUE : Integer.parseInt(showTotalCount);
    }

    /**
     * Compares strings rather than parsing them, so "1", "2" and "3" map to their constants. "0",
     * " 2", "01" or unknown text fall back to USER_ALL without throwing.
     */
    public int getUserOrientedType() {
        if (TextUtils.isEmpty(userOrientedType)) {
            return USER_ALL;
        }
        if (String.valueOf(USER_PERSONAL).equals(userOrientedType)) {
            return USER_PERSONAL;
        }
        if (String.valueOf(USER_ENTERPRISE).equals(userOrientedType)) {
            return USER_ENTERPRISE;
        }
        if (String.valueOf(USER_VIP).equals(userOrientedType)) {
            return USER_VIP;
        }
        return USER_ALL;
    }

    public float getWidth() {
        return getStyle() == null ? 0 : getStyle().getWidth();
    }

    /**
     * Only "1" counts here, so "true" gives false, unlike the "1"/"true" flags in the other
     * response classes.
     */
    public boolean isNeedLogin() {
        return !TextUtils.isEmpty(loginState) && "1".equals(loginState);
    }

    /**
     * Only a showType of exactly "1" returns true.
     */
    public boolean isShowWithDayCount() {
        return !TextUtils.isEmpty(showType) && "1".equals(showType);
    }

    public void setHasShowCountPerDay(int hasShowCountPerDay) {
        this.hasShowCountPerDay = hasShowCountPerDay;
    }

    public void setHasShowTotalCount(int hasShowTotalCount) {
        this.hasShowTotalCount = hasShowTotalCount;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }
}
