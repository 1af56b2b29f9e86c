package cn.calsaza.nativeui.common.kumanIM;

/**
 * An image message in a live room; the room shows only who sent it.
 */
public class LiveImageMsg {
    private String username;
    private String avatar;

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
}
