/*
 * Wraps a set of Retrofit endpoints on LocalServicesApi so that each public method starts one
 * asynchronous request and reports the outcome through a ResultCallback, as either a typed list or
 * an ApiError. Every response goes through the same chain of checks in the same order: HTTP
 * status, a non-null body, a numeric "state" field that must equal 100, and then a non-empty list
 * read from "info" with JsonParser2. Any check that fails calls onFail once and returns, so a
 * callback receives at most one result per request. The two static helpers, readState and
 * readInfo, are shared by all methods except getCareerNews.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.CareerNewsResp;
import cn.calsaza.nativeui.server.resp.CityResoldItemResp;
import cn.calsaza.nativeui.server.resp.EstateHotResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.LifeNewsResp;
import cn.calsaza.nativeui.server.resp.LifeNewsTypeResp;
import cn.calsaza.nativeui.server.resp.NewestResumeResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.ShortJobInfoResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.nativeui.server.resp.YellowBookResp;

import app.api.LocalServicesApi;
import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Subclass of RetrofitClient. It inherits setClientParams and createRetrofit, and uses them only
 * in the constructor. It keeps no mutable state, so several requests can be in flight at once on
 * one instance.
 */
public class NativeUiClient extends RetrofitClient {

    /**
     * Holds the simple class name, "NativeUiClient".
     */
    public final String tag = NativeUiClient.class.getSimpleName();

    /**
     * Retrofit proxy built once in the constructor. Each public method takes a fresh Call from it
     * and enqueues it, so none of them block the calling thread.
     */
    private final LocalServicesApi service;

    /**
     * The Context is used here only to read the app version name and to build Retrofit. The
     * instance is fully usable once the constructor returns.
     */
    public NativeUiClient(@Nonnull Context context) {
        // Hands the version name and the id and secret from the AppConfig singleton to the base
        // class before createRetrofit runs. Keep this order if either call is moved.
        super.setClientParams(CommonUtil.getVersionName(context), AppConfig.getInstance().getHuaweiAppId(),
                AppConfig.getInstance().getHuaweiAppSecret());
        Retrofit retrofit = super.createRetrofit(context);
        // Retrofit generates an implementation of the LocalServicesApi interface. Every endpoint
        // method used below must be declared there with a JsonObject response type to match the
        // Callback<JsonObject> handlers.
        service = retrofit.create(LocalServicesApi.class);
    }


