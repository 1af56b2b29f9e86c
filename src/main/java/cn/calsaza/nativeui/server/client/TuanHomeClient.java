/*
 * Loads commodity lists, business lists, image ads, mall categories, flash-sale timing and paged
 * recommendations, each through one asynchronous call on a single TuanApi service created in the
 * constructor. Every public method follows the same path: enqueue the call, reject transport
 * errors and non-2xx statuses, then require a JSON body whose integer state is 100. After that,
 * each method requires info to be a JSON object (an array for categories) and maps its content
 * with Gson. Failures reach onFail as an ApiException, using the server's state as the code when
 * state is not 100 and -1 for shape problems found here. The methods share no mutable state, so
 * they can be called in any order, including while others are still pending.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.TuanApi;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallCategoryResp;
import cn.calsaza.nativeui.server.resp.PageRecTuanInfoResp;
import cn.calsaza.nativeui.server.resp.SingleBannerResp;
import cn.calsaza.nativeui.server.resp.TuanBusinessResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("CodeBlock2Expr")
public class TuanHomeClient extends RetrofitClient {

    /**
     * Simple class name, held per instance for use as a log tag.
     */
    public final String tag = TuanHomeClient.class.getSimpleName();

    /**
     * Created once from the context-based Retrofit; each method call makes a fresh Call from it.
     */
    private final TuanApi homeService;

    /**
     * The context is only handed to createRetrofit.
     */
    public TuanHomeClient(@Nonnull Context context){
        Retrofit retrofit = createRetrofit(context);
        homeService = retrofit.create(TuanApi.class);
    }

    @SuppressWarnings("unchecked")
    public void getTuanCommodities(long time, @NonNull ResultCallback<List<TuanCommodityItemResp>, ApiError> callback){
        Call<JsonObject> call = homeService.getHourlyTuanList(time);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failure before any HTTP status exists; the Throwable is wrapped as is.
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    // A non-2xx status fails with the HTTP code and reason phrase, before the body
                    // is looked at.
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    // -1 marks a failure detected on the client rather than reported by the
                    // server.
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // state must be present and numeric; 100 is the only value treated as success.
                int state = jsonObject.get("state").getAsInt();
                if (state != 100){
                    // On a non-100 state, info is read as a plain string and becomes the message.
                    // For example, state 201 with info "closed" yields ApiException(201,
                    // "closed").
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                // On success, info has to be a JSON object holding the payload; the "info is null"
                // message also covers a non-object info.
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // list must be an array. An empty array passes this check and produces an empty
                // result.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<TuanCommodityItemResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Null and non-object entries are skipped without error, so the result can be
                    // shorter than the array: [{...}, null, 5] gives one item.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    // Each object entry is mapped on its own with a fresh Gson instance.
                    TuanCommodityItemResp ele = new Gson().fromJson(element, TuanCommodityItemResp.class);
                    t.add(ele);
                }
                // Always a non-null list here, possibly empty.
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getFlashSaleTime(@NonNull ResultCallback<FlashSaleTimeResp, ApiError> callback){
        Call<JsonObject> call = homeService.getSystemTime();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // Same state rule as getTuanCommodities: anything other than 100 fails with info
                // as the message.
                int state = jsonObject.get("state").getAsInt();
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                // Both nowTime and list are read from this info object.
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // nowTime is optional. A missing, null or non-primitive value leaves currentTime
                // at 0.
                JsonElement timeEle = infoElement.getAsJsonObject().get("nowTime");
                long currentTime = 0;
                if (timeEle != null && !timeEle.isJsonNull() && timeEle.isJsonPrimitive()){
                    // A JSON number or a numeric string such as "120" both convert here.
                    currentTime = timeEle.getAsLong();
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // Unlike the list methods, an empty array also fails here, because element 0 is
                // read next.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray() || listElement.getAsJsonArray().size() <= 0){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                // Only the first entry is used; any later entries are ignored.
                FlashSaleTimeResp time = new Gson().fromJson(listElement.getAsJsonArray().get(0), FlashSaleTimeResp.class);
                // The clock is stamped onto the mapped slot, so callers get both in one value; it
                // is 0 when nowTime was absent.
                time.setCurrentTime(currentTime);
                callback.onSuccess(time);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getHotCommodities(@NonNull ResultCallback<List<TuanCommodityItemResp>, ApiError> callback){
        // Same parsing as getTuanCommodities, but from getPinnedTuanList, which takes no
        // arguments.
        Call<JsonObject> call = homeService.getPinnedTuanList();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // A non-100 state fails with the server's code and its info string.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // A missing or non-array list fails, while an empty array succeeds with an empty
                // list.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<TuanCommodityItemResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Non-object entries are dropped rather than failing the whole response.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    TuanCommodityItemResp ele = new Gson().fromJson(element, TuanCommodityItemResp.class);
                    t.add(ele);
                }
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getTuanBusinesses(String lng, String lat, @NonNull ResultCallback<List<TuanBusinessResp>, ApiError> callback){
        Call<JsonObject> call = homeService.getStoreList(lng, lat);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // Same envelope rule: only state 100 continues to the payload.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // The businesses come from info.list, not from info itself.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<TuanBusinessResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Null or non-object entries are skipped, so the list holds only mapped
                    // businesses.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    TuanBusinessResp ele = new Gson().fromJson(element, TuanBusinessResp.class);
                    t.add(ele);
                }
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getPageRecTuanInfo(int page, @NonNull ResultCallback<PageRecTuanInfoResp, ApiError> callback){
        Call<JsonObject> call = homeService.getTuanList(page);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // Non-100 states fail with the server's state code and info string.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                // The payload must be an object, since it is mapped whole below.
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // The entire info object maps to one PageRecTuanInfoResp; unlike the list methods,
                // nothing is extracted from a list field.
                PageRecTuanInfoResp result = new Gson().fromJson(infoElement, PageRecTuanInfoResp.class);
                callback.onSuccess(result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getTopBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback){
        // Ads come from getTuanSlideAds and are mapped to ImageAdResp.
        Call<JsonObject> call = homeService.getTuanSlideAds();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // Only state 100 proceeds; otherwise info becomes the error message.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // A missing list fails, while an empty list succeeds with no banners.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<ImageAdResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Malformed entries are skipped, so the banner count can be lower than the
                    // array size.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    ImageAdResp ele = new Gson().fromJson(element, ImageAdResp.class);
                    t.add(ele);
                }
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getCornerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback){
        // Same parsing as getTopBanners, but from getTuanAdsTwo.
        Call<JsonObject> call = homeService.getTuanAdsTwo();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // A non-100 state is passed through as the error code.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // The ads sit under info.list; a non-array list fails with -1.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<ImageAdResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Only object entries become ImageAdResp items.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    ImageAdResp ele = new Gson().fromJson(element, ImageAdResp.class);
                    t.add(ele);
                }
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getPopupAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback){
        // Same parsing as getTopBanners, but from getNavLinks, so its entries are also
        // ImageAdResp.
        Call<JsonObject> call = homeService.getNavLinks();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // Any state other than 100 fails with the server's info text.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonElement listElement = infoElement.getAsJsonObject().get("list");
                // An empty list is a success with zero ads.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray jsonArray = listElement.getAsJsonArray();
                List<ImageAdResp> t = new ArrayList<>();
                for (JsonElement element : jsonArray){
                    // Null or non-object entries are skipped instead of failing the call.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    ImageAdResp ele = new Gson().fromJson(element, ImageAdResp.class);
                    t.add(ele);
                }
                callback.onSuccess(t);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getSingleBanner(@NonNull ResultCallback<ImageAdResp, ApiError> callback){
        // getTuanAdsOne returns a single ad object directly in info rather than a list.
        Call<JsonObject> call = homeService.getTuanAdsOne();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // Same state rule as the other methods.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                // info must be an object, because it is mapped directly into one banner.
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonObject()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonObject info = infoElement.getAsJsonObject();
                // Parsed as SingleBannerResp first; the five fields copied next give callers the
                // same ImageAdResp type the ad-list methods return.
                SingleBannerResp banner = new Gson().fromJson(info, SingleBannerResp.class);
                ImageAdResp image = new ImageAdResp();
                image.setImgUrl(banner.getImgUrl());
                image.setLink(banner.getLink());
                image.setMarkState(banner.getMarkState());
                image.setAdvMarkState(banner.getAdvMarkState());
                image.setAdvMarkPosition(banner.getAdvMarkPosition());
                // Every field not copied above stays at ImageAdResp's defaults.
                callback.onSuccess(image);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getMallCategories(@NonNull ResultCallback<List<MallCategoryResp>, ApiError> callback){
        // Categories come from getTuanTypes.
        Call<JsonObject> call = homeService.getTuanTypes();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // A non-100 state fails with the server's code and info string.
                if (state != 100){
                    String msg = jsonObject.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement infoElement = jsonObject.get("info");
                // Here info itself must be the array of categories. An info object fails with the
                // "info is null" message.
                if (infoElement == null || infoElement.isJsonNull() || !infoElement.isJsonArray()){
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonArray infoArray = infoElement.getAsJsonArray();
                List<MallCategoryResp> t = new ArrayList<>();
                for (JsonElement element : infoArray){
                    // Null or non-object entries are skipped, as in the other list methods.
                    if (element == null || element.isJsonNull() || !element.isJsonObject()){
                        continue;
                    }
                    MallCategoryResp ele = new Gson().fromJson(element, MallCategoryResp.class);
                    t.add(ele);
                }
                // An empty info array succeeds with an empty list.
                callback.onSuccess(t);
            }
        });
    }
}
