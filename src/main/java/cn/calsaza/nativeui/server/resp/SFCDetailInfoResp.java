/*
 * Holds one detail record that Gson parses from JSON: a posting with start and end points, a
 * contact, car type and seat count, a deadline split into date and clock, and tags and pictures
 * kept as raw JSON arrays. Type, use type and car type each come as a code and as a display name,
 * and the *Value getters parse the codes to int with 0 for empty. The flags are true only for "1",
 * and setCollect writes "1" or "0" so isCollect reads its own writes correctly. The list getters
 * pull one key from each object in the tag and picture arrays.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SFCDetailInfoResp {
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("typename")
    private String typeName;
    @SerializedName("usetype")
    private String useType;
    @SerializedName("usetypename")
    private String useTypeName;
    private String title;
    @SerializedName("username")
    private String contactUsername;
    @SerializedName("tel")
    private String phone;
    @SerializedName("startaddr")
    private String startPoint;
    @SerializedName("startAdress")
    private String startPointAddress;
    @SerializedName("endaddr")
    private String endPoint;
    @SerializedName("endAddress")
    private String endPointAddress;
    /**
     * Number of people, kept as text without parsing.
     */
    @SerializedName("number")
    private String numberOfPerson;
    @SerializedName("carseat")
    private String carSeatCount;
    @SerializedName("cartype")
    private String carType;
    @SerializedName("cartypename")
    private String carTypeName;
    private String note;
    /**
     * Date and clock parts of the deadline are kept apart as sent, and no getter here combines
     * them.
     */
    @SerializedName("ymd")
    private String deadlineDate;
    @SerializedName("his")
    private String deadlineClock;
    @SerializedName("userid")
    private String userId;
    @SerializedName("pubdate")
    private String publishTime;
    @SerializedName("accessaddr")
    private String accessPoint;
    @SerializedName("onclick")
    private String browseCount;
    @SerializedName("iscollect")
    private String isCollect;
    /**
     * Array of tag objects; getTagList returns each object's "typename" value.
     */
    @SerializedName("tagarr")
    private JsonElement tags;
    /**
     * The key is "piclsit" exactly as written. getImageList reads "picpath" from each object in
     * this array.
     */
    @SerializedName("piclsit")
    private JsonElement images;
    @SerializedName("invalid")
    private String invalid;//是否失效（1失效）
    /**
     * missionType is treated as daily only when it is "1"; missionTime is kept as plain text.
     */
    @SerializedName("missiontype")
    private String missionType;
    @SerializedName("missiontime")
    private String missionTime;


    public String getAccessPoint() {
        return accessPoint;
    }

    /**
     * A null or empty count is shown as "0".
     */
    public String getBrowseCount() {
        return TextUtils.isEmpty(browseCount) ? "0" : browseCount;
    }


    public String getCarSeatCount() {
        return carSeatCount;
    }


    public String getCarType() {
        return carType;
    }


    public String getCarTypeName() {
        return carTypeName;
    }

    /**
     * Null or empty gives 0. Any non-numeric text, such as a code with letters, throws
     * NumberFormatException because parseInt is not guarded.
     */
    public int getCarTypeValue() {
        return TextUtils.isEmpty(carType) ? 0 : Integer.parseInt(carType);
    }

    public String getContactUsername() {
        return contactUsername;
    }

    public String getDeadlineClock() {
        return deadlineClock;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getEndPointAddress() {
        return endPointAddress;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads through getImages, so it sees the same element that Gson or setImages stored, and
     * returns each object's "picpath" value.
     */
    public List<String> getImageList() {
        return JsonUtils.getStringList(getImages(), "picpath");
    }



    public JsonElement getImages() {
        return images;
    }

    public String getMissionTime() {
        return missionTime;
    }

    public String getMissionType() {
        return missionType;
    }

    public String getNote() {
        return note;
    }

    public String getNumberOfPerson() {
        return numberOfPerson;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getStartPointAddress() {
        return startPointAddress;
    }


    public List<String> getTagList() {
        return JsonUtils.getStringList(tags, "typename");
    }

    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeValue() {
        // Parses the type code to int: "2" gives 2, null or "" gives 0, and non-numeric text
        // throws.
        return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
    }

    public String getUseType() {
        return useType;
    }


    /**
     * Only null becomes ""; an empty string is returned as it is.
     */
    public String getUseTypeName() {
        return useTypeName == null ? "" : useTypeName;
    }

    public int getUseTypeValue() {
        // Same rule as getTypeValue, applied to the use type code.
        return TextUtils.isEmpty(useType) ? 0 : Integer.parseInt(useType);
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return !TextUtils.isEmpty(isCollect) && isCollect.equals("1");
    }

    public boolean isInvalid() {
        // Only the exact string "1" marks the record as invalid.
        return !TextUtils.isEmpty(invalid) && invalid.equals("1");
    }

    public boolean isMissionEveryDay() {
        // Only "1" counts as every day; any other value, or none, gives false.
        return !TextUtils.isEmpty(missionType) && "1".equals(missionType);
    }

    public void setAccessPoint(String accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCarSeatCount(String carSeatCount) {
        this.carSeatCount = carSeatCount;
    }


    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }


    public void setCollect(boolean collect) {
        // Writes the same strings that isCollect compares against.
        isCollect = collect ? "1" : "0";
    }


    public void setContactUsername(String contactUsername) {
        this.contactUsername = contactUsername;
    }

    public void setDeadlineClock(String deadlineClock) {
        this.deadlineClock = deadlineClock;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setEndPointAddress(String endPointAddress) {
        this.endPointAddress = endPointAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes only a JsonArray, while Gson can still fill the JsonElement field with any JSON type.
     */
    public void setImages(JsonArray images) {
        this.images = images;
    }

    public void setMissionTime(String missionTime) {
        this.missionTime = missionTime;
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumberOfPerson(String numberOfPerson) {
        this.numberOfPerson = numberOfPerson;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setStartPointAddress(String startPointAddress) {
        this.startPointAddress = startPointAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }


    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
