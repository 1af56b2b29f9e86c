/*
 * Fetches home-page data for one template through the HomeTemplateFourApi Retrofit proxy and hands
 * each result to a ResultCallback, either as parsed response objects or as an ApiError. Each
 * public method enqueues one call on the shared api proxy and returns at once. The anonymous
 * Callback then checks, in order, the HTTP status, a non-null body, a "state" equal to 100 and a
 * non-null "info" before parsing anything. The list methods walk a JSON array, taken either from
 * "info" itself or from "info.list", and build one response object per element with Gson.
 * getPageRankTuanInfo and getSingleAd parse a single object instead, and every failure stage
 * becomes an ApiException, with code -1 for a missing part of the body.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.HomeTemplateFourApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageRankTuanInfoResp;
import cn.calsaza.nativeui.server.resp.SingleBannerResp;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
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

/**
 * The only fields are final and set in the constructor, so requests made through one instance
 * share nothing but the api proxy.
 */
public class HomePageClient2 extends RetrofitClient {
    /**
     * Holds the simple class name, "HomePageClient2", which callers can read because the field is
     * public.
     */
    public final String tag = HomePageClient2.class.getSimpleName();
    /**
     * Built once in the constructor; every request method enqueues its call on this proxy.
     */
    private final HomeTemplateFourApi api;

    /**
     * createRetrofit comes from RetrofitClient and builds the Retrofit instance from the context;
     * create returns an implementation of HomeTemplateFourApi whose methods each produce a new
     * Call.
     */
    public HomePageClient2(@Nonnull Context context) {
        api = createRetrofit(context).create(HomeTemplateFourApi.class);
    }

