/*
 * Fetches each block of the third home template through HomeTemplateThreeApi and turns every reply
 * into exactly one onSuccess or onFail on the caller's ResultCallback. Each public method pairs an
 * API call with a Reader that pulls its part out of the JSON body. enqueue runs the shared checks
 * first: HTTP status, a present state, then state 100. Only then does the reader run, and a null
 * or empty result becomes failure -1. Most lists come from info.list through enqueueList. The
 * business channels read info as the array itself, and the single-object calls read info,
 * info.pageInfo or the whole body.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.HomeTemplateThreeApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.BusinessChannelResp;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.DatingMatcherResp;
import cn.calsaza.nativeui.server.resp.DatingResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.HomeCInfoCountResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.nativeui.server.resp.TopicResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页模板三接口: every block of the third home skin. Lists are read from info.list, an empty
 * list is a -1 failure, and a state other than 100 fails with that state and the info text.
 */
public class HomeModuleClient extends RetrofitClient {

    /**
     * Retrofit proxy built once in the constructor; every request method of this client goes
     * through it.
     */
    private final HomeTemplateThreeApi api;

    public HomeModuleClient(@Nonnull Context context) {
        api = createRetrofit(context).create(HomeTemplateThreeApi.class);
    }

    /** Reads one part of a successful body; null means the part is missing. */
    private interface Reader<T> {
        /**
         * Runs only after the state-100 check has passed, and besides null an empty List it
         * returns is also turned into failure -1.
         */
        T read(JsonObject body);
    }

    /**
     * The checks run in a fixed order: HTTP status, then body and state presence, then the state
     * value, then the reader's result. Each failing step calls onFail and returns, so a reply
     * reaches the callback once and onSuccess is never called after a failure.
     */
    private static <T> void enqueue(Call<JsonObject> call, Reader<T> reader, @NonNull ResultCallback<T, ApiError> callback) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx reply fails with the HTTP code and reason phrase, e.g. 404 with its
                // message, before the body is looked at.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                // A missing body or a body without state fails with -1; this null test has to come
                // before getAsInt below.
                if (body == null || body.get("state") == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                // Any state other than 100 fails with that state as the code, e.g. 101. The
                // message is info only when info is a plain value, and an empty string when it is
                // an object or array.
                if (state != 100) {
                    JsonElement info = body.get("info");
                    callback.onFail(new ApiException(state, info != null && info.isJsonPrimitive() ? info.getAsString() : ""));
                    return;
                }
                T result = reader.read(body);
                // An empty List is treated like missing data, so callers never get an empty block;
                // e.g. info.list = [] fails with -1 "info is null", the same as a null result.
                if (result == null || (result instanceof List && ((List<?>) result).isEmpty())) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network errors, timeouts and cancellation reach here and are wrapped whole in an
                // ApiException.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Shortcut for blocks whose list sits at info.list, each item parsed as type. A missing or
     * empty list fails through enqueue's result check.
     */
    private static <T> void enqueueList(Call<JsonObject> call, Class<T> type, @NonNull ResultCallback<List<T>, ApiError> callback) {
        enqueue(call, body -> JsonParser2.getNestedList(body, "info", "list", type), callback);
    }

    /** 广告一: the top banner. */
    public void getBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        enqueueList(api.getTemplate3AdOne(), ImageAdResp.class, callback);
    }

