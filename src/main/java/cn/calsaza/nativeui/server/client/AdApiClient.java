/*
 * Both public methods pass a call from the inherited api to loadAds, which enqueues it and ends in
 * either a non-empty ImageAdResp list or an ApiException. loadAds runs the same checks as
 * HomeMakingApiClient.load inline, in the same order (HTTP status, state field, state value, then
 * the list), with the non-empty list test in place of a parser.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页模板五接口: the two banner slots, plus the group-buy pages it inherits.
 */
public class AdApiClient extends TuanDataClient {

    public AdApiClient(@Nonnull Context context) {
        super(context);
    }

    /** 广告一 */
    public void loadTopBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        loadAds(api.getTemplate5AdOne(), callback);
    }

    /** 广告二 */
    public void loadBottomBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        loadAds(api.getTemplate5AdTwo(), callback);
    }

    /** Ads are info.list; an empty list is a -1 failure. */
    private void loadAds(Call<JsonObject> call, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // The request runs asynchronously, and its outcome reaches the caller only through
        // callback.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                // A reply without a state field counts as no body and fails as -1 with "body is
                // null".
                if (body == null || body.get("state") == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    // The server state becomes the error code; info's text is the message only
                    // when info is a primitive, otherwise the message is "".
                    callback.onFail(new ApiException(state, body.get("info").isJsonPrimitive() ? body.get("info").getAsString() : ""));
                    return;
                }
                List<ImageAdResp> list = JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class);
                // A missing or unparseable info.list and an empty one both fail as -1, so
                // onSuccess always receives at least one ad.
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport and conversion failures are passed on wrapped around the throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }
}
