/*
 * Builds each request of the module as a query map and sends it through the generic query
 * endpoint, or through InfoApi for the two ad slots. The map holds the service, the action, the
 * caller's non-null key/value pairs and the current city id. The reply is decoded in enqueue
 * before it is handed to the ResultCallback. Both APIs come from one Retrofit built in the
 * constructor. The context is kept to read the city id at send time and to build ServerApiClient
 * instances for the area and announcement calls. Several public methods only forward to another
 * method with the same arguments, so either name sends the same request.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import NetworkCallbacks.ResultCallback;
import app.api.GenericQueryApi;
import app.api.InfoApi;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageResoldCommentResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldLevelTagResp;
import cn.calsaza.nativeui.server.resp.ResoldStaticsResp;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import error.ApiError;
import error.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Client for the classifieds (info) module: categories, lists, detail, comments, stores and the
 * member actions on them. Replies share the site envelope: "state" 100 is success and "info"
 * holds the data, otherwise "info" is the error text.
 */
public class NavFuncClient extends RetrofitClient {

    /**
     * TypeToken keeps the element type that a raw List.class would lose. Because these are
     * parameterized types and not Class objects, enqueue may unwrap an "info.list" array for them.
     */
    private static final Type NAV_FUNCS = new TypeToken<List<NavFuncResp>>() {}.getType();
    private static final Type LEVEL_TAGS = new TypeToken<List<ResoldLevelTagResp>>() {}.getType();
    private static final Type IMAGE_ADS = new TypeToken<List<ImageAdResp>>() {}.getType();

    private final Context context;
    private final GenericQueryApi api;
    private final InfoApi infoApi;

    /**
     * One Retrofit instance backs both the generic query API and InfoApi, so they share whatever
     * setup createRetrofit gives.
     */
    public NavFuncClient(@NonNull Context context) {
        this.context = context;
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(GenericQueryApi.class);
        infoApi = retrofit.create(InfoApi.class);
    }

    /** Top-level categories of the module. */
    public void loadNavFuncs(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        get(query("info", "type", "son", "0"), NAV_FUNCS, callback);
    }

    /** Sub-categories of one category. */
    public void loadNavFuncs(String typeId, @NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        get(query("info", "type", "type", typeId, "son", "0"), NAV_FUNCS, callback);
    }

    /**
     * Same request as loadNavFuncs(typeId, callback).
     */
    public void getNavFuncList(String typeId, @NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        loadNavFuncs(typeId, callback);
    }

    /** Hot tags of a category. */
    public void loadLevelTags(String typeId, @NonNull ResultCallback<List<ResoldLevelTagResp>, ApiError> callback) {
        get(query("info", "typeLabel", "typeid", typeId), LEVEL_TAGS, callback);
    }

    /**
     * Same request as loadLevelTags.
     */
    public void getLevelTags(String typeId, @NonNull ResultCallback<List<ResoldLevelTagResp>, ApiError> callback) {
        loadLevelTags(typeId, callback);
    }

    /**
     * Handled by a new ServerApiClient built from this client's context on every call; nothing
     * goes through this client's own APIs.
     */
    public void getAreaParams(String cityId, @NonNull ResultCallback<List<AreaParamResp>, ApiError> callback) {
        new ServerApiClient(context).loadAreaList(cityId, callback);
    }

