package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private link message; its content is the LinkContent block.
 */
public class PrivateLinkMsg extends PrivateMsg {
    private LinkContent content;

    public LinkContent getContent() {
        return content;
    }

    public void setContent(LinkContent content) {
        this.content = content;
    }
}