    /**
     * Fetches the career news list. Unlike the other methods, it reads "state" inline instead of
     * calling readState, so a missing state gives the message "state is null" rather than the text
     * of "info".
     */
    public void getCareerNews(@NonNull ResultCallback<List<CareerNewsResp>, ApiError> callback) {
        // enqueue returns at once. onResponse or onFailure is called later, exactly one of the two
        // for this Call.
        service.getJobNews().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx HTTP status is reported with the HTTP code and reason phrase, and the
                // body is never parsed. For example, a 404 becomes ApiException(404, message).
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                // A successful HTTP status can still carry no body, for example a 204 or an empty
                // payload. The local error code -1 marks such failures, which do not come from the
                // server.
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                JsonElement stateElement = body.get("state");
                // Both an absent key and an explicit JSON null count as missing. Without this
                // check, getAsInt on a JsonNull would throw instead of calling the callback.
                if (stateElement == null || stateElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "state is null"));
                    return;
                }
                // Gson also accepts a numeric string here, so {"state":"100"} gives 100. A
                // non-numeric value such as "ok" makes getAsInt throw inside onResponse.
                int state = stateElement.getAsInt();
                // Only state 100 goes on to parsing. Any other value is passed on as the error
                // code, so {"state":200,"info":"denied"} becomes ApiException(200, "denied").
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Asks JsonParser2 for the list under the path "info" then "list", mapped to
                // CareerNewsResp. On a failed state the "info" value holds the message string
                // instead, which is why the state check comes first.
                List<CareerNewsResp> list = JsonParser2.getNestedList(body, "info", "list", CareerNewsResp.class);
                // An empty list is treated as a failure, not as success, so onSuccess never sees
                // an empty list. {"state":100,"info":{"list":[]}} ends in ApiException(-1, "list
                // is null").
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                // The list from JsonParser2 is passed through as it is, with no copy and no
                // filtering.
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Reached on transport errors such as no network or a timeout, and when Retrofit
                // cannot turn the response into a JsonObject. The Throwable is wrapped whole, so
                // no HTTP code or state is available here.
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 同城二手列表
     */
    public void getCityResoldItems(String columnId, @NonNull ResultCallback<List<CityResoldItemResp>, ApiError> callback) {
        // columnId is passed to getInfoList unchanged, with no null or empty check here. From this
        // point on, the handling matches getCareerNews except that the state comes from readState.
        service.getInfoList(columnId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                // readState returns -1 when "state" is absent. A body such as {"info":"no data"}
                // therefore fails with ApiException(-1, "no data") instead of throwing.
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // The list sits at info.list, so a response whose "info" is an object without
                // "list" ends up in the empty check below.
                List<CityResoldItemResp> list = JsonParser2.getNestedList(body, "info", "list", CityResoldItemResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * Fetches job posts. Here "info" is read and null-checked before the state check, and the list
     * is then taken from that element rather than from the body.
     */
    public void getRecruitPositions(@NonNull ResultCallback<List<RecruitPositionResp>, ApiError> callback) {
        service.getJobPostList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // Because this check comes first, a body with any state but no "info" fails as
                // ApiException(-1, "info is null") and the server state is not reported. For
                // example, {"state":300} never reaches readState.
                JsonElement data = body.get("info");
                if (data == null || data.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                // By this point "info" is known to be non-null, so readInfo returns its string
                // form. That is the raw text for a primitive and the JSON text for an object.
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }

                // getList takes the already extracted "info" element and reads its "list" member.
                // This gives the same path as getNestedList(body, "info", "list") in the other
                // methods.
                List<RecruitPositionResp> list = JsonParser2.getList(data, "list", RecruitPositionResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 楼盘热销列表
     */
    public void getEstateHot(String ids, @NonNull ResultCallback<List<EstateHotResp>, ApiError> callback) {
        // ids is forwarded to getHotProjects as it is. The response handling follows the common
        // chain with the list at info.list mapped to EstateHotResp.
        service.getHotProjects(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Any state-100 response whose info.list is absent or empty fails with code -1.
                List<EstateHotResp> list = JsonParser2.getNestedList(body, "info", "list", EstateHotResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 楼盘推荐列表
     */
    public void getEstateRecommend(String ids, @NonNull ResultCallback<List<EstateRecommendResp>, ApiError> callback) {
        // Same chain as getEstateHot, against getRecommendedProjects, with items mapped to
        // EstateRecommendResp.
        service.getRecommendedProjects(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // The same info then list path is used, so a response with "info" holding the list
                // directly would fail as "list is null".
                List<EstateRecommendResp> list = JsonParser2.getNestedList(body, "info", "list", EstateRecommendResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 楼盘租房列表
     */
    public void getEstateRent(String ids, @NonNull ResultCallback<List<EstateRentResp>, ApiError> callback) {
        // Rental listings for the given ids through getHouseRentList, parsed into EstateRentResp
        // with the common state and empty-list rules.
        service.getHouseRentList(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // If the list is missing, onFail is called with -1. The caller cannot tell "no
                // results" apart from a malformed body by the code alone.
                List<EstateRentResp> list = JsonParser2.getNestedList(body, "info", "list", EstateRentResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 楼盘二手房列表
     */
    public void getEstateResold(String ids, @NonNull ResultCallback<List<EstateResoldResp>, ApiError> callback) {
        // Second-hand sale listings through getHouseSaleList. The checks and their order are the
        // same as in getEstateRent.
        service.getHouseSaleList(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<EstateResoldResp> list = JsonParser2.getNestedList(body, "info", "list", EstateResoldResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * Fetches job seekers. Like getRecruitPositions, it checks that "info" is present before it
     * checks the state.
     */
    public void getGeneralLaborJobSearch(ResultCallback<List<RecruitGeneralLaborJobSearchResp>, ApiError> callback) {
        service.getJobSeekerList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // An absent key and a JSON null are both rejected here, before readState runs.
                JsonElement info = body.get("info");
                if (info == null || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Each entry of info.list is mapped to RecruitGeneralLaborJobSearchResp, and an
                // empty result fails with -1.
                List<RecruitGeneralLaborJobSearchResp> list = JsonParser2.getList(info, "list", RecruitGeneralLaborJobSearchResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * Counterpart of getGeneralLaborJobSearch for getJobPgList, with the same info-before-state
     * ordering.
     */
    public void getGeneralLaborRecruitment(ResultCallback<List<RecruitGeneralLaborRecruitmentResp>, ApiError> callback) {
        service.getJobPgList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // A missing "info" returns here with -1, so the state value is only examined when
                // "info" exists.
                JsonElement info = body.get("info");
                if (info == null || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Reads "list" from the extracted info element into
                // RecruitGeneralLaborRecruitmentResp items.
                List<RecruitGeneralLaborRecruitmentResp> list = JsonParser2.getList(info, "list", RecruitGeneralLaborRecruitmentResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * Featured articles for the given ids through getFeaturedArticles, using the common chain with
     * the list at info.list.
     */
    public void getTopNews(String ids, @NonNull ResultCallback<List<TopNewsResp>, ApiError> callback) {
        service.getFeaturedArticles(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<TopNewsResp> list = JsonParser2.getNestedList(body, "info", "list", TopNewsResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 获取热搜词
     */
    public void getHotSearch(@NonNull ResultCallback<List<HotSearchResp>, ApiError> callback) {
        // Hot keywords differ from the other lists: "info" is itself the array, not an object
        // holding "list".
        service.getHotKeywords().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // getList reads the "info" member of the body directly. So
                // {"state":100,"info":[...]} is the expected shape.
                List<HotSearchResp> list = JsonParser2.getList(body, "info", HotSearchResp.class);
                if (list == null || list.isEmpty()) {
                    // The failure text here names "info" because the list is that field itself,
                    // but the code -1 and the meaning match "list is null" elsewhere.
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 生活资讯列表
     */
    public void getLifeNews(String typeId, @NonNull ResultCallback<List<LifeNewsResp>, ApiError> callback) {
        // Article list for typeId through getArticleList. Items are read from info.list, and an
        // empty list fails with -1.
        service.getArticleList(typeId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<LifeNewsResp> list = JsonParser2.getNestedList(body, "info", "list", LifeNewsResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 获取生活资讯分类
     */
    public void getLifeNewsTypes(String typeid, @NonNull ResultCallback<List<LifeNewsTypeResp>, ApiError> callback) {
        // Article categories come back like hot keywords, with the array directly in "info". The
        // typeid argument is forwarded unchanged.
        service.getArticleTypes(typeid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // An empty category array counts as failure, with ApiException(-1, "info is
                // null").
                List<LifeNewsTypeResp> list = JsonParser2.getList(body, "info", LifeNewsTypeResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    public void getRecruitEnterprises(@NonNull ResultCallback<List<RecruitEnterpriseResp>, ApiError> callback) {
        // Company list with no parameters, through the common chain, mapped to
        // RecruitEnterpriseResp from info.list.
        service.getCompanyList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<RecruitEnterpriseResp> list = JsonParser2.getNestedList(body, "info", "list", RecruitEnterpriseResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    public void getNewestResumes(@NonNull ResultCallback<List<NewestResumeResp>, ApiError> callback) {
        // Latest resumes through getResumeList, handled the same way as getRecruitEnterprises.
        service.getResumeList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<NewestResumeResp> list = JsonParser2.getNestedList(body, "info", "list", NewestResumeResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 获取附近的商家
     */
    public void getBusinesses(String uid, String longitude, String latitude,
                              @NonNull ResultCallback<List<BusinessResp>, ApiError> callback) {
        // uid, longitude and latitude are passed as strings without validation or formatting, so
        // the caller decides their text form.
        service.getNearbyBusinesses(uid, longitude, latitude).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Nearby businesses come from info.list. A state-100 response with no nearby
                // results reaches onFail, not onSuccess with an empty list.
                List<BusinessResp> list = JsonParser2.getNestedList(body, "info", "list", BusinessResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 获取招聘简短信息
     *
     * @param refresh 以 1 / 0 传给接口
     */
    public void getShortJobInfos(String type, boolean refresh,
                          @NonNull ResultCallback<List<ShortJobInfoResp>, ApiError> callback) {
        // The boolean is sent as an int, so refresh=true sends 1 and refresh=false sends 0, along
        // with type unchanged.
        service.getJobSentences(type, refresh ? 1 : 0).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // Short job lines are parsed from info.list into ShortJobInfoResp, with the same
                // empty-list failure as the other methods.
                List<ShortJobInfoResp> list = JsonParser2.getNestedList(body, "info", "list", ShortJobInfoResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * 获取黄页列表
     */
    public void getYellowBooks(String typeid, @NonNull ResultCallback<List<YellowBookResp>, ApiError> callback) {
        // Business directory entries for typeid through getBusinessList, parsed from info.list
        // into YellowBookResp.
        service.getBusinessList(typeid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    callback.onFail(apiException);
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 状态码判断
                int state = readState(body);
                if (state != 100) {
                    String msg = readInfo(body);
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                List<YellowBookResp> list = JsonParser2.getNestedList(body, "info", "list", YellowBookResp.class);
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ApiException apiException = new ApiException(t);
                callback.onFail(apiException);
            }
        });
    }

    /**
     * Maps an absent or JSON-null "state" to -1, so callers only need to compare against 100. Any
     * -1 can then mean either a missing field or a server that really sent -1.
     */
    private static int readState(JsonObject body) {
        JsonElement state = body.get("state");
        // A non-numeric primitive such as "abc" still makes getAsInt throw. Only null and absent
        // are turned into -1.
        return state == null || state.isJsonNull() ? -1 : state.getAsInt();
    }

    /**
     * Turns "info" into the error message for non-100 states. It never returns null.
     */
    private static String readInfo(JsonObject body) {
        JsonElement info = body.get("info");
        // For example, "info":"busy" gives "busy", a missing "info" gives the text "null", and
        // "info":{"a":1} gives its JSON text {"a":1}.
        return (info != null && info.isJsonPrimitive()) ? info.getAsString() : String.valueOf(info);
    }
}
