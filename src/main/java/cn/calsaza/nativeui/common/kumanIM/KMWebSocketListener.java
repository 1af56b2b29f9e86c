/*
 * Receives OkHttp WebSocket frames and parses each text frame with fastjson into a KumanMessage.
 * It dispatches first on msgType and then on the "type" field inside the message content: "chat"
 * goes to the live-room listener and "member" goes to the private listener. The socket passed to
 * onOpen is kept in mWebSocket and handed to every private callback. onClosed and onFailure report
 * the disconnect, then cancel that socket and clear it.
 */
package cn.calsaza.nativeui.common.kumanIM;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class KMWebSocketListener extends WebSocketListener {
    private final String TAG = KMWebSocketListener.class.getSimpleName();
    private final KumanIMClient.OnConnectListener onConnectListener;
    private final KumanIMClient.OnReceiveLiveMsgListener receiveChatRoomMsgListener;
    private final KumanIMClient.OnReceivePrivateMsgListener receivePrivateMsgListener;

    /**
     * Set in onOpen and reset to null in onClosed and onFailure. Private callbacks receive this
     * field rather than the webSocket argument of onMessage, so they get null if it has been
     * cleared.
     */
    private WebSocket mWebSocket;

    public KMWebSocketListener(@Nullable KumanIMClient.OnConnectListener onConnectListener,
                               @Nullable KumanIMClient.OnReceiveLiveMsgListener receiveChatRoomMsgListener,
                               @Nullable KumanIMClient.OnReceivePrivateMsgListener receivePrivateMsgListener) {
        this.receiveChatRoomMsgListener = receiveChatRoomMsgListener;
        this.onConnectListener = onConnectListener;
        this.receivePrivateMsgListener = receivePrivateMsgListener;
    }

    /**
     * Parses the content JSON and maps its "type" field to "chat", "member" or "". For example,
     * {"type":"member"} gives "member", while {"type":"group"}, a missing type, empty content or a
     * null parse all give "".
     */
    private String getConversationType(String messageContent){
        String conversationType = "";
        if(TextUtils.isEmpty(messageContent)){
            return conversationType;
        }
        JSONObject object = JSON.parseObject(messageContent);
        if(object == null){
            return conversationType;
        }
        String _conversationType = object.getString("type");
        if(TextUtils.isEmpty(_conversationType)){
            return conversationType;
        }

        // Only the two known values pass through, so callers can branch with equals and safely
        // ignore anything else.
        if("chat".equals(_conversationType)){
            conversationType = "chat";
        }else if("member".equals(_conversationType)){
            conversationType = "member";
        }
        return conversationType;
    }

    /**
     * Apply messages are handled only for private conversations; any other type is ignored. The
     * content is parsed once to read its type and again here into the typed class.
     */
    private void parseApplyMsgContent(KumanMessage message){
        String conversationType = getConversationType(message.getContent());
        if("member".equals(conversationType)){
            PrivateApplyMsg content = JSON.parseObject(message.getContent(), PrivateApplyMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedApplyMsg(mWebSocket, content);
            }
        }
    }

    /**
     * A live-room audio message is forwarded as the raw KumanMessage without parsing its content,
     * while a private one is first parsed into PrivateAudioMsg and skipped if that parse yields
     * null.
     */
    private void parseAudioMsgContent(KumanMessage message){
        String conversationType = getConversationType(message.getContent());
        if("chat".equals(conversationType)){
            if(receiveChatRoomMsgListener != null){
                receiveChatRoomMsgListener.onReceivedAudioMsg(message);
            }
        }else if("member".equals(conversationType)){
            PrivateAudioMsg content = JSON.parseObject(message.getContent(), PrivateAudioMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedAudioMsg(mWebSocket, content);
            }
        }
    }

    /**
     * Unlike most handlers, this one takes the conversation type already computed by onMessage
     * instead of deriving it from the message.
     */
    private void parseImageMsgContent(String conversationType, String messageContent){
        if("chat".equals(conversationType)){
            LiveImageMsg content = JSON.parseObject(messageContent, LiveImageMsg.class);
            if(receiveChatRoomMsgListener != null && content != null){
                receiveChatRoomMsgListener.onReceivedImageMsg(content);
            }
        }else if("member".equals(conversationType)){
            PrivateImageMsg content = JSON.parseObject(messageContent, PrivateImageMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedImageMsg(mWebSocket, content);
            }
        }
    }

    /**
     * Init messages go to every listener that is set, without any check of their content or
     * conversation type.
     */
    private void parseInitMsg(KumanMessage message){
        if(receiveChatRoomMsgListener != null){
            receiveChatRoomMsgListener.onReceivedInitMsg(message);
        }
        if(receivePrivateMsgListener != null){
            receivePrivateMsgListener.onReceivedInitMsg(message);
        }
    }

    /**
     * Link, location and recommended-friend messages share one pattern: they are delivered only
     * when the type is "member" and the typed parse is non-null, and otherwise they are dropped.
     */
    private void parseLinkMsgContent(KumanMessage message){
        String type = getConversationType(message.getContent());
        if("member".equals(type)){
            PrivateLinkMsg content = JSON.parseObject(message.getContent(), PrivateLinkMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceiveLinkMsg(mWebSocket, content);
            }
        }
    }

    private void parseLocationMsgContent(KumanMessage message){
        String type = getConversationType(message.getContent());
        if("member".equals(type)){
            PrivateLocationMsg content = JSON.parseObject(message.getContent(), PrivateLocationMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedLocationMsg(mWebSocket, content);
            }
        }
    }

    private void parseRecFriendMsgContent(KumanMessage message){
        String type = getConversationType(message.getContent());
        if("member".equals(type)){
            PrivateRecFriendMsg content = JSON.parseObject(message.getContent(), PrivateRecFriendMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedRecFriendMsg(mWebSocket, content);
            }
        }
    }

    /**
     * Same split as images: "chat" content becomes LiveTextMsg for the live-room listener and
     * "member" content becomes PrivateTextMsg for the private listener. A null parse or an absent
     * listener drops the message.
     */
    private void parseTextMsgContent(String conversationType, String messageContent){
        if("chat".equals(conversationType)){
            LiveTextMsg livePrivateMessage = JSON.parseObject(messageContent, LiveTextMsg.class);
            if(receiveChatRoomMsgListener != null && livePrivateMessage != null){
                receiveChatRoomMsgListener.onReceivedTextMsg(livePrivateMessage);
            }
        }else if("member".equals(conversationType)){
            PrivateTextMsg content = JSON.parseObject(messageContent, PrivateTextMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedTextMsg(mWebSocket, content);
            }
        }
    }

    /**
     * Mirrors the audio handler: live-room video is passed on unparsed, and private video is
     * parsed into PrivateVideoMsg.
     */
    private void parseVideoMsgContent(KumanMessage message){
        String conversationType = getConversationType(message.getContent());
        if("chat".equals(conversationType)){
            if(receiveChatRoomMsgListener != null){
                receiveChatRoomMsgListener.onReceivedVideoMsg(message);
            }
        }else if("member".equals(conversationType)){
            PrivateVideoMsg content = JSON.parseObject(message.getContent(), PrivateVideoMsg.class);
            if(receivePrivateMsgListener != null && content != null){
                receivePrivateMsgListener.onReceivedVideoMsg(mWebSocket, content);
            }
        }
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        Logger.i(TAG + ",onClosed");
        // The listener is notified before the stored socket is cancelled and cleared.
        if(onConnectListener != null){
            onConnectListener.onDisconnect();
        }
        // Clearing the field means later private callbacks receive null until onOpen stores a new
        // socket.
        if(this.mWebSocket != null){
            this.mWebSocket.cancel();
            this.mWebSocket = null;
        }
    }

    @Override
    public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        // Only logs here; the disconnect is reported from onClosed or onFailure.
        Logger.i(TAG + ",onClosing");
    }

    /**
     * Logs, notifies onDisconnect and drops the socket as onClosed does. getMessage() can be null,
     * which logs as "null".
     */
    @Override
    public void onFailure(@NonNull WebSocket webSocket, Throwable t, @Nullable Response response) {
        String msg = t.getMessage();
        Logger.i(TAG + ",onFailure msg=" + msg);
        if(onConnectListener != null){
            onConnectListener.onDisconnect();
        }
        if(this.mWebSocket != null){
            this.mWebSocket.cancel();
            this.mWebSocket = null;
        }
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        // The raw frame is logged before any validation, so empty and unparseable frames also
        // appear in the log.
        Logger.i(TAG + ",onMessage string msg=" + text);
        if(TextUtils.isEmpty(text)){
            return;
        }
        KumanMessage message = JSON.parseObject(text, KumanMessage.class);
        // A frame that fastjson turns into null is ignored without notifying anyone.
        if(message == null){
            return;
        }
        String msgType = message.getMsgType();
        // Any msgType not listed below, including a null one, falls through and is dropped.
        // "mapshare" is the type that maps to location messages.
        if("init".equals(msgType)){
            parseInitMsg(message);
        }else if("text".equals(msgType)){
            // Text and image compute the conversation type here and pass only the content string;
            // the other handlers derive the type from the message themselves.
            String conversationType = getConversationType(message.getContent());
            parseTextMsgContent(conversationType, message.getContent());
        }else if("image".equals(msgType)){
            String conversationType = getConversationType(message.getContent());
            parseImageMsgContent(conversationType, message.getContent());
        }else if("audio".equals(msgType)){
            parseAudioMsgContent(message);
        }else if("video".equals(msgType)){
            parseVideoMsgContent(message);
        }else if("recfriend".equals(msgType)){
            parseRecFriendMsgContent(message);
        }else if("mapshare".equals(msgType)){
            parseLocationMsgContent(message);
        }else if("apply".equals(msgType)){
            parseApplyMsgContent(message);
        }else if("link".equals(msgType)){
            parseLinkMsgContent(message);
        }
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        Logger.i(TAG + ",onOpen");
        // The socket is stored before onConnected runs, so private messages delivered after this
        // point carry a non-null socket.
        mWebSocket = webSocket;
        if(onConnectListener != null){
            onConnectListener.onConnected();
        }
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, ByteString bytes) {
        // Binary frames are only logged and are never passed to any listener.
        String msg = bytes.toString();
        Logger.i(TAG + ",onMessage ByteString msg=" + msg);
    }
}
