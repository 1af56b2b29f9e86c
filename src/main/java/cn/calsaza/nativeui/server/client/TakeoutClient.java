/*
 * Wraps the takeout backend's HTTP endpoints as asynchronous calls that report results through
 * NetworkCallbacks.ResultCallback. Most methods call a fixed WaimaiApi endpoint. The shop-list and
 * member-address methods instead build a service/action parameter map and send it through the
 * GenericQueryApi instance. Every response handler applies the same checks in the same order: HTTP
 * success, non-null body, a "state" of 100, then parsing of the "info" payload. Only a response
 * that passes every check reaches onSuccess; each other path ends in exactly one onFail carrying
 * an ApiException.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TakeoutCouponResp;
import cn.calsaza.nativeui.server.resp.TakeoutSelectionBrandInfoResp;
import cn.calsaza.nativeui.server.resp.TakeoutSpecialOfferInfoResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import app.api.GenericQueryApi;
import app.api.WaimaiApi;
import error.ApiError;
import error.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds two Retrofit-built services that are created once in the constructor and reused by every
 * request method. No other mutable state is kept, so calls do not depend on each other's order.
 */
public class TakeoutClient extends RetrofitClient {

    /**
     * Set to the simple class name, "TakeoutClient".
     */
    public final String className = TakeoutClient.class.getSimpleName();

    /**
     * Service built from the Retrofit instance that points at the site URL given to the
     * constructor. Methods that use it call named endpoints directly and pass at most one or two
     * arguments.
     */
    private final WaimaiApi takeoutApi;

    /**
     * Service built from the Retrofit instance made without a site URL. The shop-list and
     * member-address methods send their parameter map through it.
     */
    private final GenericQueryApi signedApi;

    /**
     * Builds the site-URL Retrofit and its WaimaiApi first. It then passes the app version name
     * and the app id and secret from AppConfig to the base class, and only after that builds the
     * second Retrofit for the generic-query service. Both fields are final and assigned here, so
     * the client is usable as soon as construction returns.
     */
    public TakeoutClient(@Nonnull Context context, String mSiteUrl) {
        Retrofit retrofit = createRetrofit(context, mSiteUrl);
        takeoutApi = retrofit.create(WaimaiApi.class);

        super.setClientParams(CommonUtil.getVersionName(context),
                AppConfig.getInstance().getHuaweiAppId(),
                AppConfig.getInstance().getHuaweiAppSecret());
        Retrofit signRetrofit = createRetrofit(context);
        signedApi = signRetrofit.create(GenericQueryApi.class);
    }

