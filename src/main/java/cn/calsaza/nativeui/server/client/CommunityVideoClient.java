/*
 * Wraps the Retrofit-generated CircleCommentApi in callback-style methods. Each method enqueues
 * one asynchronous call and turns the JSON envelope of its response into a ResultCallback success
 * or failure. Every handler checks the response in a fixed order: HTTP status, then a non-null
 * body, then the integer "state" field, where only 100 counts as success. Methods that return a
 * String hand back the "info" text, while the page and detail methods convert "info" into a
 * response class through JsonParser2. All calls share the one api instance built in the
 * constructor, and updateViewCount only logs its outcome instead of reporting to a caller.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.CircleCommentApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.PageCommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.PageCommunityVideoInfoResp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityVideoClient extends RetrofitClient {
    /**
     * Instance-level tag taken from the class's simple name; in this class it serves only as the
     * prefix of updateViewCount's log lines.
     */
    public final String TAG = CommunityVideoClient.class.getSimpleName();

    /**
     * Built once per client in the constructor and reused by every request method, so creating a
     * new client means building a new Retrofit instance through the superclass.
     */
    private final CircleCommentApi api;

    public CommunityVideoClient(@Nonnull Context context) {
        // createRetrofit is inherited from RetrofitClient and receives the context; the service
        // proxy created from it is what every later enqueue goes through.
        api = createRetrofit(context).create(CircleCommentApi.class);
    }

    /**
     * Sends param through followMember and delivers the "info" text of a state-100 reply. Failures
     * arrive as ApiException values: the wrapped throwable, the HTTP code and message, -1 for an
     * empty body, or the server state with its text.
     */
    public void requestStatus(String param, ResultCallback<String, ApiError> callback) {
        api.followMember(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                // Retrofit calls onFailure for network errors and for errors raised while building
                // the request or handling the response, so none of these carry an HTTP code.
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                // A non-2xx reply such as 404 becomes ApiException(404, reason phrase). The body
                // is never read in that case.
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }

                JsonObject body = resp.body();
                // A 2xx reply can still have no body, for example an empty response. -1 marks this
                // client-side failure so that it cannot be mistaken for a server state or an HTTP
                // code.
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                JsonElement info = body.get("info");
                String infoText;
                // Reduces "info" to text before the state check so that the failure and success
                // branches share it. A JSON string or number yields its text (the number 5 gives
                // "5"). An object, an array, a JSON null or a missing field yields "".
                if (info == null || info.isJsonNull() || !info.isJsonPrimitive()) {
                    infoText = "";
                } else {
                    infoText = info.getAsString();
                }
                // Any state other than 100 is passed to the callback as the error code, so state
                // 200 with info "busy" arrives as ApiException(200, "busy").
                if (state != 100) {
                    callback.onFail(new ApiException(state, infoText));
                    return;
                }

                // The success value is the info text and may be "" when the server sent no
                // primitive info.
                callback.onSuccess(infoText);
            }
        });
    }

    /**
     * Fetches one page of comments for resId. The page number goes to getComments unchanged, and
     * the "info" object is parsed into PageCommunityVideoCommentResp.
     */
    public void getCommentPage(String resId, int currentPage, ResultCallback<PageCommunityVideoCommentResp, ApiError> callback) {
        api.getComments(resId, currentPage).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    // This failure branch reads info as text, and a missing or non-text value
                    // becomes "". On success the same field carries an object, so it is only read
                    // as a string once state reports failure.
                    String info = JsonParser2.getString(body, "info");
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // JsonParser2.getObject maps the "info" object onto the response class. A null
                // result is reported as -1 with "info is null", so onSuccess on this path never
                // receives null.
                PageCommunityVideoCommentResp data = JsonParser2.getObject(body, "info", PageCommunityVideoCommentResp.class);
                if (data == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Pages through the replies under comment id using getChildComments. It returns the same page
     * type as getCommentPage, so callers can reuse one paging handler for both levels.
     */
    public void getSubCommentPage(String id, int currentPage, ResultCallback<PageCommunityVideoCommentResp, ApiError> callback) {
        api.getChildComments(id, currentPage).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    // As in getCommentPage, the error text is read with JsonParser2.getString, and
                    // the object parse below is reached only after state equals 100.
                    String info = JsonParser2.getString(body, "info");
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                PageCommunityVideoCommentResp data = JsonParser2.getObject(body, "info", PageCommunityVideoCommentResp.class);
                if (data == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Fetches one page of video entries for typeId through getCircleTopicList. The state-100
     * "info" object is parsed into PageCommunityVideoInfoResp.
     */
    public void getVideoInfoPage(String typeId, int currentPage, ResultCallback<PageCommunityVideoInfoResp, ApiError> callback) {
        api.getCircleTopicList(typeId, currentPage).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = JsonParser2.getString(body, "info");
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // Uses the same null guard as the comment pages. A body whose "info" cannot be
                // turned into the page class fails with -1 instead of delivering null.
                PageCommunityVideoInfoResp data = JsonParser2.getObject(body, "info", PageCommunityVideoInfoResp.class);
                if (data == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Passes the five strings to reportComplaint in the order they arrive and reports the "info"
     * text as the result. The text conversion matches requestStatus, so a non-primitive info gives
     * "" on both outcomes.
     */
    public void publishComment(String dynamicId, String content, String commentId, String captures, String atMember, ResultCallback<String, ApiError> callback) {
        api.reportComplaint(dynamicId, content, commentId, captures, atMember).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                JsonElement info = body.get("info");
                String infoText;
                if (info == null || info.isJsonNull() || !info.isJsonPrimitive()) {
                    infoText = "";
                } else {
                    infoText = info.getAsString();
                }
                if (state != 100) {
                    callback.onFail(new ApiException(state, infoText));
                    return;
                }
                callback.onSuccess(infoText);
            }
        });
    }

    /**
     * Loads a single comment through replyComment with commentId and captureId. The state-100
     * "info" object is parsed into CommunityVideoCommentResp.
     */
    public void getComment(String commentId, String captureId, ResultCallback<CommunityVideoCommentResp, ApiError> callback) {
        api.replyComment(commentId, captureId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = JsonParser2.getString(body, "info");
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                CommunityVideoCommentResp data = JsonParser2.getObject(body, "info", CommunityVideoCommentResp.class);
                if (data == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Uses the same parsing and failure codes as getComment but sends commentId and captureId
     * through sendComment. Both methods deliver a CommunityVideoCommentResp.
     */
    public void getCommentDetail(String commentId, String captureId, ResultCallback<CommunityVideoCommentResp, ApiError> callback) {
        api.sendComment(commentId, captureId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = JsonParser2.getString(body, "info");
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                CommunityVideoCommentResp data = JsonParser2.getObject(body, "info", CommunityVideoCommentResp.class);
                if (data == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    public void setLikeState(String typeId, boolean isLike, ResultCallback<String, ApiError> callback) {
        // The boolean becomes the flag string the endpoint expects: true sends "add" and false
        // sends "del". For example, setLikeState("7", false, cb) calls likeComment("7", "del").
        String flag = isLike ? "add" : "del";
        api.likeComment(typeId, flag).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                JsonElement info = body.get("info");
                String infoText;
                if (info == null || info.isJsonNull() || !info.isJsonPrimitive()) {
                    infoText = "";
                } else {
                    infoText = info.getAsString();
                }
                if (state != 100) {
                    callback.onFail(new ApiException(state, infoText));
                    return;
                }
                callback.onSuccess(infoText);
            }
        });
    }

    /**
     * Passes typeId, content and typeIdId positionally to likeDynamic. The result is the "info"
     * text under the same state-100 rule as the other String methods.
     */
    public void submitFeedback(String typeId, String content, String typeIdId, ResultCallback<String, ApiError> callback) {
        api.likeDynamic(typeId, content, typeIdId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                callback.onFail(new ApiException(err));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }
                JsonObject body = resp.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                JsonElement info = body.get("info");
                String infoText;
                if (info == null || info.isJsonNull() || !info.isJsonPrimitive()) {
                    infoText = "";
                } else {
                    infoText = info.getAsString();
                }
                if (state != 100) {
                    callback.onFail(new ApiException(state, infoText));
                    return;
                }
                callback.onSuccess(infoText);
            }
        });
    }

    /**
     * Fire-and-forget: no callback is taken, so the caller cannot learn whether the count was
     * recorded. Every failure is only written to the log through Logger.i.
     */
    public void updateViewCount(@NonNull String id) {
        api.browseCircleDynamics(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable err) {
                // getMessage() can return null, and string concatenation then logs the word "null"
                // instead of throwing.
                Logger.i(TAG + ", updateViewCount failed, error=" + err.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    // Logs only the HTTP reason message and not the code, so two different error
                    // statuses can produce the same log line.
                    Logger.i(TAG + ", updateViewCount failed, error=" + resp.message());
                    return;
                }
                JsonObject body = resp.body();
                // The body is checked only to log its absence. "state" is never read here, so a
                // 2xx reply with a non-100 state produces no log line.
                if (body == null) {
                    Logger.i(TAG + ", updateViewCount failed, error=" + "body is null");
                }
            }
        });
    }
}
