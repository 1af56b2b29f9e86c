/*
 * Fetches home-screen data from EducationApi: several lists of ads, functions and organizations,
 * plus one page of courses. Each public method enqueues one asynchronous Retrofit call and later
 * reports to its ResultCallback, through onSuccess with the parsed payload or onFail with an
 * ApiException. All methods read the same JSON envelope: a state field, where 100 means the
 * payload sits under info and any other value means info is a message string. The methods hold no
 * state beyond the api proxy built in the constructor, so they need no call order and may be
 * called repeatedly.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.EduRecOrganizationResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageEduHotCourseResp;

import app.api.EducationApi;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomePageClient extends RetrofitClient {
    public final String tag = HomePageClient.class.getSimpleName();

    private final EducationApi api;

    /**
     * Builds the Retrofit instance through the inherited createRetrofit and lets Retrofit generate
     * the EducationApi implementation; the api field is the only state the fetch methods share.
     */
    public HomePageClient(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(EducationApi.class);
    }

    /**
     * 获取首页菜单功能列表
     */
    public void fetchNavFuncs(ResultCallback<List<NavFuncResp>, ApiError> callback) {
        // enqueue returns at once and the request runs in the background; the outcome arrives
        // later in onResponse or onFailure, so the method itself never hands back data.
        api.getEducationTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status is reported before any body parsing, keeping the HTTP code and
                // reason phrase; for example, a 404 becomes ApiException(404, message).
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                // A successful status can still come with no converted body; -1 is the code used
                // for errors that have neither an HTTP nor a server code.
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // state picks the branch. For example, {"state":100,"info":[...]} is parsed as
                // payload, while a body with state 101 and an info string ends in onFail with code
                // 101 and that text.
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    // Here info itself is the array, unlike the ad and organization calls, which
                    // pass the keys info and then list.
                    List<NavFuncResp> resp = JsonUtils.getList(body, "info", NavFuncResp.class);
                    // A missing or empty list counts as a failure even when state is 100, so
                    // onSuccess always receives at least one item.
                    if (resp == null || resp.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    // The server's state is kept as the ApiException code, so callers can tell
                    // server refusals apart from -1 envelope errors and from HTTP status errors.
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport problems such as no connection, timeouts, or a body the converter
                // could not parse arrive here, and the Throwable is wrapped whole.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取广告列表
     */
    public void fetchImageAds(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Same envelope handling as fetchNavFuncs; only the endpoint and the location of the
        // payload differ.
        api.getEducationAdvertisementTwo().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    // The list is looked up with the keys info and then list. A body shaped
                    // {"state":100,"info":{"list":[...]}} yields its array elements as
                    // ImageAdResp, and an empty array still fails below.
                    List<ImageAdResp> resp = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                    if (resp == null || resp.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取热门课程
     */
    public void fetchHotCourse(int page, ResultCallback<PageEduHotCourseResp, ApiError> callback) {
        // page is passed straight to getCourseList; no range check is made here.
        api.getCourseList(page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    // info is parsed as a single object, not a list, so only a null result is
                    // rejected; there is no emptiness test like the one in the list methods.
                    PageEduHotCourseResp resp = JsonUtils.getObject(body, "info", PageEduHotCourseResp.class);
                    if (resp == null) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取广告位列表
     */
    public void fetchAdList(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Matches fetchImageAds except for the endpoint, getEducationAdvertisementThree. Both
        // deliver ImageAdResp lists found under info and then list.
        api.getEducationAdvertisementThree().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    List<ImageAdResp> resp = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                    if (resp == null || resp.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取推荐教育机构
     */
    public void fetchEduOrganizations(ResultCallback<List<EduRecOrganizationResp>, ApiError> callback) {
        // Uses the same nested info/list lookup as the ad calls but maps the elements to
        // EduRecOrganizationResp. An empty list is reported as onFail(-1, "info is null").
        api.getEducationStoreList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    List<EduRecOrganizationResp> resp = JsonUtils.getNestedList(body, "info", "list", EduRecOrganizationResp.class);
                    if (resp == null || resp.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取焦点广告
     */
    public void fetchFocusAds(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Backed by getEducationAdvertisementOne, with the same checks, error codes and nested
        // lookup as fetchImageAds and fetchAdList.
        api.getEducationAdvertisementOne().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                //state=100 获取成功
                if (state == 100) {
                    List<ImageAdResp> resp = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                    if (resp == null || resp.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                } else {
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