    /** 广告二: the ads beside the flash sale. */
    public void getFlashSaleAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        enqueueList(api.getTemplate3AdTwo(), ImageAdResp.class, callback);
    }

    /** 广告三: the single image between the blocks, the first item of the slot. */
    public void getImageAd(@NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        enqueue(api.getTemplate3AdThree(), body -> {
            List<ImageAdResp> list = JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class);
            // Reads the same info.list as the other ad slots but keeps only its first item. An
            // empty or missing list yields null, which enqueue reports as failure -1.
            return list == null || list.isEmpty() ? null : list.get(0);
        }, callback);
    }

    /** 广告四: the ads under the topic ranking. */
    public void getTopicAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        enqueueList(api.getTemplate3AdFour(), ImageAdResp.class, callback);
    }

    /** The server time that starts the flash-sale countdown; the whole body is the time record. */
    public void getFlashSaleTime(@NonNull ResultCallback<FlashSaleTimeResp, ApiError> callback) {
        // No info lookup here, so the parsed object comes from the top level of the reply; a null
        // parse result still fails with -1.
        enqueue(api.getSystemTime(), body -> JsonParser2.parseObject(body, FlashSaleTimeResp.class), callback);
    }

    public void getBusinessChannels(@NonNull ResultCallback<List<BusinessChannelResp>, ApiError> callback) {
        // Channels sit directly in info as an array, not under info.list, so this uses getList
        // instead of enqueueList; an empty array still fails with -1.
        enqueue(api.getBusinessTypes(), body -> JsonParser2.getList(body, "info", BusinessChannelResp.class), callback);
    }

    /** Businesses of one channel near the given point. */
    public void getBusinesses(String typeId, String latitude, String longitude, @NonNull ResultCallback<List<BusinessResp>, ApiError> callback) {
        enqueueList(api.getNearbyBusinessesByType(typeId, longitude, latitude), BusinessResp.class, callback);
    }

    public void getCityActivities(@NonNull ResultCallback<List<CityActivityResp>, ApiError> callback) {
        enqueueList(api.getHuodongListFiltered(), CityActivityResp.class, callback);
    }

    public void getDatings(@NonNull ResultCallback<List<DatingResp>, ApiError> callback) {
        enqueueList(api.getMemberListByOrder(), DatingResp.class, callback);
    }

    public void getDatingMatchers(@NonNull ResultCallback<List<DatingMatcherResp>, ApiError> callback) {
        enqueueList(api.getHnList(), DatingMatcherResp.class, callback);
    }

    public void getEstateResold(@NonNull ResultCallback<List<EstateResoldResp>, ApiError> callback) {
        enqueueList(api.getHouseSaleList(), EstateResoldResp.class, callback);
    }

    public void getResoldInfo(@NonNull ResultCallback<List<ResoldInfoResp>, ApiError> callback) {
        enqueueList(api.getInfoListV2(), ResoldInfoResp.class, callback);
    }

    public void getRecruitPositions(@NonNull ResultCallback<List<RecruitPositionResp>, ApiError> callback) {
        enqueueList(api.getJobPostListShort(), RecruitPositionResp.class, callback);
    }

    public void getPosts(@NonNull ResultCallback<List<PostResp>, ApiError> callback) {
        enqueueList(api.getTopPosts(), PostResp.class, callback);
    }

    public void getTopNews(@NonNull ResultCallback<List<TopNewsResp>, ApiError> callback) {
        enqueueList(api.getFeaturedArticleList(), TopNewsResp.class, callback);
    }

    public void getTopics(@NonNull ResultCallback<List<TopicResp>, ApiError> callback) {
        enqueueList(api.getCircleTopicRanking(), TopicResp.class, callback);
    }

    /** Site statistics: the business, classified and forum counts. */
    public void getInfoCount(@NonNull ResultCallback<HomeCInfoCountResp, ApiError> callback) {
        // Reads info as one object. A missing info fails with -1, but an object whose counters are
        // all zero still succeeds, since only null or an empty List fails.
        enqueue(api.getSiteStatistics(), body -> JsonParser2.getObject(body, "info", HomeCInfoCountResp.class), callback);
    }

    /** The number of live rooms on air, from the list's page info. */
    public void getLiveCount(@NonNull ResultCallback<Integer, ApiError> callback) {
        enqueue(api.getAliveLiveRooms(), body -> {
            // pageInfo is nested inside info; only its total count is handed on.
            PageInfoResp pageInfo = JsonParser2.getNestedObject(body, "info", "pageInfo", PageInfoResp.class);
            // A missing pageInfo yields null and fails with -1. A total of zero is a non-null
            // value and succeeds, e.g. 0 rooms on air is reported as 0.
            return pageInfo == null ? null : pageInfo.getTotalCount();
        }, callback);
    }
}
