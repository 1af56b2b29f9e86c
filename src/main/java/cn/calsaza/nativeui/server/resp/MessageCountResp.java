/*
 * Holds message counters that come either from the server or from a stored MessageCountEntity. The
 * total it reports is never below the sum of its parts.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import app.search.realm.MessageCountEntity;

public class MessageCountResp {
    @SerializedName("commentunread")
    private int commentCount;
    @SerializedName("im")
    private int imCount;
    @SerializedName("read")
    private int readCount;
    private int total;
    @SerializedName("unread")
    private int unreadCount;
    @SerializedName("upunread")
    private int upCount;

    /**
     * Leaves every counter at 0 until the setters fill it.
     */
    public MessageCountResp() {

    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getImCount() {
        return imCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getTotal() {
        // Returns the larger of the stored total and comment + up + im + unread; readCount is left
        // out. With a total of 5 and counts of 2, 1, 0 and 4, the sum of 7 wins.
        return Math.max(total, getCommentCount() + getUpCount() + getImCount() + getUnreadCount());
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public MessageCountResp(MessageCountEntity entity) {
        // A null entity leaves every counter at 0 instead of throwing.
        this.total = entity == null ? 0 : entity.getTotal();
        this.commentCount = entity == null ? 0 : entity.getCommentCount();
        this.upCount = entity == null ? 0 : entity.getUpCount();
        this.imCount = entity == null ? 0 : entity.getImCount();
        this.readCount = entity == null ? 0 : entity.getReadCount();
        this.unreadCount = entity == null ? 0 : entity.getUnreadCount();
    }
}
