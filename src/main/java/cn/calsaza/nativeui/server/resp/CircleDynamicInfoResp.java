/*
 * Models one circle post with its author, text, media, topic, counters and the viewer's like and
 * follow state. Counters and flags arrive as strings and are converted by int and boolean getters.
 * Images, last replies, commodities and likers stay raw JSON trees that a getter hands to
 * JsonUtils on every call and a list setter replaces. Parcelable support writes 25 string fields
 * in one fixed order that the protected constructor reads back. The four JsonElement fields are
 * not written, so in a copy rebuilt from a Parcel they are null.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CircleDynamicInfoResp implements Parcelable {

    private String id;

    @SerializedName("userid")
    private String userId;

    private String username;

    @SerializedName("usertype")
    private String userType;

    private String level;

    @SerializedName("levelname")
    private String levelName;

    @SerializedName("levelicon")
    private String levelIcon;

    @SerializedName("photo")
    private String avatar;

    private String content;

    private String type;

    @SerializedName("thumbnail")
    private String videoCover;

    @SerializedName("videoadr")
    private String videoUrl;

    /**
     * Raw JSON for the image list; getImages parses it, and setImages stores null for a null or
     * empty list.
     */
    @SerializedName("media")
    private JsonElement imagesJE;

    @SerializedName("addrname")
    private String location;

    @SerializedName("juli")
    private String distance;

    @SerializedName("pubdate1")
    private String publishDate;

    @SerializedName("topicid")
    private String topicId;

    @SerializedName("topictitle")
    private String topicTitle;

    @SerializedName("topicurl")
    private String topicUrl;

    @SerializedName("zan")
    private String upCount;

    @SerializedName("reply")
    private String replyCount;

    @SerializedName("browse")
    private String viewCount;

    @SerializedName("topicjoin")
    private String topicInvolvedCount;

    @SerializedName("isdz")
    private String isUp;

    @SerializedName("isfollow")
    private String isFollow;

    @SerializedName("lastReply")
    private JsonElement lastReplyListJE;

    @SerializedName("commodity")
    private JsonElement commodityListJE;

    @SerializedName("dianres")
    private JsonElement upperInfoListJE;

    private String url;

    /**
     * Must read in the same order as writeToParcel. Distance comes after topicUrl here, matching
     * its place there rather than its place among the field declarations. Moving one read without
     * the matching write shifts every later field.
     */
    protected CircleDynamicInfoResp(Parcel in) {
        id = in.readString();
        userId = in.readString();
        username = in.readString();
        userType = in.readString();
        level = in.readString();
        levelName = in.readString();
        levelIcon = in.readString();
        avatar = in.readString();
        content = in.readString();
        type = in.readString();
        videoCover = in.readString();
        videoUrl = in.readString();
        location = in.readString();
        publishDate = in.readString();
        topicId = in.readString();
        topicTitle = in.readString();
        topicUrl = in.readString();
        distance = in.readString();
        upCount = in.readString();
        replyCount = in.readString();
        viewCount = in.readString();
        topicInvolvedCount = in.readString();
        isUp = in.readString();
        isFollow = in.readString();
        url = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<CircleDynamicInfoResp> CREATOR = new Creator<CircleDynamicInfoResp>() {
        @Override
        public CircleDynamicInfoResp createFromParcel(Parcel in) {
            return new CircleDynamicInfoResp(in);
        }

        @Override
        public CircleDynamicInfoResp[] newArray(int size) {
            return new CircleDynamicInfoResp[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public List<CircleCommodityResp> getCommodityList() {
        // Parses commodityListJE on every call and never writes the returned list back, so changes
        // go through setCommodityList.
        return JsonUtils.parseList(commodityListJE, CircleCommodityResp.class);
    }

    public String getContent() {
        return content;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return JsonUtils.parseList(imagesJE, String.class);
    }

    public List<CircleLastReplyResp> getLastReplyList() {
        // Same pattern as getCommodityList: edits to the returned list are not stored; use
        // setLastReplyList.
        return JsonUtils.parseList(lastReplyListJE, CircleLastReplyResp.class);
    }

    /**
     * Level, replyCount, type, upCount, viewCount and topicInvolvedCount share one rule: null or
     * empty gives 0, and non-numeric text throws NumberFormatException.
     */
    public int getLevel() {
        return TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level);
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLocation() {
        return location;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getReplyCount() {
        return TextUtils.isEmpty(replyCount) ? 0 : Integer.parseInt(replyCount);
    }

    public String getTopicId() {
        return topicId;
    }

    public int getTopicInvolvedCount() {
        return TextUtils.isEmpty(topicInvolvedCount) ? 0 : Integer.parseInt(topicInvolvedCount);
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public int getType() {
        return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
    }

    public int getUpCount() {
        return TextUtils.isEmpty(upCount) ? 0 : Integer.parseInt(upCount);
    }

    public List<CircleUpperResp> getUpperInfoList() {
        // Parses the likers' JSON each time; setUpperInfoList is the only way shown here to change
        // it.
        return JsonUtils.parseList(upperInfoListJE, CircleUpperResp.class);
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        // Unlike the other numeric getters, a missing user type defaults to 1 rather than 0.
        return TextUtils.isEmpty(userType) ? 1 : Integer.parseInt(userType);
    }

    public String getUsername() {
        return username;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return TextUtils.isEmpty(viewCount) ? 0 : Integer.parseInt(viewCount);
    }

    public boolean isFollow() {
        // Only "1" means the viewer follows the author; null, empty or other text give false. isUp
        // reads its field the same way.
        return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
    }

    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && isUp.equals("1");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommodityList(List<CircleCommodityResp> commodityList) {
        // Null and empty lists both store null, so an empty list is not kept as an empty JSON
        // array. The TypeToken passes the full generic list type to Gson for serialization.
        this.commodityListJE = commodityList == null || commodityList.isEmpty() ? null :
                new Gson().toJsonTree(commodityList, new TypeToken<List<CircleCommodityResp>>() {}.getType());
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow ? "1" : "0";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        // Example: setImages with two URLs stores a two-element JSON array that getImages parses
        // back, while setImages with an empty list stores null.
        this.imagesJE = images == null || images.isEmpty() ? null :
                new Gson().toJsonTree(images, new TypeToken<List<String>>() {}.getType());
    }

    public void setLastReplyList(List<CircleLastReplyResp> lastReplyList) {
        this.lastReplyListJE = lastReplyList == null || lastReplyList.isEmpty() ? null :
                new Gson().toJsonTree(lastReplyList, new TypeToken<List<CircleLastReplyResp>>() {}.getType());
    }

    public void setLevel(int level) {
        // Stores the value as decimal text with no clamping, so a negative level is kept and read
        // back unchanged; the count setters below behave the same.
        this.level = String.valueOf(level);
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = String.valueOf(replyCount);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicInvolvedCount(int topicInvolvedCount) {
        this.topicInvolvedCount = String.valueOf(topicInvolvedCount);
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setType(String type) {
        // Takes raw text while getType returns int, so a value set here must be numeric text or
        // getType throws NumberFormatException.
        this.type = type;
    }

    public void setUp(boolean up) {
        // Writes "1" or "0", the encoding isUp reads; setFollow does the same for isFollow.
        this.isUp = up ? "1" : "0";
    }

    public void setUpCount(int upCount) {
        this.upCount = String.valueOf(upCount);
    }

    public void setUpperInfoList(List<CircleUpperResp> upperInfoList) {
        // As with the other list setters, null or an empty list clears the stored likers.
        this.upperInfoListJE = upperInfoList == null || upperInfoList.isEmpty() ? null :
                new Gson().toJsonTree(upperInfoList, new TypeToken<List<CircleUpperResp>>() {}.getType());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = String.valueOf(userType);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = String.valueOf(viewCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the protected constructor: both must list the same
        // 25 fields in the same sequence.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(userType);
        dest.writeString(level);
        dest.writeString(levelName);
        dest.writeString(levelIcon);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(videoCover);
        dest.writeString(videoUrl);
        dest.writeString(location);
        dest.writeString(publishDate);
        dest.writeString(topicId);
        dest.writeString(topicTitle);
        dest.writeString(topicUrl);
        dest.writeString(distance);
        dest.writeString(upCount);
        dest.writeString(replyCount);
        dest.writeString(viewCount);
        dest.writeString(topicInvolvedCount);
        dest.writeString(isUp);
        dest.writeString(isFollow);
        dest.writeString(url);
    }
}
