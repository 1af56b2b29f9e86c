package cn.calsaza.nativeui.server.client;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.nativeui.server.RetrofitClient;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the site's {state, info} reply for the account clients (MineClient, UserApiClient,
 * LoginApiClient): state 100 hands "info" to onSuccess, parsed as the given type; any other state
 * hands onFail the state and the "info" text. A transport or HTTP failure goes to onFail too.
 */
class InfoCallback<T> implements Callback<JsonObject> {

    private final Type type;
    private final ResultCallback<T, ApiError> callback;

    InfoCallback(Type type, ResultCallback<T, ApiError> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        callback.onFail(new ApiException(t));
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        if (!response.isSuccessful()) {
            callback.onFail(new ApiException(response.code(), response.message()));
            return;
        }
        JsonObject body = response.body();
        if (body == null || !body.has("state")) {
            callback.onFail(new ApiException(-1, "body is null"));
            return;
        }
        int state = body.get("state").getAsInt();
        JsonElement info = body.get("info");
        if (state != 100) {
            callback.onFail(new ApiException(state, failText(body, info)));
            return;
        }
        try {
            callback.onSuccess(parse(body, info));
        } catch (RuntimeException e) {
            callback.onFail(new ApiException(e));
        }
    }

    /** The message onFail gets: the "info" text. */
    String failText(JsonObject body, JsonElement info) {
        if (info == null || info.isJsonNull()) return "";
        return info.isJsonPrimitive() ? info.getAsString() : info.toString();
    }

    /** The value onSuccess gets: "info" as the given type (a String stays text). */
    @SuppressWarnings("unchecked")
    T parse(JsonObject body, JsonElement info) {
        if (type == String.class) {
            return (T) (info == null || info.isJsonNull() ? "" : info.isJsonPrimitive() ? info.getAsString() : info.toString());
        }
        return RetrofitClient.getGson().fromJson(info, type);
    }
}
