/*
 * Wraps a Retrofit service for Google map web requests: nearby places, place text queries, keyword
 * search around a point, and reverse geocoding. Each public method turns its arguments into query
 * values, enqueues the call asynchronously and maps the outcome onto the given ResultCallback. All
 * four share one outcome rule: a transport error, a non-success HTTP status or an empty body ends
 * in onFail with an ApiException, and only a present JSON body reaches onSuccess.
 */
package cn.calsaza.uikit.googlemap.server;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.RetrofitClient;

import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：谷歌API客户端工厂类
 */
public class GoogleMapClientFactory extends RetrofitClient {

    /**
     * Built once per factory instance from the inherited createGoogleRetrofit and shared by all
     * four request methods.
     */
    private GoogleMapService service = createGoogleRetrofit().create(GoogleMapService.class);


    public void getGoogleNearbyLocationList(double latitude, double longitude, String radius, String type, String apiKey, ResultCallback<JsonObject, ApiError> callback) {

        // The coordinates are joined as "latitude,longitude", so 22.5 and 114.1 become
        // "22.5,114.1".
        String gLocation = latitude + "," + longitude;
        service.getGoogleNearbyLocationList(gLocation, radius, type, apiKey).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status is reported with its HTTP code and message and never reaches
                // the body check.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                final JsonObject body = response.body();
                // A successful status with no parsed body is reported as code -1 with the text
                // "body is null"; -1 is not an HTTP status, which separates this case from the one
                // above.
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(body);
            }
        });
    }

    /**
     * Builds a single text query from both arguments, so keyword "cafe" with building "Tower A"
     * gives "cafe in Tower A". Outcomes are mapped as in the nearby search.
     */
    public void getGooglePoiLocationList(String keyword, String building, String apiKey, ResultCallback<JsonObject, ApiError> callback) {
        final String poiQueryWord = keyword + " in " + building;
        service.getGooglePoiLocationList(poiQueryWord, apiKey).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }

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
                callback.onSuccess(body);
            }
        });
    }


    /**
     * Sends the keyword with the same "latitude,longitude" string and the radius, as the nearby
     * search does; outcome handling is identical.
     */
    public void getGoogleSearchLocationList(String keyword, double latitude, double longitude, String radius, String apiKey, ResultCallback<JsonObject, ApiError> callback) {
        String gLocation = latitude + "," + longitude;
        service.getGoogleSearchLocationList(keyword, gLocation, radius, apiKey).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }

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
                callback.onSuccess(body);
            }
        });
    }

    /**
     * Sends only the joined coordinate string and the key; the raw geocoding JSON is passed to
     * onSuccess unparsed.
     */
    public void getReverseGeoCodeInfo(double latitude, double longtude, String apiKey, ResultCallback<JsonObject, ApiError> callback) {
        String gLocation = latitude + "," + longtude;
        service.getReverseGeoCodeInfo(gLocation, apiKey).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }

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
                callback.onSuccess(body);
            }
        });
    }

}
