package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.TravelApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageTravelVideoResp;
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.nativeui.server.resp.TravelModuleInfoResp;
import cn.calsaza.nativeui.server.resp.TravelSelectionHotelResp;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import error.ApiError;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Travel home requests through TravelApi: the two ad slots, the module config, hot and recommended
 * tickets, strategies, selected hotels and the paged videos. State 100 is success; anything else,
 * or nothing to parse, fails.
 */
public class TravelApiClient extends RetrofitClient {

    private final TravelApi api;

    public TravelApiClient(@Nonnull Context context) {
        api = createRetrofit(context).create(TravelApi.class);
    }

    /** 广告一, the top carousel. */
    public void getCarouselAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getTravelAdsOne(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告二, the ads beside the strategy headlines. */
    public void getBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getTravelAdsTwo(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** Module title, URL, share texts and the ticket switches. */
    public void getModuleInfo(@NonNull ResultCallback<TravelModuleInfoResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getTravelConfig(), body -> JsonParser2.getObject(body, "info", TravelModuleInfoResp.class), callback);
    }

    /** The recommended (rec=1) tickets, shown as the seasonal hot block. */
    public void getHotRecommends(@NonNull ResultCallback<List<TravelHotRecommendInfoResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getTicketList(1), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", TravelHotRecommendInfoResp.class)), callback);
    }

    /** The first tickets in the default order, shown as the spot recommendations. */
    public void getRecommendList(@NonNull ResultCallback<List<TravelHotRecommendInfoResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getTicketList(0), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", TravelHotRecommendInfoResp.class)), callback);
    }

    public void getStrategies(@NonNull ResultCallback<List<TravelStrategyInfoResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getStrategyList(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", TravelStrategyInfoResp.class)), callback);
    }

    public void getSelectionHotels(@NonNull ResultCallback<List<TravelSelectionHotelResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHotelList(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", TravelSelectionHotelResp.class)), callback);
    }

    /** A page (ten) of travel videos. */
    public void getVideos(int page, @NonNull ResultCallback<PageTravelVideoResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getVideoList(page), body -> JsonParser2.getObject(body, "info", PageTravelVideoResp.class), callback);
    }

    private static <T> List<T> nonEmpty(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
