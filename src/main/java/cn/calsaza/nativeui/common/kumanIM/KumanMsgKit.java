/*
 * The calls need an order: init registers the two receive listeners with KumanIMClient, the
 * setters fill in the sender, target and token fields, and connect configures and opens the client
 * before any send or join. Each send builds a local copy of the message stamped with the current
 * ids and time. It posts that copy to the handlers at once, then hands the same data to
 * KumanIMClient with a result listener, plus a progress listener for image and video. Incoming
 * private messages must pass the current-target filter before they are posted, but live-room text
 * and image messages are posted without any filter.
 */
package cn.calsaza.nativeui.common.kumanIM;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.calsaza.nativeui.server.body.ProgressListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import okhttp3.WebSocket;

/**
 * Static front of the IM. It keeps the current conversation (sender and target ids and tokens,
 * live room id), drives KumanIMClient (WebSocket connect, sends through the site's chat actions)
 * and hands every send step and every received message to the registered screen handlers as an
 * android.os.Message: what 11–17 a message being sent (obj null = upload progress), 0 / -1 its
 * send result, 21–28 a private message received from the current target, 30 / 31 a live-room
 * text / image, 100 the live room joined. The data Bundle carries "relativePosition", "retry",
 * "uploadProgress" and "uploadIsDone".
 */
public final class KumanMsgKit {
    /**
     * The list is copy-on-write, so post can loop over the handlers while another thread adds or
     * removes one, with no ConcurrentModificationException; each loop sees the list as it was when
     * it started.
     */
    private static final List<Handler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Shared conversation state; each send passes these values as they stand at call time, and
     * fromTarget reads targetId afresh for every incoming message.
     */
    private static String sendId;
    private static String sendToken;
    private static String targetId;
    private static String targetToken;
    private static String currentRoomId;

    private KumanMsgKit() {
    }

    public static void init(Context context, String version) {
        // The client is set up before the listeners are attached; both listeners are static
        // finals, so a repeat init registers the same objects again.
        KumanIMClient.init(context, version);
        KumanIMClient.setReceivePrivateMsgListener(PRIVATE_LISTENER);
        KumanIMClient.setOnReceiveChatRoomMsgListener(LIVE_LISTENER);
    }

    public static void addEventHandler(Handler handler) {
        // Null handlers and duplicates are skipped, so a screen that registers twice still gets
        // each message only once.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        handlers.remove(handler);
    }

    public static void setSendId(String id) {
        sendId = id;
    }

    public static void setSendToken(String token) {
        sendToken = token;
    }

    public static void setTargetId(String id) {
        targetId = id;
    }

    public static void setTargetToken(String token) {
        targetToken = token;
    }

    public static void setCurrentRoomId(String roomId) {
        currentRoomId = roomId;
    }

    public static void connect(String server, String token, String accessKeyId, KumanIMClient.OnConnectListener listener) {
        KumanIMClient client = KumanIMClient.getInstance();
        client.config(server, token, accessKeyId);
        client.connect(listener);
    }

    public static void disconnect(KumanIMClient.StatusListener listener) {
        KumanIMClient.getInstance().disconnect(listener);
    }

    public static void logout() {
        KumanIMClient.getInstance().logout();
    }

    /**
     * Joins the room for the current sender; on success the handlers get what 100 (load the
     * room's history).
     */
    public static void joinChatRoom(String roomId, KumanIMClient.StatusListener listener) {
        // The room id is stored before the join result is known, so it stays set even if the join
        // fails; only quitChatRoom clears it.
        currentRoomId = roomId;
        KumanIMClient.getInstance().joinChatRoom(sendToken, sendId, roomId, new KumanIMClient.StatusListener() {
            @Override
            public void onSuccess(Object data) {
                // The handlers get what 100 before the caller's listener runs.
                post(100, null, 0, false, null);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String err) {
                if (listener != null) {
                    listener.onFail(code, err);
                }
            }
        });
    }

    public static void quitChatRoom() {
        KumanIMClient.getInstance().quitChatRoom();
        // The id is cleared after the client quits, so later sendRoomMessage and
        // requestRoomMsgList calls pass a null room id until the next join.
        currentRoomId = null;
    }

    public static void requestRoomMsgList(int page, ResultCallback<List<KumanMessage>, ApiError> callback) {
        KumanIMClient.getInstance().requestRoomHistoryMsg(page, sendId, currentRoomId, callback);
    }

    public static void sendRoomMessage(KumanMessage message) {
        KumanIMClient.getInstance().sendRoomMsg(currentRoomId, message, null);
    }