    /** Slide ads of the module home. */
    public void loadBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // InfoApi calls skip query(), so the city id is passed as an argument here instead of
        // being added to a map. The reply still goes through the same envelope decoding.
        enqueue(infoApi.getInfoAdSlide(cityId()), IMAGE_ADS, callback);
    }

    /** The three-image ad cell of the module home. */
    public void loadImageAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Same city lookup and list decoding as loadBannerAds, from the other ad endpoint.
        enqueue(infoApi.getInfoAdBannerB(cityId()), IMAGE_ADS, callback);
    }

    /**
     * ResoldStaticsResp.class is a Class, so "info" is mapped as a whole and never unwrapped from
     * "list".
     */
    public void loadStatics(@NonNull ResultCallback<ResoldStaticsResp, ApiError> callback) {
        get(query("info", "statistics"), ResoldStaticsResp.class, callback);
    }

    /**
     * Delegated to a fresh ServerApiClient, like getAreaParams.
     */
    public void loadSystemAnnounce(@NonNull ResultCallback<SystemAnnounceInfoResp, ApiError> callback) {
        new ServerApiClient(context).loadSystemAnnounce(callback);
    }

    /** Recommended list (tab 0). */
    public void requestResoldListType0(int page, String lat, String lng, String typeId, String distance, String addrIds,
                                       String natures, String labels, String keyword,
                                       @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // The tab only changes the final pair; here "rec"=1 is appended after the filters.
        requestList(page, lat, lng, typeId, distance, addrIds, natures, labels, keyword, "rec", "1", callback);
    }

    /** Nearby list (tab 1), ordered by distance. */
    public void requestResoldListType1(int page, String lat, String lng, String typeId, String distance, String addrIds,
                                       String natures, String labels, String keyword,
                                       @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // Appends "orderby"=1 after the filters.
        requestList(page, lat, lng, typeId, distance, addrIds, natures, labels, keyword, "orderby", "1", callback);
    }

    /** Newest list (tab 2). */
    public void requestResoldListType2(int page, String lat, String lng, String typeId, String distance, String addrIds,
                                       String natures, String labels, String keyword,
                                       @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // Appends "orderby"=2; tab 1 and tab 2 differ only in this value.
        requestList(page, lat, lng, typeId, distance, addrIds, natures, labels, keyword, "orderby", "2", callback);
    }

    /**
     * Passes null for both the order key and the order value, so query() drops that pair and only
     * the filters are sent.
     */
    public void getResoldInfoList(int page, String lat, String lng, String typeId, String distance, String addrIds,
                                  String natures, String labels, String keyword,
                                  @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        requestList(page, lat, lng, typeId, distance, addrIds, natures, labels, keyword, null, null, callback);
    }

    /**
     * Fixed page size of ten; the page is sent as text, so page 3 becomes "3".
     */
    public void getRecommendInfoList(int page, @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        get(query("info", "ilist_v2", "rec", "1", "page", String.valueOf(page), "pageSize", "10"), PageResoldInfoResp.class, callback);
    }

    /**
     * Same request as getRecommendInfoList.
     */
    public void getResoldList(int page, @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        getRecommendInfoList(page, callback);
    }

    /** A seller's own posts. */
    public void getBusinessInfoList(int page, String userId, @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // A null type id makes query() leave out "typeid", so the seller's posts are not narrowed
        // by category.
        getBusinessInfoListByType(page, userId, null, callback);
    }

    /**
     * A null userId would likewise drop "userid" from the query.
     */
    public void getBusinessInfoListByType(int page, String userId, String typeId, @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        get(query("info", "ilist_v2", "userid", userId, "typeid", typeId, "page", String.valueOf(page), "pageSize", "10"),
                PageResoldInfoResp.class, callback);
    }

    /**
     * storeDetail request keyed by the store id.
     */
    public void loadBusinessInfo(String businessId, @NonNull ResultCallback<ResoldBusinessInfoResp, ApiError> callback) {
        get(query("info", "storeDetail", "id", businessId), ResoldBusinessInfoResp.class, callback);
    }

    /**
     * The detail is mapped from "info" as one object. recordBrowse hits the same action with
     * "browse"=1 added.
     */
    public void getResoldDetail(String id, @NonNull ResultCallback<ResoldDetailInfoResp, ApiError> callback) {
        get(query("info", "detail", "id", id), ResoldDetailInfoResp.class, callback);
    }

    /** Counts one view of a post; the reply is not needed. */
    public void recordBrowse(String id) {
        get(query("info", "detail", "id", id, "browse", "1"), String.class, null);
    }

    /**
     * The String result is whatever "info" holds, rendered as text by enqueue.
     */
    public void reportShare(String id, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("info", "shareReward", "id", id), String.class, callback);
    }

    /** Grabs a red packet of a post; the password is empty for a normal packet. */
    public void grabRed(String password, String userId, String id, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("info", "getHongbao", "id", id, "uid", userId, "password", password), String.class, callback);
    }

    /**
     * true sends type "add" and false sends "del"; module and temp are fixed to the info detail
     * page.
     */
    public void collect(boolean collect, String id, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "collect", "module", "info", "temp", "detail", "type", collect ? "add" : "del", "id", id),
                String.class, callback);
    }

    /**
     * Comments of a post are keyed by "aid" with "son"=1, ten per page. Replies under one comment
     * come from loadReplies instead.
     */
    public void getComments(String id, int page, @NonNull ResultCallback<PageResoldCommentResp, ApiError> callback) {
        get(query("member", "getComment", "type", "info-detail", "aid", id, "son", "1", "page", String.valueOf(page), "pageSize", "10"),
                PageResoldCommentResp.class, callback);
    }

    /**
     * Replies are keyed by the parent comment id, sent as "pid".
     */
    public void loadReplies(String commentId, int page, @NonNull ResultCallback<PageResoldCommentResp, ApiError> callback) {
        get(query("member", "getChildComment", "pid", commentId, "page", String.valueOf(page), "pageSize", "10"),
                PageResoldCommentResp.class, callback);
    }

    /**
     * The content travels as a query value. A null content is dropped by query() rather than sent
     * empty.
     */
    public void addComment(String id, String content, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "sendComment", "check", "1", "type", "info-detail", "aid", id, "content", content), String.class, callback);
    }

    /**
     * Same check flag as addComment, but keyed by the comment id.
     */
    public void addReply(String commentId, String content, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "replyComment", "check", "1", "id", commentId, "content", content), String.class, callback);
    }

    /**
     * like and cancelLike share the dingComment action and differ only in type "add" or "del".
     */
    public void like(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "dingComment", "id", commentId, "type", "add"), String.class, callback);
    }

    public void cancelLike(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "dingComment", "id", commentId, "type", "del"), String.class, callback);
    }

    /**
     * Alias of like.
     */
    public void likeComment(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        like(commentId, callback);
    }

    /**
     * Alias of cancelLike.
     */
    public void unlikeComment(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        cancelLike(commentId, callback);
    }

    /**
     * followMember request keyed by the member id.
     */
    public void followUser(String userId, @NonNull ResultCallback<String, ApiError> callback) {
        get(query("member", "followMember", "id", userId), String.class, callback);
    }

    /**
     * Sends exactly the followUser request; nothing here tracks the current follow state.
     */
    public void toggleFollow(String userId, @NonNull ResultCallback<String, ApiError> callback) {
        followUser(userId, callback);
    }

    /**
     * Shared by the three list tabs and getResoldInfoList; the filter strings are passed through
     * as given.
     */
    private void requestList(int page, String lat, String lng, String typeId, String distance, String addrIds, String natures,
                             String labels, String keyword, String orderKey, String orderValue,
                             ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // The order pair goes last. Example: typeId "5" on page 1 with tab 2 and all other filters
        // null gives service, action, page=1, pageSize=10, typeid=5, orderby=2, then cityid if
        // set.
        Map<String, String> q = query("info", "ilist_v2", "page", String.valueOf(page), "pageSize", "10", "lat", lat, "lng", lng,
                "typeid", typeId, "distance", distance, "addrid", addrIds, "nature", natures, "label", labels,
                "keywords", keyword, orderKey, orderValue);
        get(q, PageResoldInfoResp.class, callback);
    }

    /**
     * Read on every request, so a change of city affects the next call without rebuilding the
     * client.
     */
    private String cityId() {
        return SiteCityUtils.getCityId(context);
    }

    /** service, action and key/value pairs; null keys or values are left out. */
    private Map<String, String> query(String service, String action, String... pairs) {
        // LinkedHashMap keeps insertion order, so parameters go out as service, action, the pairs
        // in call order, then cityid.
        Map<String, String> q = new LinkedHashMap<>();
        q.put("service", service);
        q.put("action", action);
        // Steps by two and stops when no value follows, so a trailing unpaired key is ignored.
        // With five strings, indexes 0–1 and 2–3 are read and index 4 is skipped.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // Only null is dropped; an empty string is still sent, as with the empty password
            // grabRed allows.
            if (pairs[i] != null && pairs[i + 1] != null) {
                q.put(pairs[i], pairs[i + 1]);
            }
        }
        // cityid is added after the pairs, and only when it is non-null and non-empty.
        String cityId = cityId();
        if (cityId != null && !cityId.isEmpty()) {
            q.put("cityid", cityId);
        }
        return q;
    }

    /**
     * Every generic request ends in enqueue with the same envelope handling.
     */
    private <T> void get(Map<String, String> query, Type type, ResultCallback<T, ApiError> callback) {
        enqueue(api.getGenericRequest(query), type, callback);
    }

    /**
     * Reads the envelope. A String result gets "info" as text; an object type is mapped from
     * "info"; a list type is mapped from "info" itself or from its "list".
     */
    private <T> void enqueue(Call<JsonObject> call, Type type, ResultCallback<T, ApiError> callback) {
        // Asynchronous: this method returns before any callback runs.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A null callback, as passed by recordBrowse, means the reply is ignored.
                // onFailure checks for it again.
                if (callback == null) {
                    return;
                }
                JsonObject body = response.body();
                // A non-2xx HTTP status, or a 2xx with no body, fails with the HTTP code and
                // message before the envelope is read.
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonElement state = body.get("state");
                JsonElement info = body.get("info");
                // A missing or JSON-null state counts as failure, just like any value other than
                // 100.
                if (state == null || state.isJsonNull() || state.getAsInt() != 100) {
                    // Only a primitive "info" becomes the message; an object or array there gives
                    // "request failed".
                    String msg = info != null && info.isJsonPrimitive() ? info.getAsString() : "request failed";
                    // The failure code is the reply's state, or -1 when it had none.
                    callback.onFail(new ApiException(state == null || state.isJsonNull() ? -1 : state.getAsInt(), msg));
                    return;
                }
                T value;
                try {
                    if (type == String.class) {
                        // An absent or null info yields "", a primitive yields its plain text, and
                        // an object or array yields its JSON text.
                        value = (T) (info == null || info.isJsonNull() ? "" : info.isJsonPrimitive() ? info.getAsString() : info.toString());
                    } else if (!(type instanceof Class) && info != null && info.isJsonObject() && info.getAsJsonObject().has("list")) {
                        value = getGson().fromJson(info.getAsJsonObject().get("list"), type);
                    } else {
                        // Class types and unwrapped lists map "info" directly. An absent info
                        // makes Gson return null, which is then passed to onSuccess.
                        value = getGson().fromJson(info, type);
                    }
                } catch (RuntimeException e) {
                    callback.onFail(new ApiException(e));
                    return;
                }
                // Outside the try: a fault in the caller's handler is not a failed request.
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A network or conversion failure reaches the caller as an ApiException wrapping
                // the throwable, unless no callback was given.
                if (callback != null) {
                    callback.onFail(new ApiException(t));
                }
            }
        });
    }
}
