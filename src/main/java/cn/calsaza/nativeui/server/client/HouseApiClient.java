package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.HouseApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.EstateIntermediaryResp;
import cn.calsaza.nativeui.server.resp.EstateManagerResp;
import cn.calsaza.nativeui.server.resp.EstateNewsResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.HouseActivityResp;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import error.ApiError;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Real estate (house) home requests through HouseApi, each for the current city: the two ad slots,
 * the menu and navigation, headlines and market news, brokers, agencies, group-buy activities and
 * new buildings. State 100 is success; anything else, or an empty list, fails.
 */
public class HouseApiClient extends RetrofitClient {

    private final HouseApi api;

    public HouseApiClient(@Nonnull Context context) {
        api = createRetrofit(context).create(HouseApi.class);
    }

    /** 广告一, the top banner. */
    public void loadBanners(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getBannerOne(cityId), body -> list(body, ImageAdResp.class), callback);
    }

    /** 广告二, the banner inside the menu block. */
    public void loadCellAds(String cityId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getBannerTwo(cityId), body -> list(body, ImageAdResp.class), callback);
    }

    /** The five menu entries (community, news, mortgage, map, phone); info is the array itself. */
    public void loadMenus(@NonNull ResultCallback<List<HouseMenuResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHomeMenu(), body -> nonEmpty(JsonParser2.getList(body, "info", HouseMenuResp.class)), callback);
    }

    /** The navigation grid; info is the array itself. */
    public void loadNavFuncs(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHomeNav(), body -> nonEmpty(JsonParser2.getList(body, "info", NavFuncResp.class)), callback);
    }

    /** Five headlines for the flipping strip. */
    public void loadTopNews(String cityId, @NonNull ResultCallback<List<EstateNewsResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHouseNewsBrief(cityId), body -> list(body, EstateNewsResp.class), callback);
    }

    /** Six market news items. */
    public void loadMarketNews(String cityId, @NonNull ResultCallback<List<EstateNewsResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHouseNews(cityId), body -> list(body, EstateNewsResp.class), callback);
    }

    /** Ten brokers. */
    public void loadManagers(String cityId, @NonNull ResultCallback<List<EstateManagerResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getBrokerUserList(cityId), body -> list(body, EstateManagerResp.class), callback);
    }

    /** Four agencies. */
    public void loadIntermediaries(String cityId, @NonNull ResultCallback<List<EstateIntermediaryResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getZjComList(cityId), body -> list(body, EstateIntermediaryResp.class), callback);
    }

    /** Four group-buy activities. */
    public void loadActivities(String cityId, @NonNull ResultCallback<List<HouseActivityResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getGroupBuyTotal(cityId), body -> list(body, HouseActivityResp.class), callback);
    }

    /** Four new buildings. */
    public void loadNewHouses(String cityId, @NonNull ResultCallback<List<EstateRecommendResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getLoupanList(cityId), body -> list(body, EstateRecommendResp.class), callback);
    }

    private static <T> List<T> list(com.google.gson.JsonObject body, Class<T> type) {
        return nonEmpty(JsonParser2.getNestedList(body, "info", "list", type));
    }

    private static <T> List<T> nonEmpty(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
