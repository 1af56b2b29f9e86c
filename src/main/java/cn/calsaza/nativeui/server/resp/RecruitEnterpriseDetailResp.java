/*
 * Maps one enterprise's detail record from JSON through Gson, keeping most values as the raw
 * strings or JSON trees the server sends and converting them only when a getter is called. Flag
 * fields count as true only when they hold "1", count fields become ints, and the industry, image,
 * welfare and config trees are parsed through JsonUtils on every read. The register date is
 * formatted through DateFormatUtils. Setters write back in the same raw form, so a value set in
 * code reads back through the same getter logic as one parsed from JSON. The nested Config and
 * IconWelfare types are the shapes that the config tree and the welfare tree are parsed into.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitEnterpriseDetailResp {

    private String              address;

    @SerializedName(value = "pcount")
    private String              availablePositionCount;

    /**
     * Kept as a raw JSON tree: getConfig parses it into Config on each call, and setConfigElement
     * turns a Config back into a tree.
     */
    @SerializedName(value = "config")
    private JsonElement         configElement;

    @SerializedName(value = "body")
    private String              desc;

    @SerializedName(value = "people_pic")
    private String              enterpriseContactAvatar;

    @SerializedName(value = "people")
    private String              enterpriseContactName;

    @SerializedName(value = "contact")
    private String              enterpriseContactPhone;

    @SerializedName(value = "people_job")
    private String              enterpriseContactPosition;

    @SerializedName(value = "full_name")
    private String              enterpriseFullName;

    /**
     * Raw tree read by getEnterpriseImageList, which asks JsonUtils.getStringList for the values
     * under the "pic" key of its entries.
     */
    @SerializedName(value = "pics")
    private JsonElement         enterpriseImageElement;

    /**
     * Raw tree that getIndustryName parses as a list of strings, keeping only the last entry.
     */
    @SerializedName(value = "industry")
    private JsonElement         enterpriseIndustryElement;

    @SerializedName(value = "logo_url")
    private String              enterpriseLogo;

    @SerializedName(value = "nature")
    private String              enterpriseNature;

    @SerializedName(value = "scale")
    private String              enterpriseScale;

    @SerializedName(value = "title")
    private String              enterpriseTitle;

    private String              id;

    /**
     * Each flag string here reads as true through its is- getter only when it equals "1"; null,
     * empty or any other text reads as false.
     */
    @SerializedName(value = "certification")
    private String              isCertificated;

    @SerializedName(value = "collect")
    private String              isCollect;

    @SerializedName(value = "famous")
    private String              isFamous;

    /**
     * The setters for this flag and for rest_flag write "2" for false rather than the "0" the
     * other flag setters use; both values still read as false, since only "1" counts.
     */
    @SerializedName(value = "work_over")
    private String              isOvertimeWork;

    @SerializedName(value = "rest_flag")
    private String              isWeekendRest;

    @SerializedName(value = "lat")
    private String              latitude;

    @SerializedName(value = "lng")
    private String              longitude;

    @SerializedName(value = "pcount_off")
    private String              offPositionCount;

    @SerializedName(value = "enterprise_establish")
    private String              registerEnterpriseDate;

    @SerializedName(value = "enterprise_money")
    private String              registerEnterpriseFund;

    @SerializedName(value = "enterprise_people")
    private String              registerEnterpriseLegalPerson;

    @SerializedName(value = "enterprise_type")
    private String              registerEnterpriseType;

    private String              url;

    @SerializedName(value = "userid")
    private String              userId;

    /**
     * Tree read three ways: getWelfareList parses it into IconWelfare objects, getWelfareNameList
     * collects its "name" values, and getWelfareListElement returns it unchanged.
     */
    @SerializedName(value = "welfareNameIcons")
    private JsonElement welfareListElement;

    @SerializedName(value = "work_time_e")
    private String              workTimeEnd;

    @SerializedName(value = "work_time_s")
    private String              workTimeStart;

    public String getAddress() {

        return address;

    }

    public String getAvailablePositionCount() {

        return availablePositionCount;

    }

    /**
     * A null or empty count reads as 0. Any other text goes to Integer.parseInt, which throws
     * NumberFormatException unless it is a plain integer, so "3.5" or " 3" would throw.
     */
    public int getAvailablePositionCountValue() {

        return TextUtils.isEmpty(availablePositionCount) ? 0 : Integer.parseInt(availablePositionCount);

    }

    /**
     * Parses configElement through JsonUtils on each call; getRegisterInfoSource guards against a
     * null result here.
     */
    public Config getConfig() {

        return JsonUtils.parseObject(configElement, Config.class);

    }

    public String getDesc() {

        return desc;

    }

    public String getEnterpriseContactAvatar() {

        return enterpriseContactAvatar;

    }

    public String getEnterpriseContactName() {

        return enterpriseContactName;

    }

    public String getEnterpriseContactPhone() {

        return enterpriseContactPhone;

    }

    public String getEnterpriseContactPosition() {

        return enterpriseContactPosition;

    }

    public String getEnterpriseFullName() {

        return enterpriseFullName;

    }

    public JsonElement getEnterpriseImageElement() {

        return enterpriseImageElement;

    }

    /**
     * Each entry in the pics tree is expected to carry its image under the "pic" key, because that
     * is the key passed to JsonUtils.getStringList.
     */
    public List<String> getEnterpriseImageList() {

        return JsonUtils.getStringList(enterpriseImageElement, "pic");

    }

    public JsonElement getEnterpriseIndustryElement() {

        return enterpriseIndustryElement;

    }

    public String getEnterpriseLogo() {

        return enterpriseLogo;

    }

    public String getEnterpriseNature() {

        return enterpriseNature;

    }

    public String getEnterpriseScale() {

        return enterpriseScale;

    }

    public String getEnterpriseTitle() {

        return enterpriseTitle;

    }

    /**
     * Hands the raw enterprise_establish string to DateFormatUtils.formatTimestampSeconds with a
     * dash-separated year-month-day pattern. The unformatted value stays available through
     * getRegisterEnterpriseDate.
     */
    public String getFormatRegisterEnterpriseDate(Context context) {

        return DateFormatUtils.formatTimestampSeconds(context, registerEnterpriseDate, "yyyy-MM-dd");

    }

    public String getId() {

        return id;

    }

    /**
     * Only the last entry of the parsed list is returned, so ["A", "B", "C"] yields "C". A null or
     * empty parse result yields "" rather than null.
     */
    public String getIndustryName() {

        List<String> industryNameList = JsonUtils.parseList(enterpriseIndustryElement, String.class);

        if (industryNameList != null && !industryNameList.isEmpty()) {

            return industryNameList.get(industryNameList.size() - 1);

        } else {

            return "";

        }

    }

    public String getLatitude() {

        return latitude;

    }

    public String getLongitude() {

        return longitude;

    }

    public String getOffPositionCount() {

        return offPositionCount;

    }

    public int getOffPositionCountValue() {

        // Same rule as getAvailablePositionCountValue: null or empty gives 0, and any other text
        // must parse as an integer.
        return TextUtils.isEmpty(offPositionCount) ? 0 : Integer.parseInt(offPositionCount);

    }

    /**
     * Gives the Chinese label for working overtime when the flag is "1". Every other value gives
     * the label for no overtime, including the "2" that setIsOvertimeWork(false) stores.
     */
    public String getOvertimeWorkType() {

        return isOvertimeWork() ? "加班" : "不加班";

    }

    public String getRegisterEnterpriseDate() {

        return registerEnterpriseDate;

    }

    public String getRegisterEnterpriseFund() {

        return registerEnterpriseFund;

    }

    public String getRegisterEnterpriseLegalPerson() {

        return registerEnterpriseLegalPerson;

    }

    public String getRegisterEnterpriseType() {

        return registerEnterpriseType;

    }

    public String getRegisterInfoSource() {

        // Returns "" instead of null when getConfig returns null. getConfig is called once for the
        // check and again for the read, so the tree is parsed on both calls.
        return getConfig() == null ? "" : getConfig().getRegisterInfoSource();

    }

    public String getUrl() {

        return url;

    }

    public String getUserId() {

        // Returns "" for a null userId, unlike the other string getters, which hand back null
        // unchanged.
        return userId == null ? "" : userId;

    }

    public String getWeekendRestType() {

        // Gives the Chinese label for two rest days a week when rest_flag is "1" and the label for
        // one rest day otherwise, so a missing flag also reads as one rest day.
        return isWeekendRest() ? "双休" : "单休";

    }

    public List<IconWelfare> getWelfareList() {

        return JsonUtils.parseList(welfareListElement, IconWelfare.class);

    }

    public JsonElement getWelfareListElement() {

        return welfareListElement;

    }

    public List<String> getWelfareNameList() {

        return JsonUtils.getStringList(welfareListElement, "name");

    }

    public String getWorkTimeEnd() {

        return workTimeEnd;

    }

    public String getWorkTimeStart() {

        return workTimeStart;

    }

    /**
     * Returns null only when both ends are null or empty. If just one end is set, the other is
     * concatenated as it stands: a start of "09:00" with a null end gives "09:00-null", and with
     * an empty end gives "09:00-".
     */
    public String getWorkTimes() {

        if (TextUtils.isEmpty(workTimeStart) && TextUtils.isEmpty(workTimeEnd)) {

            return null;

        } else {

            return workTimeStart + "-" + workTimeEnd;

        }

    }

    public boolean isCertificated() {

        // True only for exactly "1", because "1".equals is already false for null; null, empty,
        // "0" and "true" all give false.
        return !TextUtils.isEmpty(isCertificated) && "1".equals(isCertificated);

    }

    public boolean isCollect() {

        return !TextUtils.isEmpty(isCollect) && "1".equals(isCollect);

    }

    public boolean isFamous() {

        return !TextUtils.isEmpty(isFamous) && "1".equals(isFamous);

    }

    public boolean isOvertimeWork() {

        return !TextUtils.isEmpty(isOvertimeWork) && "1".equals(isOvertimeWork);

    }

    public boolean isWeekendRest() {

        return !TextUtils.isEmpty(isWeekendRest) && "1".equals(isWeekendRest);

    }

    public void setAddress(String address) {

        this.address = address;

    }

    public void setAvailablePositionCount(String availablePositionCount) {

        this.availablePositionCount = availablePositionCount;

    }

    public void setConfigElement(Config configElement) {

        // Serializes the Config with a new Gson, which honours @SerializedName so
        // registerInfoSource is written under "gsName", and parses that text back into a tree.
        // This stores it in the same shape getConfig parses from JSON. Passing null clears the
        // field.
        this.configElement = configElement == null ? null : JsonParser.parseString(new Gson().toJson(configElement));

    }

    public void setDesc(String desc) {

        this.desc = desc;

    }

    public void setEnterpriseContactAvatar(String enterpriseContactAvatar) {

        this.enterpriseContactAvatar = enterpriseContactAvatar;

    }

    public void setEnterpriseContactName(String enterpriseContactName) {

        this.enterpriseContactName = enterpriseContactName;

    }

    public void setEnterpriseContactPhone(String enterpriseContactPhone) {

        this.enterpriseContactPhone = enterpriseContactPhone;

    }

    public void setEnterpriseContactPosition(String enterpriseContactPosition) {

        this.enterpriseContactPosition = enterpriseContactPosition;

    }

    public void setEnterpriseFullName(String enterpriseFullName) {

        this.enterpriseFullName = enterpriseFullName;

    }

    public void setEnterpriseImageElement(JsonElement enterpriseImageElement) {

        this.enterpriseImageElement = enterpriseImageElement;

    }

    public void setEnterpriseIndustryElement(JsonElement enterpriseIndustryElement) {

        this.enterpriseIndustryElement = enterpriseIndustryElement;

    }

    public void setEnterpriseLogo(String enterpriseLogo) {

        this.enterpriseLogo = enterpriseLogo;

    }

    public void setEnterpriseNature(String enterpriseNature) {

        this.enterpriseNature = enterpriseNature;

    }

    public void setEnterpriseScale(String enterpriseScale) {

        this.enterpriseScale = enterpriseScale;

    }

    public void setEnterpriseTitle(String enterpriseTitle) {

        this.enterpriseTitle = enterpriseTitle;

    }

    public void setId(String id) {

        this.id = id;

    }

    /**
     * Writes "1" or "0", so isCertificated reads the same boolean back.
     */
    public void setIsCertificated(boolean isCertificated) {

        this.isCertificated = isCertificated ? "1" : "0";

    }

    public void setIsCollect(boolean isCollect) {

        this.isCollect = isCollect ? "1" : "0";

    }

    public void setIsFamous(boolean isFamous) {

        this.isFamous = isFamous ? "1" : "0";

    }

    public void setIsOvertimeWork(boolean isOvertimeWork) {

        // False stores "2", not "0"; isOvertimeWork still reads it as false, and
        // getOvertimeWorkType gives the no-overtime label.
        this.isOvertimeWork = isOvertimeWork ? "1" : "2";

    }

    public void setIsWeekendRest(boolean isWeekendRest) {

        this.isWeekendRest = isWeekendRest ? "1" : "2";

    }

    public void setLatitude(String latitude) {

        this.latitude = latitude;

    }

    public void setLongitude(String longitude) {

        this.longitude = longitude;

    }

    public void setOffPositionCount(String offPositionCount) {

        this.offPositionCount = offPositionCount;

    }

    public void setRegisterEnterpriseDate(String registerEnterpriseDate) {

        this.registerEnterpriseDate = registerEnterpriseDate;

    }

    public void setRegisterEnterpriseFund(String registerEnterpriseFund) {

        this.registerEnterpriseFund = registerEnterpriseFund;

    }

    public void setRegisterEnterpriseLegalPerson(String registerEnterpriseLegalPerson) {

        this.registerEnterpriseLegalPerson = registerEnterpriseLegalPerson;

    }

    public void setRegisterEnterpriseType(String registerEnterpriseType) {

        this.registerEnterpriseType = registerEnterpriseType;

    }

    public void setUrl(String url) {

        this.url = url;

    }

    public void setUserId(String userId) {

        this.userId = userId;

    }

    public void setWelfareListElement(List<IconWelfare> welfareList) {

        // Builds the tree through JsonUtils.toJsonTree2, so getWelfareList and getWelfareNameList
        // read a list set in code the same way as a parsed one. The JsonElement overload below
        // stores a tree directly.
        this.welfareListElement = JsonUtils.toJsonTree2(welfareList);

    }

    public void setWorkTimeEnd(String workTimeEnd) {

        this.workTimeEnd = workTimeEnd;

    }

    public void setWorkTimeStart(String workTimeStart) {

        this.workTimeStart = workTimeStart;

    }

    public void setWelfareListElement(JsonElement welfareListElement) {

        this.welfareListElement = welfareListElement;

    }

    /**
     * Shape of the config object. Its only field is read from the gsName key and is exposed
     * through getRegisterInfoSource.
     */
    public static class Config {

        @SerializedName(value = "gsName")
        private String registerInfoSource;

        public String getRegisterInfoSource() {

            return registerInfoSource;

        }

        public void setRegisterInfoSource(String registerInfoSource) {

            this.registerInfoSource = registerInfoSource;

        }

    }

    /**
     * One entry of the welfareNameIcons array. Its name value is the same one that
     * getWelfareNameList pulls out of the raw tree.
     */
    public static class IconWelfare {

        @SerializedName("icon")
        private String icon;

        @SerializedName("name")
        private String name;

        @SerializedName(value = "title")
        private String title;

        public String getIcon() {

            return icon;

        }

        public String getName() {

            return name;

        }

        public String getTitle() {

            return title;

        }

        public void setIcon(String icon) {

            this.icon = icon;

        }

        public void setName(String name) {

            this.name = name;

        }

        public void setTitle(String title) {

            this.title = title;

        }
    }
}
