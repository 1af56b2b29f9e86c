package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private friend card message; its content is the RecFriendContent block.
 */
public class PrivateRecFriendMsg extends PrivateMsg {
    private RecFriendContent content;

    public RecFriendContent getContent() {
        return content;
    }

    public void setContent(RecFriendContent content) {
        this.content = content;
    }
}