    /**
     * Loads navigation entries from getShopTypesNav. It returns at once, and the result arrives
     * later through the callback. The handler below is the template that every other method in
     * this class repeats.
     */
    public void getNavFuncs(NetworkCallbacks.ResultCallback<List<NavFuncResp>, ApiError> callback) {
        takeoutApi.getShopTypesNav().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx HTTP status is reported with its own status code and message. The JSON
                // body is not read on this path.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                // Retrofit can give a null body even on a successful status, for example when the
                // body is empty. That case is reported with code -1 instead of being dereferenced.
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                // "state" is the backend's own status, separate from the HTTP code. Any value
                // other than 100 is a failure, and on that path "info" is read as a plain string
                // error message and passed on with the state as the code.
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // On success, "info" holds the array itself, not an object that wraps a list.
                // JsonUtils.getList turns that array into NavFuncResp items.
                List<NavFuncResp> dataList = JsonUtils.getList(resp, "info", NavFuncResp.class);
                // An empty list counts as a failure, not as a successful empty result. Callers
                // therefore never get onSuccess with zero items.
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            // Transport-level failures, such as no connection, a timeout or a conversion error,
            // arrive here. The Throwable is wrapped as it is.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Does the same work as getNavFuncs, but against the getShopTypes endpoint. The checks and the
     * parsing of "info" as a flat array match step for step.
     */
    public void getNavFuncsAlt(NetworkCallbacks.ResultCallback<List<NavFuncResp>, ApiError> callback) {
        takeoutApi.getShopTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                List<NavFuncResp> dataList = JsonUtils.getList(resp, "info", NavFuncResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads banner images from getWaimaiAdsThree. Unlike the nav methods, the payload sits one
     * level deeper, under info.list.
     */
    public void getBannerAds(NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError> callback) {
        takeoutApi.getWaimaiAdsThree().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // getNestedList first takes the "info" object and then its "list" array. A body
                // whose "info" is a bare array does not fit this shape.
                List<ImageAdResp> dataList = JsonUtils.getNestedList(resp, "info", "list", ImageAdResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    // A missing or empty list is reported with code -1 and the message "list is
                    // null", so an empty list and an absent one look the same to the caller.
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of shops through the generic-query service with service "waimai" and
     * action "shopList". Required fields are always sent, and each optional argument is added only
     * when it is non-empty. The page comes back as a single PageTakeOutBusinessResp object.
     */
    public void getShopList(int pageNumber, String lat, String lng, int orderBy, String typeId, String longTermManagement, String keywords,
                            String city, NetworkCallbacks.ResultCallback<PageTakeOutBusinessResp, ApiError> callback) {
        List<SignParam> paramList = new ArrayList<>();
        paramList.add(new SignParam("service", "waimai"));
        paramList.add(new SignParam("action", "shopList"));
        // The page size is fixed at 10 here, while getFilteredShopList and getShopListByParams
        // send 20. Calling this with pageNumber 3 sends page "3" and pageSize "10".
        paramList.add(new SignParam("pageSize", "10"));
        paramList.add(new SignParam("page", String.valueOf(pageNumber)));
        paramList.add(new SignParam("lat", lat));
        paramList.add(new SignParam("lng", lng));
        paramList.add(new SignParam("orderby", String.valueOf(orderBy)));
        // TextUtils.isEmpty treats null and "" the same way, so passing either leaves the key out
        // of the request entirely instead of sending it blank.
        if (!TextUtils.isEmpty(typeId)) {
            paramList.add(new SignParam("filter", typeId));
        }
        if (!TextUtils.isEmpty(longTermManagement)) {
            paramList.add(new SignParam("deliver", longTermManagement));
        }
        if (!TextUtils.isEmpty(keywords)) {
            paramList.add(new SignParam("keywords", keywords));
        }
        // The keys are taken as written: typeId is sent under "filter", longTermManagement under
        // "deliver", and city under "typeid".
        if (!TextUtils.isEmpty(city)) {
            paramList.add(new SignParam("typeid", city));
        }
        // The assembled SignParam list goes to the base class's getSignParams. The map it returns
        // is what gets posted, so any fields that method adds are part of the request too.
        Map<String, String> params = getSignParams(paramList);
        signedApi.postGenericRequest(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // Here "info" is bound to one page object rather than a list. Only a null result
                // is rejected; a page that holds no shops still goes to onSuccess.
                PageTakeOutBusinessResp dataBean = JsonUtils.getObject(resp, "info", PageTakeOutBusinessResp.class);
                if (dataBean == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(dataBean);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads recommended coupons from getRecommendedCoupons. The items are read from info.list, and
     * an empty list is a failure, as with the ad methods.
     */
    public void getCoupons(NetworkCallbacks.ResultCallback<List<TakeoutCouponResp>, ApiError> callback) {
        takeoutApi.getRecommendedCoupons().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<TakeoutCouponResp> dataList = JsonUtils.getNestedList(resp, "info", "list", TakeoutCouponResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads recommended brands for an area. The endpoint receives areaId first and areaListId
     * second, the reverse of this method's parameter order, and the items come from info.list.
     */
    public void getSelectionBrands(String areaListId, String areaId, NetworkCallbacks.ResultCallback<List<TakeoutSelectionBrandInfoResp>, ApiError> callback) {
        takeoutApi.getRecommendedShops(areaId, areaListId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<TakeoutSelectionBrandInfoResp> dataList = JsonUtils.getNestedList(resp, "info", "list", TakeoutSelectionBrandInfoResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads special-offer records from getSaleRecords. It uses the same info.list parsing and the
     * same empty-list failure as the other list endpoints.
     */
    public void getSpecialOffers(NetworkCallbacks.ResultCallback<List<TakeoutSpecialOfferInfoResp>, ApiError> callback) {
        takeoutApi.getSaleRecords().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<TakeoutSpecialOfferInfoResp> dataList = JsonUtils.getNestedList(resp, "info", "list", TakeoutSpecialOfferInfoResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads header images from getWaimaiAdsHeader and parses them as ImageAdResp items from
     * info.list.
     */
    public void getSplashAds(NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError> callback) {
        takeoutApi.getWaimaiAdsHeader().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> dataList = JsonUtils.getNestedList(resp, "info", "list", ImageAdResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Fetches the member's saved addresses through the generic-query service. Only the service and
     * action are set before getSignParams builds the final map.
     */
    public void getMemberAddresses(NetworkCallbacks.ResultCallback<List<UserTakeoutAddressResp>, ApiError> callback) {
        List<SignParam> paramList = new ArrayList<>();
        paramList.add(new SignParam("service", "waimai"));
        paramList.add(new SignParam("action", "getMemberAddress"));
        Map<String, String> params = getSignParams(paramList);
        // This is the only request here sent with getGenericRequest; the shop-list methods use
        // postGenericRequest.
        signedApi.getGenericRequest(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // As with the nav endpoints, the addresses are a flat array directly under "info",
                // not under info.list. A member with no saved addresses therefore gets onFail with
                // "info is null".
                List<UserTakeoutAddressResp> dataList = JsonUtils.getList(resp, "info", UserTakeoutAddressResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of shops, 20 per page, with a raw HashMap. It does not go through
     * getSignParams, so only the keys put here are posted. The caller can add one extra key-value
     * pair through filterData.
     */
    public void getFilteredShopList(int pageNumber, String lat, String lng, String keywords, String sortType,
                                    SignParam filterData,
                                    NetworkCallbacks.ResultCallback<PageTakeOutBusinessResp, ApiError> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "waimai");
        params.put("action", "shopList");
        params.put("pageSize", "20");
        params.put("page", String.valueOf(pageNumber));
        params.put("lat", lat);
        params.put("lng", lng);
        // An empty or null sortType is sent as "0". For example, sortType null gives orderby "0",
        // and sortType "2" gives orderby "2".
        String sortTypeValue = TextUtils.isEmpty(sortType) ? "0" : sortType;
        params.put("orderby", sortTypeValue);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        // filterData is applied last. Because HashMap.put replaces any earlier value, a filter key
        // of "orderby" with value "1" overrides the sort chosen above, and a key of "pageSize"
        // would replace "20".
        if (filterData != null && !TextUtils.isEmpty(filterData.getKey())) {
            // A filter with a key but a null value is sent as an empty string, not dropped. A
            // filter whose key is empty is skipped.
            String value = filterData.getValue() == null ? "" : filterData.getValue();
            params.put(filterData.getKey(), value);
        }

        signedApi.postGenericRequest(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // As in getShopList, the page object is rejected only when JsonUtils.getObject
                // returns null.
                PageTakeOutBusinessResp dataBean = JsonUtils.getObject(resp, "info", PageTakeOutBusinessResp.class);
                if (dataBean == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(dataBean);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads category images from getWaimaiAdsOne. It follows the same info.list parsing and the
     * same empty-list failure as getBannerAds.
     */
    public void getCategoryAds(NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError> callback) {
        takeoutApi.getWaimaiAdsOne().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> dataList = JsonUtils.getNestedList(resp, "info", "list", ImageAdResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads merchant ad images from getRecommendedMerchantAds and parses them as ImageAdResp from
     * info.list.
     */
    public void getFloatingAds(NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError> callback) {
        takeoutApi.getRecommendedMerchantAds().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> dataList = JsonUtils.getNestedList(resp, "info", "list", ImageAdResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads feed images from getWaimaiAdsFour. This is the fourth ad method in the class that
     * shares the ImageAdResp info.list shape.
     */
    public void getFeedAds(NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError> callback) {
        takeoutApi.getWaimaiAdsFour().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> dataList = JsonUtils.getNestedList(resp, "info", "list", ImageAdResp.class);
                if (dataList == null || dataList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of shops, 20 per page, with a raw HashMap, merging any number of
     * caller-supplied pairs. Unlike getFilteredShopList, no orderby is set by default, so sorting
     * is sent only if a filter entry provides it.
     */
    public void getShopListByParams(int pageNumber, String lat, String lng, String keywords,
                                    List<SignParam> filterParams,
                                    NetworkCallbacks.ResultCallback<PageTakeOutBusinessResp, ApiError> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "waimai");
        params.put("action", "shopList");
        params.put("pageSize", "20");
        params.put("page", String.valueOf(pageNumber));
        params.put("lat", lat);
        params.put("lng", lng);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        // A null list adds nothing. Null entries and entries with an empty key are skipped, and a
        // null value becomes "". The list is applied in order, so among entries with the same key
        // the last one wins. For example, [("orderby","1"), ("orderby","3")] sends orderby "3",
        // and an entry keyed "page" replaces the pageNumber set above.
        if (filterParams != null) {
            for (SignParam sp : filterParams) {
                if (sp != null && !TextUtils.isEmpty(sp.getKey())) {
                    String value = sp.getValue() == null ? "" : sp.getValue();
                    params.put(sp.getKey(), value);
                }
            }
        }

        signedApi.postGenericRequest(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                if (state != 100) {
                    String info = resp.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // The page object is read from "info", and only a null result is turned into a
                // failure.
                PageTakeOutBusinessResp dataBean = JsonUtils.getObject(resp, "info", PageTakeOutBusinessResp.class);
                if (dataBean == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(dataBean);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Fetches a text value for the given id from getWaimaiQuan. The callback receives the "info"
     * string itself rather than a parsed model.
     */
    public void getInfoText(String id, NetworkCallbacks.ResultCallback<String, ApiError> callback) {
        takeoutApi.getWaimaiQuan(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject resp = response.body();
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                //请求状态码
                int state = resp.get("state").getAsInt();
                // "info" is read before the state check, through JsonUtils.getString rather than
                // getAsString. The same value becomes the error message when state is not 100 and
                // the success result otherwise. This method has no empty check on the success
                // path, unlike the list methods.
                String info = JsonUtils.getString(resp, "info");
                if (state != 100) {
                    callback.onFail(new ApiException(state, info));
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

}
