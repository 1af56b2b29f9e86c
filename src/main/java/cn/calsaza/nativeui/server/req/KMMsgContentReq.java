package cn.calsaza.nativeui.server.req;

import cn.calsaza.nativeui.common.kumanIM.KumanIMClient;

/**
 * Envelope fields of a private message send (sendImChat form): content type, sender and target
 * tokens and ids, conversation type "member" and the time it was built.
 */
public class KMMsgContentReq {
    private final String contentType;
    private final String sendToken;
    private final String sendId;
    private final String targetToken;
    private final String targetId;
    private final String timeMillis;

    public KMMsgContentReq(String contentType, String sendToken, String sendId, String targetToken, String targetId) {
        this.contentType = contentType;
        this.sendToken = sendToken;
        this.sendId = sendId;
        this.targetToken = targetToken;
        this.targetId = targetId;
        this.timeMillis = String.valueOf(System.currentTimeMillis());
    }

    public String getContentType() {
        return contentType;
    }

    public String getSendToken() {
        return sendToken;
    }

    public String getSendId() {
        return sendId;
    }

    public String getTargetToken() {
        return targetToken;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return KumanIMClient.CONVERSATION_TYPE_PRIVATE;
    }

    public String getTimeMillis() {
        return timeMillis;
    }
}
