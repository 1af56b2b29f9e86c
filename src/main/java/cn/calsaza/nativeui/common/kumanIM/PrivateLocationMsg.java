package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private location message; its content is the LocationContent block.
 */
public class PrivateLocationMsg extends PrivateMsg {
    private LocationContent content;

    public LocationContent getContent() {
        return content;
    }

    public void setContent(LocationContent content) {
        this.content = content;
    }
}
