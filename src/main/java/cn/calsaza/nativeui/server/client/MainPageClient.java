/*
 * Fetches lists and single objects for a home page through the HomeAdsApi Retrofit proxy and
 * delivers them to ResultCallback objects as parsed responses or ApiErrors. Every public method
 * enqueues one call on the shared api proxy and returns at once. The Callback checks the HTTP
 * status, then, in most methods, a non-null body and a "state" of 100, and leaves parsing to
 * JsonUtils. List methods read info.list through getNestedList and treat a null or empty list as a
 * failure. Single-ad methods read "info" through getObject and copy a SingleBannerResp into an
 * ImageAdResp, while getFlashSaleTime skips the state check and parses the whole body.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.HomeAdsApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.DatingResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.SingleBannerResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页接口
 */
public class MainPageClient extends RetrofitClient {
    /**
     * Holds the simple class name, "MainPageClient", and is public so callers can read it.
     */
    public final String tag = MainPageClient.class.getSimpleName();
    /**
     * Created once in the constructor and used by every request method; nothing else is stored
     * between calls.
     */
    private final HomeAdsApi api;

    /**
     * The Retrofit instance comes from the inherited createRetrofit, and create returns an
     * implementation of HomeAdsApi whose methods each yield a new Call.
     */
    public MainPageClient(@Nonnull Context context) {
        api = createRetrofit(context).create(HomeAdsApi.class);
    }

