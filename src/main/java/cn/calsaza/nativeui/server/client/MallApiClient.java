/*
 * Calls the mall's HTTP endpoints and turns each JSON reply into typed response objects, delivered
 * through a ResultCallback. The constructor builds two Retrofit services once. shopService exposes
 * fixed endpoint methods. signedShopService takes a SignParam list that each method assembles and
 * hands to getSignParams before posting. Nearly every method follows one path: enqueue the call,
 * check the HTTP status, require a non-null body whose integer "state" is 100, then read "info" as
 * an object, as an object wrapping a "list", as a bare array or as a string. Each branch of that
 * path ends in a single onSuccess or onFail. The two has... methods instead run synchronously and
 * only answer whether a filtered query has any results.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.MallCategoryResp;
import cn.calsaza.nativeui.server.resp.MallCellModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MallCommodityItemResp;
import cn.calsaza.nativeui.server.resp.MallCouponResp;
import cn.calsaza.nativeui.server.resp.MallFlashSaleResp;
import cn.calsaza.nativeui.server.resp.MallListBrandResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.MallModuleConfigResp;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMallCommodityResp;
import cn.calsaza.nativeui.server.resp.PageMallListBusinessResp;
import cn.calsaza.nativeui.server.resp.PageMallListCommodityResp;
import cn.calsaza.nativeui.server.resp.PageMallLocalTuanResp;
import cn.calsaza.nativeui.server.resp.PageMallSelectionCommodityResp;

import app.api.GenericQueryApi;
import app.api.ShopApi;

import NetworkCallbacks.ResultCallback;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import error.ApiError;
import error.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends RetrofitClient, which supplies createRetrofit, setClientParams and getSignParams. Both
 * service fields are final and assigned only in the constructor. Each request builds its own
 * parameter list and its own anonymous Callback, so no request state is shared between calls on
 * the same instance.
 */
public class MallApiClient extends RetrofitClient {
    public final String TAG = MallApiClient.class.getSimpleName();

    /**
     * Typed endpoint interface whose methods fix their own request shape. The methods that use it
     * pass at most the caller's own arguments (tab, key, id, type, page, coordinates) and never
     * build a SignParam list.
     */
    private final ShopApi shopService;
    /**
     * Generic endpoint that takes whatever getSignParams produces from a SignParam list. The
     * "service" and "action" entries in each list choose the server operation, so one
     * postGenericRequest call serves banners, store and commodity lists, flash sales, categories
     * and configuration.
     */
    private final GenericQueryApi signedShopService;

    /**
     * The Context is used only to create the Retrofit instances and to read the app's version
     * name. This class keeps no reference to it in a field.
     */
    public MallApiClient(@Nonnull Context context) {
        // shopService's Retrofit instance is created before setClientParams runs, and
        // signedShopService's is created after it. Moving these lines changes which of the two
        // instances is built once the version name, app id and secret have been handed to the
        // superclass.
        shopService = createRetrofit(context).create(ShopApi.class);
        // The version name from CommonUtil becomes the first client parameter. The app id and
        // secret read from the AppConfig singleton on the next two lines become the second and
        // third.
        String parameter = CommonUtil.getVersionName(context);
        String alias = AppConfig.getInstance().getHuaweiAppId();
        String value = AppConfig.getInstance().getHuaweiAppSecret();
        super.setClientParams(parameter, alias, value);
        signedShopService = createRetrofit(context).create(GenericQueryApi.class);
    }

    /**
     * 首页广告三
     */
    public void loadHomeBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Home-page ad slot three. Asks the siteConfig service's adv action, in the shop model,
        // for the ad position named by the title below, and delivers every object inside info.list
        // as an ImageAdResp. loadSecondaryBanners, loadSingleBanner and loadCategoryBanner send
        // the same four keys and differ only in the title and in how info is read.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "siteConfig"));
        params.add(new SignParam("action", "adv"));
        params.add(new SignParam("model", "shop"));
        // The title is the only parameter that differs between the adv requests in this class.
        // Slots three and one of the home page, slot two of the home page and slot one of the
        // category list each use their own title string.
        params.add(new SignParam("title", "APP_在线商城_首页_广告三"));

