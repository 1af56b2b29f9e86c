package cn.calsaza.nativeui.common.kumanIM;

import com.alibaba.fastjson.JSON;

/**
 * One IM frame or history entry: its message type ("init", "text", "image", …) and its content,
 * the JSON text of the message itself. A content that arrives as a JSON object is kept as its
 * JSON text.
 */
public class KumanMessage {
    private String msgType;
    private String content;

    public KumanMessage() {
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content == null || content instanceof String ? (String) content : JSON.toJSONString(content);
    }
}
