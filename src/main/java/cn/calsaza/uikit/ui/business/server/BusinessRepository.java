/*
 * Turns the business endpoints into typed results: each load method enqueues one asynchronous
 * request and reports to the given ResultCallback through onSuccess with parsed models or onFail
 * with an ApiException. Every response passes the same checks in order: HTTP success, a non-null
 * body, a state field equal to 100, and a non-null info element. The data is then taken from info
 * itself or from its list array and parsed element by element with Gson. The methods differ in
 * what they return: a whole list, the first six entries, the first entry or null, or a single page
 * object. The API proxy is built once in the constructor and shared by every call.
 */
package cn.calsaza.uikit.ui.business.server;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;
import cn.calsaza.uikit.ui.business.server.resp.PageBusinessInfoResp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import error.ApiError;
import error.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusinessRepository extends RetrofitClient {

    /**
     * Retrofit proxy created once in the constructor; being final, it is the single instance all
     * load methods enqueue through.
     */
    private final BusinessApi api;

    /**
     * createRetrofit is inherited from RetrofitClient; the proxy exists before any load method can
     * be called.
     */
    public BusinessRepository(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(BusinessApi.class);
    }

    /**
     * Loads the fourth ad slot as a full list; an empty list array succeeds with an empty list
     * rather than failing.
     */
    public void loadAdFourList(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // enqueue returns at once; the outcome arrives later through onResponse or onFailure.
        api.getAdFour().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx HTTP status is passed on with its code and message, and parsing is
                // skipped.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                // A null body uses -1 to mark a client-side failure rather than an HTTP or server
                // code.
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // The server reports its own result in state; any value other than 100 is a
                // failure with info read as the error text, so state 101 becomes ApiException(101,
                // info).
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // On success info is read again as an element, because here it holds data rather
                // than a message string.
                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // info is treated as an object here and the array is taken from its list key.
                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                // Each element is turned back into text and parsed into ImageAdResp with a new
                // Gson instance, keeping the server's order.
                JsonArray jsonArray = list.getAsJsonArray();
                List<ImageAdResp> result = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    ImageAdResp data = new Gson().fromJson(element.toString(), ImageAdResp.class);
                    result.add(data);
                }
                // Nothing is cached in the repository, so every call refetches and hands the
                // caller a fresh list.
                callback.onSuccess(result);
            }

            // Network and conversion errors arrive here instead of onResponse, and they are
            // wrapped so the caller gets them through the same onFail path.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the business type list; unlike the ad loaders, info is itself the array, with no list
     * key inside it.
     */
    public void loadTypeList(ResultCallback<List<NavFuncResp>, ApiError> callback) {
        api.getTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // info is read directly as an array, so no list lookup or list-null check happens
                // in this method.
                JsonArray jsonArray = info.getAsJsonArray();
                List<NavFuncResp> result = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    // Each type entry is parsed independently into NavFuncResp; an empty array
                    // gives an empty list on success.
                    NavFuncResp data = new Gson().fromJson(element.toString(), NavFuncResp.class);
                    result.add(data);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the top business list, keeping at most six entries.
     */
    public void loadTopBusinesses(ResultCallback<List<BusinessInfoResp>, ApiError> callback) {
        api.getTopBusinesses().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // The same info.list extraction as the ad loaders.
                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                JsonArray jsonArray = list.getAsJsonArray();
                List<BusinessInfoResp> result = new ArrayList<>();

                // only the first six entries are used
                int minLength = Math.min(6, jsonArray.size());
                // For example, 10 entries give minLength 6 and six results, 4 entries give 4, and
                // an empty array gives an empty list on success.
                for (int i = 0; i < minLength; i++) {
                    JsonElement element = jsonArray.get(i);
                    BusinessInfoResp data = new Gson().fromJson(element.toString(), BusinessInfoResp.class);
                    result.add(data);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads one page of businesses for the given page number and coordinates, which are passed
     * unchanged into the query.
     */
    public void loadBusinessPage(int page, String lng, String lat, ResultCallback<PageBusinessInfoResp, ApiError> callback) {
        api.getBusinessPage(page, lng, lat).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // Uses the same state check, so a page request rejected by the server fails with
                // the server's own state and info.
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // The whole info object is mapped to PageBusinessInfoResp in one parse; no list
                // extraction or length cap applies here.
                PageBusinessInfoResp result = new Gson().fromJson(info.toString(), PageBusinessInfoResp.class);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the third ad slot as a full list, using the same checks and parsing as loadAdFourList.
     */
    public void loadAdThreeList(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        api.getAdThree().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                JsonArray jsonArray = list.getAsJsonArray();
                List<ImageAdResp> result = new ArrayList<>();
                // Every entry is kept, so the caller receives as many ads as the server sent.
                for (JsonElement element : jsonArray) {
                    ImageAdResp data = new Gson().fromJson(element.toString(), ImageAdResp.class);
                    result.add(data);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the fifth ad slot but hands back only its first entry.
     */
    public void loadAdFiveFirst(ResultCallback<ImageAdResp, ApiError> callback) {
        api.getAdFive().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // A missing info.list is reported as "list is null" before any parsing starts.
                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                JsonArray jsonArray = list.getAsJsonArray();
                List<ImageAdResp> result = new ArrayList<>();
                // The whole array is parsed even though only index 0 is returned.
                for (JsonElement element : jsonArray) {
                    ImageAdResp data = new Gson().fromJson(element.toString(), ImageAdResp.class);
                    result.add(data);
                }
                // An empty array succeeds with null, so the onSuccess handler must accept null; []
                // gives null, and [a, b] gives a.
                callback.onSuccess(result.isEmpty() ? null : result.get(0));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the first ad slot through JsonParser2 instead of manual array handling and, unlike the
     * other ad loaders, treats an empty result as a failure.
     */
    public void loadAdOneList(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        api.getAdOne().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                JsonElement info = responseBody.get("info");
                // Also checks for a missing info key as a Java null, besides a JSON null.
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // getList reads the list field of info and converts it into ImageAdResp items; its
                // result is checked for null below.
                List<ImageAdResp> result = JsonParser2.getList(info, "list", ImageAdResp.class);
                // Null and empty results both fail with -1 and "list is null", so onSuccess here
                // only ever receives a non-empty list.
                if (result == null || result.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the second ad slot and, like loadAdFiveFirst, returns only the first entry, or null
     * when the list is empty.
     */
    public void loadAdTwoFirst(ResultCallback<ImageAdResp, ApiError> callback) {
        api.getAdTwo().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                JsonArray jsonArray = list.getAsJsonArray();
                List<ImageAdResp> result = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    ImageAdResp data = new Gson().fromJson(element.toString(), ImageAdResp.class);
                    result.add(data);
                }
                // An empty list array yields a successful null, not an onFail call.
                callback.onSuccess(result.isEmpty() ? null : result.get(0));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the business list requested with collect=1, returned in full with no six-entry cap,
     * unlike loadTopBusinesses.
     */
    public void loadCollectedBusinesses(ResultCallback<List<BusinessInfoResp>, ApiError> callback) {
        api.getCollectedBusinesses().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                JsonElement list = info.getAsJsonObject().get("list");
                if (list.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                // Entries are parsed into BusinessInfoResp in server order.
                JsonArray jsonArray = list.getAsJsonArray();
                List<BusinessInfoResp> result = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    BusinessInfoResp data = new Gson().fromJson(element.toString(), BusinessInfoResp.class);
                    result.add(data);
                }
                // An empty list array yields an empty list on success.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
