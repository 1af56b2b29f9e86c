/*
 * Models a video comment from the server, including its author, the user being replied to and a
 * block of lower replies. Nested objects stay as raw JsonElement trees. JsonUtils parses them into
 * typed objects each time a getter runs, so repeated calls parse again, and setters turn typed
 * objects back into trees. LowerComment lists further CommunityVideoCommentResp entries, so
 * replies nest using the same type.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityVideoCommentResp {
    private String id;
    /**
     * Gson fills this from either "user" or "userinfo", so both payload shapes land in the same
     * field.
     */
    @SerializedName(value = "user", alternate = {"userinfo"})
    private JsonElement commentUser;
    @SerializedName("ftime")
    private String date;
    private String content;
    @SerializedName("zan")
    private String upCount;
    @SerializedName("iphome")
    private String ipCity;
    @SerializedName("pid")
    private String parentCommentId;

    @SerializedName("member")
    private JsonElement replyUser;

    @SerializedName("lower")
    private JsonElement lowerComment;

    @SerializedName("zan_has")
    private String isUp;


    /**
     * Parses the stored tree on every call rather than caching it, so a value stored through
     * setCommentUser shows up on the next read.
     */
    public CommunityVideoCommentUser getCommentUser() {
        return JsonUtils.parseObject(commentUser, CommunityVideoCommentUser.class);
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getIpCity() {
        return ipCity;
    }

    public LowerComment getLowerComment() {
        return JsonUtils.parseObject(lowerComment, LowerComment.class);
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public CommunityVideoCommentUser getReplyUser() {
        return JsonUtils.parseObject(replyUser, CommunityVideoCommentUser.class);
    }

    public String getUpCount() {
        return upCount;
    }

    /**
     * Only the exact text "1" counts as liked; "0", null, empty or any other value reads as false.
     */
    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && isUp.equals("1");
    }

    public void setCommentUser(CommunityVideoCommentUser commentUser) {
        this.commentUser = JsonUtils.toJsonTree2(commentUser);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public void setLowerComment(LowerComment lowerComment) {
        this.lowerComment = JsonUtils.toJsonTree2(lowerComment);
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyUser(CommunityVideoCommentUser replyUser) {
        this.replyUser = JsonUtils.toJsonTree2(replyUser);
    }

    /**
     * Stores the flag in the same "1"/"0" text form the server sends, so isUp reads it back
     * unchanged.
     */
    public void setUp(boolean up) {
        this.isUp = up ? "1" : "0";
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    /**
     * The reply block attached to a comment: a total count and the replies, kept as a raw list
     * tree.
     */
    public static class LowerComment {
        private String count;
        @SerializedName("list")
        private JsonElement commentReplyList;

        public List<CommunityVideoCommentResp> getCommentReplyList() {
            return JsonUtils.parseList(commentReplyList, CommunityVideoCommentResp.class);
        }

        /**
         * An empty count gives 0; non-numeric text makes Integer.parseInt throw.
         */
        public int getCount() {
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        }

        public void setCommentReplyList(List<CommunityVideoCommentResp> commentReplyList) {
            this.commentReplyList = JsonUtils.toJsonTree2(commentReplyList);
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
