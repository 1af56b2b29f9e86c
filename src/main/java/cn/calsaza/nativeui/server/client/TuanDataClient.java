/*
 * Sends one request for a page of group buys, using the given page, order, longitude and latitude.
 * The reply is turned into a PageRecTuanInfoResp or an ApiException for the callback. Each failure
 * path calls onFail once and returns, so onSuccess only follows a state of 100 and a successfully
 * parsed info.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.HomeTemplateFiveApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.PageRecTuanInfoResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页模板五的同城团购列表: one page of the city's group buys, sorted and placed by the caller.
 */
public class TuanDataClient extends RetrofitClient {

    /**
     * Visible to subclasses.
     */
    protected final HomeTemplateFiveApi api;

    public TuanDataClient(@Nonnull Context context) {
        api = createRetrofit(context).create(HomeTemplateFiveApi.class);
    }

    /**
     * Page info is "info"; a state other than 100 fails with that state and the info text.
     */
    public void loadPage(int page, int orderBy, String longitude, String latitude, @NonNull ResultCallback<PageRecTuanInfoResp, ApiError> callback) {
        // Arguments go to the API in the order page, orderBy, longitude, latitude; longitude comes
        // before latitude here.
        api.getTuanListByCity(page, orderBy, longitude, latitude).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status fails with the HTTP code before the body is read.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                // A missing body and a missing state both fail with -1 and the same text, "body is
                // null".
                if (body == null || body.get("state") == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    // The info text is used only when it is a primitive; otherwise the message is
                    // empty.
                    callback.onFail(new ApiException(state, body.get("info") != null && body.get("info").isJsonPrimitive() ? body.get("info").getAsString() : ""));
                    return;
                }
                // "info" is mapped as one object. A null result fails with -1 "info is null"
                // instead of reaching onSuccess.
                PageRecTuanInfoResp resp = JsonParser2.getObject(body, "info", PageRecTuanInfoResp.class);
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(resp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The callback must be non-null, since it is called without a check on every path.
                callback.onFail(new ApiException(t));
            }
        });
    }
}
