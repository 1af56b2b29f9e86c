/*
 * Holds a member's profile summary as the server sends it. Most values arrive as strings and are
 * converted only when read: counters are capped or shortened for display, flag strings count only
 * when they equal a fixed code, and expiry timestamps in seconds are compared with the current
 * time. Check-in data stays as a raw JSON element. getCheckInInfo parses it into CheckInInfo on
 * every call, and the check-in helpers read from that result. Setters store plain values back in
 * the same string form.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MemberBasicInfoResp {
    /**
     * Check-in state parsed from the nested "qiandao" object. A flag string counts as set only
     * when it is exactly "1", and an empty count reads as 0.
     */
    static class CheckInInfo {

        @SerializedName("state")
        private String openState;
        private String todayState;

        @SerializedName("total")
        private String totalCount;
        @SerializedName("lianqian")
        private String continuousCount;
        private String tips;

        public int getContinuousCount() {
            // Any other text that is not an integer makes parseInt throw.
            return TextUtils.isEmpty(continuousCount) ? 0 : Integer.parseInt(continuousCount);
        }

        public String getTips() {
            return tips;
        }

        public int getTotalCount() {
            return TextUtils.isEmpty(totalCount) ? 0 : Integer.parseInt(totalCount);
        }

        public boolean isOpenCheckIn() {
            return !TextUtils.isEmpty(openState) && openState.equals("1");
        }

        public boolean isTodayCheckIn() {
            return !TextUtils.isEmpty(todayState) && todayState.equals("1");
        }
    }

    @SerializedName("collect")
    private String collectCount;
    @SerializedName("fabu")
    private String publishCount;
    /**
     * Expiry values are seconds, which matches the second-based comparisons in getExpirationDays
     * and isNeedRenewal.
     */
    @SerializedName("expired")
    private String expiredTimeMillis;
    @SerializedName("fans")
    private String fansCount;
    @SerializedName("footPrint")
    private String footPrintCount;
    @SerializedName("last_expired")
    private String lastExpiredTimeMillis;

    @SerializedName("quan")
    private String quanCount;
    @SerializedName("follow")
    private String followCount;

    /**
     * Kept as raw JSON; getCheckInInfo parses it again on every call.
     */
    @SerializedName("qiandao")
    private JsonElement checkInElement;
    @SerializedName("last_levelName")
    private String lastLevelName;

    @SerializedName("photo")
    private String avatar;
    @SerializedName("wechat_subscribe")
    private String isFollowPublicAccount;
    private String nickname;

    private String levelName;

    @SerializedName("zan")
    private String upCount;
    private String levelIcon;
    private String levelValidity;
    private String money;
    private String point;
    private String bonus;

    private String level;

    @SerializedName("userType")
    private String userType;

    private String isStaff;

    public String getAvatar() {
        return avatar;
    }

    public String getBonus() {
        return bonus;
    }

    /**
     * Calls getCheckInInfo twice, so the JSON is parsed twice. A null parse result gives 0.
     */
    public int getCheckContinuousDays() {
        return getCheckInInfo() == null ? 0 : getCheckInInfo().getContinuousCount();
    }

    public String getCheckHint() {
        return getCheckInInfo() == null ? "" : getCheckInInfo().getTips();
    }

    public JsonElement getCheckInElement() {
        return checkInElement;
    }

    public CheckInInfo getCheckInInfo() {
        return JsonUtils.parseObject(checkInElement, CheckInInfo.class);
    }

    public int getCheckTotalDays() {
        return getCheckInInfo() == null ? 0 : getCheckInInfo().getTotalCount();
    }

    public String getCollectCount() {
        // Empty text shows as "0" and text that is not all digits is returned as it is. Only a
        // string of digits goes on to be parsed.
        if (TextUtils.isEmpty(collectCount) || !TextUtils.isDigitsOnly(collectCount)) {
            return TextUtils.isEmpty(collectCount) ? "0" : collectCount;
        }

        // isDigitsOnly puts no limit on length, so a digit string beyond int range makes parseInt
        // throw.
        int collectCountInt = Integer.parseInt(collectCount);
        // Counts above 999 collapse to "999+", so 999 still shows as "999" and 1000 shows as
        // "999+".
        if (collectCountInt > 999) {
            return "999+";
        }

        return collectCount;
    }

    public int getExpirationDays() {
        // Converts the current time to seconds with a float division, then casts the result to
        // long.
        long currentTimeMillis = (long) (System.currentTimeMillis() / 1000F);
        // Gives the days since expiry, truncated toward zero. An expiry three days ago gives 3, an
        // expiry in 2.5 days gives -2, and a missing expiry (0) gives the days since the epoch.
        return (int) (((float) (currentTimeMillis - getExpiredTimeMillisValue())) / 86400F);
    }

    public long getExpiredTimeMillisValue() {
        // A missing expiry reads as 0. That makes isNeedRenewal true, and if the last expiry is
        // also 0, isOpenMembership false.
        return TextUtils.isEmpty(expiredTimeMillis) ? 0 : Long.parseLong(expiredTimeMillis);
    }

    public String getFansCount() {
        if (TextUtils.isEmpty(fansCount) || !TextUtils.isDigitsOnly(fansCount)) {
            return TextUtils.isEmpty(fansCount) ? "0" : fansCount;
        }

        int fansCountInt = Integer.parseInt(fansCount);
        // Above 10000 the count is shown in units of ten thousand with one decimal and a "w"
        // suffix, so 12345 gives "1.2w" while exactly 10000 is returned unchanged. String.format
        // uses the default locale, so the decimal separator follows it.
        if (fansCountInt > 10000) {
            return String.format("%.1f", fansCountInt / 10000F) + "w";
        }

        return fansCount;
    }

    public String getFollowCount() {
        if (TextUtils.isEmpty(followCount) || !TextUtils.isDigitsOnly(followCount)) {
            return TextUtils.isEmpty(followCount) ? "0" : followCount;
        }

        int followCountInt = Integer.parseInt(followCount);
        // Uses the same ten-thousand format as getFansCount, so 25000 gives "2.5w".
        if (followCountInt > 10000) {
            return String.format("%.1f", followCountInt / 10000F) + "w";
        }

        return followCount;
    }

    public String getFootPrintCount() {
        if (TextUtils.isEmpty(footPrintCount) || !TextUtils.isDigitsOnly(footPrintCount)) {
            return TextUtils.isEmpty(footPrintCount) ? "0" : footPrintCount;
        }

        int footPrintCountInt = Integer.parseInt(footPrintCount);
        // Uses the same "999+" cap as getCollectCount.
        if (footPrintCountInt > 999) {
            return "999+";
        }

        return footPrintCount;
    }

    public String getFormatExpiredTimeMillis(Context context) {
        // Passes the raw seconds string to the formatter with a year/month/day pattern; no parsing
        // happens here.
        return DateFormatUtils.formatTimestampSeconds(context, expiredTimeMillis, "yyyy/MM/dd");
    }

    public String getLastExpiredTimeMillis() {
        return lastExpiredTimeMillis;
    }

    public long getLastExpiredTimeMillisValue() {
        return TextUtils.isEmpty(lastExpiredTimeMillis) ? 0 : Long.parseLong(lastExpiredTimeMillis);
    }

    public String getLastLevelName() {
        return lastLevelName;
    }

    public int getLevel() {
        return TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level);
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelName() {
        // Falls back to a fixed default level label when the server sends none.
        return TextUtils.isEmpty(levelName) ? "普通会员" : levelName;
    }

    public String getLevelValidity() {
        return levelValidity;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPoint() {
        return point;
    }

    public String getPublishCount() {
        return publishCount;
    }

    public String getQuanCount() {
        return quanCount;
    }

    public String getUpCount() {
        if (TextUtils.isEmpty(upCount) || !TextUtils.isDigitsOnly(upCount)) {
            return TextUtils.isEmpty(upCount) ? "0" : upCount;
        }

        int upCountInt = Integer.parseInt(upCount);
        // Uses the same "999+" cap as the collect and footprint counts.
        if (upCountInt > 999) {
            return "999+";
        }

        return upCount;
    }

    public boolean isBusiness() {
        // A business account only when userType is exactly "2".
        return !TextUtils.isEmpty(userType) && userType.equals("2");
    }

    public boolean isFollowPublicAccount() {
        return !TextUtils.isEmpty(isFollowPublicAccount) && isFollowPublicAccount.equals("1");
    }

    public boolean isNeedRenewal() {
        long currentTimeMillis = (long) (System.currentTimeMillis() / 1000F);
        // True once the expiry second is at or before now, so an expiry equal to the current
        // second already needs renewal.
        return getExpiredTimeMillisValue() <= currentTimeMillis;
    }

    public boolean isOpenMembership() {
        // Either a current or a previous expiry above zero marks membership as opened, so a lapsed
        // member still counts.
        return getLastExpiredTimeMillisValue() > 0 || getExpiredTimeMillisValue() > 0;
    }

    public boolean isStaff() {
        return !TextUtils.isEmpty(isStaff) && isStaff.equals("1");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setCheckInElement(JsonElement checkInElement) {
        this.checkInElement = checkInElement;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setExpiredTimeMillis(String expiredTimeMillis) {
        this.expiredTimeMillis = expiredTimeMillis;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFootPrintCount(String footPrintCount) {
        this.footPrintCount = footPrintCount;
    }

    public void setLastExpiredTimeMillis(String lastExpiredTimeMillis) {
        this.lastExpiredTimeMillis = lastExpiredTimeMillis;
    }

    public void setLastLevelName(String lastLevelName) {
        this.lastLevelName = lastLevelName;
    }

    public void setLevel(int level) {
        // Stored as a string so that getLevel parses it back in the same way as the server value.
        this.level = String.valueOf(level);
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelValidity(String levelValidity) {
        this.levelValidity = levelValidity;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPublishCount(String publishCount) {
        this.publishCount = publishCount;
    }

    public void setQuanCount(String quanCount) {
        this.quanCount = quanCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }
}