    /**
     * 获取城市活动列表
     *
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getCityActivities(String cityId, @NonNull ResultCallback<List<CityActivityResp>, ApiError> callback) {
        // cityId goes to getHuodongList unchanged. The result arrives later through callback, and
        // on success it is a list with at least one CityActivityResp.
        api.getHuodongList(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        // Only state 100 counts as success. For any other state "info" is read as
                        // the error text, so state 300 with info "closed" gives ApiException(300,
                        // "closed").
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<CityActivityResp> resList = JsonUtils.getNestedList(body, "info", "list", CityActivityResp.class);
                            // A null result and an empty list both give -1 "list is null", so
                            // onSuccess always sees at least one item; for info.list = [] the
                            // caller receives a failure, not an empty list.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // onFailure covers calls that produced no usable HTTP response, such as a network
                // error, and wraps the Throwable into the same ApiError type.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取交友区域
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getDatingList(String cityId, @NonNull ResultCallback<List<DatingResp>, ApiError> callback) {
        // Same flow as getCityActivities, but against getDatingMemberList, with items parsed as
        // DatingResp.
        api.getDatingMemberList(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<DatingResp> resList = JsonUtils.getNestedList(body, "info", "list", DatingResp.class);
                            // An empty info.list fails here with -1 as well, so callers must
                            // handle "no entries" in onFail rather than in onSuccess.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取单个Banner广告
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getBannerAd(String cityId, @NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        // Calls getHomeAdH with cityId and returns one ad built from "info".
        api.getHomeAdH(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            SingleBannerResp single = JsonUtils.getObject(body, "info", SingleBannerResp.class);
                            if (single == null){
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            // The banner is copied into ImageAdResp, the element type the list
                            // methods return. Only imgUrl, link, markState, advMarkState and
                            // advMarkPosition are set, and other fields keep their defaults.
                            ImageAdResp adResp = new ImageAdResp();
                            adResp.setImgUrl(single.getImgUrl());
                            adResp.setLink(single.getLink());
                            adResp.setMarkState(single.getMarkState());
                            adResp.setAdvMarkState(single.getAdvMarkState());
                            adResp.setAdvMarkPosition(single.getAdvMarkPosition());
                            callback.onSuccess(adResp);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A transport failure for the banner call is reported like every other: the
                // Throwable becomes an ApiException.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取限时抢购时间
     *
     * @param callback 返回结果回调
     */
    public void getFlashSaleTime(@NonNull ResultCallback<FlashSaleTimeResp, ApiError> callback) {
        // Takes no city and calls getSystemTime. Unlike the other methods, neither the body nor
        // "state" is checked before parsing.
        api.getSystemTime().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    // The whole body, not "info", goes to JsonUtils.parseObject, with no separate
                    // null check on body.
                    FlashSaleTimeResp resp = JsonUtils.parseObject(body, FlashSaleTimeResp.class);
                    // Any null result from parseObject, whatever the cause, is reported as -1
                    // "body is null"; a non-null result goes straight to onSuccess.
                    if (resp != null) {
                        callback.onSuccess(resp);
                    } else {
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取广告列表
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getAdList(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Same list flow as getCityActivities, against getHomeAdE. Entries are read from
        // info.list as ImageAdResp.
        api.getHomeAdE(cityId).enqueue(new Callback<JsonObject>() {
            // For getHomeAdE the order of checks is HTTP status, body, state and then list, and
            // the first one that fails decides the error the caller sees.
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> resList = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                            // An empty info.list is a failure here, whereas getHomeAds in
                            // HomePageClient2 delivers an empty list through onSuccess.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取招聘职位列表
     * @param callback 返回结果回调
     */
    public void getRecruitPositions(@NonNull ResultCallback<List<RecruitPositionResp>, ApiError> callback) {
        // Takes no cityId; getJobPostListForHome is called without arguments and the items are
        // parsed as RecruitPositionResp.
        api.getJobPostListForHome().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        // Here "info" is checked before "state". A missing key (Java null) or a
                        // JSON null info fails at once with -1 "info is null", so even a non-100
                        // state with no info reports -1 rather than the server's state.
                        JsonElement info = body.get("info");
                        if (info == null || info.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<RecruitPositionResp> resList = JsonUtils.getNestedList(body, "info", "list", RecruitPositionResp.class);
                            // As in the other list methods, null and empty lists are reported the
                            // same way and cannot be told apart by code, because both use -1.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A transport failure skips all body checks and reaches the caller as an
                // ApiException built from the Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取图片广告列表
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getImageAds(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Same list flow, against getHomeAdF with the given cityId.
        api.getHomeAdF(cityId).enqueue(new Callback<JsonObject>() {
            // HTTP codes outside 200 to 299 go to the outer else; for example, a 404 becomes
            // ApiException(404, message) without the body being read.
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> resList = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                            // getNestedList reads info.list as ImageAdResp. A null or empty result
                            // ends here with one onFail, and nothing after the return runs.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取图片广告列表
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getAdsByType(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Only cityId is passed, to getHomeAdSlotB. Items are read from info.list as ImageAdResp,
        // and on success there is at least one.
        api.getHomeAdSlotB(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            // The non-100 branch reports the server's own state as the code,
                            // unlike the local checks, which use -1.
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> resList = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                            // For info.list = [] this yields onFail(-1, "list is null"), not
                            // onSuccess with an empty list.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A transport failure reaches the caller as an ApiException wrapping the
                // Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }


    /**
     * 获取单个Banner广告位
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getSingleAd(String cityId, @NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        // Same flow as getBannerAd, but against getHomeAdI. "info" is one banner that is
        // converted into ImageAdResp.
        api.getHomeAdI(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        // Only state 100 goes on to parse "info" as a banner; any other state
                        // reports "info" as the error text.
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            SingleBannerResp single = JsonUtils.getObject(body, "info", SingleBannerResp.class);
                            // A null from getObject stops here with -1 "info is null" before any
                            // getter on the banner runs.
                            if (single == null){
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            // A new ImageAdResp is built for each response and filled with the
                            // same five fields as in getBannerAd.
                            ImageAdResp adResp = new ImageAdResp();
                            adResp.setImgUrl(single.getImgUrl());
                            adResp.setLink(single.getLink());
                            adResp.setMarkState(single.getMarkState());
                            adResp.setAdvMarkState(single.getAdvMarkState());
                            adResp.setAdvMarkPosition(single.getAdvMarkPosition());
                            callback.onSuccess(adResp);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A transport failure reaches the caller as an ApiException wrapping the
                // Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取图片广告列表
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getImageAdsByPosition(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Only cityId is sent, to getHomeButtonConfig. Entries are parsed as ImageAdResp from
        // info.list.
        api.getHomeButtonConfig(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> resList = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                            // For a null or empty result the caller gets -1 "list is null"; a list
                            // with one or more ImageAdResp goes to onSuccess.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 获取图片广告列表
     * @param cityId   城市id
     * @param callback 返回结果回调
     */
    public void getImageAdList(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Same list flow, against getHomeAdK with the given cityId.
        api.getHomeAdK(cityId).enqueue(new Callback<JsonObject>() {
            // The same order of checks applies to getHomeAdK: HTTP status, then body, then state
            // 100, then a non-empty info.list.
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> resList = JsonUtils.getNestedList(body, "info", "list", ImageAdResp.class);
                            // For a null or empty info.list the caller gets -1 "list is null";
                            // only a list with at least one ImageAdResp reaches onSuccess.
                            if (resList == null || resList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            callback.onSuccess(resList);
                        }
                    } else {
                        //返回体为null
                        callback.onFail(new ApiException(-1, "body is null"));
                    }
                } else {
                    //响应失败
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A transport failure reaches the caller as an ApiException wrapping the
                // Throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }
}
