/*
 * Loads, deletes and clears system notices through MessageApi. Every reply goes through
 * StateCallback, which checks the HTTP status, the presence of state and state 100 before passing
 * the raw body on. fetchPage then pulls the page object out of info, while the two commands hand
 * back info's text. Callers may pass a null callback: the request is still sent and its outcome is
 * dropped.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.MessageApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.PageSystemNotificationResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * System notices of the message tab (MessageApi): a page of notices, deleting one, clearing all.
 * A reply counts as success only with state 100; otherwise info is the error text.
 */
public class MessageApiClient extends RetrofitClient {
    /**
     * Fixed page size sent with every fetchPage request; the page number comes from the caller
     * unchanged.
     */
    private static final int PAGE_SIZE = 20;
    private final MessageApi api;

    public MessageApiClient(@Nonnull Context context) {
        this.api = createRetrofit(context).create(MessageApi.class);
    }

    public void fetchPage(int page, ResultCallback<PageSystemNotificationResp, ApiError> callback) {
        // A null callback becomes a null StateCallback listener, which ignores the reply while the
        // request is still sent.
        api.getNoticeList(page, PAGE_SIZE).enqueue(new StateCallback(callback == null ? null : new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject body) {
                PageSystemNotificationResp resp = JsonParser2.getObject(body, "info", PageSystemNotificationResp.class);
                // A missing info fails with -1 even though the server returned state 100.
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(resp);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        }));
    }

    /**
     * On success hands on the server's info text.
     */
    public void deleteById(String id, ResultCallback<String, ApiError> callback) {
        api.deleteNotice(id).enqueue(new StateCallback(infoText(callback)));
    }

    public void clearAll(ResultCallback<String, ApiError> callback) {
        api.clearNotices().enqueue(new StateCallback(infoText(callback)));
    }

    private static ResultCallback<JsonObject, ApiError> infoText(ResultCallback<String, ApiError> callback) {
        if (callback == null) {
            return null;
        }
        return new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject body) {
                JsonElement info = body.get("info");
                // Only a plain info value is passed on; an object, array or missing info gives an
                // empty string, still reported as success.
                callback.onSuccess(info == null || !info.isJsonPrimitive() ? "" : info.getAsString());
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        };
    }

    /**
     * Checks HTTP status, body and state before handing the body on.
     */
    private static class StateCallback implements Callback<JsonObject> {
        private final ResultCallback<JsonObject, ApiError> callback;

        StateCallback(ResultCallback<JsonObject, ApiError> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            // With no listener the reply is ignored; onFailure applies the same null test.
            if (callback == null) {
                return;
            }
            if (!response.isSuccessful()) {
                callback.onFail(new ApiException(response.code(), response.message()));
                return;
            }
            JsonObject body = response.body();
            if (body == null || body.get("state") == null) {
                callback.onFail(new ApiException(-1, "body is null"));
                return;
            }
            int state = body.get("state").getAsInt();
            if (state != 100) {
                JsonElement info = body.get("info");
                // The message is info only when it is a plain value; e.g. state 101 with info "not
                // found" fails with code 101 and that text.
                callback.onFail(new ApiException(state, info == null || !info.isJsonPrimitive() ? "" : info.getAsString()));
                return;
            }
            callback.onSuccess(body);
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            if (callback != null) {
                callback.onFail(new ApiException(t));
            }
        }
    }
}
