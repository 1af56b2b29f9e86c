/*
 * Turns home-page data requests into asynchronous Retrofit calls and reports each outcome through
 * a ResultCallback, as either a parsed result or an ApiError. Calls that take no inputs go to
 * contentService. The rest build or receive a SignParam list, pass it through the inherited
 * getSignParams and post it with signedService.postGenericRequest. Except in loadFlashSaleTime,
 * each response is checked in the same order: HTTP success, a non-null body, a state field equal
 * to 100, and then an info field read as a list, as the array under info.list, or as one object.
 * Every failed check calls onFail and stops there; several loads also filter, convert or truncate
 * the parsed data before calling onSuccess. The class holds no state besides its two final service
 * fields, which the constructor sets, so its methods can be called in any order.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainSuccessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle1Resp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashSuccessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeNotificationCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinSuccessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouResp;
import cn.calsaza.nativeui.server.resp.CustomHomeStructureResp;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.NewsTypeResp;
import cn.calsaza.nativeui.server.resp.PageCHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageHouseResp;
import cn.calsaza.nativeui.server.resp.PageMallCommodityResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.PagePostInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.PageSFCInfoResp;

import app.api.GenericQueryApi;
import app.api.ShopSiteApi;
import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页相关接口
 */
public class HomeApiClient extends RetrofitClient {

    /**
     * Service for the fixed endpoints that take no arguments: the success lists, system time,
     * article types and hot keywords. The constructor builds it once, and every call made through
     * it reuses it.
     */
    private final ShopSiteApi contentService;
    /**
     * Service whose postGenericRequest receives the output of getSignParams. Every load that takes
     * parameters goes through it, whether its SignParam list is built here or comes from a config
     * response object.
     */
    private final GenericQueryApi signedService;

    /**
     * setClientParams is given the app version name read from the context, plus an app id and
     * secret from the AppConfig singleton. It runs before either createRetrofit call.
     * createRetrofit is then called once per interface, so each service proxy comes from its own
     * call. The context is used for the version name and for both createRetrofit calls.
     */
    public HomeApiClient(@Nonnull Context context) {
        //设置参数
        super.setClientParams(CommonUtil.getVersionName(context),
                AppConfig.getInstance().getHuaweiAppId(),
                AppConfig.getInstance().getHuaweiAppSecret());
        contentService = createRetrofit(context).create(ShopSiteApi.class);
        signedService = createRetrofit(context).create(GenericQueryApi.class);
    }


