/*
 * Describes one city or site entry, filled by Gson from JSON and passed between Android components
 * as a Parcelable. Getters normalise some raw values: an empty city id reads as "0", integer flags
 * become booleans, and the parent JSON object is walked to give lists of parent ids and names.
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order and
 * types. parentCityInfo is not among them, so a copy rebuilt from a Parcel has no parent data, and
 * both parent list getters return null on it.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SiteCityResp implements Parcelable {

    @SerializedName("name")
    private String chineseName;
    @SerializedName("cityid")
    private String cityId;
    /**
     * Read as a JSON object holding "ids" and "names" arrays; any other shape is tolerated and
     * simply makes the parent list getters return null.
     */
    @SerializedName("parent")
    private JsonElement parentCityInfo;
    private int id;
    private String domain;
    private String url;
    private String pinyin;
    private int type;


    @SerializedName("default")
    private int defaultCity;//查询结果为1，即为默认城市
    private int hot;//是否为热门城市
    private String lat;
    private String lng;
    private int count;
    @SerializedName("son")
    private int lowerCount;//城市下级地区数


    /**
     * Public no-argument constructor, used for Gson deserialization and for building an entry
     * through the setters.
     */
    public SiteCityResp() {
    }


    public String getChineseName() {
        return chineseName;
    }

    /**
     * Falls back to "0" when the stored id is null or empty, so this getter never returns null or
     * an empty string.
     */
    public String getCityId() {
        return TextUtils.isEmpty(cityId) ? "0" : cityId;
    }

    public int getCount() {
        return count;
    }

    public String getDomain() {
        return domain;
    }

    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getLowerCount() {
        return lowerCount;
    }

    /**
     * Returns null rather than an empty list when the parent element is missing, JSON null or not
     * an object, or when it lacks an "ids" array; an empty array gives an empty list. Entries that
     * are null or not primitives are skipped and the rest are converted with getAsString, so [1,
     * null, "2", {}] gives ["1", "2"].
     */
    public List<String> getParentCityIdList() {
        List<String> ids = null;
        JsonElement parentCity = getParentCityInfo();
        if (parentCity != null && !parentCity.isJsonNull() && parentCity.isJsonObject()) {
            JsonElement parentCityId = parentCity.getAsJsonObject().get("ids");
            if (parentCityId != null && !parentCityId.isJsonNull() && parentCityId.isJsonArray()) {
                ids = new ArrayList<>();
                JsonArray array = parentCityId.getAsJsonArray();
                for (JsonElement id : array) {
                    if (id != null && !id.isJsonNull() && id.isJsonPrimitive()) {
                        ids.add(id.getAsString());
                    }
                }
            }
        }
        return ids;
    }

    public JsonElement getParentCityInfo() {
        return parentCityInfo;
    }

    /**
     * Walks the "names" array the same way getParentCityIdList walks "ids". Each list drops
     * non-primitive entries on its own, so the two lists can differ in length and cannot be paired
     * by index without checking.
     */
    public List<String> getParentCityNameList() {
        List<String> names = null;
        JsonElement parentCity = getParentCityInfo();
        if (parentCity != null && !parentCity.isJsonNull() && parentCity.isJsonObject()) {
            JsonElement parentCityId = parentCity.getAsJsonObject().get("names");
            if (parentCityId != null && !parentCityId.isJsonNull() && parentCityId.isJsonArray()) {
                names = new ArrayList<>();
                JsonArray array = parentCityId.getAsJsonArray();
                for (JsonElement id : array) {
                    if (id != null && !id.isJsonNull() && id.isJsonPrimitive()) {
                        names.add(id.getAsString());
                    }
                }
            }
        }
        return names;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns the first character of pinyin exactly as stored, with no case change, or "" when
     * pinyin is null or empty; for example, "beijing" gives "b".
     */
    public String getPinyinAlpha() {
        return pinyin == null || TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1);
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Based on the "son" count; zero or a negative value means there are no lower areas.
     */
    public boolean hasLower() {
        return getLowerCount() > 0;
    }

    /**
     * Only the exact value 1 marks the default city; any other number, 2 included, reads as false.
     */
    public boolean isDefault() {
        return defaultCity == 1;
    }

    public boolean isHot() {
        return hot == 1;
    }

    /**
     * A count of 0 or 1, or any negative count, all read as single-site.
     */
    public boolean isSingleSiteCity() {
        return count <= 1;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDefaultCity(int defaultCity) {
        this.defaultCity = defaultCity;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLowerCount(int lowerCount) {
        this.lowerCount = lowerCount;
    }

    public void setParentCityInfo(JsonElement parentCityInfo) {
        this.parentCityInfo = parentCityInfo;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return "id=" + id + "  cityId=" + cityId + "  domain=" + domain + "  url=" + url + "  name=" + chineseName + "  pinyin=" + pinyin + "  type=" + type + "  default=" + defaultCity + "  hot=" + hot + "  count=" + count + "lowerCount=" + lowerCount;
    }

    @Override
    public int describeContents() {
        // Only ints and strings are written and no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cityId);
        dest.writeString(this.domain);
        dest.writeString(this.url);
        dest.writeString(this.chineseName);
        dest.writeString(this.pinyin);
        dest.writeInt(this.type);
        dest.writeInt(this.defaultCity);
        dest.writeInt(this.hot);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.count);
        dest.writeInt(this.lowerCount);
    }

    protected SiteCityResp(Parcel in) {
        this.id = in.readInt();
        this.cityId = in.readString();
        this.domain = in.readString();
        this.url = in.readString();
        this.chineseName = in.readString();
        this.pinyin = in.readString();
        this.type = in.readInt();
        this.defaultCity = in.readInt();
        this.hot = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
        this.count = in.readInt();
        this.lowerCount = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<SiteCityResp> CREATOR = new Creator<SiteCityResp>() {
        @Override
        public SiteCityResp createFromParcel(Parcel source) {
            return new SiteCityResp(source);
        }

        @Override
        public SiteCityResp[] newArray(int size) {
            return new SiteCityResp[size];
        }
    };

}
