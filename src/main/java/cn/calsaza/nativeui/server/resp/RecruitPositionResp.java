/*
 * Holds one job posting as Gson maps it from server JSON, and turns its raw values into forms
 * ready for display. Most flags arrive as strings and read as true only when they equal "1"; their
 * setters write "1" or "0" back. Nested company, tag and address data are kept as JsonElement and
 * parsed through JsonUtils each time a getter asks, using the nested RecruitCompany and
 * JobAddressInfo classes as targets. The static getSalaryRange turns a minimum and maximum salary
 * into a styled SpannableString, and the instance overload feeds it this posting's salary fields
 * and double-salary flag.
 */
package cn.calsaza.nativeui.server.resp;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.helper.RecruitSalaryTypefaceSpan;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import span.LetterSpacingSpan;

public class RecruitPositionResp {
    private String id;

    @SerializedName(value = "type")
    private String positionType;

    @SerializedName(value = "title")
    private String positionName;

    private String url;

    @SerializedName(value = "natureid")
    private String positionNatureId;

    @SerializedName(value = "max_salary")
    private String maxSalary;

    @SerializedName(value = "min_salary")
    private String minSalary;

    @SerializedName(value = "nature")
    private String positionNature;

    @SerializedName(value = "experience")
    private String workingYears;

    @SerializedName(value = "educational")
    private String education;

    @SerializedName(value = "update_time")
    private String updateTime;

    /**
     * Like the other string flags below, this holds "1" or "0"; hasDelivered() treats null, empty
     * and any other value as false.
     */
    @SerializedName(value = "has_delivery")
    private String hasDelivered;

    @SerializedName(value = "has_delivery_company")
    private String isDeliveryCompany;

    @SerializedName(value = "is_topping")
    private String isTop;

    @SerializedName(value = "dy_salary")
    private String isDoubleSalary;

    @SerializedName(value = "mianyi")
    private String isNegotiateSalary;

    @SerializedName(value = "delivery_tip_noMatch")
    private String isDeliveryIntentionNotMatch;

    @SerializedName(value = "delivery_tip_f7")
    private String isDeliveryFirstOrOver7Days;

    @SerializedName(value = "current_delivery_company_limit")
    private String isLimitCurrentDeliveryCompany;

    /**
     * Kept as raw JSON and parsed on demand by getRecruitCompany, which every company getter below
     * goes through.
     */
    @SerializedName(value = "companyDetail")
    private JsonElement recruitCompany;

    @SerializedName(value = "tag")
    private JsonElement tagElement;

    @SerializedName(value = "job_addr_detail")
    private JsonElement jobAddressInfo;

    private boolean isSelected;

    private boolean hasCannotSelectLayer = false;

    private boolean isDeliveredSuccess = false;

    private boolean isHide = false;

    private boolean isClickViewDetail;

