package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.ActivityApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.HuoDongOrganizerResp;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageHuoDongResp;
import error.ApiError;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Events (huodong) home page requests through ActivityApi: two ad slots, the event types, the
 * recommended events and organizers, and the paged latest events.
 */
public class HdClient extends RetrofitClient {

    private final ActivityApi api;

    public HdClient(@Nonnull Context context) {
        api = createRetrofit(context).create(ActivityApi.class);
    }

    /** 广告一, the banner. */
    public void loadBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getBannerOne(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告二 */
    public void loadTopAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getBannerTwo(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** Event types for the navigation grid; info is the array itself. */
    public void loadNavFuncs(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getTypeList(), body -> nonEmpty(JsonParser2.getList(body, "info", NavFuncResp.class)), callback);
    }

    public void loadOrganizers(@NonNull ResultCallback<List<HuoDongOrganizerResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getOrganizerList(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", HuoDongOrganizerResp.class)), callback);
    }

    /** The recommended events. */
    public void loadHuoDongs(@NonNull ResultCallback<List<HuoDongResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getRecommendedList(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", HuoDongResp.class)), callback);
    }

    /** A page of the latest events. */
    public void loadPage(int page, @NonNull ResultCallback<PageHuoDongResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getLatestList(page), body -> JsonParser2.getObject(body, "info", PageHuoDongResp.class), callback);
    }

    /** Follows (or, called again, unfollows) an organizer; needs a signed-in user. */
    public void followOrganizer(String id, @NonNull ResultCallback<JsonObject, ApiError> callback) {
        HomeMakingApiClient.load(api.followOrganizer(id), body -> body, callback);
    }

    private static <T> List<T> nonEmpty(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
