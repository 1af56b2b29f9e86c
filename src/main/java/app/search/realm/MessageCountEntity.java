/*
 * Copies the six message counters of one response into a row, and the getters read them back
 * unchanged.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.MessageCountResp;
import io.realm.RealmObject;

/**
 * Stored message counters of the current user (one row).
 */
public class MessageCountEntity extends RealmObject {

    private int total;
    private int commentCount;
    private int upCount;
    private int imCount;
    private int readCount;
    private int unreadCount;

    /**
     * Realm needs this empty constructor, and a row made through it has every counter at 0.
     */
    public MessageCountEntity() {
    }

    /**
     * count must not be null. Each int is copied as it is, so total is not worked out again from
     * the other counters.
     */
    public MessageCountEntity(MessageCountResp count) {
        this.total = count.getTotal();
        this.commentCount = count.getCommentCount();
        this.upCount = count.getUpCount();
        this.imCount = count.getImCount();
        this.readCount = count.getReadCount();
        this.unreadCount = count.getUnreadCount();
    }

    public int getTotal() {
        return total;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getImCount() {
        return imCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