    /**
     * Both bounds are parsed as floats, with an empty string read as 0; text that is not a number
     * makes Float.parseFloat throw NumberFormatException. Returns null when both bounds are 0.
     * Otherwise the result holds min-max text, plus " · 13薪" when isDoubleSalary is set, and it is
     * styled only if both typeface and spacingSpan are non-null.
     */
    public static SpannableString getSalaryRange(String min, String max, boolean isDoubleSalary,
                                                 Typeface typeface, LetterSpacingSpan spacingSpan) {
        float minSalary = TextUtils.isEmpty(min) ? 0 : Float.parseFloat(min);
        float maxSalary = TextUtils.isEmpty(max) ? 0 : Float.parseFloat(max);
        // The result is null rather than empty, so callers must check it before showing it. The
        // instance overload reaches this case when both salary fields are empty, because
        // getMinSalary and getMaxSalary turn empty values into "0".
        if (minSalary == 0 && maxSalary == 0) {
            return null;
        }
        String minSalaryRange = "";
        String maxSalaryRange = "";
        String minUnit = "";
        String maxUnit = "";
        // A minimum of 1000 or more that is not a whole thousand, such as 4500, keeps both bounds
        // as raw strings with no unit, giving "4500-6000"; the maximum is then left unscaled even
        // if it is a round number. Every other case, including a minimum below 1000 or equal to 0,
        // goes to the scaled form below.
        if (!(minSalary < 1000) && minSalary % 1000 != 0) {
            minSalaryRange = min;
            maxSalaryRange = max;
        } else {
            // Below 10000 the minimum is shown in thousands with "千", otherwise in ten-thousands
            // with "万", with one decimal place when it is not whole. For example, 3000 gives "3千",
            // 500 gives "0.5千", 20000 gives "2万" and 15000 gives "1.5万". The int cast applies
            // before the division, but the value is an exact multiple on that path, so nothing is
            // lost.
            if (TextUtils.isEmpty(min) || minSalary == 0) {
                minSalaryRange = "0";
            } else {
                if (minSalary < 10000) {
                    if (minSalary % 1000 == 0) {
                        minSalaryRange = (int) minSalary / 1000 + "千";
                    } else {
                        minSalaryRange = String.format("%.1f", minSalary / 1000) + "千";
                    }
                } else {
                    if (minSalary % 10000 == 0) {
                        minSalaryRange = (int) minSalary / 10000 + "万";
                    } else {
                        minSalaryRange = String.format("%.1f", minSalary / 10000) + "万";
                    }
                }
            }
            // The unit is the last character of the scaled text, so it is "千" or "万"; the plain
            // "0" has no unit.
            if ("0".equals(minSalaryRange)) {
                minUnit = "";
            } else {
                minUnit = minSalaryRange.substring(minSalaryRange.length() - 1);
            }
            // The maximum is scaled by the same rules, for example 12000 becomes "1.2万"; a missing
            // or zero maximum becomes "0".
            if (TextUtils.isEmpty(max) || maxSalary == 0) {
                maxSalaryRange = "0";
            } else {
                if (maxSalary < 10000) {
                    if (maxSalary % 1000 == 0) {
                        maxSalaryRange = (int) maxSalary / 1000 + "千";
                    } else {
                        maxSalaryRange = String.format("%.1f", maxSalary / 1000) + "千";
                    }
                } else {
                    if (maxSalary % 10000 == 0) {
                        maxSalaryRange = (int) maxSalary / 10000 + "万";
                    } else {
                        maxSalaryRange = String.format("%.1f", maxSalary / 10000) + "万";
                    }
                }
            }
            if ("0".equals(maxSalaryRange)) {
                maxUnit = "";
            } else {
                maxUnit = maxSalaryRange.substring(maxSalaryRange.length() - 1);
            }
        }
        String comboText = "";
        String unit = "";
        // For 3000 and 5000 the parts are "3千" and "5千", both with unit "千", so the text is "3-5千"
        // and unit stays empty. For 8000 and 12000 the text is "8千-1.2万" with unit "千". A zero
        // minimum with 5000 gives "0-5千" with unit empty, because the minimum has no unit.
        if (minUnit.equals(maxUnit) && !TextUtils.isEmpty(minUnit)) {
            // 最小值带单位并且和最大值单位一致则隐藏最小值的单位
            String minNumText = minSalaryRange.substring(0, minSalaryRange.length() - 1);
            comboText = minNumText + "-" + maxSalaryRange + (isDoubleSalary ? " · 13薪" : "");
            // From here on, minSalaryRange is exactly the text placed before "-", so the span
            // offsets below can rely on its length.
            minSalaryRange = minNumText;
        } else {
            comboText = minSalaryRange + "-" + maxSalaryRange + (isDoubleSalary ? " · 13薪" : "");
            unit = minUnit;
        }
        // The minimum occupies [0, min length), the "-" takes one character, and the maximum
        // starts at min length + 1.
        SpannableString spannableString = new SpannableString(comboText);
        // Each range gets a newly built span, because setting an already attached span object on
        // the same Spannable moves it instead of adding a second range.
        if (typeface != null && spacingSpan != null) {
            // With no visible minimum unit, the whole minimum gets the typeface; otherwise the
            // digits get the typeface and the final unit character gets the letter-spacing span.
            if (TextUtils.isEmpty(unit)) {
                spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), 0,
                        minSalaryRange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), 0,
                        minSalaryRange.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new LetterSpacingSpan(spacingSpan),
                        minSalaryRange.length() - 1, minSalaryRange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The maximum is split the same way. For "3-5千", "5" at [2,3) gets the typeface and
            // "千" at [3,4) gets the spacing span. In the raw branch maxUnit is empty, so the whole
            // maximum takes the typeface.
            if (TextUtils.isEmpty(maxUnit)) {
                spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), minSalaryRange.length() + 1,
                        minSalaryRange.length() + 1 + maxSalaryRange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), minSalaryRange.length() + 1,
                        minSalaryRange.length() + 1 + maxSalaryRange.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new LetterSpacingSpan(spacingSpan),
                        minSalaryRange.length() + 1 + maxSalaryRange.length() - 1, minSalaryRange.length() + 1 + maxSalaryRange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (isDoubleSalary) {
                // Skips the three characters of " · " so that start points at "13". In "3-5千 ·
                // 13薪", start is 1 + 1 + 2 + 3 = 7, so the typeface covers [7,9) and the letter
                // spacing covers "薪" at [9,10).
                int start = minSalaryRange.length() + 1 + maxSalaryRange.length() + 3;
                spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface),
                        start, start + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new LetterSpacingSpan(spacingSpan),
                        start + 2, start + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public String getId() {
        return id;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPositionType(String type) {
        this.positionType = type;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public String getEducation() {
        return education;
    }

    public JsonElement getTagElement() {
        return tagElement;
    }

    /**
     * The order is working years, then education, then the parsed tag strings. Empty fields are
     * left out, and a null or empty parse adds nothing, so the result is never null.
     */
    public List<String> getAllTagList() {
        List<String> allTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(workingYears)) {
            allTagList.add(workingYears);
        }
        if (!TextUtils.isEmpty(education)) {
            allTagList.add(education);
        }
        List<String> welfareList = JsonUtils.parseList(tagElement, String.class);
        if (welfareList != null && !welfareList.isEmpty()) {
            allTagList.addAll(welfareList);
        }
        return allTagList;
    }

    /**
     * Returns the parse result as it is; getAllTagList checks the same call for null, and this
     * method does not.
     */
    public List<String> getWelfareTagList() {
        return JsonUtils.parseList(tagElement, String.class);
    }

    /**
     * Parses the stored JsonElement on every call with no caching; each getter below calls this
     * twice, once for the null check and once for the value.
     */
    public RecruitCompany getRecruitCompany() {
        return JsonUtils.parseObject(recruitCompany, RecruitCompany.class);
    }

    public void setRecruitCompany(JsonElement recruitCompany) {
        this.recruitCompany = recruitCompany;
    }

    public List<String> getEnterpriseWelfareList() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getWelfareList();
    }

