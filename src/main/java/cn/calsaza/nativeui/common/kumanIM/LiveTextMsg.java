/*
 * Plain string holder for a live-room text message; each field has a getter and a setter with no
 * checks.
 */
package cn.calsaza.nativeui.common.kumanIM;

/**
 * A text message in a live room: sender id, name, avatar and the text.
 */
public class LiveTextMsg {
    /**
     * A new message starts with the type KumanIMClient.CONVERSATION_TYPE_CHATROOM and keeps it
     * until setType replaces it; the other fields start null.
     */
    private String type = KumanIMClient.CONVERSATION_TYPE_CHATROOM;
    private String userId;
    private String username;
    private String avatar;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
