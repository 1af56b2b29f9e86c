/*
 * Describes one community video post: author, text, cover, video address, topic, counters, like
 * and follow state, plus any attached goods. Gson fills it from the server keys named in
 * SerializedName. It also implements Parcelable, so a post can be passed between Android
 * components. The goods stay a raw JsonElement: they are parsed into DataGoodsResp items when read
 * and flattened to a JSON string when parcelled. writeToParcel and the Parcel constructor must
 * handle all sixteen fields in the same order.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CommunityVideoInfoResp implements Parcelable {
    /**
     * Text codes for followType, stored and compared as the strings "0", "1" and "2"; nothing in
     * this class checks that followType holds one of them.
     */
    public static final String TYPE_UNFOLLOW = "0";
    public static final String TYPE_FOLLOWED = "1";
    public static final String TYPE_OWN = "2";
    private String id;
    @SerializedName("userid")
    private String userId;
    private String username;
    @SerializedName("photo")
    private String avatar;
    private String content;
    @SerializedName("commodity")
    private JsonElement commodity;
    @SerializedName("thumbnail")
    private String cover;
    @SerializedName("videoadr")
    private String videoUrl;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("topictitle")
    private String topicTitle;
    @SerializedName("topicurl")
    private String topicUrl;
    @SerializedName("zan")
    private String upCount;
    @SerializedName("reply")
    private String commentCount;
    private String url;
    @SerializedName("isdz")
    private String isUp;
    @SerializedName("isfollow")
    private String followType;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Parses the stored goods tree on every call, so the result reflects whatever setCommodity
     * last stored.
     */
    public List<DataGoodsResp> getCommodity() {
        return JsonUtils.parseList(commodity, DataGoodsResp.class);
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getFollowType() {
        return followType;
    }

    public String getId() {
        return id;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Only "1" reads as liked; null, empty or any other text gives false.
     */
    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && "1".equals(isUp);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Null and empty lists are both stored as JsonNull, so after setting, an empty list cannot be
     * told apart from no goods. Otherwise Gson builds the tree with an explicit TypeToken, which
     * keeps the generic element type DataGoodsResp.
     */
    public void setCommodity(List<DataGoodsResp> commodity) {
        if (commodity == null || commodity.isEmpty()) {
            this.commodity = JsonNull.INSTANCE;
            return;
        }
        this.commodity = new Gson().toJsonTree(commodity, new TypeToken<List<DataGoodsResp>>() {
        }.getType());
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    /**
     * Writes back "1" or "0", the same text form isUp reads.
     */
    public void setUp(boolean up) {
        this.isUp = up ? "1" : "0";
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        // A JsonElement cannot be written to a Parcel directly, so it is written as its JSON text.
        // A null field writes a null string, which the reader maps back to null.
        dest.writeString(this.commodity == null ? null : this.commodity.toString());
        dest.writeString(this.cover);
        dest.writeString(this.videoUrl);
        dest.writeString(this.topicId);
        dest.writeString(this.topicTitle);
        dest.writeString(this.topicUrl);
        dest.writeString(this.upCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.url);
        dest.writeString(this.isUp);
        dest.writeString(this.followType);
    }

    public CommunityVideoInfoResp() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected CommunityVideoInfoResp(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
        String commodityJson = in.readString();
        // Rebuilds the goods tree from the JSON text, keeping a null string as a null field.
        this.commodity = commodityJson == null ? null : new Gson().fromJson(commodityJson, JsonElement.class);
        this.cover = in.readString();
        this.videoUrl = in.readString();
        this.topicId = in.readString();
        this.topicTitle = in.readString();
        this.topicUrl = in.readString();
        this.upCount = in.readString();
        this.commentCount = in.readString();
        this.url = in.readString();
        this.isUp = in.readString();
        this.followType = in.readString();
    }

    /**
     * The Creator that Parcelable needs for unmarshalling; it delegates to the Parcel constructor
     * and allocates typed arrays.
     */
    public static final Parcelable.Creator<CommunityVideoInfoResp> CREATOR = new Parcelable.Creator<CommunityVideoInfoResp>() {
        @Override
        public CommunityVideoInfoResp createFromParcel(Parcel source) {
            return new CommunityVideoInfoResp(source);
        }

        @Override
        public CommunityVideoInfoResp[] newArray(int size) {
            return new CommunityVideoInfoResp[size];
        }
    };
    /**
     * Has source retention, so it is dropped at compile time and has no effect at runtime; it
     * declares no values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface FollowType {
    }
}
