package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.MarriageApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MarriageHotelResp;
import cn.calsaza.nativeui.server.resp.PageMarriageSetResp;
import error.ApiError;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Marriage (marry) home requests through MarriageApi: the three ad slots, the selected hotels and
 * the pages behind the set tabs. State 100 is success; anything else, or nothing to parse, fails.
 */
public class AdApi extends RetrofitClient {

    private final MarriageApi api;

    public AdApi(@Nonnull Context context) {
        api = createRetrofit(context).create(MarriageApi.class);
    }

    /** 广告一, the top banner. */
    public void getTopBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHoMarry1(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告二, the first row of cell ads. */
    public void getAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHoMarry2(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** 广告三, the second row of cell ads. */
    public void getSubAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHoMarry3(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", ImageAdResp.class)), callback);
    }

    /** The six selected hotels. */
    public void getHotels(@NonNull ResultCallback<List<MarriageHotelResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getHoMarryStore(), body -> nonEmpty(JsonParser2.getNestedList(body, "info", "list", MarriageHotelResp.class)), callback);
    }

    /** A page of the packages (planmealList) of one marriage type. */
    public void getMarriageSetPage(int type, int page, @NonNull ResultCallback<PageMarriageSetResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getPlaMealList(type, page), body -> JsonParser2.getObject(body, "info", PageMarriageSetResp.class), callback);
    }

    /** Type 7, the wedding plan cases. */
    public void getType7MarriageSetPage(int page, @NonNull ResultCallback<PageMarriageSetResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getPlaCaseList(page), body -> JsonParser2.getObject(body, "info", PageMarriageSetResp.class), callback);
    }

    /** Type 8, the wedding car cases. */
    public void getType8MarriageSetPage(int page, @NonNull ResultCallback<PageMarriageSetResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getCarCaseList(page), body -> JsonParser2.getObject(body, "info", PageMarriageSetResp.class), callback);
    }

    /** Type 9, the hosts. */
    public void getType9MarriageSetPage(int page, @NonNull ResultCallback<PageMarriageSetResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getHostList(page), body -> JsonParser2.getObject(body, "info", PageMarriageSetResp.class), callback);
    }

    private static <T> List<T> nonEmpty(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
