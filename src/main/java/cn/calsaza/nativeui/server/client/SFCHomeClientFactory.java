/*
 * Builds a Retrofit service from a context and exposes asynchronous calls for ride-sharing list,
 * detail, text, config and banner data, reporting results through a ResultCallback. Every call
 * except fireAndForget checks its response the same way: a non-success HTTP status, a null body,
 * or a state other than 100 fails with an ApiException. Otherwise the info field is returned as a
 * string or parsed with Gson. The driver and passenger list methods validate their enums, turn
 * them into numeric and string codes, and share one private list request.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageSFCInfoResp;
import cn.calsaza.nativeui.server.resp.SFCDetailInfoResp;
import cn.calsaza.nativeui.server.resp.SfcarModuleConfigResp;

import app.api.SfcarApi;
import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SFCHomeClientFactory extends RetrofitClient {
    public final String tag = SFCHomeClientFactory.class.getSimpleName();

    /**
     * fetchDriverSfcList accepts ALL and the two driver values, and fetchPassengerSfcList accepts
     * ALL and the two passenger values; any other value fails with code 2001.
     */
    public enum CarType {
        ALL,  // 不限
        TYPE_DRIVER_LOOK_FOR_PASSENGER,  // 司机找乘客
        TYPE_DRIVER_LOOK_FOR_CARGO,  // 司机找货源
        TYPE_PASSENGER_WITH_PEOPLE,  // 乘客找车
        TYPE_PASSENGER_WITH_CARGO,  // 乘客找货车
    }

    /**
     * The driver values are accepted only by fetchDriverSfcList and the passenger values only by
     * fetchPassengerSfcList. Within each group, NEWEST maps to sortCode 1, RECENT to 2 and
     * EVERYDAY to 3.
     */
    public enum SFCSort {
        SORT_PASSENGER_NEWEST, // 乘客信息 最新发布
        SORT_PASSENGER_RECENT,  // 乘客信息 即将出发
        SORT_PASSENGER_EVERYDAY,  // 乘客信息 每日发车
        SORT_DRIVER_NEWEST, // 车主货源 最新发布
        SORT_DRIVER_RECENT,  // 车主货源 即将出发
    }

    /**
     * Created once in the constructor; every request method below enqueues its call on this
     * instance.
     */
    private final SfcarApi api;

    public SFCHomeClientFactory(@Nonnull Context context) {
        super();
        // The Retrofit instance from the inherited createRetrofit stays local; only the SfcarApi
        // service created from it is kept.
        Retrofit mClient = createRetrofit(context);
        api = mClient.create(SfcarApi.class);
    }

    // 请求“顺风车”主界面信息数据
    // 参数解释：
    // int typeCode  信息类型 0 司机端列表、1 乘客端列表
    // String typeParam 信息类型二级 不限(isEmpty)、"0" 找人 or "1" 找货
    // int sortCode 排序方式 1 最新发布、2 即将出发、3 每日发车
    private void requestPageSfcInfo(int page, String pageSize, int typeCode, String typeParam,
                                    int sortCode, String lng, String lat, final ResultCallback<PageSFCInfoResp, ApiError> callback) {

        // The call is enqueued asynchronously, so results reach the caller only through the
        // callback, never as a return value.
        api.listSfcars(page, pageSize, typeCode, typeParam, sortCode, lng, lat).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
                // HTTP-level failure: the status code and message become the ApiException.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                // ******************************规范的响应数据******************************
                JsonObject body = response.body();
                // -1 is the code used here for every empty response detected locally, whether the
                // body, info or list is missing.
                if (null == body) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // 100 is the only success state; any other state fails with the server's info text
                // as the message. For example, state 200 with info "x" gives ApiException(200,
                // "x").
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    JsonElement info = body.get("info");
                    // An info of JSON null fails here instead of being handed to Gson.
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // info is turned back into a JSON string and parsed into PageSFCInfoResp,
                    // using a new Gson instance for each response.
                    PageSFCInfoResp data = new Gson().fromJson(info.toString(), PageSFCInfoResp.class);
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport problems such as no connection or a timeout are wrapped whole in an
                // ApiException.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends updateSfcarClick for the id and ignores both the response and any failure, so the
     * caller gets no result.
     */
    public void fireAndForget(String id) {
        api.updateSfcarClick(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // do nothing
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // do nothing
            }
        });
    }

    /**
     * Runs the same status, body and state checks as the list request, but passes info on as a
     * plain string from getAsString instead of parsing it.
     */
    public void fetchInfoText(String id, final ResultCallback<String, ApiError> callback){
        api.uncollectSfcarDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                // ******************************规范的响应数据******************************
                JsonObject body = response.body();
                if (null == body) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    String info = body.get("info").getAsString();
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same as fetchInfoText except the request goes through collectSfcarDetail with a key instead
     * of uncollectSfcarDetail with an id.
     */
    public void fetchInfoTextByKey(String key, final ResultCallback<String, ApiError> callback){
        api.collectSfcarDetail(key).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (!response.isSuccessful()) {
                        callback.onFail(new ApiException(response.code(), response.message()));
                        return;
                    }

                    // ******************************规范的响应数据******************************
                    JsonObject body = response.body();
                    if (null == body) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }
                    int state = body.get("state").getAsInt();
                    if (state != 100) {
                        String info = body.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                    } else {
                        String info = body.get("info").getAsString();
                        callback.onSuccess(info);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    callback.onFail(new ApiException(t));
                }
        });
    }

    /**
     * Parses info into SFCDetailInfoResp after the same status, body, state and null-info checks
     * as the list request.
     */
    public void fetchSfcDetail(String id, @NonNull final ResultCallback<SFCDetailInfoResp, ApiError> callback){
        api.getSfcarDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }

                // ******************************规范的响应数据******************************
                JsonObject body = resp.body();
                if (null == body) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    JsonElement info = body.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    SFCDetailInfoResp data = new Gson().fromJson(info.toString(), SFCDetailInfoResp.class);
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    // 请求"顺风车"主界面信息数据, 根据不同类型和参数定制特定的数据
    /**
     * 司机找乘客
     * 司机找货源
     * @param page 页码
     * @param pageSize 每页行数
     * @param carType 司机主页类型
     * @param sfcSort 司机主页排序
     * @param callback 响应结果回调
     *  */
    public void fetchDriverSfcList(int page, String pageSize, CarType carType,
                                   SFCSort sfcSort, final ResultCallback<PageSFCInfoResp, ApiError> callback) {
        // Passenger types are rejected here; 2001 is the code for both enum mismatches in the list
        // methods, and the request is never sent.
        if (CarType.ALL != carType &&
                CarType.TYPE_DRIVER_LOOK_FOR_CARGO != carType && CarType.TYPE_DRIVER_LOOK_FOR_PASSENGER != carType) {
            callback.onFail(new ApiException(2001, "carType 类型不匹配"));
            return;
        }
        if (SFCSort.SORT_DRIVER_NEWEST != sfcSort && SFCSort.SORT_DRIVER_RECENT != sfcSort) {
            callback.onFail(new ApiException(2001, "sort 类型不匹配"));
            return;
        }

        // typeParam: 不限为空串, "0" 找乘客, "1" 找货源
        int typeCode = 0;
        String typeParam = "";
        // For example, TYPE_DRIVER_LOOK_FOR_CARGO with SORT_DRIVER_RECENT sends typeCode 0,
        // typeParam "1" and sortCode 2, while ALL leaves typeParam as the empty string.
        if(CarType.ALL != carType){
            if(CarType.TYPE_DRIVER_LOOK_FOR_PASSENGER == carType){
                typeParam = "0";
            }else if(CarType.TYPE_DRIVER_LOOK_FOR_CARGO == carType){
                typeParam = "1";
            }
        }

        // sortCode: 1 最新发布, 2 即将出发
        int sortCode = 1;
        // After validation sfcSort can only be one of the two driver sorts, so this test comes
        // down to sfcSort being SORT_DRIVER_RECENT.
        if (SFCSort.SORT_DRIVER_NEWEST != sfcSort && SFCSort.SORT_DRIVER_RECENT == sfcSort) {
            sortCode = 2;
        }

        String lng = "";
        String lat = "";
        // No location is sent: lng and lat go out as empty strings.
        requestPageSfcInfo(page, pageSize, typeCode, typeParam, sortCode, lng, lat, callback);
    }

    /**
     * 乘客找车
     * 乘客找货车
     * @param page 页码
     * @param pageSize 每页行数
     * @param carType 乘客主页类型
     * @param sfcSort 乘客主页排序
     * @param callback 响应结果回调
     *  */
    public void fetchPassengerSfcList(int page, String pageSize, CarType carType,
                                      SFCSort sfcSort, final ResultCallback<PageSFCInfoResp, ApiError> callback) {
        // Same validation as the driver list, but checked against the passenger types and the
        // three passenger sorts.
        if (CarType.ALL != carType &&
                CarType.TYPE_PASSENGER_WITH_PEOPLE != carType && CarType.TYPE_PASSENGER_WITH_CARGO != carType) {
            callback.onFail(new ApiException(2001, "carType 类型不匹配"));
            return;
        }
        if (SFCSort.SORT_PASSENGER_NEWEST != sfcSort && SFCSort.SORT_PASSENGER_RECENT != sfcSort &&
                SFCSort.SORT_PASSENGER_EVERYDAY != sfcSort) {
            callback.onFail(new ApiException(2001, "sort 类型不匹配"));
            return;
        }

        // typeParam: 不限为空串, "0" 乘客找车, "1" 乘客找货车
        int typeCode = 1;
        // typeCode 1 selects the passenger list. For example, TYPE_PASSENGER_WITH_PEOPLE with
        // SORT_PASSENGER_EVERYDAY sends typeCode 1, typeParam "0" and sortCode 3.
        String typeParam = "";
        if(CarType.ALL != carType){
            if(CarType.TYPE_PASSENGER_WITH_PEOPLE == carType){
                typeParam = "0";
            }else if(CarType.TYPE_PASSENGER_WITH_CARGO == carType){
                typeParam = "1";
            }
        }

        // sortCode: 1 最新发布, 2 即将出发, 3 每日发车
        int sortCode = 1;
        // NEWEST keeps the default of 1; for any other sort, the validation above ensures one of
        // the two branches matches.
        if(SFCSort.SORT_PASSENGER_NEWEST != sfcSort){
            if(SFCSort.SORT_PASSENGER_RECENT == sfcSort){
                sortCode = 2;
            }else if(SFCSort.SORT_PASSENGER_EVERYDAY == sfcSort){
                sortCode = 3;
            }
        }

        String lng = "";
        String lat = "";
        requestPageSfcInfo(page, pageSize, typeCode, typeParam, sortCode, lng, lat, callback);
    }

    /**
     * Takes no parameters; parses info into SfcarModuleConfigResp after the shared status, body,
     * state and null-info checks.
     */
    public void fetchModuleConfig(final ResultCallback<SfcarModuleConfigResp, ApiError> callback){
        api.getSfcarConfig().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }

                // ******************************规范的响应数据******************************
                JsonObject body = resp.body();
                if (null == body) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    JsonElement info = body.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    SfcarModuleConfigResp data = new Gson().fromJson(info.toString(), SfcarModuleConfigResp.class);
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Unlike the other parsers, the result comes from the list inside info, with each array
     * element parsed into an ImageAdResp in array order.
     */
    public void fetchImageAds(final ResultCallback<List<ImageAdResp>, ApiError> callback){
        api.getSfcarAdBanner().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> resp) {
                if (!resp.isSuccessful()) {
                    callback.onFail(new ApiException(resp.code(), resp.message()));
                    return;
                }

                // ******************************规范的响应数据******************************
                JsonObject body = resp.body();
                if (null == body) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if (state != 100) {
                    String info = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                } else {
                    JsonElement info = body.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // info must be a JSON object that holds list; a JSON null list fails with -1.
                    JsonElement listElem = info.getAsJsonObject().get("list");
                    if (listElem.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    final JsonArray listArray = listElem.getAsJsonArray();
                    List<ImageAdResp> list = new ArrayList<>();
                    // An empty array gives an empty list to onSuccess, not a failure.
                    for (JsonElement element : listArray) {
                        ImageAdResp item = new Gson().fromJson(element.toString(), ImageAdResp.class);
                        list.add(item);
                    }
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

}
