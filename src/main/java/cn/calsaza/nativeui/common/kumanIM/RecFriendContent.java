package cn.calsaza.nativeui.common.kumanIM;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The friend a friend-card message recommends, under the wire names the send form uses (f_id,
 * f_name, f_photo).
 */
public class RecFriendContent {
    @JSONField(name = "f_id")
    private String friendId;
    @JSONField(name = "f_name")
    private String friendName;
    @JSONField(name = "f_photo")
    private String friendAvatar;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }
}
