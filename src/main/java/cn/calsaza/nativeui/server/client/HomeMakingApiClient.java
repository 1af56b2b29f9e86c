/*
 * Each public method pairs a HomemakingApi call with a parser lambda and passes both to the static
 * load, which the other clients of this package reuse with their own calls. Lists go through
 * nonEmpty, so an empty list fails just like a missing one, while page objects read info whole.
 * load enqueues the call and checks, in order, the HTTP status, the state field, its value and
 * then the parser result, stopping at the first failure.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.HomemakingApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageHomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.PageHomeMakingServiceResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home-services (homemaking) home page requests through HomemakingApi: the three ad slots, service
 * types, hot and newest services, and recommended stores. State 100 is success; anything else, or
 * nothing to parse, is a failure.
 */
public class HomeMakingApiClient extends RetrofitClient {

    /**
     * Turns a state-100 body into the result. Returning null, or throwing a RuntimeException,
     * makes load report the -1 failure, so a parser need not guard against odd shapes of info.
     */
    interface Parser<T> {
        T parse(JsonObject body);
    }

    private final HomemakingApi api;

    public HomeMakingApiClient(@Nonnull Context context) {
        api = createRetrofit(context).create(HomemakingApi.class);
    }

    /** 广告一, the banner at the top of the page. */
    public void loadHeaderAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        load(api.getHomemakingAdOne(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告二 */
    public void loadTopAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        load(api.getHomemakingAdTwo(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告三 */
    public void loadBottomAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        load(api.getHomemakingAdThree(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** Service types, shown as the navigation grid; info is the array itself. */
    public void loadNavigation(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        load(api.getHomemakingTypes(), body -> nonEmpty(JsonParser2.getList(body, "info", NavFuncResp.class)), callback);
    }

    /** The five hot services. */
    public void loadServiceList(@NonNull ResultCallback<List<HomeMakingServiceResp>, ApiError> callback) {
        load(api.getHomemakingHList(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", HomeMakingServiceResp.class)), callback);
    }

    /** Stores for the header's scrolling notice. */
    public void loadRecommendBusinesses(@NonNull ResultCallback<List<HomeMakingBusinessResp>, ApiError> callback) {
        load(api.getHomemakingStoreListByOrder(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", HomeMakingBusinessResp.class)), callback);
    }

    /** A page (ten) of recommended stores. */
    public void getRecBusinessList(int page, @NonNull ResultCallback<PageHomeMakingBusinessResp, ApiError> callback) {
        load(api.getHomemakingStoreList(page), body -> JsonParser2.getObject(body, "info", PageHomeMakingBusinessResp.class), callback);
    }

    /** A page (ten) of the newest services. */
    public void getNewestServiceList(int page, @NonNull ResultCallback<PageHomeMakingServiceResp, ApiError> callback) {
        load(api.getHomemakingHListPaged(page), body -> JsonParser2.getObject(body, "info", PageHomeMakingServiceResp.class), callback);
    }

    /**
     * Turns an empty list into null, so load reports it as the -1 "info is null" failure instead
     * of succeeding with nothing to show.
     */
    private static <T> List<T> nonEmpty(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Package-private and static, so AdApi, HdClient and HomeApiClient2 share this envelope
     * handling with their own Call objects; it touches no instance state.
     */
    static <T> void load(Call<JsonObject> call, Parser<T> parser, @NonNull ResultCallback<T, ApiError> callback) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                // A body without a state field counts as no body and fails as -1 with "body is
                // null".
                if (body == null || body.get("state") == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // Gson's getAsInt also accepts a numeric string, so a state of "100" passes like
                // 100.
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    // info becomes the message only when it is present and a primitive; an object,
                    // array or missing info gives "".
                    callback.onFail(new ApiException(state, body.get("info") != null && body.get("info").isJsonPrimitive() ? body.get("info").getAsString() : ""));
                    return;
                }
                T result;
                // Any RuntimeException from the parser, such as a Gson conversion error, is folded
                // into the same outcome as a null result.
                try {
                    result = parser.parse(body);
                } catch (RuntimeException e) {
                    result = null;
                }
                // Both cases report -1 "info is null", so callers cannot tell a missing info from
                // one that failed to parse.
                if (result == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport and conversion failures are passed on wrapped around the throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }
}