    public static void sendText(CharSequence text, int relativePosition, boolean retry) {
        // A null text is sent as the empty string instead of failing on toString.
        String content = text == null ? "" : text.toString();
        PrivateTextMsg msg = stamp(new PrivateTextMsg());
        msg.setContent(content);
        // The local copy is posted before the network send starts, so for a given relativePosition
        // the handlers always get what 11 before any what 0 or -1 result.
        post(11, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendPrivateTextMsg(content, sendId, sendToken, targetId, targetToken, result(relativePosition));
    }

    public static void sendImage(String path, int relativePosition, boolean retry) {
        PrivateImageMsg msg = stamp(new PrivateImageMsg());
        FileContent content = new FileContent();
        // In this local copy, url and turl both hold the local path; the client receives only the
        // path.
        content.setUrl(path);
        content.setTurl(path);
        msg.setContent(content);
        post(12, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendPrivateImageMsg(path, sendId, sendToken, targetId, targetToken,
                result(relativePosition), progress(12, relativePosition, retry));
    }

    public static void sendVoice(String path, int duration, int relativePosition, boolean retry) {
        PrivateAudioMsg msg = stamp(new PrivateAudioMsg());
        FileContent content = new FileContent();
        content.setAudioUrl(path);
        content.setAudioTime(duration);
        msg.setContent(content);
        post(13, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendPrivateAudioMsg(path, duration, sendId, sendToken, targetId, targetToken, result(relativePosition));
    }

    public static void sendVideo(String path, int duration, int relativePosition, boolean retry) {
        PrivateVideoMsg msg = stamp(new PrivateVideoMsg());
        FileContent content = new FileContent();
        // The video's path and duration go into the audioUrl and audioTime fields of the local
        // copy, the same fields sendVoice uses.
        content.setAudioUrl(path);
        content.setAudioTime(duration);
        // The cover frame is decoded here, on the caller's thread, before anything is posted; it
        // is null if the path is empty or the file cannot be read.
        content.setVideoCoverBitmap(firstFrame(path));
        msg.setContent(content);
        post(14, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendPrivateVideoMsg(path, duration, sendId, sendToken, targetId, targetToken,
                result(relativePosition), progress(14, relativePosition, retry));
    }

    public static void sendLocation(String longitude, String latitude, String mapUrl, CharSequence name, CharSequence address, int relativePosition, boolean retry) {
        PrivateLocationMsg msg = stamp(new PrivateLocationMsg());
        LocationContent content = new LocationContent();
        content.setLongitude(longitude);
        content.setLatitude(latitude);
        content.setMapImage(mapUrl);
        content.setLocationName(name == null ? "" : name.toString());
        content.setLocationAddress(address == null ? "" : address.toString());
        msg.setContent(content);
        post(16, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendLocationMsg(sendId, content.getLocationName(), content.getLocationAddress(), latitude, longitude, mapUrl,
                sendToken, targetId, targetToken, result(relativePosition));
    }

    public static void sendFriendCard(String friendId, String friendName, String friendAvatar, int relativePosition, boolean retry) {
        PrivateRecFriendMsg msg = stamp(new PrivateRecFriendMsg());
        RecFriendContent content = new RecFriendContent();
        content.setFriendId(friendId);
        content.setFriendName(friendName);
        content.setFriendAvatar(friendAvatar);
        msg.setContent(content);
        post(17, msg, relativePosition, retry, null);
        KumanIMClient.getInstance().sendFriendCardMsg(sendId, friendId, friendName, friendAvatar, sendToken, targetId, targetToken, result(relativePosition));
    }

    /**
     * Fills in the current sender and target, and sets the time to the current epoch milliseconds
     * written as decimal text.
     */
    private static <T extends PrivateMsg> T stamp(T msg) {
        msg.setSendId(sendId);
        msg.setTargetId(targetId);
        msg.setTime(String.valueOf(System.currentTimeMillis()));
        return msg;
    }

    private static Bitmap firstFrame(String path) {
        // A null or empty path returns null at once, without creating a retriever.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Any RuntimeException from setDataSource or the frame read gives a null cover instead
            // of failing the send.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // The finally block runs on every path, including the successful return, so the
                // retriever is released on each call.
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** Send result: what 0 on success, -1 on failure, for the message at relativePosition. */
    private static KumanIMClient.StatusListener result(int relativePosition) {
        return new KumanIMClient.StatusListener() {
            @Override
            public void onSuccess(Object data) {
                // A result always carries retry false, whatever the send was started with;
                // handlers match it to its message by relativePosition.
                post(0, null, relativePosition, false, null);
            }

            @Override
            public void onFail(int code, String err) {
                post(-1, null, relativePosition, false, null);
            }
        };
    }

    private static ProgressListener progress(int what, int relativePosition, boolean retry) {
        return (current, total, done) -> {
            Bundle extra = new Bundle();
            // The percentage is current out of total: 512 of 2048 gives 25. When total is 0 or
            // less, it reports 100 once done and 0 before that.
            extra.putInt("uploadProgress", total <= 0 ? (done ? 100 : 0) : (int) (current * 100 / total));
            extra.putBoolean("uploadIsDone", done);
            // A progress update reuses the send's what (12 or 14) with a null obj, which is how
            // handlers tell it apart from the message itself.
            post(what, null, relativePosition, retry, extra);
        };
    }

    private static void post(int what, Object obj, int relativePosition, boolean retry, Bundle extra) {
        for (Handler handler : handlers) {
            // Each handler gets its own Message obtained for it, because one Message can be queued
            // only once.
            Message message = Message.obtain(handler, what, obj);
            // The extra Bundle is copied for each handler, so the keys added below and any change
            // one handler makes stay out of the shared extra.
            Bundle data = extra == null ? new Bundle() : new Bundle(extra);
            data.putInt("relativePosition", relativePosition);
            data.putBoolean("retry", retry);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /** Only messages from the current target reach the chat screen. */
    private static boolean fromTarget(PrivateMsg msg) {
        // With no target set (null or empty targetId), every incoming private message is dropped.
        return msg != null && !TextUtils.isEmpty(targetId) && targetId.equals(msg.getSendId());
    }

    private static boolean receive(int what, PrivateMsg msg) {
        if (!fromTarget(msg)) {
            // When the message is not from the current target, nothing is posted and false goes
            // back to KumanIMClient.
            return false;
        }
        // Received messages carry relativePosition 0 and retry false.
        post(what, msg, 0, false, null);
        return true;
    }

    private static final KumanIMClient.OnReceivePrivateMsgListener PRIVATE_LISTENER = new KumanIMClient.OnReceivePrivateMsgListener() {
        @Override
        public boolean onReceivedInitMsg(KumanMessage msg) {
            // Init frames are answered with true, but nothing is posted to the handlers.
            return true;
        }

        @Override
        public boolean onReceivedApplyMsg(WebSocket webSocket, PrivateApplyMsg msg) {
            return receive(25, msg);
        }

        @Override
        public boolean onReceivedTextMsg(WebSocket webSocket, PrivateTextMsg msg) {
            return receive(21, msg);
        }

        @Override
        public boolean onReceivedImageMsg(WebSocket webSocket, PrivateImageMsg msg) {
            return receive(22, msg);
        }

        @Override
        public boolean onReceivedAudioMsg(WebSocket webSocket, PrivateAudioMsg msg) {
            return receive(23, msg);
        }

        @Override
        public boolean onReceivedVideoMsg(WebSocket webSocket, PrivateVideoMsg msg) {
            return receive(24, msg);
        }

        @Override
        public boolean onReceiveLinkMsg(WebSocket webSocket, PrivateLinkMsg linkMsg) {
            return receive(28, linkMsg);
        }

        @Override
        public boolean onReceivedRecFriendMsg(WebSocket webSocket, PrivateRecFriendMsg recFriendMsg) {
            return receive(27, recFriendMsg);
        }

        @Override
        public boolean onReceivedLocationMsg(WebSocket webSocket, PrivateLocationMsg locationMsg) {
            return receive(26, locationMsg);
        }
    };

    private static final KumanIMClient.OnReceiveLiveMsgListener LIVE_LISTENER = new KumanIMClient.OnReceiveLiveMsgListener() {
        @Override
        public boolean onReceivedInitMsg(KumanMessage msg) {
            return true;
        }

        @Override
        public boolean onReceivedTextMsg(LiveTextMsg msg) {
            // Live-room messages are posted whatever the room or sender; no check like fromTarget
            // applies here.
            post(30, msg, 0, false, null);
            return true;
        }

        @Override
        public boolean onReceivedImageMsg(LiveImageMsg msg) {
            post(31, msg, 0, false, null);
            return true;
        }

        @Override
        public boolean onReceivedAudioMsg(KumanMessage msg) {
            // Audio and video frames in a live room return false and post nothing.
            return false;
        }

        @Override
        public boolean onReceivedVideoMsg(KumanMessage msg) {
            return false;
        }
    };
}
