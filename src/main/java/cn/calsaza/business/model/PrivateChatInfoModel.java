/*
 * Sender and target ids for a private chat, held as strings with bean getters and setters so a
 * mapper or a caller can fill them; both start null.
 */
package cn.calsaza.business.model;

/**
 * Private-chat target an H5 page opens (fastjson-mapped).
 */
public class PrivateChatInfoModel {

    private String sendId;
    private String targetId;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
