/*
 * Wraps the CityApi endpoints that look up site cities as asynchronous Retrofit calls reporting
 * through ResultCallback. Each method enqueues one request and applies the same checks in order:
 * HTTP success, non-null body, "state" equal to 100, then parsing of "info"; any failed check ends
 * in onFail with an ApiException. Four methods expect "info" to be a non-empty array of
 * SiteCityResp, and loadCurrentCity expects a single object. Unlike CircleClient, the constructor
 * also hands client parameters to the base class.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.CityApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 站点城市相关接口
 */
public class SiteCityClient extends RetrofitClient {
    public final String TAG = SiteCityClient.class.getSimpleName();
    private final CityApi api;

    public SiteCityClient(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        this.api = retrofit.create(CityApi.class);

        // After CityApi is bound, the base class receives the app version name plus an app id and
        // secret read from the AppConfig singleton; how they are applied to requests is decided in
        // RetrofitClient.
        super.setClientParams(CommonUtil.getVersionName(context), AppConfig.getInstance().getHuaweiAppId(), AppConfig.getInstance().getHuaweiAppSecret());
    }

    /**
     * Loads the top-level city list via getFirstCity, which takes no arguments.
     */
    public void loadCities(@NonNull ResultCallback<List<SiteCityResp>, ApiError> callback) {
        api.getFirstCity().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Non-2xx responses fail with the HTTP code; Retrofit leaves body() null for them,
                // so this check has to come before the body is read.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // State 100 in the body means success; for any other state the "info" value
                // becomes the error message and the state becomes the error code.
                final int state = body.get("state").getAsInt();
                if (state != 100) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, message));
                    return;
                }
                final List<SiteCityResp> list = JsonParser2.getList(body, "info", SiteCityResp.class);
                // An empty array is treated like a missing one and reported with code -1, so
                // onSuccess only ever receives at least one city.
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network and conversion errors end here, wrapped with the original Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends pid to getSiteCity; parsing and the empty-list rule match loadCities.
     */
    public void loadCitiesByProvince(String pid, @NonNull ResultCallback<List<SiteCityResp>, ApiError> callback) {
        api.getSiteCity(pid).enqueue(new Callback<JsonObject>() {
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
                final List<SiteCityResp> list = JsonParser2.getList(body, "info", SiteCityResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the coordinates and cityCode to getNearbyCity; lng and lat stay strings and are passed
     * through unchanged, and the reply must be a non-empty city array.
     */
    public void loadCitiesByCode(String lng, String lat, String cityCode, @NonNull ResultCallback<List<SiteCityResp>, ApiError> callback) {
        api.getNearbyCity(lng, lat, cityCode).enqueue(new Callback<JsonObject>() {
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
                final List<SiteCityResp> list = JsonParser2.getList(body, "info", SiteCityResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取当前所在城市
     */
    public void loadCurrentCity(ResultCallback<SiteCityResp, ApiError> callback) {
        // getCityByIp is called with no arguments, so the app supplies no location here; the
        // reply's "info" must be a single object rather than an array.
        api.getCityByIp().enqueue(new Callback<JsonObject>() {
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
                // Parsed as one SiteCityResp; if JsonParser2 returns null the call fails with -1
                // instead of passing null on.
                final SiteCityResp info = JsonParser2.getObject(body, "info", SiteCityResp.class);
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
     * Sends parentId to getCityById and expects a city array back, checked the same way as in
     * loadCities.
     */
    public void loadCitiesByParent(String parentId, @NonNull ResultCallback<List<SiteCityResp>, ApiError> callback) {
        api.getCityById(parentId).enqueue(new Callback<JsonObject>() {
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
                final List<SiteCityResp> list = JsonParser2.getList(body, "info", SiteCityResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