    /**
     * 加载拼团成功信息
     */
    public void loadPinTuanSuccessInfos(@NonNull ResultCallback<List<String>, ApiError> callback) {
        // Enqueues the request, so this method returns at once and the callback fires later. The
        // reply is reduced to a list of plain success strings, not response objects.
        contentService.getPinSuccessList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Retrofit calls onFailure for transport problems such as no connection or a
                // timeout, and for errors while converting the body. The Throwable is wrapped
                // whole in an ApiException, so its cause stays available to the caller.
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // isSuccessful is true only for HTTP codes 200 to 299. Any other code fails with
                // that code and the reason phrase, and the body is never read.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        // -1 is the code used for every failure found on the client side after a
                        // reply arrives. This keeps such failures apart from HTTP codes and from
                        // the server's own state values.
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        // The server's status field: only 100 counts as success. For any other
                        // value, such as state 101, the info field is read as a string and the
                        // callback gets ApiException(101, thatText).
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // JsonUtils.getList reads info as an array of success records. A null
                            // or empty result is reported as a failure, not as an empty success.
                            List<CustomHomePinSuccessInfoResp> infoList = JsonUtils.getList(body, "info", CustomHomePinSuccessInfoResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                List<String> resp = new ArrayList<>();
                                for (CustomHomePinSuccessInfoResp info : infoList) {
                                    // Null records are skipped, so one bad entry does not stop the
                                    // rest from being used.
                                    if (info == null) {
                                        continue;
                                    }
                                    // Records with null or empty text are dropped, not passed on
                                    // as blanks. For example, records with texts "a", "" and "b"
                                    // give ["a", "b"] in their original order.
                                    if (TextUtils.isEmpty(info.getPinTuanSuccessInfo())) {
                                        continue;
                                    }
                                    resp.add(info.getPinTuanSuccessInfo());
                                }

                                // This can succeed with an empty list when every record was
                                // skipped, even though an empty info array fails above.
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载限时购场次时间列表
     */
    public void loadFlashSaleChangCiList(@NonNull ResultCallback<List<FlashSaleChangCiResp>, ApiError> callback) {
        // Builds the request from scratch as three pairs: service=shop, action=getConfigtime and
        // gettype=1. The list is then given to getSignParams, and the call is posted.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "getConfigtime"));
        params.add(new SignParam("gettype", "1"));
        // The response goes through the same HTTP, body and state checks, in the same order, as
        // the other loads.
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // Unlike the success-info loads, the parsed entries are returned as
                            // they are. No entry is filtered, and no field is converted.
                            List<FlashSaleChangCiResp> infoList = JsonUtils.getList(body, "info", FlashSaleChangCiResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(infoList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载限时购时间
     */
    public void loadFlashSaleTime(@NonNull ResultCallback<FlashSaleTimeResp, ApiError> callback) {
        // Reads the system time from a fixed endpoint. Unlike the other loads, this one does no
        // state check and does not look for an info field.
        contentService.getSystemTime().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    // JsonUtils.parseObject maps the whole body onto FlashSaleTimeResp. Whenever
                    // it returns null, the call fails with -1 and the message "body is null".
                    FlashSaleTimeResp infoList = JsonUtils.parseObject(response.body(), FlashSaleTimeResp.class);
                    if (infoList == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        callback.onSuccess(infoList);
                    }
                }
            }
        });
    }

    /**
     * 加载公告轮滚数据
     */
    public void loadRollNotifications(CustomHomeNotificationCardResp interfaceResp,
                                      @NonNull ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError> callback) {
        // The card config supplies the whole parameter list, so without it there is nothing to
        // send. The call fails at once, before any network call, and returns so that no request is
        // enqueued.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getRollNotificationList is null"));
            return;
        }
        // The parameters come entirely from the card config's getInterfaceParamList, and nothing
        // is added here.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info must be an object that holds a list array. getNestedList maps
                            // info.list straight onto RollNotification, so the field names in each
                            // entry must match that class. A missing or empty list fails with -1.
                            List<CustomHomeNotificationCardResp.RollNotification> list = JsonUtils.getNestedList(body, "info", "list", CustomHomeNotificationCardResp.RollNotification.class);
                            if (list == null || list.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                            } else {
                                callback.onSuccess(list);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载新闻公告轮滚数据
     */
    public void loadNewsRollNotifications(CustomHomeNotificationCardResp interfaceResp,
                                      @NonNull ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError> callback) {
        // Same precondition as loadRollNotifications: a null card config fails at once, and no
        // request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getRollNotificationList is null"));
            return;
        }
        // The parameters again come only from the card config. The difference from
        // loadRollNotifications is in how the reply is read.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // Here info.list holds news records, not ready-made notifications.
                            // Each record is converted by hand into a RollNotification below.
                            List<NewsInfoResp> list = JsonUtils.getNestedList(body, "info", "list", NewsInfoResp.class);
                            if (list == null || list.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));

                            } else {
                                List<CustomHomeNotificationCardResp.RollNotification> resultList = new ArrayList<>();
                                for (NewsInfoResp newsResp : list) {
                                    // Null entries are skipped. Every non-null entry produces a
                                    // notification, even when its title or url is empty.
                                    if (newsResp == null) {
                                        continue;
                                    }
                                    // Each notification copies the id, title and url straight from
                                    // the news record. Only the tag and the link info are derived.
                                    CustomHomeNotificationCardResp.RollNotification rollNotification = new CustomHomeNotificationCardResp.RollNotification();
                                    rollNotification.setId(newsResp.getId());
                                    rollNotification.setTitle(newsResp.getTitle());
                                    // Only the first type becomes the tag. Types {"A", "B"} give
                                    // the tag "A", while a null or empty array gives an empty
                                    // string, never null.
                                    String[] types = newsResp.getType();
                                    rollNotification.setTag(types == null || types.length == 0 ? "" : types[0]);
                                    rollNotification.setUrl(newsResp.getUrl());
                                    // Every converted notification gets the same link info, built
                                    // from 1 and an empty string, whatever the news record holds.
                                    rollNotification.setLinkInfoResp( new CustomHomeLinkInfoResp(1, ""));

                                    resultList.add(rollNotification);
                                }
                                // resultList is empty only if every entry was null, and that case
                                // still counts as success.
                                callback.onSuccess(resultList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载资讯类别列表
     */
    public void loadNewsTypes(@NonNull ResultCallback<List<NewsTypeResp>, ApiError> callback) {
        // Fetches the article categories from a fixed endpoint that needs no parameters.
        contentService.getArticleTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info must be a non-empty array of categories. An empty array fails
                            // with -1 rather than giving the caller an empty list.
                            List<NewsTypeResp> list = JsonUtils.getList(body, "info", NewsTypeResp.class);
                            if (list == null || list.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(list);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 加载砍价成功信息
     */
    public void loadBargainSuccessInfos(@NonNull ResultCallback<List<String>, ApiError> callback) {
        // Same flow as loadPinTuanSuccessInfos, but it calls the getKanSuccessList endpoint and
        // reads getBargainSuccessInfo from each record.
        contentService.getKanSuccessList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // Null or empty info fails with -1. A non-empty array goes on to the
                            // filtering loop.
                            List<CustomHomeBargainSuccessInfoResp> infoList = JsonUtils.getList(body, "info", CustomHomeBargainSuccessInfoResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                List<String> resp = new ArrayList<>();
                                // Filtering keeps the order of the records and drops null records
                                // and records with empty text. For example, [null, "x", ""] gives
                                // ["x"].
                                for (CustomHomeBargainSuccessInfoResp info : infoList) {
                                    if (info == null) {
                                        continue;
                                    }
                                    if (TextUtils.isEmpty(info.getBargainSuccessInfo())) {
                                        continue;
                                    }
                                    resp.add(info.getBargainSuccessInfo());
                                }

                                // The list can be empty here without a failure, if every record
                                // was dropped.
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商家分组数据
     */
    public void loadBusinessGroupItems(String lat, String lng, CustomHomeBusinessStyleResp styleResp, boolean isTruncate,
                                       @NonNull ResultCallback<List<CustomHomeBusinessGroupItemResp>, ApiError> callback) {
        // A null style config fails at once, before any parameter list is built.
        if (styleResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBusinessStyleResp is null"));
            return;
        }
        // lat and lng are appended after the style config's own parameters. getInterfaceParamList
        // must therefore return a non-null list that supports add. Null coordinates are passed on
        // as they are.
        List<SignParam> params = styleResp.getInterfaceParamList();
        params.add(new SignParam("lat", lat));
        params.add(new SignParam("lng", lng));

        // The merged list goes through getSignParams only after the coordinates are added, so they
        // are part of the posted parameters.
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // The items come from info.list. A missing or empty list fails, rather
                            // than returning an empty group.
                            List<CustomHomeBusinessGroupItemResp> infoList = JsonUtils.getNestedList(body, "info", "list", CustomHomeBusinessGroupItemResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                            } else {
                                // The show count is read from the style config on every reply, but
                                // it matters only when isTruncate is true.
                                int count = styleResp.getTotalShowCountValue();
                                if (isTruncate) {
                                    // Truncates to the show count: 10 items with a count of 6 give
                                    // the first 6, and 4 items with a count of 6 give all 4,
                                    // because Math.min picks the list size. subList returns a view
                                    // backed by infoList, not a copy. The count must not be
                                    // negative, since subList rejects a negative end index, and a
                                    // count of 0 passes an empty list to onSuccess.
                                    callback.onSuccess(infoList.subList(0, Math.min(infoList.size(), count)));
                                } else {
                                    // Without truncation, every parsed item is passed on and the
                                    // show count is ignored.
                                    callback.onSuccess(infoList);
                                }

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商品分组数据（样式1）
     */
    public void loadCommodityStyle1Items(CustomHomeCommodityStyle1Resp configResp,
                                         @NonNull ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError> callback) {
        // A null config fails with -1 and returns, so no request is made.
        if (configResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBargainDataConfigResp is null"));
            return;
        }
        // The parameters come only from the style-1 config. No coordinates or paging values are
        // added.
        signedService.postGenericRequest(getSignParams(configResp.getInterfaceParamList())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // The items are read from info.list, and an absent or empty list fails
                            // with -1.
                            List<CustomHomeCommodityGroupItemResp> infoList = JsonUtils.getNestedList(body, "info", "list", CustomHomeCommodityGroupItemResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                            } else {
                                // Style 1 always truncates, and there is no flag to turn this off.
                                // For example, 8 items with a show count of 5 deliver the first 5,
                                // while 3 items with a count of 5 deliver all 3. The result is a
                                // subList view of the parsed list.
                                int count = configResp.getTotalShowCountValue();
                                callback.onSuccess(infoList.subList(0, Math.min(infoList.size(), count)));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商品分组数据（样式2）
     */
    public void loadCommodityStyle2Items(CustomHomeCommodityStyle2Resp styleResp, boolean isTruncate,
                                         @NonNull ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError> callback) {
        // A null style config fails at once and no request is sent. Style 2 differs from style 1
        // only in letting the caller choose whether to truncate.
        if (styleResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBargainDataConfigResp is null"));
            return;
        }
        // The parameters come entirely from the style-2 config.
        signedService.postGenericRequest(getSignParams(styleResp.getInterfaceParamList())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            List<CustomHomeCommodityGroupItemResp> infoList = JsonUtils.getNestedList(body, "info", "list", CustomHomeCommodityGroupItemResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                            } else {
                                // With isTruncate, 12 items and a count of 9 give the first 9 as a
                                // subList view. Without it, all 12 are passed on. The count must
                                // not be negative when truncating.
                                int count = styleResp.getTotalShowCountValue();
                                if (isTruncate) {
                                    callback.onSuccess(infoList.subList(0, Math.min(infoList.size(), count)));
                                } else {
                                    callback.onSuccess(infoList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * 加载首页结构
     */
    public void loadHomeStructure(boolean preview, @Nonnull ResultCallback<CustomHomeStructureResp, ApiError> callback) {
        // Builds the layout request from scratch with service=siteConfig, action=sitePageDiy and
        // platform=android.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "siteConfig"));
        params.add(new SignParam("action", "sitePageDiy"));
        params.add(new SignParam("platform", "android"));
        // When preview is true, preview=1 is added. When it is false, the key is left out entirely
        // rather than sent as 0.
        if (preview) {
            params.add(new SignParam("preview", "1"));
        }

        // The list is given to getSignParams only after the optional preview flag is added, so the
        // flag is part of the posted parameters.
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // JsonUtils.getObject reads info as a single CustomHomeStructureResp.
                            // A null result fails with -1. Any non-null object is passed on,
                            // without checking its contents.
                            CustomHomeStructureResp info = JsonUtils.getObject(body, "info", CustomHomeStructureResp.class);
                            if (info == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(info);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 加载限时购成功信息
     */
    public void loadFlashSuccessInfos(@NonNull ResultCallback<List<String>, ApiError> callback) {
        // Uses the getBuyList endpoint and reads getFlashSuccessInfo from each record, with the
        // same filtering as the other success-info loads.
        contentService.getBuyList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // An empty or missing info array fails with -1 before any filtering
                            // takes place.
                            List<CustomHomeFlashSuccessInfoResp> infoList = JsonUtils.getList(body, "info", CustomHomeFlashSuccessInfoResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                List<String> resp = new ArrayList<>();
                                for (CustomHomeFlashSuccessInfoResp info : infoList) {
                                    if (info == null) {
                                        continue;
                                    }
                                    if (TextUtils.isEmpty(info.getFlashSuccessInfo())) {
                                        continue;
                                    }
                                    resp.add(info.getFlashSuccessInfo());
                                }

                                // Only non-empty texts are passed on. An info array that holds
                                // only null or blank records ends as an empty success list.
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载搜索热词列表
     */
    public void loadHotSearches(@Nonnull ResultCallback<List<HotSearchResp>, ApiError> callback) {
        // Fetches the hot keywords from a fixed endpoint. A non-empty parsed list is returned
        // unchanged, and null entries are not filtered.
        contentService.getHotKeywords().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as an array. An empty array fails, so the caller never
                            // receives an empty keyword list on success.
                            List<HotSearchResp> infoList = JsonUtils.getList(body, "info", HotSearchResp.class);
                            if (infoList == null || infoList.isEmpty()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(infoList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商城公告轮滚数据
     */
    public void loadMallNotifications(CustomHomeNotificationCardResp interfaceResp,
                                      @NonNull ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError> callback) {
        // A null card config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getRollNotificationList is null"));
            return;
        }
        // All parameters come from the card config, as in the other notification loads.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info.list holds mall news records. They are converted into
                            // RollNotification entries below, so the card can show them like any
                            // other notification list.
                            List<MallNewsResp> list = JsonUtils.getNestedList(body, "info", "list", MallNewsResp.class);
                            if (list == null || list.isEmpty()) {
                                callback.onFail(new ApiException(-1, "list is null"));
                            } else {
                                List<CustomHomeNotificationCardResp.RollNotification> resultList = new ArrayList<>();
                                // Null records are skipped, and every other record yields one
                                // notification.
                                for (MallNewsResp newsResp : list) {
                                    if (newsResp == null) {
                                        continue;
                                    }
                                    CustomHomeNotificationCardResp.RollNotification rollNotification = new CustomHomeNotificationCardResp.RollNotification();
                                    // The record id is converted with String.valueOf. For example,
                                    // an id of 42 becomes "42".
                                    rollNotification.setId(String.valueOf(newsResp.getId()));
                                    rollNotification.setTitle(newsResp.getTitle());
                                    // The mall record's type is used directly as the tag, unlike
                                    // the news load, which takes the first element of a type
                                    // array.
                                    rollNotification.setTag(newsResp.getType());
                                    rollNotification.setUrl(newsResp.getUrl());
                                    // Gets the same fixed link info as the news conversion: 1 with
                                    // an empty string.
                                    rollNotification.setLinkInfoResp( new CustomHomeLinkInfoResp(1, ""));

                                    resultList.add(rollNotification);
                                }
                                // An empty resultList, where every record was null, still goes to
                                // onSuccess.
                                callback.onSuccess(resultList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载砍价团购商品数据
     */
    public void loadBargainCommodities(CustomHomeBargainResp interfaceResp, CustomHomeBargainDataConfigResp dataConfigResp,
                                                                               @NonNull ResultCallback<List<Object>, ApiError> callback) {
        // Both the card and its data config are required. If either is null, the call fails at
        // once with -1.
        if (interfaceResp == null || dataConfigResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBargainResp is null"));
            return;
        }

        // The data config supplies the base parameters. A null list is replaced with an empty one,
        // so an id can still be appended and getSignParams never receives null.
        List<SignParam> configInterface = dataConfigResp.getInterfaceParamList();
        if (configInterface == null) {
            configInterface = new ArrayList<>();
        }
        // A fixed selection adds an id parameter: when the card is not dynamic data and its ids
        // string is non-empty, that string is sent as id. A dynamic card, or a fixed card with
        // empty ids, sends only the config's parameters.
        if (!interfaceResp.isDynamicData() && !TextUtils.isEmpty(interfaceResp.getIds())) {
            configInterface.add(new SignParam("id", interfaceResp.getIds()));
        }
        signedService.postGenericRequest(getSignParams(configInterface)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // The JSON is walked by hand instead of with JsonUtils. info must be a
                            // JSON object, or the call fails with "info is null".
                            JsonElement infoJSON = body.get("info");
                            if (infoJSON == null || infoJSON.isJsonNull() || !infoJSON.isJsonObject()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                // info.list must be a JSON array, or the call fails with "list is
                                // null".
                                JsonElement listJSON = infoJSON.getAsJsonObject().get("list");
                                if (listJSON == null || listJSON.isJsonNull() || !listJSON.isJsonArray()) {
                                    callback.onFail(new ApiException(-1, "list is null"));
                                } else {
                                    // The result is typed List<Object>, but it holds only
                                    // CustomHomeBargainCommodityResp instances, so callers must
                                    // cast each element.
                                    List<Object> infoList = new ArrayList<>();

                                    // Elements that are JSON null or are not objects are skipped.
                                    // For example, [{...}, null, 5, {...}] yields two items.
                                    for (JsonElement json : listJSON.getAsJsonArray()) {
                                        if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                                            continue;
                                        }
                                        // A new Gson instance maps each object element onto the
                                        // commodity class, one element at a time.
                                        CustomHomeBargainCommodityResp item = new Gson().fromJson(json, CustomHomeBargainCommodityResp.class);
                                        infoList.add(item);
                                    }

                                    // Unlike the JsonUtils-based loads, an empty list array counts
                                    // as success here and returns an empty list.
                                    callback.onSuccess(infoList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载限时购商品数据
     */
    public void loadFlashCommodities(CustomHomeFlashResp interfaceResp, CustomHomeFlashDataConfigResp dataConfigResp,
                                                                              @NonNull ResultCallback<List<Object>, ApiError> callback) {
        // Both inputs are required. A null card or a null data config fails at once with -1.
        if (interfaceResp == null || dataConfigResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBargainDataConfigResp is null"));
            return;
        }
        // A null parameter list from the data config is replaced with an empty one before the
        // optional id is appended.
        List<SignParam> configInterface = dataConfigResp.getInterfaceParamList();
        if (configInterface == null) {
            configInterface = new ArrayList<>();
        }
        // Same rule for the id: only a card that is not dynamic and has non-empty ids sends id.
        if (!interfaceResp.isDynamicData() && !TextUtils.isEmpty(interfaceResp.getIds())) {
            configInterface.add(new SignParam("id", interfaceResp.getIds()));
        }
        signedService.postGenericRequest(getSignParams(configInterface)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info must be a JSON object that holds a list array. Each check that
                            // fails reports its own message with -1.
                            JsonElement infoJSON = body.get("info");
                            if (infoJSON == null || infoJSON.isJsonNull() || !infoJSON.isJsonObject()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                JsonElement listJSON = infoJSON.getAsJsonObject().get("list");
                                if (listJSON == null || listJSON.isJsonNull() || !listJSON.isJsonArray()) {
                                    callback.onFail(new ApiException(-1, "list is null"));
                                } else {
                                    List<Object> infoList = new ArrayList<>();

                                    // Entries that are null or are not objects are skipped. The
                                    // List<Object> result therefore holds only
                                    // CustomHomeFlashCommodityResp instances.
                                    for (JsonElement json : listJSON.getAsJsonArray()) {
                                        if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                                            continue;
                                        }
                                        CustomHomeFlashCommodityResp item = new Gson().fromJson(json, CustomHomeFlashCommodityResp.class);
                                        infoList.add(item);
                                    }
                                    // An empty list array is a success with no items.
                                    callback.onSuccess(infoList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载拼团团购商品数据
     */
    public void loadPinTuanCommodities(CustomHomePinTuanResp interfaceResp, CustomHomePinTuanDataConfigResp dataConfigResp,
                                    @NonNull ResultCallback<List<Object>, ApiError> callback) {
        // Both the card and its data config are required. If either is null, the call fails with
        // -1, and no request is made.
        if (interfaceResp == null || dataConfigResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeBargainDataConfigResp is null"));
            return;
        }
        // A null parameter list from the config becomes an empty list, so the id step below can
        // still add to it.
        List<SignParam> configInterface = dataConfigResp.getInterfaceParamList();
        if (configInterface == null) {
            configInterface = new ArrayList<>();
        }
        // The id parameter is added only for a card that is not dynamic and has non-empty ids.
        // Otherwise the config's parameters are sent alone.
        if (!interfaceResp.isDynamicData() && !TextUtils.isEmpty(interfaceResp.getIds())) {
            configInterface.add(new SignParam("id", interfaceResp.getIds()));
        }
        signedService.postGenericRequest(getSignParams(configInterface)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // The info object and its list array are checked by hand, in that
                            // order, before any element is mapped.
                            JsonElement infoJSON = body.get("info");
                            if (infoJSON == null || infoJSON.isJsonNull() || !infoJSON.isJsonObject()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                JsonElement listJSON = infoJSON.getAsJsonObject().get("list");
                                if (listJSON == null || listJSON.isJsonNull() || !listJSON.isJsonArray()) {
                                    callback.onFail(new ApiException(-1, "list is null"));
                                } else {
                                    List<Object> infoList = new ArrayList<>();

                                    // Elements that are not JSON objects are skipped. Each
                                    // remaining element becomes a CustomHomePinTuanCommodityResp
                                    // in the order it appears.
                                    for (JsonElement json : listJSON.getAsJsonArray()) {
                                        if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                                            continue;
                                        }
                                        CustomHomePinTuanCommodityResp item = new Gson().fromJson(json, CustomHomePinTuanCommodityResp.class);
                                        infoList.add(item);
                                    }
                                    // An empty list array yields an empty success list, not a
                                    // failure.
                                    callback.onSuccess(infoList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载抢购团购商品数据
     */
    public void loadQiangGouCommodities(CustomHomeQiangGouResp interfaceResp, CustomHomeQiangGouDataConfigResp dataConfigResp,
                                       String time,   @NonNull ResultCallback<List<Object>, ApiError> callback) {
        // Both the card and its data config are required. If either is null, the call fails at
        // once with -1.
        if (interfaceResp == null || dataConfigResp == null) {
            callback.onFail(new ApiException(-1, "CustomHomeQiangGouResp is null"));
            return;
        }
        // Unlike the other commodity loads, the data config builds its parameters from the time
        // argument the caller passes in. A null result becomes an empty list.
        List<SignParam> configInterface = dataConfigResp.getInterfaceParamList(time);
        if (configInterface == null) {
            configInterface = new ArrayList<>();
        }
        // The id is added only when the card is not dynamic and its ids string is non-empty.
        if (!interfaceResp.isDynamicData() && !TextUtils.isEmpty(interfaceResp.getIds())) {
            configInterface.add(new SignParam("id", interfaceResp.getIds()));
        }
        signedService.postGenericRequest(getSignParams(configInterface)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info must be a JSON object with a list array, checked in that order.
                            JsonElement infoJSON = body.get("info");
                            if (infoJSON == null || infoJSON.isJsonNull() || !infoJSON.isJsonObject()) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                JsonElement listJSON = infoJSON.getAsJsonObject().get("list");
                                if (listJSON == null || listJSON.isJsonNull() || !listJSON.isJsonArray()) {
                                    callback.onFail(new ApiException(-1, "list is null"));
                                } else {
                                    List<Object> infoList = new ArrayList<>();

                                    // Non-object elements are skipped. Each object becomes a
                                    // CustomHomeQiangGouCommodityResp.
                                    for (JsonElement json : listJSON.getAsJsonArray()) {
                                        if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                                            continue;
                                        }
                                        CustomHomeQiangGouCommodityResp item = new Gson().fromJson(json, CustomHomeQiangGouCommodityResp.class);
                                        infoList.add(item);
                                    }
                                    // An empty list array is reported as a success with no items.
                                    callback.onSuccess(infoList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商家列表
     */
    public void loadBusinessList(int page, int pageSize, String lat, String lng, CustomHomeListDataConfigResp interfaceResp,
                                 @NonNull ResultCallback<PageCHomeListBusinessInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageBusinessList is null"));
            return;
        }
        // page and pageSize go to the config's getInterfaceParamList, and lat and lng are then
        // appended. The returned list must therefore be non-null and support add.
        List<SignParam> params = interfaceResp.getInterfaceParamList(page, pageSize);
        params.add(new SignParam("lat", lat));
        params.add(new SignParam("lng", lng));
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as one page object with getObject and passed on as it
                            // is, whatever number of items it holds.
                            PageCHomeListBusinessInfoResp resp = JsonUtils.getObject(body, "info", PageCHomeListBusinessInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载圈子动态列表
     */
    public void loadCircleList(int page, CustomHomeListDataConfigResp interfaceResp,
                                 @NonNull ResultCallback<PageCircleDynamicInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageCircleList is null"));
            return;
        }
        // Uses the parameter list that takes no arguments, and replaces a null result with an
        // empty list before page is appended.
        List<SignParam> params = interfaceResp.getInterfaceParamList();
        if (params == null) {
            params = new ArrayList<>();
        }
        // Only page is added here, as a string: page 3 sends page="3". No page size is sent by
        // this method.
        params.add(new SignParam("page", String.valueOf(page)));
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Logs the request URL on every HTTP response, before any check, so failed and
                // successful replies both appear. Transport failures go to onFailure and are not
                // logged.
                Logger.i("list circle request:" + call.request().url());
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as one page object. A null result fails with -1.
                            PageCircleDynamicInfoResp resp = JsonUtils.getObject(body, "info", PageCircleDynamicInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 加载零工求职列表
     */
    public void loadGeneralLaborJobSearchList(int page, int pageSize,
                                              CustomHomeListDataConfigResp interfaceResp,
                                  @NonNull ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageGeneralLaborJobSearchList is null"));
            return;
        }
        // All parameters, paging included, come from getInterfaceParamList(page, pageSize), and
        // nothing is added here.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info maps onto one page object, and a null result fails with -1.
                            PageRecruitGeneralLaborJobSearchResp resp = JsonUtils.getObject(body, "info", PageRecruitGeneralLaborJobSearchResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * 加载零工招聘列表
     */
    public void loadGeneralLaborRecruitmentList(int page, int pageSize,
                                              CustomHomeListDataConfigResp interfaceResp,
                                              @NonNull ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageGeneralLaborRecruitmentList is null"));
            return;
        }
        // Paging is handled entirely by the config's getInterfaceParamList(page, pageSize).
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as a single page object, and a null result fails with
                            // -1.
                            PageRecruitGeneralLaborRecruitmentResp resp = JsonUtils.getObject(body, "info", PageRecruitGeneralLaborRecruitmentResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载房产列表
     */
    public void loadHouseList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                              @NonNull ResultCallback<PageHouseResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageHouseList is null"));
            return;
        }
        // The config builds the full parameter list from page and pageSize, and nothing else is
        // added.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as a single page object and passed on without checking
                            // its contents.
                            PageHouseResp resp = JsonUtils.getObject(body, "info", PageHouseResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载新闻列表
     */
    public void loadNewsList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                              @NonNull ResultCallback<PageNewsInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageNewsList is null"));
            return;
        }
        // page and pageSize are passed to the config, which returns the whole parameter list.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info maps onto one PageNewsInfoResp, and a null result fails with
                            // -1.
                            PageNewsInfoResp resp = JsonUtils.getObject(body, "info", PageNewsInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载帖子列表
     */
    public void loadPostList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                             @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPagePostList is null"));
            return;
        }
        // The parameters come only from the config's paged list.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as one page object and passed on as it is.
                            PagePostInfoResp resp = JsonUtils.getObject(body, "info", PagePostInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载招聘列表
     */
    public void loadRecruitList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                             @NonNull ResultCallback<PageRecruitPositionResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageRecruitList is null"));
            return;
        }
        // The config builds every parameter from page and pageSize.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info maps onto one PageRecruitPositionResp, and a null result fails
                            // with -1.
                            PageRecruitPositionResp resp = JsonUtils.getObject(body, "info", PageRecruitPositionResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载二手信息列表
     */
    public void loadResoldInfoList(int page, int pageSize, String lat, String lng,
                                   CustomHomeListDataConfigResp interfaceResp,
                                @NonNull ResultCallback<PageResoldInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageResoldInfoList is null"));
            return;
        }
        // As in loadBusinessList, the paged list from the config gets lat and lng appended, so it
        // must be non-null and support add.
        List<SignParam> params = interfaceResp.getInterfaceParamList(page, pageSize);
        params.add(new SignParam("lat", lat));
        params.add(new SignParam("lng", lng));
        signedService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as one page object and passed on without filtering.
                            PageResoldInfoResp resp = JsonUtils.getObject(body, "info", PageResoldInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载 SFC 信息列表
     */
    public void loadSecondHandCarList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                                   @NonNull ResultCallback<PageSFCInfoResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageSFCarList is null"));
            return;
        }
        // The parameters come only from the config's paged list.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info maps onto one PageSFCInfoResp, and a null result fails with -1.
                            PageSFCInfoResp resp = JsonUtils.getObject(body, "info", PageSFCInfoResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载商城商品列表
     */
    public void loadShopCommodityList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                                      @NonNull ResultCallback<PageMallCommodityResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageShopCommodityList is null"));
            return;
        }
        // The config supplies every parameter from page and pageSize.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // info is read as one PageMallCommodityResp and passed on as it is.
                            PageMallCommodityResp resp = JsonUtils.getObject(body, "info", PageMallCommodityResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载团购商品列表
     */
    public void loadTuanCommodityList(int page, int pageSize, CustomHomeListDataConfigResp interfaceResp,
                                      @NonNull ResultCallback<PageMallCommodityResp, ApiError> callback) {
        // A null list config fails at once with -1, and no request is made.
        if (interfaceResp == null) {
            callback.onFail(new ApiException(-1, "getPageTuanCommodityList is null"));
            return;
        }
        // Same flow as loadShopCommodityList. The two differ only in the parameter list their
        // config supplies.
        signedService.postGenericRequest(getSignParams(interfaceResp.getInterfaceParamList(page, pageSize))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                    } else {
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                        } else {
                            // The result is parsed into the same PageMallCommodityResp type used
                            // by the shop list, and a null result fails with -1.
                            PageMallCommodityResp resp = JsonUtils.getObject(body, "info", PageMallCommodityResp.class);
                            if (resp == null) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                callback.onSuccess(resp);
                            }
                        }
                    }
                }
            }
        });
    }
}
