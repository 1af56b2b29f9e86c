package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private text message; its content is the text itself.
 */
public class PrivateTextMsg extends PrivateMsg {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
