/*
 * Models one comment as Gson reads it from JSON: nested user, reply-to user and child replies stay
 * raw JsonElement values, and JsonUtils parses them again on each getter call. Flags and counts
 * arrive as strings, where "1" means true and an empty value reads as 0. The setters store values
 * back in the same raw or string form, so a comment built locally reads the same way as a fetched
 * one. Two static helpers flatten a reply tree into one depth-first list, and one of them also
 * sets the user each child replied to.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResoldCommentResp {

    private String content;
    @SerializedName("is_self")
    private String isSelf;
    /**
     * The user stays unparsed here and getUser converts it on each call, so helpers such as
     * getUserAvatar, which call getUser twice, parse it twice; change it through setUser.
     */
    @SerializedName("user")
    private JsonElement userElement;
    @SerializedName("zan_has")
    private String isUp;
    @SerializedName("lower")
    private JsonElement lowerCommentElement;
    @SerializedName("ftime")
    private String commentTime;
    @SerializedName("iphome")
    private String ipCity;
    @SerializedName("isfollow")
    private String isFollow;
    @SerializedName("sid")
    private String sid;
    @SerializedName("pid")
    private String pid;
    @SerializedName("reply_to_user")
    private JsonElement repliedUserElement;
    private String id;
    @SerializedName("zan")
    private String upCount;
    /**
     * Has no SerializedName, so Gson maps it by the field name itself.
     */
    private String unCommitContent;

    public String getContent() {
        return content;
    }

    /**
     * True only for the exact string "1"; null, empty, "0" or "true" all give false, and the
     * isEmpty check keeps null away from equals.
     */
    public boolean isSelf() {
        return !TextUtils.isEmpty(isSelf) && isSelf.equals("1");
    }

    public User getUser() {
        return JsonUtils.parseObject(userElement, User.class);
    }

    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && isUp.equals("1");
    }

   public LowerComment getLowerComment() {
        return JsonUtils.parseObject(lowerCommentElement, LowerComment.class);
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getIpCity() {
        return ipCity;
    }

    public boolean isFollow() {
        return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
    }

    public String getSid() {
        return sid;
    }

    public String getPid() {
        return pid;
    }

    public String getId() {
        return id;
    }

    public User getRepliedUser() {
        return JsonUtils.parseObject(repliedUserElement, User.class);
    }

    /**
     * Null or empty gives 0, "12" gives 12, and text that is not a plain integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getUpCount() {
        return TextUtils.isEmpty(upCount) ? 0 : Integer.parseInt(upCount);
    }

    /**
     * Falls back to "" when there is no replied user, unlike the user getters below, which fall
     * back to null.
     */
    public String getRepliedUserName() {
        return getRepliedUser()==null?"":getRepliedUser().getNickname();
    }

    public String getRepliedUserId() {
        return getRepliedUser()==null?"":getRepliedUser().getUserid();
    }

    public String getUserAvatar() {
        return getUser()==null?null:getUser().getPhoto();
    }

    public String getUserLevelIcon() {
        return getUser()==null?null:getUser().getLevelIcon();
    }

    public String getLowerCommentCount() {
        return getLowerComment()==null?null:getLowerComment().getCount();
    }

    public String getUserId() {
        return getUser()==null?null:getUser().getUserid();
    }

    public String getUsername() {
        return getUser()==null?null:getUser().getNickname();
    }

    public String getUnCommitContent() {
        return unCommitContent;
    }

    /**
     * Reads the count from the lower object, so {"count":"3"} gives 3, while a missing lower
     * object gives a null count and therefore 0.
     */
    public int getLowerCommentCountValue() {
        return TextUtils.isEmpty(getLowerCommentCount()) ? 0 : Integer.parseInt(getLowerCommentCount());
    }

    public List<ResoldCommentResp> getLowerCommentReplyList() {
        return getLowerComment()==null?null:getLowerComment().getLowerCommentList();
    }

    public String getBusinessId() {
        return getUser()==null?null:getUser().getBusinessId();
    }

    /**
     * Needs all three: a user, userType "2" and a busiId above zero; type "2" with busiId "0"
     * gives false.
     */
    public boolean isUserBusiness() {
        return getUser()!=null&&getUser().isBusiness()&&getUser().getBusinessIdValue() > 0;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setUser(User user) {
        // Gson turns a null user into a JSON null tree.
        this.userElement = new Gson().toJsonTree(user, User.class);
    }

    public void setUp(boolean up) {
        // Stored as "1" or "0" so that isUp reads it back through the same string comparison.
        isUp = up ? "1" : "0";
    }

    public void setLowerComment(LowerComment lowerComment) {
        this.lowerCommentElement = new Gson().toJsonTree(lowerComment);
    }

    public void setLowerCommentElement(JsonElement lowerCommentElement) {
        this.lowerCommentElement = lowerCommentElement;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpCount(int upCount) {
        // Kept as a decimal string so that getUpCount parses it back.
        this.upCount = String.valueOf(upCount);
    }

    public void setRepliedUser(User repliedUser) {
        this.repliedUserElement = JsonUtils.toJsonTree2(repliedUser);
    }

    public void setUnCommitContent(String unCommitContent) {
        this.unCommitContent = unCommitContent;
    }

    /**
     * Returns null, not an empty list, for null or empty input, and skips null entries. Each
     * comment is followed by all of its descendants in pre-order, so A with replies B (which has
     * reply C) and D yields [A, B, C, D]. Top-level entries are added as the same objects, and
     * recursion goes as deep as the replies nest.
     */
    public static List<ResoldCommentResp> getAllLowerCommentList(List<ResoldCommentResp> commentList) {

        if (commentList == null || commentList.isEmpty()) {
            return null;
        }

        List<ResoldCommentResp> list = new ArrayList<>();
        for (ResoldCommentResp resp : commentList) {
            if (resp == null) {
                continue;
            }

            list.add(resp);
            List<ResoldCommentResp> replyList = getAllLowerCommentList(resp.getLowerCommentReplyList());
            if (replyList != null && !replyList.isEmpty()) {
                list.addAll(replyList);
            }
        }

        return list;
    }

    /**
     * Holds the "lower" block of a comment: a count string and the raw "list" array of child
     * comments.
     */
    public static class LowerComment {
        /**
         * count : 0
         * list : []
         */
        private String count;
        @SerializedName("list")
        private JsonElement lowerCommentArr;

        public String getCount() {
            return count;
        }

        public int getCountValue() {
            // Parsed the same way as upCount, so empty gives 0 and non-numeric text throws.
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        }

        public List<ResoldCommentResp> getLowerCommentList() {
            // Parses the raw array into comments on every call.
            return JsonUtils.parseList(lowerCommentArr,ResoldCommentResp.class);
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCommentReplyList(List<ResoldCommentResp> commentReplyList) {
            this.lowerCommentArr = JsonUtils.toJsonTree2(commentReplyList);
        }

        public void setLowerCommentArr(JsonElement lowerCommentArr) {
            this.lowerCommentArr = lowerCommentArr;
        }

        public LowerComment (){

        }
        /**
         * Stores the given count as is; it is not derived from the list size.
         */
        public LowerComment(String count, List<ResoldCommentResp> resoldCommentRespList) {
            this.count = count;
            this.lowerCommentArr = JsonUtils.toJsonTree2(resoldCommentRespList);
        }
    }

    public static class User {
        private String nickname;
        private String levelIcon;
        private String userType;
        @SerializedName("busiId")
        private String businessId;
        private String photo;
        private String userid;

        public String getNickname() {
            return nickname;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getUserType() {
            return userType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public int getBusinessIdValue() {
            return TextUtils.isEmpty(businessId) ? 0 : Integer.parseInt(businessId);
        }

        public String getPhoto() {
            return photo;
        }

        public String getUserid() {
            return userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * A userType of "2" marks a business user.
         */
        public boolean isBusiness() {
            return !TextUtils.isEmpty(userType) && "2".equals(userType);
        }
    }


    /**
     * Flattens a reply block in pre-order, like getAllLowerCommentList, and also sets each child's
     * replied user to the author of the comment it sits under. With parentUser P and child B by U1
     * that has child C, B gets P, C gets U1, and the result is [B, C]. Returns null when
     * lowerComment is null or its list is empty.
     */
    public static List<ResoldCommentResp> getLowerCommentList(User parentUser, LowerComment lowerComment) {
        if (lowerComment == null) {
            return null;
        }

        List<ResoldCommentResp> allChildCommentList = null;
        List<ResoldCommentResp> childCommentList = lowerComment.getLowerCommentList();
        if (childCommentList != null && !childCommentList.isEmpty()) {
            allChildCommentList = new ArrayList<>();
            for (ResoldCommentResp childRespItem : childCommentList) {
                if (childRespItem == null) {
                    continue;
                }

                // Overwrites any reply_to_user already on the child with the parent's user.
                childRespItem.setRepliedUser(parentUser);
                allChildCommentList.add(childRespItem);
                // Goes one level down using this child's own author as the replied user, so each
                // level's replies point to the comment directly above them.
                List<ResoldCommentResp> childGrandRespList = getLowerCommentList(childRespItem.getUser(), childRespItem.getLowerComment());
                if (childGrandRespList != null) {
                    allChildCommentList.addAll(childGrandRespList);
                }

            }
        }

        return allChildCommentList;
    }
}
