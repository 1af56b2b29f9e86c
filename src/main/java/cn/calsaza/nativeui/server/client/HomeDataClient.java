/*
 * Fetches the data behind a home screen from one generic POST endpoint. Every public method builds
 * a list of SignParam pairs, passes it through the inherited getSignParams, and posts the result
 * through the single GenericQueryApi made in the constructor. The call is enqueued, so each method
 * returns at once. Replies are checked in a fixed order: HTTP success, a non-null body, a state of
 * 100, then a non-null or non-empty parsed result. The first failing check goes to the callback's
 * onFail, and only a reply that passes them all reaches onSuccess. Errors carry the HTTP code, the
 * server's state, or -1 for checks made locally.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.GenericQueryApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.FlashSaleCommodityResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageMultiOKNewsResp;
import cn.calsaza.nativeui.server.resp.SingleBannerResp;

import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests differ only in the service, action and extra parameters they send, and in how the info
 * part of the reply is parsed. It can be read as a nested list under info.list, as a list held
 * directly in info, or as a single object in info.
 */
public class HomeDataClient extends RetrofitClient {

    public final String TAG = HomeDataClient.class.getSimpleName();

    /**
     * Built once in the constructor and shared by every request method; being final, it cannot be
     * replaced after construction.
     */
    private final GenericQueryApi apiService;

    /**
     * The version name comes from the given context, and the app id and secret come from the
     * AppConfig singleton. They are handed to setClientParams before createRetrofit builds the
     * Retrofit instance, and both steps run in that order for every new client.
     */
    public HomeDataClient(@Nonnull Context context) {
        super.setClientParams(
                CommonUtil.getVersionName(context),
                AppConfig.getInstance().getHuaweiAppId(),
                AppConfig.getInstance().getHuaweiAppSecret()
        );

        apiService = createRetrofit(context).create(GenericQueryApi.class);
    }