    /**
     * 获取首页图片广告列表
     *
     * @param callback 返回结果回调
     */
    public void getHomeAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // enqueue returns immediately and runs the request in the background, so getHomeAds
        // returns nothing and the callback is the only way the result reaches the caller.
        api.getTemplate4AdOne().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Retrofit treats only HTTP codes 200 to 299 as successful; any other code skips
                // every JSON check and goes to the outer else, which reports that code and
                // message, for example 500 with its reason phrase.
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        // Only state 100 counts as success. Any other value causes "info" to be
                        // read as the error text, so a body with state 200 and info "no data"
                        // yields ApiException(200, "no data").
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            //错误
                            String resultMsg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, resultMsg));
                        } else {
                            //返回正确
                            List<ImageAdResp> allAds = null;
                            // In this method info must be a JSON object holding a "list" array; a
                            // JSON null at either level ends with one onFail and a return, so
                            // onSuccess is not reached on that path.
                            JsonElement infoElement = body.get("info");
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            JsonElement listElement = infoElement.getAsJsonObject().get("list");
                            if (listElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }
                            // getAsJsonArray requires list to be a JSON array. Each element is
                            // turned back into JSON text and parsed into its own ImageAdResp, so
                            // index i of allAds holds array element i.
                            JsonArray listArr = listElement.getAsJsonArray();
                            allAds = new ArrayList<>();
                            for (JsonElement item : listArr) {
                                ImageAdResp imageAdResp = new Gson().fromJson(item.toString(), ImageAdResp.class);
                                allAds.add(imageAdResp);
                            }
                            // An empty array still reaches onSuccess with an empty list here,
                            // whereas the list methods of MainPageClient report an empty list as a
                            // failure.
                            callback.onSuccess(allAds);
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
                // error. The Throwable is wrapped so that callers get the same ApiError type as
                // for server errors.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 首页功能区域
     *
     * @param callback 返回结果回调
     */
    public void getFuncs(ResultCallback<List<FuncResp>, ApiError> callback) {
        // Enqueues getSiteModules. The result arrives later through callback as a list of
        // FuncResp, in the order the server sent them.
        api.getSiteModules().enqueue(new Callback<JsonObject>() {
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
                            List<FuncResp> allFuncs = null;
                            JsonElement infoElement = body.get("info");
                            // A JSON null info is reported with code -1, the code this class uses
                            // for every gap it finds in the body itself.
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            // Unlike getHomeAds, the array is read straight from "info" with no
                            // "list" wrapper, so getAsJsonArray requires info itself to be a JSON
                            // array.
                            JsonArray resArr = infoElement.getAsJsonArray();

                            allFuncs = new ArrayList<>();
                            for (JsonElement item : resArr) {
                                // Each element is parsed on its own, so one element's fields
                                // cannot affect another's FuncResp.
                                FuncResp funcResp = new Gson().fromJson(item.toString(), FuncResp.class);
                                allFuncs.add(funcResp);
                            }
                            callback.onSuccess(allFuncs);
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
     * 获取热搜词
     *
     * @param callback 返回结果回调
     */
    public void getHotSearches(@NonNull ResultCallback<List<HotSearchResp>, ApiError> callback) {
        // Same shape as getFuncs: "info" is the array itself, and each element becomes a
        // HotSearchResp.
        api.getHotKeywords().enqueue(new Callback<JsonObject>() {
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
                            List<HotSearchResp> allSearches = null;
                            JsonElement infoElement = body.get("info");
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            JsonArray resArr = infoElement.getAsJsonArray();

                            allSearches = new ArrayList<>();
                            for (JsonElement item : resArr) {
                                // An empty info array gives onSuccess with an empty list, because
                                // the loop simply adds nothing.
                                HotSearchResp searchResp = new Gson().fromJson(item.toString(), HotSearchResp.class);
                                allSearches.add(searchResp);
                            }
                            callback.onSuccess(allSearches);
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
     * 获取外卖商户
     *
     * @param cityId   城市id
     * @param category 分类id
     * @param callback 返回结果回调
     */
    public void getTakeOutBusinesses(String cityId, String category, ResultCallback<List<TakeOutBusinessResp>, ApiError> callback) {
        // cityId and category are passed to getWaimaiShopList unchanged; how they are sent is
        // decided by the HomeTemplateFourApi declaration.
        api.getWaimaiShopList(cityId, category).enqueue(new Callback<JsonObject>() {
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
                            List<TakeOutBusinessResp> allBusinesses = null;
                            JsonElement infoElement = body.get("info");
                            // Two levels are checked in order. A JSON null info fails with "info
                            // is null", then a JSON null info.list fails with "list is null", and
                            // only after both does parsing start.
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            JsonObject infoJson = infoElement.getAsJsonObject();
                            JsonElement listElement = infoJson.get("list");
                            if (listElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                                return;
                            }

                            JsonArray resArr = listElement.getAsJsonArray();

                            allBusinesses = new ArrayList<>();
                            for (JsonElement item : resArr) {
                                // Each element of info.list becomes one TakeOutBusinessResp in
                                // array order.
                                TakeOutBusinessResp resp = new Gson().fromJson(item.toString(), TakeOutBusinessResp.class);
                                allBusinesses.add(resp);
                            }
                            callback.onSuccess(allBusinesses);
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
     * 获取团购分组信息
     *
     * @param callback 返回结果回调
     */
    public void getPageRankTuanInfo(int rank, @NonNull ResultCallback<PageRankTuanInfoResp, ApiError> callback) {
        // rank goes straight to getTuanList. The result is a single PageRankTuanInfoResp rather
        // than a list.
        api.getTuanList(rank).enqueue(new Callback<JsonObject>() {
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
                            JsonElement infoElement = body.get("info");
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            // The whole "info" element is handed to Gson as one
                            // PageRankTuanInfoResp, with no "list" unwrapping.
                            PageRankTuanInfoResp tuanInfoResp = new Gson().fromJson(infoElement.toString(), PageRankTuanInfoResp.class);
                            callback.onSuccess(tuanInfoResp);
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
     * 获取单个广告
     *
     * @param callback 返回结果回调
     */
    public void getSingleAd(@NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        // Returns one ad, but as ImageAdResp, the element type getHomeAds delivers, not as the
        // SingleBannerResp it is parsed into.
        api.getTemplate4AdTwo().enqueue(new Callback<JsonObject>() {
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
                            JsonElement infoElement = body.get("info");
                            if (infoElement.isJsonNull()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                                return;
                            }
                            // getAsJsonObject requires info to be a JSON object. It is first
                            // parsed as a SingleBannerResp, then copied into a new ImageAdResp.
                            JsonElement singleJson = infoElement.getAsJsonObject();
                            SingleBannerResp singleBannerResp = new Gson().fromJson(singleJson.toString(), SingleBannerResp.class);
                            //转换成通用模式
                            ImageAdResp adResp = new ImageAdResp();
                            // Only imgUrl, link, markState, advMarkState and advMarkPosition are
                            // copied; any other ImageAdResp fields keep their default values.
                            adResp.setImgUrl(singleBannerResp.getImgUrl());
                            adResp.setLink(singleBannerResp.getLink());
                            adResp.setMarkState(singleBannerResp.getMarkState());
                            adResp.setAdvMarkState(singleBannerResp.getAdvMarkState());
                            adResp.setAdvMarkPosition(singleBannerResp.getAdvMarkPosition());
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

            // As in the other methods, a transport failure reaches the caller as an ApiException
            // built from the Throwable.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
