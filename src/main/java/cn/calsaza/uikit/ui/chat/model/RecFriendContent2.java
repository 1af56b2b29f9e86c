/*
 * Recommended-friend entry with a user id, nickname, avatar and remark; getSummary returns the
 * user id, which is the only way to read it back.
 */
package cn.calsaza.uikit.ui.chat.model;

public class RecFriendContent2 implements ChatContent {

    private String userId;
    private String nickname;
    private String avatar;
    private String remark;

    /**
     * Arguments go in the order userId, nickname, avatar, remark; all are strings, so a swap is
     * not caught at compile time.
     */
    public RecFriendContent2(String userId, String nickname, String avatar, String remark) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.remark = remark;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.REC_FRIEND;
    }

    @Override
    public String getSummary() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