    /**
     * Asks for page 1 with ten entries, an empty keyword and typeid 0. These values are fixed, so
     * callers cannot page or filter through this method.
     */
    public void getCityActivities(@NonNull final ResultCallback<List<CityActivityResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "huodong"));
        signParams.add(new SignParam("action", "hlist"));
        signParams.add(new SignParam("page", "1"));
        signParams.add(new SignParam("pageSize", "10"));
        // The keywords parameter is sent with an empty value rather than left out of the list.
        signParams.add(new SignParam("keywords", ""));
        signParams.add(new SignParam("typeid", "0"));

        // The list goes through getSignParams, and that method's output is what postGenericRequest
        // receives. enqueue runs the call asynchronously, so one of onResponse or onFailure
        // handles the outcome later. Each branch inside reports to the callback once and then
        // returns.
        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // A non-2xx status is reported with its own code and message without reading the
                // body; for example, a 500 reply becomes ApiException(500, message).
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                // A successful status can still come with no parsed body, and that case is
                // reported with the local code -1.
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                // The body must hold a numeric state, and 100 is the only value treated as
                // success. For any other value, info is read as a string and the state becomes the
                // error code. A state of 101 with info "x" reaches the caller as ApiException(101,
                // "x").
                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // The entries sit two levels down, in the list array inside the info object,
                // rather than directly in info.
                List<CityActivityResp> list = JsonParser2.getNestedList(object, "info", "list", CityActivityResp.class);

                // A null or empty list is turned into a failure rather than passed on, so
                // onSuccess never receives an empty list here.
                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Reached when the call ends without a usable HTTP reply, such as on a network
                // error; the Throwable is wrapped as it is.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the adv action of the siteConfig service with a title value that selects the ads
     * returned. It runs the same reply checks as getCityActivities and parses the result from
     * info.list.
     */
    public void getImageAds(@NonNull final ResultCallback<List<ImageAdResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "siteConfig"));
        signParams.add(new SignParam("action", "adv"));
        signParams.add(new SignParam("model", "siteConfig"));
        signParams.add(new SignParam("title", "首页_模板八_移动端_频道广告"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Each check below follows getCityActivities step for step; only the request
                // parameters and the parsed type differ.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> list = JsonParser2.getNestedList(object, "info", "list", ImageAdResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The reply keeps its entries directly in info rather than under a list field, and only the
     * first parsed entry is handed to the caller.
     */
    public void getFlashSaleChangCi(@NonNull final ResultCallback<FlashSaleChangCiResp, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "shop"));
        signParams.add(new SignParam("action", "getConfigtime"));
        signParams.add(new SignParam("gettype", "1"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // getList reads info itself as the array, unlike the getNestedList calls that go
                // one level deeper into info.list.
                List<FlashSaleChangCiResp> list = JsonParser2.getList(object, "info", FlashSaleChangCiResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // get(0) is reached only after the null and empty check above, so the index is
                // always in range; any entries after the first are dropped.
                callback.onSuccess(list.get(0));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The changCi argument is sent unchanged as the changci parameter, with huodongtype 1 and
     * pageSize fixed at 2. Reply handling matches the list methods, and the items are parsed from
     * info.list.
     */
    public void getFlashSaleCommodities(String changCi, ResultCallback<List<FlashSaleCommodityResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "shop"));
        signParams.add(new SignParam("action", "proHuodongList"));
        signParams.add(new SignParam("huodongtype", "1"));
        signParams.add(new SignParam("changci", changCi));
        signParams.add(new SignParam("pageSize", "2"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<FlashSaleCommodityResp> list = JsonParser2.getNestedList(object, "info", "list", FlashSaleCommodityResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Identical to getImageAds and getCarouselAds except for the title value sent, and all three
     * return ImageAdResp lists from info.list.
     */
    public void getBannerAds(@NonNull final ResultCallback<List<ImageAdResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "siteConfig"));
        signParams.add(new SignParam("action", "adv"));
        signParams.add(new SignParam("model", "siteConfig"));
        signParams.add(new SignParam("title", "APP_首页_模板六_移动端_广告一"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> list = JsonParser2.getNestedList(object, "info", "list", ImageAdResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The hot keywords arrive as an array held directly in info, as in getFlashSaleChangCi, but
     * here the whole list is returned, not its first entry.
     */
    public void getHotSearchKeywords(ResultCallback<List<HotSearchResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "siteConfig"));
        signParams.add(new SignParam("action", "hotkeywords"));
        signParams.add(new SignParam("module", "index"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                // A null or empty result is reported with code -1 and the message "info is null",
                // the same text the flash sale slot uses.
                List<HotSearchResp> list = JsonParser2.getList(object, "info", HotSearchResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });

    }

    /**
     * page is turned into text with String.valueOf, so page 3 is sent as "3", and the size is
     * fixed at 10. The whole info object is parsed into one PageMultiOKNewsResp rather than a
     * list.
     */
    public void getTiebaPosts(int page, ResultCallback<PageMultiOKNewsResp, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "tieba"));
        signParams.add(new SignParam("action", "alist_index8"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        signParams.add(new SignParam("pageSize", "10"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                PageMultiOKNewsResp resp = JsonParser2.getObject(object, "info", PageMultiOKNewsResp.class);

                // The only local check is that the parsed object is not null; whatever it holds is
                // passed to onSuccess without an emptiness test.
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(resp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same as getTiebaPosts with the article service in place of tieba. Both send the action
     * alist_index8 and parse info into PageMultiOKNewsResp.
     */
    public void getArticlePosts(int page, ResultCallback<PageMultiOKNewsResp, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "article"));
        signParams.add(new SignParam("action", "alist_index8"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        signParams.add(new SignParam("pageSize", "10"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                PageMultiOKNewsResp resp = JsonParser2.getObject(object, "info", PageMultiOKNewsResp.class);

                if (resp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                callback.onSuccess(resp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The reply's info holds one banner object, not a list. It is parsed as SingleBannerResp and
     * then converted, so the caller receives the ImageAdResp type the list-based ad methods use.
     */
    public void getSingleAd(@NonNull final ResultCallback<ImageAdResp, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "siteConfig"));
        signParams.add(new SignParam("action", "adv"));
        signParams.add(new SignParam("model", "siteConfig"));
        signParams.add(new SignParam("title", "APP_首页_模板六_移动端_广告二"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                SingleBannerResp resp = JsonParser2.getObject(object, "info", SingleBannerResp.class);

                if (resp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                // Copy the single banner into the common image-ad model
                ImageAdResp imageAdResp = new ImageAdResp();
                // Only these five fields are carried across. Any other field of the new
                // ImageAdResp keeps whatever its no-argument constructor leaves in it.
                imageAdResp.setImgUrl(resp.getImgUrl());
                imageAdResp.setLink(resp.getLink());
                imageAdResp.setMarkState(resp.getMarkState());
                imageAdResp.setAdvMarkState(resp.getAdvMarkState());
                imageAdResp.setAdvMarkPosition(resp.getAdvMarkPosition());

                callback.onSuccess(imageAdResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });

    }

    /**
     * Uses the same adv request with its own title. Like getBannerAds, it returns the full parsed
     * list from info.list, and a null or empty list becomes a -1 failure.
     */
    public void getCarouselAds(@NonNull final ResultCallback<List<ImageAdResp>, ApiError> callback) {

        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "siteConfig"));
        signParams.add(new SignParam("action", "adv"));
        signParams.add(new SignParam("model", "siteConfig"));
        signParams.add(new SignParam("title", "APP_首页_模板六_移动端_幻灯片"));

        apiService.postGenericRequest(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject object = response.body();
                if (object == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                int state = object.get("state").getAsInt();
                if (state != 100) {
                    String info = object.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }

                List<ImageAdResp> list = JsonParser2.getNestedList(object, "info", "list", ImageAdResp.class);

                if (list == null || list.isEmpty()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                callback.onSuccess(list);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });

    }

}
