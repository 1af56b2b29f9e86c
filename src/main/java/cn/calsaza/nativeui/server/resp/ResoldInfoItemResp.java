/*
 * Holds one listing that Gson builds from JSON, with each @SerializedName key mapped onto a field,
 * and lets it pass between Android components as a Parcelable. Most values are kept as the raw
 * strings the server sent. The getters turn them into display values: the string "1" means true
 * for flags, counts are parsed to int, and empty values become "0" or "". Nested JSON for the
 * member, labels, features and images is kept as JsonElement and parsed through JsonUtils on every
 * getter call, so nothing is cached. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResoldInfoItemResp implements Parcelable {
    private String id;
    /**
     * The "litpic" key holds the cover image, and getCover returns "" instead of null.
     */
    @SerializedName("litpic")
    private String cover;
    @SerializedName("pcount")
    private int picNum;
    @SerializedName("titleNew")
    private String titleNew;
    @SerializedName("typename")
    private String type;
    @SerializedName("is_shop")
    private String storeType;
    private String price;
    @SerializedName("price_switch")
    private String priceType;
    private String addrArr;
    @SerializedName("pubdate")
    private String publishTimeMillis;
    @SerializedName("pubdate1")
    private String publishDate;
    @SerializedName("tel")
    private String phone;
    @SerializedName("isbid")
    private String isTop;
    private String video;
    private String url;
    private String color;
    @SerializedName("titleBlod")
    private String isTitleBold;
    private String distance;
    @SerializedName("click")
    private String browseCount;
    @SerializedName("collectnum")
    private String collectCount;
    @SerializedName("common")
    private String commentCount;
    @SerializedName("hasSetjili")
    private String showRed;
    @SerializedName("collect")
    private String isCollect;



    /**
     * Kept as raw JSON and turned into a Member by getMember on every call.
     */
    @SerializedName("member")
    private JsonElement memberElement;


    /**
     * Label objects whose "name" values open the list built by getTags, with the feature strings
     * below added after them.
     */
    @SerializedName("label")
    private JsonElement tags;
    @SerializedName("feature3")
    private JsonElement features;
    /**
     * Array of image objects; getMultiImages reads each object's "litpic" value.
     */
    @SerializedName("picArr")
    private JsonElement multiImages;
    @SerializedName("desc")
    private String desc;
    @SerializedName("dizhi")
    private String dizhi;

    /**
     * These four fields are strings. The three flags count as on only when equal to "1", and
     * shareLeftCount is a count parsed by getShareLeftCountValue.
     */
    @SerializedName("shareInfo")
    private String isConfigShareRed;
    @SerializedName("readInfo")
    private String isConfigReadRed;
    @SerializedName("rewardCount")
    private String shareLeftCount;
    @SerializedName("excitationSwitch")
    private String isTurnOnExcitation;


    /**
     * Splits on single spaces and keeps at most the last two parts, so "A B C" gives "B C" and "A"
     * gives "A". A string of only spaces splits to an empty array, because split drops trailing
     * empty strings, which is why the length 0 case exists. Two spaces in a row make an empty
     * part, so "A  B" splits to ["A","","B"] and gives " B".
     */
    public String getAddrArr() {
        if (TextUtils.isEmpty(addrArr)) {
            return "";
        }
        final String[] split = this.addrArr.split(" ");
        if (split.length == 0) {
            return "";
        } else if (split.length == 1) {
            return split[0];
        } else {
            return split[split.length - 2] + " " + split[split.length - 1];
        }
    }


    /**
     * A null or empty count is shown as "0" rather than blank.
     */
    public String getBrowseCount() {
        return TextUtils.isEmpty(browseCount) ? "0" : browseCount;
    }


    public String getCollectCount() {
        return collectCount;
    }

    /**
     * Null or empty gives 0. parseInt is not guarded, so text such as "1.2k" or a number beyond
     * the int range throws NumberFormatException.
     */
    public int getCollectCountValue() {
        return TextUtils.isEmpty(collectCount) ? 0 : Integer.parseInt(collectCount);
    }


    public String getColor() {
        return color;
    }


    public String getCommentCount() {
        return TextUtils.isEmpty(commentCount) ? "0" : commentCount;
    }

    /**
     * Follows the same rules as getCollectCountValue, with 0 for empty and an exception for
     * non-numeric text.
     */
    public int getCommentCountValue() {
        return TextUtils.isEmpty(commentCount) ? 0 : Integer.parseInt(commentCount);
    }


    public String getCover() {
        return cover == null ? "" : cover;
    }


    public String getDesc() {
        return desc;
    }


    public String getDistance() {
        return distance;
    }

    /**
     * Falls back to the shortened address from getAddrArr when dizhi is null or empty.
     */
    public String getDizhi() {
        return TextUtils.isEmpty(dizhi) ? getAddrArr() : dizhi;
    }


    /**
     * Parses the raw feature3 JSON into a list of strings on each call.
     */
    public List<String> getFeatures() {
        return JsonUtils.parseList(features, String.class);
    }

    public String getId() {
        return id;
    }

    /**
     * Parses memberElement again on every call. The helpers below check the result for null before
     * using it.
     */
    public Member getMember() {
        return JsonUtils.parseObject(memberElement, Member.class);
    }

    /**
     * Calls getMember twice, so the member JSON is parsed twice per call. A missing member gives
     * null, not "".
     */
    public String getMemberAvatar() {
        return getMember() == null ? null : getMember().getAvatar();
    }


    public String getMemberId() {
        return getMember() == null ? null : getMember().getId();
    }


    public String getMemberName() {
        return getMember() == null ? null : getMember().getUsername();
    }


    /**
     * Collects the "litpic" entry from each object in the picArr array.
     */
    public List<String> getMultiImages() {
        return JsonUtils.getStringList(multiImages, "litpic");
    }

    public String getPhone() {
        return phone;
    }

    public int getPicNum() {
        return picNum;
    }


    public String getPrice() {
        return price;
    }


    /**
     * Returns the numeric price_switch, or 1 when it is null, empty or not all digits, so "2"
     * gives 2 while "" and "-1" give 1. A digit string too large for an int still reaches parseInt
     * and throws NumberFormatException.
     */
    public int getPriceType() {
        return !TextUtils.isEmpty(priceType) && TextUtils.isDigitsOnly(priceType) ? Integer.parseInt(priceType) : 1;
    }


    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishTimeMillis() {
        return publishTimeMillis;
    }

    public String getShareLeftCount() {
        return shareLeftCount;
    }

    public int getShareLeftCountValue() {
        return TextUtils.isEmpty(shareLeftCount) ? 0 : Integer.parseInt(shareLeftCount);
    }


    /**
     * Label names come first and every feature string is appended after them, with duplicates
     * kept. For example, labels ["A"] and features ["B","C"] give [A, B, C]. When the labels parse
     * to a list, that same list object is extended rather than copied; only a null result gets a
     * new ArrayList.
     */
    public List<String> getTags() {
        final List<String> labels = JsonUtils.getStringList(tags, "name");
        List<String> result;
        if (labels == null) {
            result = new ArrayList<>();
        } else {
            result = labels;
        }
        final List<String> features = getFeatures();
        if (features != null && !features.isEmpty()) {
            result.addAll(features);
        }
        return result;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBusiness() {
        return !TextUtils.isEmpty(storeType) && storeType.equals("1");
    }

    /**
     * Only the exact string "1" counts. setCollect writes "1" or "0", so the two stay in step.
     */
    public boolean isCollect() {
        return !TextUtils.isEmpty(isCollect) && isCollect.equals("1");
    }


    public boolean isConfigReadRed() {
        return !TextUtils.isEmpty(isConfigReadRed) && "1".equals(isConfigReadRed);
    }

    public boolean isConfigShareRed() {
        return !TextUtils.isEmpty(isConfigShareRed) && "1".equals(isConfigShareRed);
    }

    /**
     * Checks only for null, but an empty string also fails the equals test, so the result matches
     * the isEmpty checks used by the other flags.
     */
    public boolean isTitleBold() {
        return isTitleBold != null && isTitleBold.equals("1");
    }


    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    public boolean isTurnOnExcitation() {
        return !TextUtils.isEmpty(isTurnOnExcitation) && "1".equals(isTurnOnExcitation);
    }

    /**
     * Any non-empty video value marks the listing as a video, whatever its content.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(video);
    }

    public void setAddrArr(String addrArr) {
        this.addrArr = addrArr;
    }


    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Stores the flag in the same string form that isCollect reads back.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect ? "1" : "0";
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    /**
     * Named after the JSON key feature3, it fills the field read by getFeatures and getTags.
     */
    public void setFeature3(JsonElement features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsConfigReadRed(String isConfigReadRed) {
        this.isConfigReadRed = isConfigReadRed;
    }

    public void setIsConfigShareRed(String isConfigShareRed) {
        this.isConfigShareRed = isConfigShareRed;
    }

    public void setIsTitleBold(String isTitleBold) {
        this.isTitleBold = isTitleBold;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setMemberElement(JsonElement memberElement) {
        this.memberElement = memberElement;
    }

    public void setMultiImages(JsonElement multiImages) {
        this.multiImages = multiImages;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishTimeMillis(String publishTimeMillis) {
        this.publishTimeMillis = publishTimeMillis;
    }

    public void setShareLeftCount(String shareLeftCount) {
        this.shareLeftCount = shareLeftCount;
    }


    public void setShowRed(String showRed) {
        this.showRed = showRed;
    }


    public void setTags(JsonElement tags) {
        this.tags = tags;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }


    /**
     * Reads the hasSetjili flag, which is on only when equal to "1".
     */
    public boolean showRed() {
        return !TextUtils.isEmpty(showRed) && "1".equals(showRed);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and picNum is the only int. The
     * JsonElement fields (member, label, feature3, picArr) are not in the parcel, so they are null
     * in a copy rebuilt here.
     */
    protected ResoldInfoItemResp(Parcel in) {
        id = in.readString();
        cover = in.readString();
        picNum = in.readInt();
        titleNew = in.readString();
        type = in.readString();
        storeType = in.readString();
        price = in.readString();
        priceType = in.readString();
        addrArr = in.readString();
        publishTimeMillis = in.readString();
        publishDate = in.readString();
        phone = in.readString();
        isTop = in.readString();
        video = in.readString();
        url = in.readString();
        color = in.readString();
        isTitleBold = in.readString();
        distance = in.readString();
        browseCount = in.readString();
        collectCount = in.readString();
        commentCount = in.readString();
        showRed = in.readString();
        isCollect = in.readString();
        desc = in.readString();
        dizhi = in.readString();
        isConfigShareRed = in.readString();
        isConfigReadRed = in.readString();
        shareLeftCount = in.readString();
        isTurnOnExcitation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cover);
        dest.writeInt(picNum);
        dest.writeString(titleNew);
        dest.writeString(type);
        dest.writeString(storeType);
        dest.writeString(price);
        dest.writeString(priceType);
        dest.writeString(addrArr);
        dest.writeString(publishTimeMillis);
        dest.writeString(publishDate);
        dest.writeString(phone);
        dest.writeString(isTop);
        dest.writeString(video);
        dest.writeString(url);
        dest.writeString(color);
        dest.writeString(isTitleBold);
        dest.writeString(distance);
        dest.writeString(browseCount);
        dest.writeString(collectCount);
        dest.writeString(commentCount);
        dest.writeString(showRed);
        dest.writeString(isCollect);
        dest.writeString(desc);
        dest.writeString(dizhi);
        dest.writeString(isConfigShareRed);
        dest.writeString(isConfigReadRed);
        dest.writeString(shareLeftCount);
        dest.writeString(isTurnOnExcitation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and sizes arrays for Parcelable
     * containers.
     */
    public static final Creator<ResoldInfoItemResp> CREATOR = new Creator<ResoldInfoItemResp>() {
        @Override
        public ResoldInfoItemResp createFromParcel(Parcel in) {
            return new ResoldInfoItemResp(in);
        }

        @Override
        public ResoldInfoItemResp[] newArray(int size) {
            return new ResoldInfoItemResp[size];
        }
    };


    /**
     * Shape of the member JSON; the nickname and photo keys map onto username and avatar.
     */
    static class Member {
        private String id;
        private String userType;
        @SerializedName("nickname")
        private String username;
        @SerializedName("photo")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getUserType() {
            return userType;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
