package cn.calsaza.nativeui.common.kumanIM;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Fields every private message carries: conversation type ("member"), sender and receiver ids
 * (wire names "fid" and "tid", as the send form names them) and the time (seconds from the
 * server).
 */
public abstract class PrivateMsg {
    private String type = KumanIMClient.CONVERSATION_TYPE_PRIVATE;
    @JSONField(name = "fid", alternateNames = {"sendId"})
    private String sendId;
    @JSONField(name = "tid", alternateNames = {"targetId"})
    private String targetId;
    private String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
