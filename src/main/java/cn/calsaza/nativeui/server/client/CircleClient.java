/*
 * Wraps the CircleApi Retrofit endpoints as asynchronous calls that report back through a
 * ResultCallback typed with ApiError. Every request is enqueued, and its response passes the same
 * gate in order: a non-2xx HTTP status, a null body or a "state" other than 100 becomes an
 * ApiException, and only after that is the "info" member converted to the requested type. All feed
 * methods go through one private helper, loadDynamicInfo, and differ only in page size and the t,
 * type and channel strings. createTopic and joinTopic share loadRelatedTopics the same way. The
 * only state is the CircleApi proxy built once in the constructor.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.CircleApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CircleBusinessResp;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageCircleNearbyPeopleResp;
import cn.calsaza.nativeui.server.resp.PageCircleRelatedTopicsResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Query;

/**
 * 孵圈 相关接口
 */
public class CircleClient extends RetrofitClient {
    public final String TAG = CircleClient.class.getSimpleName();
    /**
     * Retrofit proxy created once per client; every request in this class is issued through it.
     */
    private final CircleApi api;

    /**
     * Builds the Retrofit instance via the inherited createRetrofit with the given context and
     * binds CircleApi to it; no request is sent until one of the load or submit methods is called.
     */
    public CircleClient(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        this.api = retrofit.create(CircleApi.class);
    }