    /**
     * getCompanyId and getCompanyUserId fall back to "" when there is no company, while the other
     * company getters fall back to null.
     */
    public String getCompanyId() {
        return getRecruitCompany() == null ? "" : getRecruitCompany().getId();
    }

    public String getCompanyNature() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getNatureName();
    }

    public String getCompanyScale() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getScaleName();
    }

    public String getCompanyLogo() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getLogo();
    }

    public String getCompanyName() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getName();
    }

    public String getCompanyIndustry() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getIndustryName();
    }

    public boolean isCompanyFamous() {
        return getRecruitCompany() != null && getRecruitCompany().isFamous();
    }

    public String getCompanyUrl() {
        return getRecruitCompany() == null ? null : getRecruitCompany().getUrl();
    }

    /**
     * RecruitCompany.getUserId turns a null id into "", so whenever a company parses, this returns
     * a non-null value.
     */
    public String getCompanyUserId() {
        return getRecruitCompany() == null ? "" : getRecruitCompany().getUserId();
    }

    public boolean hasDelivered() {
        return !TextUtils.isEmpty(hasDelivered) && hasDelivered.equals("1");
    }

    public void setHasDelivered(boolean delivered) {
        this.hasDelivered = delivered ? "1" : "0";
    }

    public boolean isDeliveryCompany() {
        return !TextUtils.isEmpty(isDeliveryCompany) && isDeliveryCompany.equals("1");
    }

    public void setIsDeliveryCompany(boolean deliveryCompany) {
        this.isDeliveryCompany = deliveryCompany ? "1" : "0";
    }

    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && "1".equals(isTop);
    }

    public void setIsTop(boolean top) {
        this.isTop = top ? "1" : "0";
    }

    public boolean isDoubleSalary() {
        return !TextUtils.isEmpty(isDoubleSalary) && isDoubleSalary.equals("1");
    }

    public void setIsDoubleSalary(boolean doubleSalary) {
        this.isDoubleSalary = doubleSalary ? "1" : "0";
    }

    public boolean isNegotiateSalary() {
        return !TextUtils.isEmpty(isNegotiateSalary) && isNegotiateSalary.equals("1");
    }

    public void setIsNegotiateSalary(boolean negotiateSalary) {
        this.isNegotiateSalary = negotiateSalary ? "1" : "0";
    }

    public boolean isDeliveryIntentionNotMatch() {
        return !TextUtils.isEmpty(isDeliveryIntentionNotMatch) && isDeliveryIntentionNotMatch.equals("1");
    }

    public void setIsDeliveryIntentionNotMatch(boolean deliveryIntentionNotMatch) {
        this.isDeliveryIntentionNotMatch = deliveryIntentionNotMatch ? "1" : "0";
    }

    public boolean isDeliveryFirstOrOver7Days() {
        return !TextUtils.isEmpty(isDeliveryFirstOrOver7Days) && isDeliveryFirstOrOver7Days.equals("1");
    }

    public void setIsDeliveryFirstOrOver7Days(boolean deliveryFirstOrOver7Days) {
        this.isDeliveryFirstOrOver7Days = deliveryFirstOrOver7Days ? "1" : "0";
    }

    public boolean isLimitCurrentDeliveryCompany() {
        return !TextUtils.isEmpty(isLimitCurrentDeliveryCompany) && isLimitCurrentDeliveryCompany.equals("1");
    }

    public void setIsLimitCurrentDeliveryCompany(boolean limitCurrentDeliveryCompany) {
        this.isLimitCurrentDeliveryCompany = limitCurrentDeliveryCompany ? "1" : "0";
    }

    public String getPositionNatureId() {
        return positionNatureId;
    }

    public String getPositionName() {
        return positionName;
    }

    /**
     * An empty or null salary reads as "0", which getSalaryRange then parses as zero.
     */
    public String getMinSalary() {
        return TextUtils.isEmpty(minSalary) ? "0" : minSalary;
    }

    public String getMaxSalary() {
        return TextUtils.isEmpty(maxSalary) ? "0" : maxSalary;
    }

    /**
     * Passes the raw updateTime, the pattern yyyy.MM.dd and the given zone to DateFormatUtils.
     */
    public String getFormatUpdateDate(String timeZone) {
        return DateFormatUtils.formatTimestampSecondsInZone(updateTime, "yyyy.MM.dd", timeZone);
    }

    /**
     * Returns "今天" when the update falls on the current calendar day, "最近" when it is less than
     * seven days old, and "招聘中" otherwise. updateTime is in epoch seconds and is multiplied by
     * 1000; an empty value reads as 0, and text that is not a number makes Long.parseLong throw.
     */
    public String getFormatUpdateTime() {
        long updateMills = TextUtils.isEmpty(updateTime) ? 0 : Long.parseLong(updateTime) * 1000L;
        long currentMills = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(updateMills);
        int updateYear = calendar.get(Calendar.YEAR);
        int updateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar todayCalendar = Calendar.getInstance();
        int curYear = todayCalendar.get(Calendar.YEAR);
        int curDayOfYear = todayCalendar.get(Calendar.DAY_OF_YEAR);
        // Both Calendars use the default time zone and locale, so "today" means the same year and
        // day of year on this device, not just within the last 24 hours.
        if (curYear == updateYear && curDayOfYear == updateDayOfYear) {
            return "今天";
        }

        // Seven days is 604,800,000 ms, which fits in an int, so the product does not overflow. An
        // update three days back gives "最近". A timestamp in the future also lands here, because
        // the difference is negative. An empty updateTime maps to epoch 0 and falls through to
        // "招聘中".
        if (currentMills - updateMills < 7 * 24 * 3600 * 1000) {
            return "最近";
        }
        return "招聘中";
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    /**
     * Uses getMinSalary and getMaxSalary so that empty fields reach the static method as "0", and
     * passes the parsed double-salary flag.
     */
    public SpannableString getSalaryRange(Typeface typeface, LetterSpacingSpan spacingSpan) {
        return getSalaryRange(getMinSalary(), getMaxSalary(), isDoubleSalary(), typeface, spacingSpan);
    }

    public void setPositionNatureId(String positionNatureId) {
        this.positionNatureId = positionNatureId;
    }

    public String getPositionNature() {
        return positionNature;
    }

    public void setPositionNature(String positionNature) {
        this.positionNature = positionNature;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setTagElement(JsonElement tagElement) {
        this.tagElement = tagElement;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Parsed from JSON on each call, like getRecruitCompany.
     */
    public JobAddressInfo getJobAddress() {
        return JsonUtils.parseObject(jobAddressInfo, JobAddressInfo.class);
    }

    public void setJobAddressInfo(JsonElement jobAddressInfo) {
        this.jobAddressInfo = jobAddressInfo;
    }

    /**
     * Both address getters return the same address and differ only when there is no address
     * object: this one returns "" and getPositionCity returns null.
     */
    public String getJobAddressName() {
        return getJobAddress() == null ? "" : getJobAddress().getAddress();
    }

    public String getPositionCity() {
        return getJobAddress() == null ? null : getJobAddress().getAddress();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean hasCannotSelectLayer() {
        return hasCannotSelectLayer;
    }

    public void setHasCannotSelectLayer(boolean hasCannotSelectLayer) {
        this.hasCannotSelectLayer = hasCannotSelectLayer;
    }

    public boolean isDeliveredSuccess() {
        return isDeliveredSuccess;
    }

    public void setDeliveredSuccess(boolean deliveredSuccess) {
        isDeliveredSuccess = deliveredSuccess;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isClickViewDetail() {
        return isClickViewDetail;
    }

    public void setClickViewDetail(boolean clickViewDetail) {
        isClickViewDetail = clickViewDetail;
    }

    /**
     * Target type for the companyDetail JSON; its flag and welfare fields follow the same
     * string-flag and on-demand parsing rules as the outer class.
     */
    static class RecruitCompany {
        private String id;

        @SerializedName(value = "title")
        private String name;

        @SerializedName(value = "logo")
        private String logo;

        @SerializedName(value = "userid")
        private String userId;

        @SerializedName(value = "nature_name")
        private String natureName;

        @SerializedName(value = "scale_name")
        private String scaleName;

        @SerializedName(value = "industry_name")
        private String industryName;

        @SerializedName(value = "welfareNames")
        private JsonElement welfareElement;

        @SerializedName(value = "famous")
        private String isFamous;

        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNatureName() {
            return natureName;
        }

        public void setNatureName(String natureName) {
            this.natureName = natureName;
        }

        public String getScaleName() {
            return scaleName;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        /**
         * True only for the exact text "1".
         */
        public boolean isFamous() {
            return !TextUtils.isEmpty(isFamous) && isFamous.equals("1");
        }

        public void setIsFamous(boolean famous) {
            isFamous = famous ? "1" : "0";
        }

        public JsonElement getWelfareElement() {
            return welfareElement;
        }

        public void setWelfareElement(JsonElement welfareElement) {
            this.welfareElement = welfareElement;
        }

        public List<String> getWelfareList() {
            return JsonUtils.parseList(welfareElement, String.class);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * A null id maps to "", so callers such as getCompanyUserId get a non-null value.
         */
        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Target type for job_addr_detail, whose addrName holds a JSON list of strings.
     */
    static class JobAddressInfo {

        @SerializedName(value = "addrName")
        private JsonElement addressElement;

        public JsonElement getAddressElement() {
            return addressElement;
        }

        public void setAddressElement(JsonElement addressElement) {
            this.addressElement = addressElement;
        }

        /**
         * Takes the last entry of the list, so ["A","B","C"] gives "C"; a null or empty list gives
         * "".
         */
        public String getAddress() {
            List<String> addrList = JsonUtils.parseList(addressElement, String.class);
            return addrList != null && !addrList.isEmpty() ? addrList.get(addrList.size() - 1) : "";
        }
    }

}
