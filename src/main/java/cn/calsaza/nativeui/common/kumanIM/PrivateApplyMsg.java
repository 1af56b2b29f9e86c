package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private apply message; its content is the text itself.
 */
public class PrivateApplyMsg extends PrivateMsg {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