    /**
     * Shared request for every feed preset below: passes page, page size and the t, type and
     * channel selectors straight to getTopicList along with the coordinates, and on success hands
     * back the "info" object parsed as PageCircleDynamicInfoResp. For example loadHotFeed(2, lng,
     * lat, cb) arrives here as page 2, size 10, t "hot", empty type and empty channel.
     */
    private void loadDynamicInfo(int page, int size, String t, String type, String lng, String lat, String channel,
                                 ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        api.getTopicList(page, size, t, type, lng, lat, channel).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status is reported with the HTTP code and message before the body is
                // touched, because Retrofit leaves body() null for error responses.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    // The code -1 marks problems found on the client side; it is also used when
                    // info is missing, so only the message tells these two cases apart.
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // The server signals success inside the JSON with state 100; for any other value
                // "info" is read as the error text and the state becomes the error code, so a body
                // with state 0 fails with code 0 and the info string as message.
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                // Only the "info" member is converted; a null result from JsonParser2 is turned
                // into a failure so onSuccess never receives null.
                final PageCircleDynamicInfoResp info = JsonParser2.getObject(body, "info", PageCircleDynamicInfoResp.class);
                if (info == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failures such as no network or a timeout, and conversion errors raised
                // by Retrofit, arrive here and are wrapped with their Throwable rather than a
                // code.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Shared by createTopic and joinTopic: sends fid with an action type to getTopicQuery and
     * returns the "info" object as PageCircleRelatedTopicsResp, behind the same state-100 gate as
     * the feeds.
     */
    private void loadRelatedTopics(int fid, String type, ResultCallback<PageCircleRelatedTopicsResp, ApiError> callback) {
        api.getTopicQuery(fid, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final PageCircleRelatedTopicsResp info = JsonParser2.getObject(body, "info", PageCircleRelatedTopicsResp.class);
                if (info == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Fetches businesses for a coordinate pair; the result list is read from the "list" array
     * nested inside "info", not from "info" itself.
     */
    public void loadBusinesses(String lng, String lat, ResultCallback<List<CircleBusinessResp>, ApiError> callback) {
        api.getBusinessList(lng, lat).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final List<CircleBusinessResp> info = JsonParser2.getNestedList(body, "info",
                        "list", CircleBusinessResp.class);
                // An empty list is reported as a failure with the same -1 code as a missing one,
                // so callers never get onSuccess with zero items and cannot tell an empty result
                // from a malformed reply.
                if (info == null || info.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of nearby people filtered by sex and position; the arguments go to
     * getNearbyPeople in the same order, and the page object comes back from "info".
     */
    public void loadNearbyPeople(@Query("page") int page, @Query("sex") String sex, @Query("lng") String lng, @Query("lat") String lat,
                                 ResultCallback<PageCircleNearbyPeopleResp, ApiError> callback) {
        api.getNearbyPeople(page, sex, lng, lat).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final PageCircleNearbyPeopleResp info = JsonParser2.getObject(body,
                        "info", PageCircleNearbyPeopleResp.class);
                if (info == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends followMember for the given user and returns "info" unparsed as JSON text, so the
     * caller decides how to read it; an object, array or primitive is accepted alike.
     */
    public void loadInfoJson(String userId, ResultCallback<String, ApiError> callback) {
        api.followMember(userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final JsonElement info = body.get("info");
                // Both an absent key and an explicit JSON null count as missing; without the
                // isJsonNull check a JSON null would be passed on as the text null.
                if (info == null || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // toString on a JsonElement gives compact JSON, so a string info of ok arrives as
                // "ok" with its quotes, four characters in all.
                callback.onSuccess(info.toString());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Takes no arguments and parses "info" as CircleConfigResp.
     */
    public void loadConfig(ResultCallback<CircleConfigResp, ApiError> callback) {
        api.getCircleConfig().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final CircleConfigResp info = JsonParser2.getObject(body, "info", CircleConfigResp.class);
                if (info == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Feed presets fix page size and selectors for loadDynamicInfo and leave the caller only page
     * and coordinates; this one sends type "follow" with an empty t.
     */
    public void loadFollowFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "", "follow", lng, lat, "", callback);
    }

    /**
     * Sort-style presets set t and leave type empty; here t is "hot".
     */
    public void loadHotFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "hot", "", lng, lat, "", callback);
    }

    /**
     * Sends type "fujin" with page size 10 and the coordinates unchanged.
     */
    public void loadNearbyFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "", "fujin", lng, lat, "", callback);
    }

    /**
     * Same as loadHotFeed except t is "pubdate".
     */
    public void loadPubdateFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "pubdate", "", lng, lat, "", callback);
    }

    /**
     * Sends type "nofollow" with an empty t.
     */
    public void loadNoFollowFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "", "nofollow", lng, lat, "", callback);
    }

    /**
     * The only preset with a page size of 15 and a non-empty channel, "all"; t is passed as the
     * literal "getviedo".
     */
    public void loadVideoFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 15, "getviedo", "", lng, lat, "all", callback);
    }

    /**
     * No topic id is sent; only type "topicdetail", page and coordinates reach the server.
     */
    public void loadTopicDetailFeed(int page, String lng, String lat, ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        loadDynamicInfo(page, 10, "", "topicdetail", lng, lat, "", callback);
    }

    /**
     * The int parameter is sent as the fid argument of loadRelatedTopics with type "create"; the
     * reply type is the same PageCircleRelatedTopicsResp that joinTopic returns.
     */
    public void createTopic(int title, ResultCallback<PageCircleRelatedTopicsResp, ApiError> callback) {
        loadRelatedTopics(title, "create", callback);
    }

    /**
     * Lists all topics from a top-level "info" array; as with businesses, an empty array is
     * reported as a failure.
     */
    public void loadAllTopics(ResultCallback<List<CircleTopicResp>, ApiError> callback) {
        api.getTopics().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final List<CircleTopicResp> info = JsonParser2.getList(body, "info", CircleTopicResp.class);
                if (info == null || info.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same request as createTopic but with type "join", keyed by the topic fid.
     */
    public void joinTopic(int fid, ResultCallback<PageCircleRelatedTopicsResp, ApiError> callback) {
        loadRelatedTopics(fid, "join", callback);
    }

    /**
     * Calls getRecommendedTopics and applies the same list parsing and empty-list rule as
     * loadAllTopics.
     */
    public void loadTopicRanking(ResultCallback<List<CircleTopicResp>, ApiError> callback) {
        api.getRecommendedTopics().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final List<CircleTopicResp> info = JsonParser2.getList(body, "info", CircleTopicResp.class);
                if (info == null || info.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Passes sid, uid and type to likeTopic and, like loadInfoJson, returns "info" as raw JSON
     * text rather than a parsed object.
     */
    public void submitCircleAction(String sid, String uid, String type, ResultCallback<String, ApiError> callback) {
        api.likeTopic(sid, uid, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final JsonElement info = body.get("info");
                if (info == null || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(info.toString());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
