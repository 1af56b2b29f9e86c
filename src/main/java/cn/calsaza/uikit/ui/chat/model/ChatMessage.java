/*
 * Wraps one ChatContent with a type code, a timestamp and a send status. The two-argument
 * constructor stamps the current epoch time in milliseconds. Neither constructor sets the status,
 * so it stays null until setStatus is called.
 */
package cn.calsaza.uikit.ui.chat.model;

public class ChatMessage {

    /**
     * Type codes stored in type; NO_TYPE marks a message without one. The no-argument constructor
     * leaves type at 0, which matches none of these.
     */
    public static final int NO_TYPE = -1;
    public static final int TYPE_LINK = 30;
    public static final int TYPE_INCOMING = 31;
    public static final int TYPE_OUTGOING= 32;

    public ChatMessage() {
    }

    private long time;
    private int type;
    private ChatContent content;
    private ChatContent.MsgStatus status;

    public ChatContent getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public ChatContent.MsgStatus getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setContent(ChatContent content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(ChatContent.MsgStatus status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChatMessage(int type, ChatContent content) {
        this(type, System.currentTimeMillis(), content);
    }

    public ChatMessage(int type, long time, ChatContent content) {
        this.type = type;
        this.time = time;
        this.content = content;
    }

}
