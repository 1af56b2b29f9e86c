package cn.calsaza.nativeui.common.kumanIM;

/**
 * A private video message; its content is the FileContent block.
 */
public class PrivateVideoMsg extends PrivateMsg {
    private FileContent content;

    public FileContent getContent() {
        return content;
    }

    public void setContent(FileContent content) {
        this.content = content;
    }
}
