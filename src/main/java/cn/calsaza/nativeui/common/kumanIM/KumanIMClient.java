/*
 * Keeps a single chat client that holds one WebSocket for incoming messages and sends outgoing
 * messages through REST clients. init must run first to store the application context, then config
 * stores the server address and credentials and builds the chat and upload clients; calling send
 * methods before config throws NullPointerException. connect opens the socket and passes it the
 * receive listeners that are registered at that moment. Image, audio and video sends first upload
 * the file, then send a message that carries the upload result. Every outcome is reported to a
 * StatusListener, and -1 is the code for failures found locally.
 */
package cn.calsaza.nativeui.common.kumanIM;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.StringDef;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.nativeui.server.body.ProgressListener;
import cn.calsaza.nativeui.server.client.ChatServerClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.req.KMMsgContentReq;
import cn.calsaza.nativeui.server.resp.UploadResp;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import file.FileReader2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class KumanIMClient {

    private final String TAG = KumanIMClient.class.getSimpleName();
    /**
     * The only open socket, or null when none is open; connect replaces it and logout clears it.
     */
    private WebSocket mWebSocket;
    /**
     * Set by config and used by connect as the socket address; the token is also passed with room
     * requests.
     */
    private String mServerUrl;
    private String mToken;
    private String mAccessId;
    /**
     * Built by config from appContext, so it is null until config runs; the same holds for the
     * upload client below.
     */
    private ChatServerClient chatClientFactory;
    private UploadClient uploadFileClientFactory;
    /**
     * Static and read only when connect builds the socket listener, so a listener set after
     * connect has no effect until the next connect.
     */
    private static OnReceiveLiveMsgListener receiveChatRoomMsgListener;
    private static OnReceivePrivateMsgListener receivePrivateMsgListener;

    /**
     * Static, but assigned in the private constructor, which runs once through SingletonHolder;
     * every socket shares its timeouts and ping setting.
     */
    protected static OkHttpClient mClient;
    /**
     * Set by init and read by config and by the media compressors, so init must come before both.
     */
    private static Context appContext;



    /**
     * Passed unchanged to KMWebSocketListener, which decides when each callback fires.
     */
    public interface OnConnectListener {
        void onConnected();
        void onDisconnect();
    }

    /**
     * The type of data depends on the caller: null for text, room, location and card sends, the
     * uploaded file's turl for image and audio, the whole UploadResp for video, and the push
     * service's response string for disconnect.
     */
    public interface StatusListener {
        void onSuccess(Object data);
        void onFail(int code, String err);
    }

    // 私信消息的收发监听回调
    public interface OnReceivePrivateMsgListener {

        // 初始化消息包
        boolean onReceivedInitMsg(KumanMessage msg);
        // 私信申请消息
        boolean onReceivedApplyMsg(WebSocket webSocket, PrivateApplyMsg msg);
        boolean onReceivedTextMsg(WebSocket webSocket, PrivateTextMsg msg);
        boolean onReceivedImageMsg(WebSocket webSocket, PrivateImageMsg msg);
        boolean onReceivedAudioMsg(WebSocket webSocket, PrivateAudioMsg msg);
        boolean onReceivedVideoMsg(WebSocket webSocket, PrivateVideoMsg msg);
        boolean onReceiveLinkMsg(WebSocket webSocket, PrivateLinkMsg linkMsg);
        boolean onReceivedRecFriendMsg(WebSocket webSocket, PrivateRecFriendMsg recFriendMsg);
        boolean onReceivedLocationMsg(WebSocket webSocket, PrivateLocationMsg locationMsg);
    }

    // 房间消息的收发监听回调
    public interface OnReceiveLiveMsgListener {
        // 初始化消息包
        boolean onReceivedInitMsg(KumanMessage msg);
        boolean onReceivedTextMsg(LiveTextMsg msg);
        boolean onReceivedImageMsg(LiveImageMsg msg);
        boolean onReceivedAudioMsg(KumanMessage msg);
        boolean onReceivedVideoMsg(KumanMessage msg);
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily, and the
     * JVM guarantees that only one instance is ever built.
     */
    protected static KumanIMClient getInstance() {
        return SingletonHolder.sInstance;
    }
    /**
     * Connecting may take up to 60 seconds, while reads and writes fail after 5. The 10 second
     * ping lets OkHttp find a dead socket, because a missing pong fails the connection.
     */
    private KumanIMClient() {
        // init okhttpclient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mClient = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS) //设置ping包的频率
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Only stores the context; the version argument is not used in this method.
     */
    protected static void init(Context context, String version) {
        appContext = context;
    }

    /**
     * Takes effect at the next connect, because the listener is captured when the socket is
     * created.
     */
    protected static void setOnReceiveChatRoomMsgListener(OnReceiveLiveMsgListener listener) {
        receiveChatRoomMsgListener = listener;
    }

    public static void setReceivePrivateMsgListener(OnReceivePrivateMsgListener listener) {
        receivePrivateMsgListener = listener;
    }

    /**
     * Must run after init, because both REST clients are built with appContext. Calling it again
     * replaces the credentials and the clients, but an open socket keeps the old URL.
     */
    protected void config(String ws, String key, String id) {
        mServerUrl = ws;
        mToken = key;
        mAccessId = id;
        chatClientFactory = new ChatServerClient(appContext);
        uploadFileClientFactory = new UploadClient(appContext);
    }

    /**
     * Any existing socket is cancelled first, so at most one is open. For example, ws "W", id "A"
     * and key "T" give the URL "W?type=chat&AccessKeyID=A&token=T". newWebSocket returns at once,
     * and the connection result arrives later through the listener.
     */
    protected void connect(final OnConnectListener listener) {
        if (mWebSocket != null) {
            logout();
        }
        Request request = new Request.Builder()
                .url(mServerUrl+"?type=chat"+"&AccessKeyID="+mAccessId+"&token="+mToken)
                .build();
        KMWebSocketListener wsListener = new KMWebSocketListener(listener, receiveChatRoomMsgListener, receivePrivateMsgListener);
        mWebSocket = mClient.newWebSocket(request, wsListener);
    }

    /**
     * Cancels the socket and then turns the push channel back on. The listener hears only the push
     * result, with -1 on failure, and the push error code and message are dropped.
     */
    protected void disconnect(final StatusListener statusListener) {
        logout();
        PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.i("aliyun turnOnPushChannel success");
                if (statusListener != null) {
                    statusListener.onSuccess(response);
                }
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.i("aliyun turnOnPushChannel failed");
                if (statusListener != null) {
                    statusListener.onFail(-1, "aliyun turnOnPushChannel failed");
                }
            }
        });
    }

    /**
     * Forwards to the chat client and maps the result onto the listener; if the ApiError is null,
     * the listener gets no callback at all.
     */
    protected void joinChatRoom(String userId, String targetId, String roomId, final StatusListener listener) {
        chatClientFactory.removeFriend(userId, targetId, roomId, new ResultCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (listener != null && error != null) {
                    listener.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * The null check makes repeated calls harmless. OkHttp's cancel drops queued outgoing messages
     * and closes the connection without a close handshake.
     */
    protected void logout() {
        if (mWebSocket == null) {
            return;
        }
        mWebSocket.cancel();
        mWebSocket = null;
    }

    protected void quitChatRoom() {

    }

    /**
     * Paging uses size and beforeId with the stored token, and the list or error goes straight to
     * the caller's callback without passing through a StatusListener.
     */
    protected void requestRoomHistoryMsg(int size, String beforeId, String roomId, ResultCallback<List<KumanMessage>, ApiError> resultCallback) {
        chatClientFactory.getPrivateMessages(mToken, beforeId, roomId, size, resultCallback);
    }

    /**
     * Returns without calling the listener if roomId is empty or content or its payload is null.
     * Only text messages are sent, and any other type also returns silently.
     */
    protected void sendRoomMsg(String roomId, KumanMessage content, final StatusListener listener) {
        if (TextUtils.isEmpty(roomId)
                || content == null
                || content.getContent() == null) {
            return;
        }

        // Calling equals on the constant avoids a NullPointerException when the message type is
        // null. The content is a JSON string parsed into LiveTextMsg to get the sender id and
        // text.
        if (MSG_TYPE_TEXT.equals(content.getMsgType())) {
            LiveTextMsg liveTextMsg = JSON.parseObject(content.getContent(), LiveTextMsg.class);
            chatClientFactory.sendRoomMsg(mToken, liveTextMsg.getUserId(), roomId, content.getMsgType(), liveTextMsg.getContent(), new ResultCallback<Void, ApiError>() {
                @Override
                public void onSuccess(Void data) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    if (listener != null && error != null) {
                        listener.onFail(error.getCode(), error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds the request envelope from both users' ids and tokens; the text travels as a separate
     * argument.
     */
    protected void sendPrivateTextMsg(String text, String userId, String userToken, String targetId, String targetToken, final StatusListener listener) {
        KMMsgContentReq req = new KMMsgContentReq(MSG_TYPE_TEXT, userToken, userId, targetToken, targetId);
        chatClientFactory.sendPrivateTextMsg(userId, req, text, new ResultCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (listener != null && error != null) {
                    listener.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Compression runs asynchronously, and all later steps happen in its callback. If the
     * compressed path is empty, the original path is used, for example path "a.jpg" with result ""
     * still uploads "a.jpg".
     */
    protected void sendPrivateImageMsg(String path, String userId, String userToken, String targetId, String targetToken, final StatusListener listener, final ProgressListener progressListener) {
        MediaCompressor.compressImagePath(appContext, path, compressPath -> {
            String chatImagePath = path;
            if (!TextUtils.isEmpty(compressPath)) {
                chatImagePath = compressPath;
            }
            // File bytes are read whole into memory; a null result reports -1 and stops before any
            // upload.
            byte[] data = FileReader2.readBytes(chatImagePath);
            if (data == null) {
                if (listener != null) {
                    listener.onFail(-1,"image path is null");
                }
                return;
            }

            // 先上传图片
            uploadFileClientFactory.uploadImageWithProgress(data, new ResultCallback<UploadResp, ApiError>() {
                @Override
                public void onSuccess(final UploadResp data) {
                    // 发送图片消息给好友
                    KMMsgContentReq req = new KMMsgContentReq(MSG_TYPE_IMAGE, userToken, userId, targetToken, targetId);
                    // The inner callback parameter is named dt so that data still refers to the
                    // UploadResp, whose turl is returned on success.
                    chatClientFactory.sendPrivateImageMsg(userId, req, data, new ResultCallback<Void, ApiError>() {
                        @Override
                        public void onSuccess(Void dt) {
                            if (listener != null) {
                                listener.onSuccess(data.getTurl());
                            }
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (listener != null && error != null) {
                                listener.onFail(error.getCode(), error.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onFail(ApiError error) {
                    if (listener != null && error != null) {
                        listener.onFail(error.getCode(), error.getMessage());
                    }
                }
            }, progressListener);
        });
    }

    /**
     * Unlike images, audio is neither compressed nor tracked for progress, and the file is read on
     * the calling thread before uploading.
     */
    protected void sendPrivateAudioMsg(String path, int duration, String userId, String userToken, String targetId, String targetToken, final StatusListener listener) {
        byte[] data = FileReader2.readBytes(path);
        if (data == null) {
            if (listener != null) {
                listener.onFail(-1, "audio path is null");
            }
            return;
        }

        // The duration is not uploaded with the file; it goes into the message that follows a
        // successful upload.
        uploadFileClientFactory.uploadAudio(data, new ResultCallback<UploadResp, ApiError>() {
            @Override
            public void onSuccess(final UploadResp data) {
                KMMsgContentReq req = new KMMsgContentReq(MSG_TYPE_AUDIO, userToken, userId, targetToken, targetId);
                chatClientFactory.sendPrivateAudioMsg(userId, duration, req, data, new ResultCallback<Void, ApiError>() {
                    @Override
                    public void onSuccess(Void dt) {
                        if (listener != null) {
                            listener.onSuccess(data.getTurl());
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        if (listener != null && error != null) {
                            listener.onFail(error.getCode(), error.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFail(ApiError error) {
                if (listener != null && error != null) {
                    listener.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * The compressed path goes straight to the upload with no empty-path fallback, unlike images.
     * On success, the listener gets the whole UploadResp instead of a URL.
     */
    protected void sendPrivateVideoMsg(String path, int duration, String userId, String userToken, String targetId, String targetToken, final StatusListener listener, final ProgressListener progress) {
        MediaCompressor.compressVideo(appContext, path, compressedPath -> {
            uploadFileClientFactory.uploadVideoWithProgress(compressedPath, new ResultCallback<UploadResp, ApiError>() {
                @Override
                public void onSuccess(final UploadResp data) {
                    KMMsgContentReq req = new KMMsgContentReq(MSG_TYPE_VIDEO, userToken, userId, targetToken, targetId);
                    chatClientFactory.sendPrivateVideoMsg(userId, duration, req, data, new ResultCallback<Void, ApiError>() {
                        @Override
                        public void onSuccess(Void dt) {
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (listener != null && error != null) {
                                listener.onFail(error.getCode(), error.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onFail(ApiError error) {
                    if (listener != null && error != null) {
                        listener.onFail(error.getCode(), error.getMessage());
                    }
                }
            }, progress);
        });
    }

    /**
     * The call below lists longitude before latitude, the reverse of this method's parameter
     * order, so keep the order when editing either signature.
     */
    public void sendLocationMsg(String userId, String locationName, String locationSubName, String latitude, String longitude, String mapUrl, String userToken, String targetId, String targetToken, final StatusListener listener) {
        KMMsgContentReq content = new KMMsgContentReq(MSG_TYPE_MAP_SHARE, userToken, userId, targetToken, targetId);
        chatClientFactory.sendLocationMsg(userId, content, longitude, latitude, mapUrl, locationName, locationSubName, new ResultCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (listener != null && error != null) {
                    listener.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * The card describes the friend (friendId, name, avatar) and is sent from userId to targetId.
     */
    public void sendFriendCardMsg(String userId, String friendId, String friendName, String friendHeadImg, String userToken, String targetId, String targetToken, final StatusListener listener) {
        KMMsgContentReq content = new KMMsgContentReq(MSG_TYPE_REC_FRIEND, userToken, userId, targetToken, targetId);
        chatClientFactory.sendCardMsg(userId, content, friendId, friendName, friendHeadImg, new ResultCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (listener != null && error != null) {
                    listener.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Holds the instance so that it is created when the holder is first used, not when the outer
     * class loads.
     */
    private static class SingletonHolder {
        static KumanIMClient sInstance = new KumanIMClient();
    }

    /**
     * The message type strings used in requests and compared against msgType, as in sendRoomMsg.
     */
    public static final String MSG_TYPE_INIT = "init";
    public static final String MSG_TYPE_APPLY = "apply";
    public static final String MSG_TYPE_TEXT = "text";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_AUDIO = "audio";
    public static final String MSG_TYPE_VIDEO = "video";
    public static final String MSG_TYPE_LINK = "link";
    public static final String MSG_TYPE_REC_FRIEND = "recfriend";
    public static final String MSG_TYPE_MAP_SHARE = "mapshare";
    /**
     * Conversation kinds; the empty string stands for no conversation.
     */
    public static final String CONVERSATION_TYPE_PRIVATE = "member";
    public static final String CONVERSATION_TYPE_CHATROOM = "chat";
    public static final String CONVERSATION_TYPE_NONE = "";

    /**
     * Source retention means this annotation exists only for lint checks of String arguments and
     * adds nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MSG_TYPE_INIT, MSG_TYPE_APPLY, MSG_TYPE_TEXT, MSG_TYPE_IMAGE, MSG_TYPE_AUDIO, MSG_TYPE_VIDEO, MSG_TYPE_LINK, MSG_TYPE_REC_FRIEND, MSG_TYPE_MAP_SHARE})
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface MessageType{}

    /**
     * Limits annotated String values to the three conversation kinds, including the empty none
     * value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CONVERSATION_TYPE_PRIVATE, CONVERSATION_TYPE_CHATROOM, CONVERSATION_TYPE_NONE})
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface ConversationType{}
}
