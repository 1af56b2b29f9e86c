/*
 * Wraps a Retrofit-generated ImApi in callback-style calls for a chat feature: friend lookups,
 * conversation and history paging, a token fetch, and sending text, image, audio, video, card,
 * location and room messages. Each public method queues one asynchronous request. In its Retrofit
 * callback it checks the HTTP status, then for a non-null body, then the body's integer state.
 * Only state 100 counts as success; any other state becomes an ApiException built from that state
 * and the info string. On success the info element is shaped into the result with Gson or
 * fastjson, depending on the method. The six form-based senders build a flat string map and share
 * postMap for the request and the reply handling.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.ImApi;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.kumanIM.KumanMessage;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.req.KMMsgContentReq;
import cn.calsaza.nativeui.server.resp.ChatFriendInfoResp;
import cn.calsaza.nativeui.server.resp.HNTokenResp;
import cn.calsaza.nativeui.server.resp.MessageInfoResp;
import cn.calsaza.nativeui.server.resp.PageKMHistoryPrivateMsgResp;
import cn.calsaza.nativeui.server.resp.UploadResp;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state besides the tag and the api proxy. Several requests may be in flight at once from
 * one instance, and each reply reaches only the callback passed to that call.
 */
public class ChatServerClient extends RetrofitClient {

    /**
     * Prefix for the Logger lines written by the audio, video and room senders; it evaluates to
     * "ChatServerClient".
     */
    public final String tag = ChatServerClient.class.getSimpleName();

    /**
     * Built once per client from the Retrofit instance that createRetrofit returns for the given
     * Context; every request method below goes through it.
     */
    private final ImApi api;

    /**
     * The Context is used only to build the Retrofit instance; this class keeps no field for it.
     */
    public ChatServerClient(@Nonnull Context context) {
        api = createRetrofit(context).create(ImApi.class);
    }