        // enqueue returns immediately and the outcome arrives later in onResponse or onFailure
        // below. The method itself returns nothing, so every result, including parse failures,
        // reaches the caller only through the callback.
        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // isSuccessful is true only for HTTP 2xx. Any other status skips all JSON handling
                // and is reported with response.code() and response.message() as the error code
                // and text.
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    // A 2xx reply can still carry no body. That case is reported with code -1 and
                    // the method returns early, so nothing below needs to null-check the body
                    // again.
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    // The server's own result code is "state", and 100 is the only value treated
                    // as success. For any other value, "info" is read as a message string, which
                    // becomes the ApiException text with state as its code. Example: state 101
                    // with info "no data" reaches onFail with code 101 and text "no data".
                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        // On success, "info" must be an object that wraps the actual items under
                        // "list". An info that is absent, JSON null, an array or a string fails
                        // with code -1 and "info is null", even when a value is present but of the
                        // wrong type.
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<ImageAdResp> items = new ArrayList<>();
                                // Entries that are null or not objects are skipped silently, so
                                // the delivered list can be shorter than the JSON array. An empty
                                // array still counts as success and delivers an empty list rather
                                // than an error.
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, ImageAdResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                // A missing "list", or one that is not an array, is reported as
                                // "list is null" with code -1. This keeps it distinct from the
                                // "info is null" case, so the two failures can be told apart by
                                // their text.
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                // Transport failures reach onFailure instead of onResponse: no connection,
                // timeouts, cancellation and body conversion errors. The Throwable is wrapped
                // directly, so callers can inspect the original cause.
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Same info.list handling as loadHomeBanners, but against the typed getSpecialPrice endpoint,
     * with one change applied to each parsed item.
     */
    public void loadCommodityRanking(@NonNull ResultCallback<List<MallCommodityItemResp>, ApiError> callback) {
        shopService.getSpecialPrice().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCommodityItemResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        MallCommodityItemResp itemResp = new Gson().fromJson(itemElement, MallCommodityItemResp.class);
                                        // Every parsed item has its sales value overwritten with
                                        // its click count, so any sales figure the server sent is
                                        // discarded. Example: an item with click 42 reaches the
                                        // caller with sales 42. No other list method in this class
                                        // alters items after parsing.
                                        itemResp.setSales(itemResp.getClick());
                                        items.add(itemResp);
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Reads getNewGoods' info.list into commodity items without changing them. loadHotCommodities,
     * loadTopCommodities and loadFeaturedCommodities have the same shape and differ only in the
     * shopService endpoint they call.
     */
    public void loadRecommendedCommodities(@NonNull ResultCallback<List<MallCommodityItemResp>, ApiError> callback) {
        shopService.getNewGoods().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCommodityItemResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallCommodityItemResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Calls getLimitedTime and returns info.list as unmodified commodity items. Failure codes and
     * texts match loadHomeBanners.
     */
    public void loadHotCommodities(@NonNull ResultCallback<List<MallCommodityItemResp>, ApiError> callback) {
        shopService.getLimitedTime().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCommodityItemResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallCommodityItemResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * 商品信息（分页）
     */
    public void loadCommodityPage(int tab, @NonNull ResultCallback<PageMallCommodityResp, ApiError> callback) {
        // tab is passed straight to getShopItem, the same endpoint loadCommoditiesByTotal calls
        // with its page argument. Here info is not unpacked through "list": the whole object
        // becomes one PageMallCommodityResp.
        shopService.getShopItem(tab).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // info is converted through its toString() JSON text, not passed as a
                            // JsonElement as most other methods here do. loadCommodityDetail
                            // parses its reply the same way.
                            PageMallCommodityResp itemResp = new Gson().fromJson(jsonElement.toString(), PageMallCommodityResp.class);
                            callback.onSuccess(itemResp);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * One page of selection commodities around the given point. moduletype is fixed at 2 and the
     * page size at 10, and the coordinates are sent under userlat and userlng. page is turned into
     * text with String.valueOf (page 3 is sent as "3"); latitude and longitude are sent in
     * whatever string form the caller supplies.
     */
    public void loadSelectionCommodities(int page, String latitude, String longitude, ResultCallback<PageMallSelectionCommodityResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "slist"));
        params.add(new SignParam("moduletype", "2"));
        params.add(new SignParam("pageSize", "10"));
        params.add(new SignParam("userlat", latitude));
        params.add(new SignParam("userlng", longitude));
        params.add(new SignParam("page", String.valueOf(page)));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // The whole info object becomes one PageMallSelectionCommodityResp,
                            // including any paging data it carries. The only shape failure is an
                            // info that is not an object.
                            PageMallSelectionCommodityResp itemResp = new Gson().fromJson(jsonElement, PageMallSelectionCommodityResp.class);
                            callback.onSuccess(itemResp);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Home-page ad slot two. Sends the same adv request as loadHomeBanners with its own title, but
     * reads info itself as a single ad object rather than info.list. The caller therefore receives
     * exactly one ImageAdResp or an error.
     */
    public void loadSingleBanner(@NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "siteConfig"));
        params.add(new SignParam("action", "adv"));
        params.add(new SignParam("model", "shop"));
        params.add(new SignParam("title", "APP_在线商城_首页_广告二"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // Gson maps the fields of info directly onto ImageAdResp.
                            // loadCategoryBanner parses its single ad the same way.
                            ImageAdResp itemResp = new Gson().fromJson(jsonElement, ImageAdResp.class);
                            callback.onSuccess(itemResp);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Calls getShipping and returns info.list as unmodified commodity items, with the same failure
     * reporting as the other list readers.
     */
    public void loadTopCommodities(@NonNull ResultCallback<List<MallCommodityItemResp>, ApiError> callback) {
        shopService.getShipping().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCommodityItemResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallCommodityItemResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * 首页广告一
     */
    public void loadSecondaryBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Home-page ad slot one, list form. Identical to loadHomeBanners except for the title, so
        // a change to either method's parsing should normally be made in both to keep the two
        // slots consistent.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "siteConfig"));
        params.add(new SignParam("action", "adv"));
        params.add(new SignParam("model", "shop"));
        params.add(new SignParam("title", "APP_在线商城_首页_广告一"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<ImageAdResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, ImageAdResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Passes key to the claim endpoint and returns info as a plain string on success. Both the
     * failure path and the success path read info with getAsString, so the reply's info is treated
     * as text either way.
     */
    public void loadInfoByKey(String key, ResultCallback<String, ApiError> callback) {
        shopService.claim(key).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        String info = responseBody.get("info").getAsString();
                        callback.onSuccess(info);
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    //是否存在符合条件的商家（同步请求）
    public boolean hasNearbyStore(String lat, String lng, String orderby, String addrid, boolean tc, String industry, String discount, String opentime, String title) {
        // Blocking counterpart of loadStorePage. It sends the same service, action, coordinate
        // keys and optional filters, but asks for page 1 with a page size of 1, because only the
        // total count in the page info is consulted. It uses execute() on the calling thread, so
        // on Android it must run off the main thread, where network I/O raises
        // NetworkOnMainThreadException.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "store"));
        params.add(new SignParam("pageSize", "1"));
        params.add(new SignParam("lat", lat));
        params.add(new SignParam("lng", lng));
        params.add(new SignParam("page", "1"));
        // TextUtils.isEmpty treats null and "" alike, so an unused filter is left out of the
        // request entirely rather than sent empty. The same rule applies to every optional string
        // filter that follows.
        if (!TextUtils.isEmpty(addrid)) {
            params.add(new SignParam("addrid", addrid));
        }
        if (!TextUtils.isEmpty(orderby)) {
            params.add(new SignParam("orderby", orderby));
        }
        // tc is a flag: true adds tc=1 and false adds nothing, so an explicit tc=0 is never sent.
        if (tc) {
            params.add(new SignParam("tc", "1"));
        }
        if (!TextUtils.isEmpty(industry)) {
            params.add(new SignParam("industry", industry));
        }
        if (!TextUtils.isEmpty(discount)) {
            params.add(new SignParam("discount", discount));
        }
        if (!TextUtils.isEmpty(opentime)) {
            params.add(new SignParam("opentime", opentime));
        }
        if (!TextUtils.isEmpty(title)) {
            params.add(new SignParam("title", title));
        }
        try {
            // execute() performs the request synchronously and returns the Response directly. No
            // ResultCallback is involved, and the whole outcome is expressed by the boolean result
            // or the exception below.
            Response<JsonObject> jsonObjectResponse = signedShopService.postGenericRequest(getSignParams(params)).execute();
            if (jsonObjectResponse.isSuccessful()) {
                JsonObject responseBody = jsonObjectResponse.body();
                // Every non-success path collapses into false: a null body, a state other than
                // 100, or a non-2xx status. A caller cannot tell "no matching store" from "the
                // server rejected the request".
                if (responseBody == null) {
                    return false;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    return false;
                } else {
                    // JsonUtils.getObject reads the "info" member into PageMallListBusinessResp.
                    // The result is true only when that object and its page info exist and the
                    // total count is at least 1. Example: a total count of 0 and a missing page
                    // info both yield false; a count of 7 yields true.
                    PageMallListBusinessResp res = JsonUtils.getObject(responseBody, "info", PageMallListBusinessResp.class);
                    return res != null && res.getPageInfo() != null && res.getPageInfo().getTotalCount() > 0;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            // An IOException from the network is rethrown unchecked. Unlike the false results
            // above, it propagates to the caller, who must catch RuntimeException to handle an
            // unreachable server.
            throw new RuntimeException(e);
        }
    }

    //是否存在符合条件的商品（同步请求）
    public boolean hasMatchingCommodity(String latitude, String longitude, int moduletype, String addrid, String orderby, boolean tc, String typeid, String discount, String feature, String price, String brand, String title) {
        // Blocking counterpart of loadCommodityListPage. It sends service "shop", action "slist",
        // the given moduletype and the same optional filters (addrid, orderby, tc, typeid,
        // discount, feature, price, brand, title), with page 1 and page size 1. It answers only
        // whether the total count is above zero. Commodity queries send coordinates as userlat and
        // userlng, whereas store queries use lat and lng.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "slist"));
        // moduletype is an int turned into its decimal text, so 2 becomes "2", the same value
        // loadSelectionCommodities sends as a fixed string.
        params.add(new SignParam("moduletype", String.valueOf(moduletype)));
        params.add(new SignParam("pageSize", "1"));
        params.add(new SignParam("userlat", latitude));
        params.add(new SignParam("userlng", longitude));
        params.add(new SignParam("page", "1"));
        if (!TextUtils.isEmpty(addrid)) {
            params.add(new SignParam("addrid", addrid));
        }
        if (!TextUtils.isEmpty(orderby)) {
            params.add(new SignParam("orderby", orderby));
        }
        if (tc) {
            params.add(new SignParam("tc", "1"));
        }
        if (!TextUtils.isEmpty(typeid)) {
            params.add(new SignParam("typeid", typeid));
        }
        if (!TextUtils.isEmpty(discount)) {
            params.add(new SignParam("discount", discount));
        }
        if (!TextUtils.isEmpty(feature)) {
            params.add(new SignParam("feature", feature));
        }
        if (!TextUtils.isEmpty(price)) {
            params.add(new SignParam("price", price));
        }
        if (!TextUtils.isEmpty(brand)) {
            params.add(new SignParam("brand", brand));
        }
        if (!TextUtils.isEmpty(title)) {
            params.add(new SignParam("title", title));
        }
        try {
            // Runs synchronously on the calling thread, with the same threading rule as
            // hasNearbyStore. Any IOException is rethrown as a RuntimeException in the catch
            // block.
            Response<JsonObject> jsonObjectResponse = signedShopService.postGenericRequest(getSignParams(params)).execute();
            if (jsonObjectResponse.isSuccessful()) {
                JsonObject responseBody = jsonObjectResponse.body();
                if (responseBody == null) {
                    return false;
                }

                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    return false;
                } else {
                    // Parsed as PageMallListCommodityResp, the type loadCommodityListPage
                    // delivers, and judged by its page info's total count exactly as the store
                    // check is.
                    PageMallListCommodityResp res = JsonUtils.getObject(responseBody, "info", PageMallListCommodityResp.class);
                    return res != null && res.getPageInfo() != null && res.getPageInfo().getTotalCount() > 0;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends id to the collections endpoint and reports info as text. Unlike loadInfoByKey, info is
     * read before the state check, so the same string serves as the error message when state is
     * not 100 and as the success payload when it is.
     */
    public void loadInfoById(int id, @NonNull ResultCallback<String, ApiError> callback) {
        shopService.collections(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    String message = responseBody.get("info").getAsString();
                    if (state != 100) {
                        callback.onFail(new ApiException(state, message));
                    } else {
                        callback.onSuccess(message);
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * type and tab are passed to getOtherGoods. The reply is handled exactly as in
     * loadCommodityPage: the whole info object becomes one PageMallCommodityResp through its JSON
     * text.
     */
    public void loadCommodityDetail(String type, int tab, @NonNull ResultCallback<PageMallCommodityResp, ApiError> callback) {
        shopService.getOtherGoods(type, tab).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            PageMallCommodityResp itemResp = new Gson().fromJson(jsonElement.toString(), PageMallCommodityResp.class);
                            callback.onSuccess(itemResp);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * 筛选参数（地区）
     */
    public void loadAreaParams(String areas, @NonNull ResultCallback<List<AreaParamResp>, ApiError> callback) {
        // Area filter options. Uses the addr action, with the caller's areas value sent under the
        // key "type". Here info must itself be an array with no "list" wrapper; a non-array info
        // fails as "info is null".
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "addr"));
        params.add(new SignParam("type", areas));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            List<AreaParamResp> items = new ArrayList<>();
                            // As in the other array readers, null and non-object entries are
                            // dropped, so an info array with no objects delivers an empty list
                            // rather than an error.
                            for (JsonElement itemElement : jsonArray) {
                                if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                    items.add(new Gson().fromJson(itemElement, AreaParamResp.class));
                                }
                            }
                            callback.onSuccess(items);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Category list from getShopTypes, read like loadAreaParams: info is a bare array, and each
     * object entry becomes a MallCategoryResp.
     */
    public void loadCategories(@NonNull ResultCallback<List<MallCategoryResp>, ApiError> callback) {
        shopService.getShopTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            List<MallCategoryResp> items = new ArrayList<>();
                            for (JsonElement itemElement : jsonArray) {
                                if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                    items.add(new Gson().fromJson(itemElement, MallCategoryResp.class));
                                }
                            }
                            callback.onSuccess(items);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Current flash-sale session configuration: the getConfigtime action with gettype 1. info must
     * be an array, and only its first element is used.
     */
    public void loadFlashSaleSession(@NonNull ResultCallback<FlashSaleChangCiResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "getConfigtime"));
        params.add(new SignParam("gettype", "1"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            // An empty array is reported with the same "info is null" text as a
                            // missing info, so the caller receives exactly one session object or
                            // an error. Example: info [] leads to onFail(-1, "info is null"),
                            // while an array of three sessions returns only the first.
                            if (jsonArray.size() <= 0) {
                                callback.onFail(new ApiException(-1, "info is null"));
                            } else {
                                FlashSaleChangCiResp itemResp = new Gson().fromJson(jsonArray.get(0),
                                        FlashSaleChangCiResp.class);
                                callback.onSuccess(itemResp);
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Products for one flash-sale session. huodongtype is fixed at 1, the caller's huodongType
     * argument is sent as "changci", the page size is 10 and no page number is sent. info.list is
     * read as in loadHomeBanners.
     */
    public void loadFlashSaleProducts(String huodongType, ResultCallback<List<MallFlashSaleResp>, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "proHuodongList"));
        params.add(new SignParam("huodongtype", "1"));
        params.add(new SignParam("changci", huodongType));
        params.add(new SignParam("pageSize", "10"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallFlashSaleResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallFlashSaleResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Reads flash-sale timing from getTime. It is the only asynchronous method here without a
     * state check: the entire body, not info, is parsed into FlashSaleTimeResp, so a reply with
     * any state value is delivered as success.
     */
    public void loadFlashSaleTime(@NonNull ResultCallback<FlashSaleTimeResp, ApiError> callback) {
        shopService.getTime().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    // Gson maps the top-level body fields onto FlashSaleTimeResp, so any "state"
                    // or "info" members are available only if that class declares them.
                    FlashSaleTimeResp res = new Gson().fromJson(responseBody, FlashSaleTimeResp.class);
                    callback.onSuccess(res);
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Calls getGoodsRecommend and returns info.list as unmodified commodity items, with failure
     * reporting identical to loadRecommendedCommodities.
     */
    public void loadFeaturedCommodities(@NonNull ResultCallback<List<MallCommodityItemResp>, ApiError> callback) {
        shopService.getGoodsRecommend().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCommodityItemResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallCommodityItemResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * One page of group-buy deals: the tuanSlist action with pagetype 1 and rec 1, page size 10,
     * and the caller's coordinates under userlat and userlng. page is sent as its decimal text.
     */
    public void loadGroupBuyPage(int page, String latitude, String longitude, ResultCallback<PageMallLocalTuanResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "tuanSlist"));
        params.add(new SignParam("pagetype", "1"));
        params.add(new SignParam("rec", "1"));
        params.add(new SignParam("pageSize", "10"));
        params.add(new SignParam("userlat", latitude));
        params.add(new SignParam("userlng", longitude));
        params.add(new SignParam("page", String.valueOf(page)));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // The whole info object, paging data included, becomes a single
                            // PageMallLocalTuanResp rather than being split into items here.
                            PageMallLocalTuanResp res = new Gson().fromJson(jsonElement, PageMallLocalTuanResp.class);
                            callback.onSuccess(res);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * noticeType is passed to getMessage, and the object entries of info.list become
     * MallAnnounceInfoResp items.
     */
    public void loadAnnouncements(String noticeType, @NonNull ResultCallback<List<MallAnnounceInfoResp>, ApiError> callback) {
        shopService.getMessage(noticeType).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallAnnounceInfoResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallAnnounceInfoResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Names of users who completed a bargain. The kanSuccessList action returns info as a bare
     * array, and only each object's nickname member is kept.
     */
    public void loadBargainWinners(ResultCallback<List<String/* 用户昵称 */>, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "kanSuccessList"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            List<String> items = new ArrayList<>();
                            for (JsonElement itemElement : jsonArray) {
                                if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                    JsonElement element = itemElement.getAsJsonObject().get("nickname");
                                    // A missing or null nickname becomes an empty string instead
                                    // of being skipped, so every object entry yields exactly one
                                    // list element. Example: the entries {nickname "x"}, {} and
                                    // null give the list "x", "" — the null entry is dropped and
                                    // the empty object is kept as "".
                                    items.add((element == null || element.isJsonNull()) ? "" : element.getAsString());
                                }
                            }
                            callback.onSuccess(items);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Brand list from the probrand action. Each object entry of info.list is converted through its
     * JSON text into a MallListBrandResp.
     */
    public void loadBrands(ResultCallback<List<MallListBrandResp>, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "probrand"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallListBrandResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement.toString(), MallListBrandResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    // 以总数为键返回当前页的商品列表
    public void loadCommoditiesByTotal(int page, @NonNull ResultCallback<SparseArray<List<MallCommodityItemResp>>, ApiError> callback) {
        // Passes page to getShopItem, the same endpoint loadCommodityPage uses. The parsed page is
        // repackaged so that the caller gets the total item count and the current page's items in
        // one object.
        shopService.getShopItem(page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");

                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            PageMallCommodityResp res = new Gson().fromJson(jsonElement, PageMallCommodityResp.class);
                            if (res != null) {
                                PageInfoResp pageInfo = res.getPageInfo();
                                // A missing page info is counted as a total of 0 instead of
                                // failing, so the caller still receives the page's items.
                                int totalCount = pageInfo == null ? 0 : pageInfo.getTotalCount();
                                List<MallCommodityItemResp> infoList = res.getInfoList();
                                // The SparseArray holds exactly one entry: the key is the total
                                // count and the value is this page's list, so a caller reads them
                                // with keyAt(0) and valueAt(0). Example: a total of 37 with 10
                                // items on this page gives the single entry 37 mapped to those 10
                                // items. With no page info the key is 0.
                                SparseArray<List<MallCommodityItemResp>> listSparseArray = new SparseArray<>();
                                listSparseArray.put(totalCount, infoList);
                                callback.onSuccess(listSparseArray);
                            } else {
                                callback.onFail(new ApiException(-1, "PageMallCommodityResp is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Every category (action "type", gettype "all"), read as a bare info array and mapped to
     * MallLowerCategoryResp. loadNavFunctions sends the same action with nav=1 instead of gettype.
     */
    public void loadLowerCategories(@NonNull ResultCallback<List<MallLowerCategoryResp>, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "type"));
        params.add(new SignParam("gettype", "all"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");

                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            List<MallLowerCategoryResp> items = new ArrayList<>();
                            for (JsonElement itemElement : jsonArray) {
                                if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                    items.add(new Gson().fromJson(itemElement, MallLowerCategoryResp.class));
                                }
                            }
                            callback.onSuccess(items);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Category-list ad slot one. Sends the same adv request as the home-page slots with its own
     * title, and reads info as a single object, as loadSingleBanner does.
     */
    public void loadCategoryBanner(@NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "siteConfig"));
        params.add(new SignParam("action", "adv"));
        params.add(new SignParam("model", "shop"));
        params.add(new SignParam("title", "APP_在线商城_分类列表_广告一"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            ImageAdResp itemResp = new Gson().fromJson(jsonElement, ImageAdResp.class);
                            callback.onSuccess(itemResp);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Activity module switches from the huodongOpen action. Unlike the other list readers,
     * info.list here must be a JSON object, which becomes one MallCellModuleInfoResp. The counters
     * are then taken from info.pageinfo, a sibling of list.
     */
    public void loadModuleInfo(@NonNull ResultCallback<MallCellModuleInfoResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "huodongOpen"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            // An array-valued list fails here with "list is null", the reverse of
                            // the list methods above, which require an array.
                            if (element != null && !element.isJsonNull() && element.isJsonObject()) {
                                MallCellModuleInfoResp res = new Gson().fromJson(element,
                                        MallCellModuleInfoResp.class);

                                // pageinfo is optional. When it is absent or not an object, res is
                                // delivered with whatever counts Gson produced from the list
                                // object, and none of the setters below runs.
                                JsonElement pageInfoElement = jsonElement.getAsJsonObject().get("pageinfo");
                                if (pageInfoElement != null && !pageInfoElement.isJsonNull() && pageInfoElement.isJsonObject()) {
                                    JsonObject pageInfoElementAsJsonObject = pageInfoElement.getAsJsonObject();
                                    // Each counter falls back to 0 only when its key is missing
                                    // from pageinfo. The server keys map to setters as follows:
                                    // kanCount to bargain, tuangouCount to hot tuan, qiangCount to
                                    // flash sale, tehuiCount to pintuan, and miaoCount to second
                                    // kill. Example: a pageinfo holding only kanCount 3 sets the
                                    // bargain count to 3 and the other four counts to 0.
                                    int kanCount = pageInfoElementAsJsonObject.has("kanCount") ? pageInfoElementAsJsonObject.get("kanCount").getAsInt() : 0;
                                    int tuanCount = pageInfoElementAsJsonObject.has("tuangouCount") ? pageInfoElementAsJsonObject.get("tuangouCount").getAsInt() : 0;
                                    int qiangCount = pageInfoElementAsJsonObject.has("qiangCount") ? pageInfoElementAsJsonObject.get("qiangCount").getAsInt() : 0;
                                    int tehuiCount = pageInfoElementAsJsonObject.has("tehuiCount") ? pageInfoElementAsJsonObject.get("tehuiCount").getAsInt() : 0;
                                    int miaoCount = pageInfoElementAsJsonObject.has("miaoCount") ? pageInfoElementAsJsonObject.get("miaoCount").getAsInt() : 0;
                                    res.setBargainCount(kanCount);
                                    res.setPintuanCount(tehuiCount);
                                    res.setFlashSaleCount(qiangCount);
                                    res.setHotTuanCount(tuanCount);
                                    res.setSecondKillCount(miaoCount);
                                }
                                // Success is reported whether or not pageinfo was present, as long
                                // as list was an object.
                                callback.onSuccess(res);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Coupons from getClaim. Each object entry of info.list is converted through its JSON text
     * into a MallCouponResp.
     */
    public void loadCoupons(ResultCallback<List<MallCouponResp>, ApiError> callback) {
        shopService.getClaim().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallCouponResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement.toString(), MallCouponResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    // 商家列表（分页）
    public void loadStorePage(int page, String latitude, String longitude, String orderby, String addrid, boolean tc, String industry, String discount, String opentime, String title, ResultCallback<PageMallListBusinessResp, ApiError> callback) {
        // One page of stores, 20 per page, with the same optional filters as hasNearbyStore;
        // coordinates are sent under lat and lng. This method takes latitude before longitude, the
        // reverse of loadNearbyStores' parameter order.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "store"));
        // The page size of 20 differs from the 10 used by the commodity, selection and group-buy
        // pages. Callers that work out whether more pages remain must use the figure that matches
        // this method.
        params.add(new SignParam("pageSize", "20"));
        params.add(new SignParam("lat", latitude));
        params.add(new SignParam("lng", longitude));
        params.add(new SignParam("page", String.valueOf(page)));
        // Empty or null filters are left out exactly as in hasNearbyStore. Keeping the two filter
        // blocks identical keeps the existence check consistent with the listing it stands in for.
        if (!TextUtils.isEmpty(addrid)) {
            params.add(new SignParam("addrid", addrid));
        }
        if (!TextUtils.isEmpty(orderby)) {
            params.add(new SignParam("orderby", orderby));
        }
        if (tc) {
            params.add(new SignParam("tc", "1"));
        }
        if (!TextUtils.isEmpty(industry)) {
            params.add(new SignParam("industry", industry));
        }
        if (!TextUtils.isEmpty(discount)) {
            params.add(new SignParam("discount", discount));
        }
        if (!TextUtils.isEmpty(opentime)) {
            params.add(new SignParam("opentime", opentime));
        }
        if (!TextUtils.isEmpty(title)) {
            params.add(new SignParam("title", title));
        }

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }
                    int state = body.get("state").getAsInt();
                    if (state != 100) {
                        String message = body.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {

                        JsonElement jsonElement = body.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // The whole info, page info included, becomes a
                            // PageMallListBusinessResp, the same type hasNearbyStore reads and
                            // judges by its total count.
                            PageMallListBusinessResp res = new Gson().fromJson(jsonElement, PageMallListBusinessResp.class);
                            callback.onSuccess(res);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    // 商品列表（分页）
    public void loadCommodityListPage(int page, String latitude, String longitude, int moduletype, String addrid, String orderby, boolean tc, String typeid, String discount, String feature, String price, String brand, String title, ResultCallback<PageMallListCommodityResp, ApiError> callback) {
        // One page of commodities, 10 per page, with the moduletype and the optional filters it
        // shares with hasMatchingCommodity. page and moduletype are sent as decimal text.
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "slist"));
        params.add(new SignParam("moduletype", String.valueOf(moduletype)));
        params.add(new SignParam("pageSize", "10"));
        params.add(new SignParam("userlat", latitude));
        params.add(new SignParam("userlng", longitude));
        params.add(new SignParam("page", String.valueOf(page)));
        if (!TextUtils.isEmpty(addrid)) {
            params.add(new SignParam("addrid", addrid));
        }
        if (!TextUtils.isEmpty(orderby)) {
            params.add(new SignParam("orderby", orderby));
        }
        if (tc) {
            params.add(new SignParam("tc", "1"));
        }
        if (!TextUtils.isEmpty(typeid)) {
            params.add(new SignParam("typeid", typeid));
        }
        if (!TextUtils.isEmpty(discount)) {
            params.add(new SignParam("discount", discount));
        }
        if (!TextUtils.isEmpty(feature)) {
            params.add(new SignParam("feature", feature));
        }
        if (!TextUtils.isEmpty(price)) {
            params.add(new SignParam("price", price));
        }
        if (!TextUtils.isEmpty(brand)) {
            params.add(new SignParam("brand", brand));
        }
        if (!TextUtils.isEmpty(title)) {
            params.add(new SignParam("title", title));
        }

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }
                    int state = body.get("state").getAsInt();
                    if (state != 100) {
                        String message = body.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {

                        JsonElement jsonElement = body.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            // The whole info object, paging data included, becomes a single
                            // PageMallListCommodityResp, the type whose total count
                            // hasMatchingCommodity tests.
                            PageMallListCommodityResp res = new Gson().fromJson(jsonElement, PageMallListCommodityResp.class);
                            callback.onSuccess(res);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Shop module configuration from the config action. This list adds "action" before "service",
     * the reverse of every other list here. The whole info object becomes one
     * MallModuleConfigResp.
     */
    public void loadModuleConfig(@NonNull ResultCallback<MallModuleConfigResp, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("action", "config"));
        params.add(new SignParam("service", "shop"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");

                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            MallModuleConfigResp res = new Gson().fromJson(jsonElement, MallModuleConfigResp.class);
                            callback.onSuccess(res);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Navigation entries: the same "type" action as loadLowerCategories, but with nav=1 instead of
     * gettype=all. info is a bare array, and each object in it becomes a NavFuncResp.
     */
    public void loadNavFunctions(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        List<SignParam> params = new ArrayList<>();
        params.add(new SignParam("service", "shop"));
        params.add(new SignParam("action", "type"));
        params.add(new SignParam("nav", "1"));

        signedShopService.postGenericRequest(getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");

                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            List<NavFuncResp> items = new ArrayList<>();
                            for (JsonElement itemElement : jsonArray) {
                                if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                    items.add(new Gson().fromJson(itemElement, NavFuncResp.class));
                                }
                            }
                            callback.onSuccess(items);
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Calls getNews, and the object entries of info.list become MallNewsResp items, with the usual
     * "info is null" and "list is null" failures.
     */
    public void loadNews(@NonNull ResultCallback<List<MallNewsResp>, ApiError> callback) {
        shopService.getNews().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<MallNewsResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, MallNewsResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Calls getChoiceness, and the object entries of info.list become BusinessResp items, parsed
     * the same way as the other list readers.
     */
    public void loadBusinesses(@NonNull ResultCallback<List<BusinessResp>, ApiError> callback) {
        shopService.getChoiceness().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");

                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("list");
                            if (element != null && !element.isJsonNull() && element.isJsonArray()) {
                                JsonArray jsonArray = element.getAsJsonArray();
                                List<BusinessResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        items.add(new Gson().fromJson(itemElement, BusinessResp.class));
                                    }
                                }
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }

    /**
     * Stores for the map view. The typed getStoreMap takes longitude before latitude, followed by
     * orderby, addrid and title. center is the point distances are measured from. Each store
     * receives both a raw distance and a display string, both computed here on the client.
     */
    public void loadNearbyStores(String longitude, String latitude, String orderby, String addrid, String title, LatLng center, @NonNull ResultCallback<List<MallMapStoreResp>, ApiError> callback) {

        shopService.getStoreMap(longitude, latitude, orderby, addrid, title).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody == null) {
                        callback.onFail(new ApiException(-1, "body is null"));
                        return;
                    }

                    int state = responseBody.get("state").getAsInt();
                    if (state != 100) {
                        String message = responseBody.get("info").getAsString();
                        callback.onFail(new ApiException(state, message));
                    } else {
                        JsonElement jsonElement = responseBody.get("info");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement mapList = jsonObject.get("list");
                            if (mapList != null && !mapList.isJsonNull() && mapList.isJsonArray()) {
                                JsonArray jsonArray = mapList.getAsJsonArray();
                                List<MallMapStoreResp> items = new ArrayList<>();
                                for (JsonElement itemElement : jsonArray) {
                                    if (itemElement != null && !itemElement.isJsonNull() && itemElement.isJsonObject()) {
                                        // Each store is parsed through its JSON text, and its
                                        // coordinates are then read back through getLatitudeValue
                                        // and getLongitudeValue to build the distance point.
                                        MallMapStoreResp storeResp = new Gson().fromJson(itemElement.toString(),
                                                MallMapStoreResp.class);

                                        // LatLng takes latitude first, so the store's latitude and
                                        // longitude values are placed in that order. Passing them
                                        // the other way round would move the point and change
                                        // every distance computed from it.
                                        LatLng storeAddress = new LatLng(storeResp.getLatitudeValue(),
                                                storeResp.getLongitudeValue());
                                        // Straight-line distance in metres between center and the
                                        // store. It is kept unrounded through setDistanceValue, so
                                        // callers can sort or compare stores without parsing the
                                        // display text.
                                        double distanceVal = DistanceUtil.getDistance(center, storeAddress);
                                        storeResp.setDistanceValue(distanceVal);

                                        String distance;
                                        // Display ranges: more than 500000 m shows ">500km"; above
                                        // 1000 m up to 500000 m shows kilometres with one decimal;
                                        // 100 m up to 1000 m shows whole metres, truncated; below
                                        // 100 m shows "<100m". Example: 2345.6 gives "2.3km",
                                        // 999.9 gives "999m", exactly 1000 gives "1000m", and 63
                                        // gives "<100m".
                                        if (distanceVal > 1000) {
                                            if (distanceVal > 500000) {
                                                distance = ">500km";
                                            } else {
                                                // 大于 1000m，以 km 显示并保留一位小数
                                                distance = String.format("%.1f", Double.valueOf(distanceVal / 1000.0)) + "km";
                                            }
                                        } else {
                                            if (distanceVal < 100) {
                                                distance = "<100m";
                                            } else {
                                                // 不超过 1000m，截取整数米
                                                distance = (int) distanceVal + "m";
                                            }
                                        }

                                        // Both the raw value and the text are set before the store
                                        // is added, so every item in the delivered list carries a
                                        // formatted distance.
                                        storeResp.setDistance(distance);
                                        items.add(storeResp);
                                    }
                                }
                                // The list keeps the server's order. No sorting by distance
                                // happens here, even though every item now has its distance.
                                callback.onSuccess(items);
                            } else {
                                callback.onFail(new ApiException(-1, "list is null"));
                            }
                        } else {
                            callback.onFail(new ApiException(-1, "info is null"));
                        }
                    }
                } else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                callback.onFail(new ApiException(throwable));
            }
        });
    }
}