    // Posts a chat message form; state 100 means the server accepted it.
    private void postMap(Map<String, String> params, @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        // sendChat receives the whole map, so the key names set by each sender (userid, content or
        // content[...], contentType, from, fid, to, tid, type, time) are exactly what is posted.
        api.sendChat(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx HTTP status is reported with the HTTP code and reason before the body
                // is looked at; for example, a 502 reply gives ApiException(502, message).
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    // The code -1 marks a failure found on the client side rather than one
                    // reported in the server's state field.
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // info is read before the state test. It serves as the failure message when state
                // is not 100 and is otherwise discarded.
                int state = body.get("state").getAsInt();
                String info = body.get("info").getAsString();

                if (state != 100) {
                    callback.onFail(new ApiException(state, info));
                } else {
                    // Success carries no value; a caller with a Void callback learns only that
                    // state was 100.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport errors, such as no connection or a timeout, and errors Retrofit hits
                // while converting the reply arrive here wrapped around the Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends token and друг through applyFriend and yields true when state is 100. Every other
     * outcome goes to onFail, so this method never passes false to onSuccess.
     */
    public void updateFriend(String token, String друг, NetworkCallbacks.ResultCallback<Boolean, ApiError> callback) {
        api.applyFriend(token, друг).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();

                if (state == 100) {
                    callback.onSuccess(true);
                    return;
                }

                // info is read only on the failure branch, so a success reply need not contain it.
                String info = body.get("info").getAsString();
                callback.onFail(new ApiException(state, info));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Friends from getFriendInfoList. Each one is taken from the userinfo object nested in one
     * info entry and bound to ChatFriendInfoResp through Gson's field mapping.
     */
    public void getFriendInfos(String token, NetworkCallbacks.ResultCallback<List<ChatFriendInfoResp>, ApiError> callback) {
        api.getFriendInfoList(token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // A non-100 state returns before info is checked for an array, so a failure reply
                // can carry a plain string there.
                int state = body.get("state").getAsInt();

                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = body.get("info");

                // An absent, null or non-array info after state 100 is a failure, not an empty
                // list, unlike getMessageList.
                boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonArray();
                if (isInvalid) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                JsonArray jsonArray = info.getAsJsonArray();
                List<ChatFriendInfoResp> records = new ArrayList<>();
                // Malformed entries are skipped, not fatal. For info [{"userinfo":{...}}, 5, {}],
                // only the first entry yields a record, so the list can be shorter than the array
                // or even empty.
                for (JsonElement element : jsonArray) {
                    if (element == null || element.isJsonNull() || !element.isJsonObject()) {
                        continue;
                    }

                    JsonElement userinfo = element.getAsJsonObject().get("userinfo");
                    if (userinfo == null || userinfo.isJsonNull() || !userinfo.isJsonObject()) {
                        continue;
                    }

                    // A new Gson is created for each entry, and JSON keys in userinfo that match
                    // no field of ChatFriendInfoResp are ignored.
                    ChatFriendInfoResp friendInfoResp = new Gson().fromJson(userinfo, ChatFriendInfoResp.class);
                    records.add(friendInfoResp);
                }

                // Called once with the collected list after the whole array has been walked;
                // records keep the array's order.
                callback.onSuccess(records);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The user's conversations (getImFriendList, type temp), one MessageInfoResp per entry; a
     * missing or non-array info gives an empty list.
     */
    public void getMessageList(String userId, @NonNull NetworkCallbacks.ResultCallback<List<MessageInfoResp>, ApiError> callback) {
        // Calls the same ImApi method as getFriendList, but passes userId as the argument and
        // binds each entry as a whole MessageInfoResp instead of picking three fields.
        api.getFriendList(userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject body = response.body();
                // Unlike the other methods, a null body on a 2xx reply goes to the HTTP branch. It
                // is reported with the 2xx code and message rather than -1.
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                int state = body.get("state").getAsInt();
                JsonElement info = body.get("info");
                if (state != 100) {
                    // The failure text is info only when info is a JSON primitive; an object,
                    // array, JSON null or missing info gives an empty message.
                    callback.onFail(new ApiException(state, info == null || !info.isJsonPrimitive() ? "" : info.getAsString()));
                    return;
                }
                List<MessageInfoResp> records = new ArrayList<>();
                if (info != null && info.isJsonArray()) {
                    for (JsonElement element : info.getAsJsonArray()) {
                        // Non-object entries are dropped without error, so an array holding one
                        // object, a null and the string "x" becomes a one-element list.
                        if (element != null && element.isJsonObject()) {
                            records.add(new Gson().fromJson(element, MessageInfoResp.class));
                        }
                    }
                }
                callback.onSuccess(records);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Pages the chat log between senderId and targetId through getChatRoomLog. curPage is passed
     * as given, with no range check here, and the result is the list found under info.list.
     */
    public void getPrivateMessages(String senderId,
                                   String targetId,
                                   String token,
                                   int curPage,
                                   @NonNull NetworkCallbacks.ResultCallback<List<KumanMessage>, ApiError> callback) {
        // A fresh millisecond timestamp string goes with each request, so two page requests made
        // one after the other carry different values.
        String timestamp = String.valueOf(System.currentTimeMillis());
        api.getChatRoomLog(senderId, targetId, token, timestamp, curPage).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    JsonElement info = body.get("info");
                    // A success reply must hold info as an object and info.list as an array. Each
                    // missing layer fails with its own text, "info is null" or "list is null", and
                    // code -1.
                    boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonObject();
                    if (isInvalid) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }

                    JsonElement list = info.getAsJsonObject().get("list");

                    isInvalid = list == null || list.isJsonNull() || !list.isJsonArray();
                    if (isInvalid) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }

                    JsonArray jsonArray = list.getAsJsonArray();

                    List<KumanMessage> messages = new ArrayList<>();
                    // Only JSON nulls are skipped here; every other entry is handed to fastjson to
                    // be mapped onto KumanMessage.
                    for (JsonElement je : jsonArray) {
                        if (je == null || je.isJsonNull()) {
                            continue;
                        }

                        // fastjson's parseObject takes a String, so the Gson element is first
                        // serialized with toString and then parsed again.
                        KumanMessage kumanMessage = JSON.parseObject(je.toString(), KumanMessage.class);
                        messages.add(kumanMessage);
                    }

                    // Messages keep the order of the server's list array.
                    callback.onSuccess(messages);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Fetches a history page from getChatLog, using the same per-call timestamp as
     * getPrivateMessages. The whole info object, not a nested list, is bound to one
     * PageKMHistoryPrivateMsgResp, so whatever fields that class declares are filled from info.
     */
    public void getPrivateHistory(String friendId,
                                  String userId,
                                  String token,
                                  int curPage,
                                  @NonNull NetworkCallbacks.ResultCallback<PageKMHistoryPrivateMsgResp, ApiError> callback) {
        // The timestamp is taken at call time, before the request is queued, not when the reply
        // arrives.
        String timestamp = String.valueOf(System.currentTimeMillis());
        api.getChatLog(friendId, userId, token, timestamp, curPage).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();

                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = body.get("info");

                boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonObject();
                if (isInvalid) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // fastjson binds from the object's JSON text; an info of {} gives an instance with
                // none of its fields set from the reply.
                PageKMHistoryPrivateMsgResp messages = JSON.parseObject(info.toString(), PageKMHistoryPrivateMsgResp.class);
                callback.onSuccess(messages);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    public void removeFriend(String token, String друг, String targetId, @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        // The request goes through joinChatRoom with token, друг and targetId; only state 100
        // counts as success, and nothing is returned on success.
        api.joinChatRoom(token, друг, targetId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // Same order as postMap: info is read before the state test and used only as the
                // failure message.
                int state = body.get("state").getAsInt();
                String info = body.get("info").getAsString();

                if (state != 100) {
                    callback.onFail(new ApiException(state, info));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the given token through getImToken and returns an HNTokenResp that Gson binds from the
     * info object.
     */
    public void fetchToken(String token, @NonNull NetworkCallbacks.ResultCallback<HNTokenResp, ApiError> callback) {
        api.getImToken(token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();

                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = body.get("info");

                // A state of 100 without an object info still fails, so onSuccess here receives
                // only a value built from a JSON object.
                boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonObject();
                if (isInvalid) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                HNTokenResp hnTokenResp = new Gson().fromJson(info, HNTokenResp.class);
                // fetchToken hands back the whole HNTokenResp, whereas isFriend takes just one
                // flag from the same class.
                callback.onSuccess(hnTokenResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Reads friends from getFriendList field by field, building each ChatFriendInfoResp by hand
     * instead of through Gson.
     */
    public void getFriendList(String token, NetworkCallbacks.ResultCallback<List<ChatFriendInfoResp>, ApiError> callback) {
        api.getFriendList(token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();

                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = body.get("info");

                boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonArray();
                if (isInvalid) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                JsonArray jsonArray = info.getAsJsonArray();
                List<ChatFriendInfoResp> records = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    // Strict, unlike getFriendInfos: a single non-object entry fails the whole
                    // call and drops the entries already read, so an array of one object followed
                    // by a null ends in onFail with -1.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()) {
                        callback.onFail(new ApiException(-1, "friend info is null"));
                        return;
                    }

                    JsonElement userid = element.getAsJsonObject().get("userid");
                    JsonElement photo = element.getAsJsonObject().get("photo");
                    JsonElement nickName = element.getAsJsonObject().get("nickname");

                    ChatFriendInfoResp friendInfoResp = new ChatFriendInfoResp();
                    // Each of userid, photo and nickname is kept in string form when it is a JSON
                    // primitive, so the number 42 becomes "42". An absent, null, object or array
                    // value becomes the empty string; photo fills the avatar and nickname fills
                    // the name.
                    friendInfoResp.setUserId((userid != null && !userid.isJsonNull() && userid.isJsonPrimitive()) ? userid.getAsString() : "");
                    friendInfoResp.setAvatar((photo != null && !photo.isJsonNull() && photo.isJsonPrimitive()) ? photo.getAsString() : "");
                    friendInfoResp.setName((nickName != null && !nickName.isJsonNull() && nickName.isJsonPrimitive()) ? nickName.getAsString() : "");

                    records.add(friendInfoResp);
                }

                // Records keep the order of the info array.
                callback.onSuccess(records);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends a business card message. The card's id, name and photo go under content[f_id],
     * content[f_name] and content[f_photo]; routing and type fields come from kmMsgContentReq.
     */
    public void sendCardMsg(String tokenStr,
                            KMMsgContentReq kmMsgContentReq,
                            String cardPersonId,
                            String cardNickName,
                            String cardPhoto,
                            @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        // The envelope keys userid, contentType, from, fid, to, tid, type and time are filled the
        // same way in every form-based sender. tokenStr goes under userid, while the request
        // object's send token goes under from.
        Map<String, String> params = new HashMap<>();
        params.put("userid", tokenStr);
        params.put("content[f_id]", cardPersonId);
        params.put("content[f_name]", cardNickName);
        params.put("content[f_photo]", cardPhoto);
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());
        // The reply handling, including the state 100 test, happens in postMap.
        postMap(params, callback);
    }

    /**
     * Sends a location message. Longitude, latitude, map image, place name and address each become
     * a content[...] field exactly as passed, with no formatting or validation here.
     */
    public void sendLocationMsg(String tokenStr,
                                KMMsgContentReq kmMsgContentReq,
                                String lng,
                                String lat,
                                String mapImg,
                                String name,
                                String address,
                                @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", tokenStr);
        params.put("content[lng]", lng);
        params.put("content[lat]", lat);
        params.put("content[mapimg]", mapImg);
        params.put("content[name]", name);
        params.put("content[address]", address);
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());

        postMap(params, callback);
    }

    /**
     * Sends an audio message built from an upload result. Each UploadResp getter fills a
     * content[...] field; imageTime becomes content[audioTime] in decimal (for example, 12 becomes
     * "12"), and content[audioUrl] repeats the turl value.
     */
    public void sendPrivateAudioMsg(String tokenStr,
                                    long imageTime,
                                    KMMsgContentReq kmMsgContentReq,
                                    UploadResp vo,
                                    @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        Map<String, String> params = new HashMap();
        params.put("userid", tokenStr);
        params.put("content[url]", vo.getUrl());
        params.put("content[turl]", vo.getTurl());
        params.put("content[fileType]", vo.getFileType());
        params.put("content[fileSize]", vo.getFileSize());
        params.put("content[original]", vo.getOriginal());
        params.put("content[name]", vo.getName());
        params.put("content[state]", vo.getState());
        params.put("content[type]", vo.getType());
        params.put("content[poster]", vo.getPoster());
        params.put("content[width]", vo.getWidth());
        params.put("content[height]", vo.getHeight());
        params.put("content[audioTime]", String.valueOf(imageTime));
        params.put("content[audioUrl]", vo.getTurl());
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());
        // Gson renders the map as a JSON object, so the log line shows every key and value just
        // before the request.
        Logger.i(tag + ", sendPrivateAudioMsg map=" + new Gson().toJsonTree(params));
        postMap(params, callback);
    }

    /**
     * Sends an image message with the same upload fields as the audio sender, minus the
     * content[audioTime] and content[audioUrl] entries.
     */
    public void sendPrivateImageMsg(String tokenStr,
                                    KMMsgContentReq kmMsgContentReq,
                                    UploadResp vo,
                                    @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", tokenStr);
        params.put("content[url]", vo.getUrl());
        params.put("content[turl]", vo.getTurl());
        params.put("content[fileType]", vo.getFileType());
        params.put("content[fileSize]", vo.getFileSize());
        params.put("content[original]", vo.getOriginal());
        params.put("content[name]", vo.getName());
        params.put("content[state]", vo.getState());
        params.put("content[type]", vo.getType());
        params.put("content[poster]", vo.getPoster());
        params.put("content[width]", vo.getWidth());
        params.put("content[height]", vo.getHeight());
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());

        postMap(params, callback);
    }

    /**
     * Sends a text message. The text goes under the single key content, not under a content[...]
     * sub-key.
     */
    public void sendPrivateTextMsg(String tokenStr,
                                   KMMsgContentReq kmMsgContentReq,
                                   String content,
                                   @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", tokenStr);
        params.put("content", content);
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());

        postMap(params, callback);
    }

    /**
     * Sends a video message. Its form matches sendPrivateAudioMsg key for key, including
     * content[audioTime] from imageTime and content[audioUrl] from turl; the two methods differ
     * only in their log label.
     */
    public void sendPrivateVideoMsg(String tokenStr,
                                    long imageTime,
                                    KMMsgContentReq kmMsgContentReq,
                                    UploadResp vo,
                                    @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {
        Map<String, String> params = new HashMap();
        params.put("userid", tokenStr);
        params.put("content[url]", vo.getUrl());
        params.put("content[turl]", vo.getTurl());
        params.put("content[fileType]", vo.getFileType());
        params.put("content[fileSize]", vo.getFileSize());
        params.put("content[original]", vo.getOriginal());
        params.put("content[name]", vo.getName());
        params.put("content[state]", vo.getState());
        params.put("content[type]", vo.getType());
        params.put("content[poster]", vo.getPoster());
        params.put("content[width]", vo.getWidth());
        params.put("content[height]", vo.getHeight());
        params.put("content[audioTime]", String.valueOf(imageTime));
        params.put("content[audioUrl]", vo.getTurl());
        params.put("contentType", kmMsgContentReq.getContentType());
        params.put("from", kmMsgContentReq.getSendToken());
        params.put("fid", kmMsgContentReq.getSendId());
        params.put("to", kmMsgContentReq.getTargetToken());
        params.put("tid", kmMsgContentReq.getTargetId());
        params.put("type", kmMsgContentReq.getType());
        params.put("time", kmMsgContentReq.getTimeMillis());
        Logger.i(tag + ", sendPrivateVideoMsg map=" + new Gson().toJsonTree(params));
        postMap(params, callback);
    }

    /**
     * Sends a room message through sendChatRoomMessage as separate arguments rather than a form
     * map. It bypasses postMap, but its reply handling follows the same steps.
     */
    public void sendRoomMsg(String id,
                            String tokenStr,
                            String tid,
                            String directType,
                            String content,
                            @NonNull NetworkCallbacks.ResultCallback<Void, ApiError> callback) {

        api.sendChatRoomMessage(id, tokenStr, tid, directType, content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The raw response is logged before any check, so failing replies are logged as
                // well.
                Logger.i(tag + ", sendRoomMsg response=" + response.toString());
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                String info = body.get("info").getAsString();

                if (state != 100) {
                    callback.onFail(new ApiException(state, info));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Asks getImTokenForUser about token and друг, binds info to HNTokenResp, and returns only
     * that object's isFriend value.
     */
    public void isFriend(String token, String друг, NetworkCallbacks.ResultCallback<Boolean, ApiError> callback) {
        api.getImTokenForUser(token, друг).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // A non-100 state returns before info is checked for an object, so its string form
                // becomes the failure message.
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = body.get("info");
                boolean isInvalid = info == null || info.isJsonNull() || !info.isJsonObject();
                if (isInvalid) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                HNTokenResp hnTokenResp = new Gson().fromJson(info, HNTokenResp.class);
                if (hnTokenResp == null) {
                    callback.onFail(new ApiException(-1, "hnTokenResp is null"));
                    return;
                }

                // The Boolean handed back is the value of HNTokenResp.isFriend() for the bound
                // object.
                callback.onSuccess(hnTokenResp.isFriend());

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
