/*
 * Wraps the job endpoints of the JobApi Retrofit service in asynchronous methods, each of which
 * reports either a parsed model or an ApiError through a ResultCallback. The constructor sets up
 * the inherited RetrofitClient, builds the service proxy once and reads the stored app config,
 * which only the contact-encryption path uses later. A request is either a direct JobApi call or a
 * SignParam list passed through the inherited getSignParams into a query method, and it is always
 * enqueued. Most responses then pass the same gates before Gson parses info: a 2xx HTTP status, a
 * non-null body, a present info element, and a state of 100. Transport errors wrap the Throwable,
 * server rejections carry the server's state and info text, and most failures raised locally use
 * -1 with a short text. Three position pagers return their enqueued Call so callers can cancel it;
 * no method keeps state between calls.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.JobApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.RsaUtil;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewestRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.PageRecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairResp;
import cn.calsaza.nativeui.server.resp.PageRecruitNewsResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.PosterTemplateResp;
import cn.calsaza.nativeui.server.resp.RecruitDeliverResultResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.RecruitInfoResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitModuleInfoResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsTypeResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.UserPositionIntentionResultResp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruitApiClient extends RetrofitClient {
    public final String className = RecruitApiClient.class.getSimpleName();

    /**
     * Retrofit proxy for JobApi, assigned once in the constructor. Every request method either
     * calls it directly or reaches it through loadSelectionParams, loadNewsPage or
     * getPositionPageWithFilters, so all requests from one instance share this proxy.
     */
    private final JobApi recruitApi;
    /**
     * App configuration read in the constructor. Only submitEncryptedForm reads it, to get the
     * public key, and that method treats a null config as having an empty key.
     */
    private final AppConfigModel appConfig;

    public RecruitApiClient(@Nonnull Context context) {
        // The version name from the context, plus the app id and secret from AppConfig, are handed
        // to the base class before createRetrofit is called on the next line. The three final
        // fields are then set exactly once, so an instance cannot be reconfigured; create a new
        // client for different parameters.
        super.setClientParams(CommonUtil.getVersionName(context), AppConfig.getInstance().getHuaweiAppId(), AppConfig.getInstance().getHuaweiAppSecret());
        recruitApi = super.createRetrofit(context).create(JobApi.class);
        // The stored config is looked up once here and may be null; submitEncryptedForm is the
        // only reader and guards against that.
        appConfig = AppPreferenceUtils.getAppConfig(context);
    }

    /**
     * Fetches the options stored under the name jobNature, which come back as the info.jobNature
     * array. loadSelectionParams holds the checks, the skipping of non-object entries and the
     * failure texts, such as "jobNature is null" when that array is missing.
     */
    public void getJobNatureOptions(final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        loadSelectionParams("jobNature", callback);
    }

    /**
     * Loads the ads from getJobAdBannerD. On success the callback gets one ImageAdResp for each
     * JSON object in info.list, in server order. Null and non-object entries are dropped, so an
     * array of object, null, "x", object yields two ads. An empty array gives an empty list, not a
     * failure.
     */
    public void getHomeBanners(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // enqueue returns at once and the callback runs later, after this method has returned, so
        // callers must not expect the result to be ready when the call comes back.
        recruitApi.getJobAdBannerD().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport problems, such as no connection or a cancelled call, arrive here
                // instead of in onResponse. The whole Throwable is wrapped in ApiException so its
                // cause is kept.
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Non-2xx HTTP replies stop here with the HTTP code and reason phrase before the
                // body is touched, because Retrofit leaves body() null for them and keeps the
                // content in errorBody.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                // A 2xx reply can still have no parsed body, for example a 204. Code -1 marks this
                // as a failure detected on the client, so it is never confused with an HTTP status
                // or a server state.
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                // info must exist and must not be JSON null before state is read, because the
                // rejection branch below hands info over as the message text.
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                // state is the server's own result code inside a 2xx reply. Only 100 is treated as
                // success; any other value is passed to the callback unchanged as the error code,
                // together with info.
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // On success info is read as an object whose list member holds the ad entries.
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<ImageAdResp> imageAdList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    ImageAdResp imageAdResp = new Gson().fromJson(item, ImageAdResp.class);
                    imageAdList.add(imageAdResp);
                }
                // The list keeps arrival order. Nothing is sorted or deduplicated, so an ad the
                // server repeats appears twice.
                callback.onSuccess(imageAdList);
            }
        });
    }

    /**
     * Shared loader for named option lists. The same key is sent to getItemByName and then used to
     * pick the array out of info, so the answer must contain a member with that exact name. For
     * key "scale" the list comes from info.scale, and a missing array fails with the text "scale
     * is null". Entries that are not JSON objects are skipped.
     */
    private void loadSelectionParams(final String key, final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        // Each call is a separate request. Two option lists asked for back to back run in
        // parallel, and their callbacks may arrive in either order.
        recruitApi.getItemByName(key).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get(key);
                // This check also rejects a member that is present but not an array. A string or
                // object under the key therefore becomes a -1 failure before getAsJsonArray is
                // ever reached.
                if (listElement == null || listElement.isJsonNull() || !listElement.isJsonArray()) {
                    callback.onFail(new ApiException(-1, key + " is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<RecruitSelectionParamResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    RecruitSelectionParamResp resp = new Gson().fromJson(item, RecruitSelectionParamResp.class);
                    respList.add(resp);
                }
                // An empty array produces an empty list through onSuccess, not a failure.
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Options stored under the name scale, read from info.scale through loadSelectionParams.
     */
    public void getScaleOptions(final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        loadSelectionParams("scale", callback);
    }

    /**
     * Options stored under the name nature, read from info.nature through loadSelectionParams.
     */
    public void getNatureOptions(final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        loadSelectionParams("nature", callback);
    }

    /**
     * Loads the position categories from getJobTypes. Here info itself is the array, with no list
     * wrapper. On success each JSON object in it becomes one PositionCategoryResp in order, and
     * other elements are skipped.
     */
    public void getPositionCategories(ResultCallback<List<PositionCategoryResp>, ApiError> callback) {
        recruitApi.getJobTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                // info is read directly as an array. Most other list loaders in this class look
                // for info.list instead, so the two response shapes must not be mixed when this
                // code is copied.
                JsonArray list = info.getAsJsonArray();
                List<PositionCategoryResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    PositionCategoryResp resp = new Gson().fromJson(item, PositionCategoryResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Options stored under the name education, read from info.education through
     * loadSelectionParams.
     */
    public void getEducationOptions(final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        loadSelectionParams("education", callback);
    }

    /**
     * Options stored under the name experience, read from info.experience through
     * loadSelectionParams.
     */
    public void getExperienceOptions(final ResultCallback<List<RecruitSelectionParamResp>, ApiError> callback) {
        loadSelectionParams("experience", callback);
    }

    /**
     * Ads from getJobAdBannerA, parsed like getHomeBanners. This method also checks that info.list
     * is present before testing it for JSON null, so a missing member also gives the -1 "list is
     * null" failure.
     */
    public void getTopBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerA().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                // A member that is absent and one that is JSON null both end here with the same -1
                // failure.
                if (listElement == null || listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<ImageAdResp> imageAdList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    ImageAdResp imageAdResp = new Gson().fromJson(item, ImageAdResp.class);
                    imageAdList.add(imageAdResp);
                }
                callback.onSuccess(imageAdList);
            }
        });
    }

    /**
     * Ads from getJobAdBannerB, parsed exactly like getTopBanners. Object entries of info.list
     * become ImageAdResp items, other entries are skipped, and a missing or null list fails with
     * -1.
     */
    public void getBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerB().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement == null || listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<ImageAdResp> imageAdList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    ImageAdResp imageAdResp = new Gson().fromJson(item, ImageAdResp.class);
                    imageAdList.add(imageAdResp);
                }
                callback.onSuccess(imageAdList);
            }
        });
    }

    /**
     * Requests one page of positions through queryJobInfo, with pageSize 10 and rec set to 1, and
     * returns the enqueued Call so the caller can cancel it. For page 3 and an empty sortCode the
     * list holds service job, action postList, pageSize 10, page 3 and rec 1. A non-empty sortCode
     * adds filterId after them.
     */
    public Call<JsonObject> requestPositionPage(final int page, final String sortCode, ResultCallback<PageRecruitPositionResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "postList"));
        // This method asks for 10 items per page while getPositionPageWithFilters asks for 30. A
        // list that switches between the two would see its page boundaries shift.
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        signParams.add(new SignParam("rec", "1"));
        // TextUtils.isEmpty is true for both null and "", so either value leaves filterId out
        // instead of sending an empty filter.
        if (!TextUtils.isEmpty(sortCode)) {
            signParams.add(new SignParam("filterId", sortCode));
        }
        // The SignParam list goes through the inherited getSignParams, and its result is what
        // queryJobInfo sends.
        Call<JsonObject> call = recruitApi.queryJobInfo(getSignParams(signParams));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    // The whole info element, not one of its members, is mapped onto
                    // PageRecruitPositionResp.
                    PageRecruitPositionResp resp = new Gson().fromJson(info, PageRecruitPositionResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
        // The returned Call is the one already enqueued. Retrofit allows one execution per Call,
        // so callers can only cancel it. Cancelling makes Retrofit run onFailure, which reaches
        // the caller's onFail as an ApiException.
        return call;
    }

    /**
     * Position paging for filter screens. Unlike requestPositionPage, no rec flag is sent, and the
     * caller's SignParam list is appended unchanged after page. A null or empty extras list sends
     * only the base entries.
     */
    public Call<JsonObject> getPositionPageWithFilters(final int page, List<SignParam> extraParams, final ResultCallback<PageRecruitPositionResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "postList"));
        // Every page asks for 30 items, so page boundaries stay consistent. Example: page 1 sends
        // pageSize=30, page 2 sends pageSize=30. Callers paging through results get this size
        // too, and so does getCompanyPositionPage.
        signParams.add(new SignParam("pageSize", "30"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        // Extras are appended, not merged. If they repeat a base key such as page, both entries
        // reach getSignParams, base entry first.
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }
        Call<JsonObject> call = recruitApi.queryJobInfo(getSignParams(signParams));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitPositionResp resp = new Gson().fromJson(info, PageRecruitPositionResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
        // Returned for the same reason as in requestPositionPage: a page request that is no longer
        // needed can be cancelled.
        return call;
    }

    /**
     * Loads one position by id through getPostDetailAll and maps the whole info element onto
     * RecruitPositionDetailResp. The id is passed as given, with no empty check.
     */
    public void getPositionDetail(final String id, @NonNull ResultCallback<RecruitPositionDetailResp, ApiError> callback) {
        recruitApi.getPostDetailAll(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    RecruitPositionDetailResp recruitPositionDetailResp = new Gson().fromJson(info, RecruitPositionDetailResp.class);
                    callback.onSuccess(recruitPositionDetailResp);
                }
            }
        });
    }

    /**
     * Requests a phone verification code through getPhoneVerifyCode and returns the server's
     * message text on success.
     */
    public void submitEncryptedForm(String id, String contact, String contactPhone, String msg, String channelDomain, ResultCallback<String, ApiError> callback) {
        // The contact is encrypted with the configured public key when one is available
        String pubkey = appConfig == null ? "" : appConfig.getEncryptPubkey();
        // encrypt is the flag sent along with the contact: 1 when a non-empty key exists,
        // otherwise 0. A null appConfig, a null key and an empty key all give 0, because
        // TextUtils.isEmpty covers both null and "".
        int encrypt = !TextUtils.isEmpty(pubkey) ? 1 : 0;
        // With the flag at 1 the contact is replaced by the encryptByPublicKey result; with 0 it
        // goes out unchanged, so the flag always matches the form of the value. contactPhone, msg
        // and channelDomain are sent as given in both cases.
        String encryptedContact = encrypt != 0 ? RsaUtil.encryptByPublicKey(contact, pubkey) : contact;
        recruitApi.getPhoneVerifyCode(id, encryptedContact, contactPhone, msg, channelDomain, encrypt).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // State is read directly after the body check. On a state of 100 the callback
                // receives info read as a plain string.
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    String msg = responseAll.get("info").getAsString();
                    callback.onSuccess(msg);
                }
            }
        });
    }

    /**
     * Loads entries from getCompanyList and maps each element of info.list to
     * RecruitFamousEnterpriseResp through its JSON text. Elements are not filtered here, unlike in
     * the ad loaders, so every array entry fills one slot of the result, in order.
     */
    public void getFamousEnterprises(ResultCallback<List<RecruitFamousEnterpriseResp>, ApiError> callback) {
        recruitApi.getCompanyList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<RecruitFamousEnterpriseResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    // toString gives the element's JSON text, which Gson then parses again into
                    // the model.
                    RecruitFamousEnterpriseResp resp = new Gson().fromJson(item.toString(), RecruitFamousEnterpriseResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Requests one page of the companyList action through queryJobInfo, 10 per page, with
     * promotion and pcount both set to 1; filterId is added only when non-empty. Example: page 2
     * with filterId "5" sends service job, action companyList, pageSize 10, page 2, promotion 1,
     * pcount 1, filterId 5. The whole info becomes PageRecruitEnterpriseResp.
     */
    public void getEnterprisePage(int page, final String filterId, ResultCallback<PageRecruitEnterpriseResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "companyList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        signParams.add(new SignParam("promotion", "1"));
        signParams.add(new SignParam("pcount", "1"));
        if (!TextUtils.isEmpty(filterId)) {
            signParams.add(new SignParam("filterId", filterId));
        }
        recruitApi.queryJobInfo(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                PageRecruitEnterpriseResp resp = new Gson().fromJson(info, PageRecruitEnterpriseResp.class);
                callback.onSuccess(resp);
            }
        });
    }

    /**
     * Requests a page of companies with caller-supplied filters appended after the base
     * parameters. This variant goes through queryJobList, while getEnterprisePage sends the
     * same action through queryJobInfo.
     */
    public void getEnterprisePageFiltered(int page, List<SignParam> extraParams, ResultCallback<PageRecruitEnterpriseResp, ApiError> callback) {
        // Unlike getEnterprisePage, this method adds neither promotion nor pcount. Callers who
        // want them must pass them in extraParams.
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "companyList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        // A null or empty extras list is skipped. Otherwise the extras follow page in the order
        // the caller gave them.
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }
        recruitApi.queryJobList(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitEnterpriseResp resp = new Gson().fromJson(info, PageRecruitEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Position paging around a location. near is always 1, and lat and lng are each added only
     * when non-empty, so one can be sent without the other. Extras come last, and the enqueued
     * Call is returned. Example: page 1, lat "30.5", lng null and no extras send service job,
     * action postList, pageSize 10, page 1, near 1 and lat 30.5.
     */
    public Call<JsonObject> getNearbyPositionPage(int page, List<SignParam> extraParams, final String lat, final String lng, ResultCallback<PageRecruitPositionResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "postList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        // near is sent even when both coordinates are empty, so the request still carries the near
        // flag without a position.
        signParams.add(new SignParam("near", "1"));
        if (!TextUtils.isEmpty(lat)) {
            signParams.add(new SignParam("lat", lat));
        }
        if (!TextUtils.isEmpty(lng)) {
            signParams.add(new SignParam("lng", lng));
        }
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }

        Call<JsonObject> call = recruitApi.queryJobInfo(getSignParams(signParams));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitPositionResp resp = new Gson().fromJson(info, PageRecruitPositionResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
        return call;
    }

    /**
     * Company version of getNearbyPositionPage, with action companyList and the same near, lat,
     * lng and extras rules. It returns nothing, so this request cannot be cancelled through the
     * method.
     */
    public void getNearbyEnterprisePage(int page, List<SignParam> extraParams, final String lat, final String lng, ResultCallback<PageRecruitEnterpriseResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "companyList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        signParams.add(new SignParam("near", "1"));
        if (!TextUtils.isEmpty(lat)) {
            signParams.add(new SignParam("lat", lat));
        }
        if (!TextUtils.isEmpty(lng)) {
            signParams.add(new SignParam("lng", lng));
        }
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }
        recruitApi.queryJobInfo(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitEnterpriseResp resp = new Gson().fromJson(info, PageRecruitEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Reads one count from getJobConfig. info.pageInfo is mapped onto PageInfoResp and its
     * totalCount is delivered. A missing or JSON null pageInfo is a -1 failure. getModuleInfo
     * calls the same endpoint but keeps all of info.
     */
    public void getPositionTotalCount(ResultCallback<Integer, ApiError> callback) {
        recruitApi.getJobConfig().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement pageInfoJson = info.getAsJsonObject().get("pageInfo");
                    if (null == pageInfoJson || pageInfoJson.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "pageInfo is null"));
                        return;
                    }
                    PageInfoResp pageInfoResp = new Gson().fromJson(pageInfoJson, PageInfoResp.class);
                    // The ternary guards only against a null PageInfoResp, which becomes 0;
                    // otherwise getTotalCount is passed on as it is.
                    callback.onSuccess(pageInfoResp == null ? 0 : pageInfoResp.getTotalCount());
                }
            }
        });
    }

    /**
     * Loads newest positions through listPosts(type, page). The checks come in a different order
     * than in most methods: state is tested first, and info is examined only after a success
     * state, then mapped as an object onto PageNewestRecruitPositionResp.
     */
    public void getNewestPositions(final String type, final int page, @NonNull ResultCallback<PageNewestRecruitPositionResp, ApiError> callback) {
        recruitApi.listPosts(type, page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                JsonObject jsonObject = info.getAsJsonObject();
                PageNewestRecruitPositionResp respList = new Gson().fromJson(jsonObject, PageNewestRecruitPositionResp.class);
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Loads a resume through getResumeDetailDefault and maps the whole info element onto
     * RecruitResumeDetailResp. A null mapping result becomes a -1 failure, so onSuccess never
     * receives null.
     */
    public void getResumeDetail(ResultCallback<RecruitResumeDetailResp,
            ApiError> callback) {
        recruitApi.getResumeDetailDefault().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                RecruitResumeDetailResp resumeDetailResp = new Gson().fromJson(info,
                        RecruitResumeDetailResp.class);
                if (resumeDetailResp == null) {
                    callback.onFail(new ApiException(-1, "RecruitResumeDetailResp is null"));
                    return;
                }
                callback.onSuccess(resumeDetailResp);
            }
        });
    }

    /**
     * Loads the resumes from getResumeList and reorders them. Resumes for which both hasCheck and
     * isEssentiallyCompleted are true come first, all others after, and each group keeps server
     * order. Example: A (other), B (complete), C (other), D (complete) become B, D, A, C.
     */
    public void getSortedResumes(ResultCallback<List<RecruitResumeDetailResp>, ApiError> callback) {
        recruitApi.getResumeList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (null == listElement || listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<RecruitResumeDetailResp> respList = new ArrayList<>();
                // The two groups are filled while the array is scanned and are joined into
                // respList only after the loop, which keeps the order stable within each group.
                List<RecruitResumeDetailResp> completedList = new ArrayList<>();
                List<RecruitResumeDetailResp> otherList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    // Each object element is parsed again from its JSON text. Elements that are
                    // not objects never reach this line.
                    RecruitResumeDetailResp resp = new Gson().fromJson(item.toString(), RecruitResumeDetailResp.class);
                    // A resume must pass both model predicates to join the first group. Failing
                    // either one places it among the others.
                    if (resp.hasCheck() && resp.isEssentiallyCompleted()) {
                        completedList.add(resp);
                    } else {
                        otherList.add(resp);
                    }
                }

                // Checked and essentially completed resumes come first
                respList.addAll(completedList);
                respList.addAll(otherList);
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Asks queryJobItems for qzList with a fixed page 1 and pageSize 8 and returns only the
     * entries of info.list. Other members of info are not read, and non-object entries are
     * skipped.
     */
    public void getJobSearchList(ResultCallback<List<RecruitGeneralLaborJobSearchResp>, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "qzList"));
        signParams.add(new SignParam("pageSize", "8"));
        signParams.add(new SignParam("page", "1"));
        recruitApi.queryJobItems(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (null == listElement || listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }

                JsonArray list = listElement.getAsJsonArray();
                List<RecruitGeneralLaborJobSearchResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    RecruitGeneralLaborJobSearchResp resp = new Gson().fromJson(item, RecruitGeneralLaborJobSearchResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Paged qzList request with 10 per page and an optional filterId. The whole info becomes
     * PageRecruitGeneralLaborJobSearchResp, whereas getJobSearchList keeps only the list.
     */
    public void getGeneralLaborJobSearchPage(int page, final String filterId, ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "qzList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        if (!TextUtils.isEmpty(filterId)) {
            signParams.add(new SignParam("filterId", filterId));
        }
        recruitApi.queryJobItems(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitGeneralLaborJobSearchResp resp = new Gson().fromJson(info, PageRecruitGeneralLaborJobSearchResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Same request as getGeneralLaborJobSearchPage, but the caller's extras are appended after
     * page instead of a single filterId.
     */
    public void getJobSearchPageFiltered(int page, List<SignParam> extraParams, final ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "qzList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }
        recruitApi.queryJobItems(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitGeneralLaborJobSearchResp resp = new Gson().fromJson(info, PageRecruitGeneralLaborJobSearchResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads one qz entry by id through getQzDetail and maps all of info onto
     * RecruitGeneralLaborJobSearchDetailResp.
     */
    public void getJobSearchDetail(final String id, @NonNull ResultCallback<RecruitGeneralLaborJobSearchDetailResp, ApiError> callback) {
        recruitApi.getQzDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                RecruitGeneralLaborJobSearchDetailResp detail = new Gson()
                        .fromJson(info, RecruitGeneralLaborJobSearchDetailResp.class);
                callback.onSuccess(detail);
            }
        });
    }

    /**
     * Sends a job-fair registration through joinFair and returns the server's message string on
     * success.
     */
    public void getSubmitResult(String id, String contact, String noFind, String phone, String authcode, ResultCallback<String, ApiError> callback) {
        // All five values go to joinFair as given, with no empty checks. State is read before info
        // is inspected.
        recruitApi.joinFair(id, contact, noFind, phone, authcode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    // On a success state info must be present and not JSON null; its string form
                    // becomes the result.
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }
        });
    }

    /**
     * Reads info.list from getPgListPage and maps every element, without filtering, to
     * RecruitGeneralLaborResp through its JSON text. The result keeps the server's order and
     * length.
     */
    public void getGeneralLabor(ResultCallback<List<RecruitGeneralLaborResp>, ApiError> callback) {
        recruitApi.getPgListPage().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<RecruitGeneralLaborResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    RecruitGeneralLaborResp resp = new Gson().fromJson(item.toString(), RecruitGeneralLaborResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Paged pgList request, 10 per page, sent through queryJobData rather than queryJobInfo or
     * queryJobItems. filterId is added only when non-empty, and all of info becomes the page
     * model.
     */
    public void getGeneralLaborRecruitmentPage(int page, final String filterId, ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "pgList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        if (!TextUtils.isEmpty(filterId)) {
            signParams.add(new SignParam("filterId", filterId));
        }
        recruitApi.queryJobData(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitGeneralLaborRecruitmentResp resp = new Gson().fromJson(info, PageRecruitGeneralLaborRecruitmentResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Extras version of getGeneralLaborRecruitmentPage. The base entries are service, action
     * pgList, pageSize 10 and page, followed by any entries from the caller.
     */
    public void getGeneralLaborRecruitmentPageFiltered(int page, List<SignParam> extraParams, final ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "pgList"));
        signParams.add(new SignParam("pageSize", "10"));
        signParams.add(new SignParam("page", String.valueOf(page)));
        if (null != extraParams && !extraParams.isEmpty()) {
            signParams.addAll(extraParams);
        }
        recruitApi.queryJobData(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitGeneralLaborRecruitmentResp resp = new Gson()
                            .fromJson(info, PageRecruitGeneralLaborRecruitmentResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads one pg entry by id through getPgDetail. The whole info object becomes
     * RecruitGeneralLaborRecruitmentDetailResp.
     */
    public void getGeneralLaborRecruitmentDetail(final String id, @NonNull ResultCallback<RecruitGeneralLaborRecruitmentDetailResp, ApiError> callback) {
        recruitApi.getPgDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    RecruitGeneralLaborRecruitmentDetailResp detail = new Gson()
                            .fromJson(info, RecruitGeneralLaborRecruitmentDetailResp.class);
                    callback.onSuccess(detail);
                }
            }
        });
    }

    /**
     * Ads from getJobAdBannerF, parsed like getHomeBanners: the object entries of info.list in
     * order, with all others skipped.
     */
    public void getFloatingAds(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerF().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<ImageAdResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    ImageAdResp resp = new Gson().fromJson(item, ImageAdResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Reads the getFairNews list. Each JSON object in info.list becomes a RecruitInfoResp. The
     * envelope checks are those of the banner loaders, including the use of info as the message
     * when state is not 100.
     */
    public void getRecruitInfos(ResultCallback<List<RecruitInfoResp>, ApiError> callback) {
        recruitApi.getFairNews().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                JsonElement listElement = info.getAsJsonObject().get("list");
                if (listElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "list is null"));
                    return;
                }
                JsonArray list = listElement.getAsJsonArray();
                List<RecruitInfoResp> respList = new ArrayList<>();
                for (JsonElement item : list) {
                    if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                        continue;
                    }
                    RecruitInfoResp resp = new Gson().fromJson(item, RecruitInfoResp.class);
                    respList.add(resp);
                }
                callback.onSuccess(respList);
            }
        });
    }

    /**
     * Loads one page of fairs through listFairsPaged(page) and maps all of info onto
     * PageRecruitJobFairResp.
     */
    public void getJobFairPage(int page, @NonNull ResultCallback<PageRecruitJobFairResp, ApiError> callback) {
        recruitApi.listFairsPaged(page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitJobFairResp resp = new Gson().fromJson(info, PageRecruitJobFairResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads a fair by id through getFairDetail. The whole info element becomes
     * RecruitJobFairDetailResp.
     */
    public void getJobFairDetail(String id, @NonNull ResultCallback<RecruitJobFairDetailResp, ApiError> callback) {
        recruitApi.getFairDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    RecruitJobFairDetailResp detailResp = new Gson().fromJson(info, RecruitJobFairDetailResp.class);
                    callback.onSuccess(detailResp);
                }
            }
        });
    }

    /**
     * Pages the list for the given id through listFairCompaniesPaged(page, id). State is checked
     * before info, and on success info is taken as an object and mapped onto
     * PageRecruitJobFairInternetJoinedEnterpriseResp.
     */
    public void getInternetJoinedEnterprises(int page, String id, @NonNull ResultCallback<PageRecruitJobFairInternetJoinedEnterpriseResp, ApiError> callback) {
        recruitApi.listFairCompaniesPaged(page, id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // info is read as an object, so every one of its members is available to the
                    // page model.
                    JsonObject jsonObject = info.getAsJsonObject();
                    PageRecruitJobFairInternetJoinedEnterpriseResp resp = new Gson().fromJson(jsonObject, PageRecruitJobFairInternetJoinedEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Search form of getInternetJoinedEnterprises. The page size is fixed at 10 as the second
     * argument, and keyword and the three sort values are passed through untouched to
     * listFairCompanies.
     */
    public void getInternetJoinedEnterprisesSearch(int page, String id, String keyword, String sortType, String sortId, String sortNo, @NonNull ResultCallback<PageRecruitJobFairInternetJoinedEnterpriseResp, ApiError> callback) {
        recruitApi.listFairCompanies(page, 10, id, keyword, sortType, sortId, sortNo).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonObject jsonObject = info.getAsJsonObject();
                    PageRecruitJobFairInternetJoinedEnterpriseResp resp = new Gson().fromJson(jsonObject, PageRecruitJobFairInternetJoinedEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads one page for the given id through listFairCandidates with the caller's order value.
     * The response handling matches getInternetJoinedEnterprises, but info is mapped onto
     * PageRecruitJobFairLiveJoinedEnterpriseResp.
     */
    public void getLiveJoinedEnterprises(int page, String id, String order, @NonNull ResultCallback<PageRecruitJobFairLiveJoinedEnterpriseResp, ApiError> callback) {
        recruitApi.listFairCandidates(page, id, order).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonObject jsonObject = info.getAsJsonObject();
                    PageRecruitJobFairLiveJoinedEnterpriseResp resp = new Gson().fromJson(jsonObject, PageRecruitJobFairLiveJoinedEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Adds an address argument to getLiveJoinedEnterprises through listFairCandidatesByAddr.
     * Everything else, including the result type, is the same.
     */
    public void getLiveJoinedEnterprisesFiltered(int page, String id, String order, String address, @NonNull ResultCallback<PageRecruitJobFairLiveJoinedEnterpriseResp, ApiError> callback) {
        recruitApi.listFairCandidatesByAddr(page, id, order, address).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonObject jsonObject = info.getAsJsonObject();
                    PageRecruitJobFairLiveJoinedEnterpriseResp resp = new Gson().fromJson(jsonObject, PageRecruitJobFairLiveJoinedEnterpriseResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Pages fairs for the given id through listFairsByAddress(id, page). The whole info becomes
     * PageRecruitJobFairResp, the same model getJobFairPage produces.
     */
    public void getJobFairPageById(String id, int page, @NonNull ResultCallback<PageRecruitJobFairResp, ApiError> callback) {
        recruitApi.listFairsByAddress(id, page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    PageRecruitJobFairResp resp = new Gson().fromJson(info, PageRecruitJobFairResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Same count extraction as getPositionTotalCount, but from getJobSettings.
     * info.pageInfo.totalCount is delivered, 0 when the mapping is null, and a missing pageInfo
     * fails with -1.
     */
    public void getRecruitTotalCount(ResultCallback<Integer, ApiError> callback) {
        recruitApi.getJobSettings().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement pageInfoJson = info.getAsJsonObject().get("pageInfo");
                    if (null == pageInfoJson || pageInfoJson.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "pageInfo is null"));
                        return;
                    }
                    PageInfoResp pageInfoResp = new Gson().fromJson(pageInfoJson, PageInfoResp.class);
                    callback.onSuccess(pageInfoResp == null ? 0 : pageInfoResp.getTotalCount());
                }
            }
        });
    }

    /**
     * Calls getJobConfig, the endpoint getPositionTotalCount uses, but keeps the whole info object
     * as RecruitModuleInfoResp. A screen that needs both values therefore makes two requests.
     */
    public void getModuleInfo(ResultCallback<RecruitModuleInfoResp, ApiError> callback) {
        recruitApi.getJobConfig().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    // On a success state info must be present; JSON null becomes a -1 failure.
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // info is turned into JSON text and parsed back into the model.
                    RecruitModuleInfoResp resp = new Gson().fromJson(info.toString(), RecruitModuleInfoResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads hot searches from getHotKeywords, where info is a bare array. An empty array is
     * treated as a -1 failure with the text "info is null", not as an empty success. Entries that
     * are not JSON objects are skipped.
     */
    public void getHotSearches(@NonNull ResultCallback<List<HotSearchResp>, ApiError> callback) {
        recruitApi.getHotKeywords().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonArray array = info.getAsJsonArray();
                    // An empty array reaches the callback as the same -1 failure as a missing
                    // info, so callers cannot tell the two cases apart.
                    if (array == null || array.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }

                    List<HotSearchResp> respList = new ArrayList<>();
                    for (JsonElement item : array) {
                        // isJsonObject is false for JsonNull, so this single test also drops null
                        // entries.
                        if (item == null || !item.isJsonObject()) {
                            continue;
                        }
                        HotSearchResp resp = new Gson().fromJson(item, HotSearchResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Reads the channelDomain string from the info object of the getJobAdBannerE response. A JSON
     * null value is delivered as "", so callers receive a string even when the server sends null.
     */
    public void getChannelDomain(@NonNull ResultCallback<String, ApiError> callback) {
        recruitApi.getJobAdBannerE().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonObject jsonObject = info.getAsJsonObject();
                    String domain = jsonObject.get("channelDomain").isJsonNull() ? "" : jsonObject.get("channelDomain").getAsString();
                    callback.onSuccess(domain);
                }
            }
        });
    }

    /**
     * Loads a company's detail through queryJobDataWithToken.
     */
    public void getEnterpriseDetail(final String id, @NonNull ResultCallback<RecruitEnterpriseDetailResp, ApiError> callback) {
        // With a non-empty id, both id and other_param addr are added; with a null or empty id
        // neither is, and the request carries only service and action. The whole info then becomes
        // RecruitEnterpriseDetailResp.
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "companyDetail"));
        if (!TextUtils.isEmpty(id)) {
            signParams.add(new SignParam("id", id));
            signParams.add(new SignParam("other_param", "addr"));
        }
        Call<JsonObject> call = recruitApi.queryJobDataWithToken(getSignParams(signParams));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    RecruitEnterpriseDetailResp resp = new Gson().fromJson(info, RecruitEnterpriseDetailResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Fetches one company's positions in a single request by asking for page 1 with pageSize 99999
     * instead of paging. Only the item list inside the mapped PageRecruitPositionResp is returned,
     * and a null or empty list is reported as a failure.
     */
    public void getCompanyPositions(String companyId, ResultCallback<List<RecruitPositionResp>, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "postList"));
        signParams.add(new SignParam("pageSize", "99999"));
        signParams.add(new SignParam("page", "1"));
        signParams.add(new SignParam("company", companyId));
        Call<JsonObject> call = recruitApi.queryJobInfo(getSignParams(signParams));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                PageRecruitPositionResp resp = new Gson().fromJson(info, PageRecruitPositionResp.class);
                // This failure reuses state, which is 100 here, with the text "positionList is
                // null". Its code is therefore not -1 like the other failures detected on the
                // client.
                if (resp == null || resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
                    callback.onFail(new ApiException(state, "positionList is null"));
                    return;
                }
                // The first eight positions start out selected
                List<RecruitPositionResp> list = resp.getInfoList();
                // Math.min caps the loop at the list size. Example: 5 positions are all marked;
                // with 12, indexes 0 to 7 are marked and the last 4 keep whatever selected value
                // parsing gave them.
                for (int i = 0, n = Math.min(list.size(), 8); i < n; i++) {
                    RecruitPositionResp item = list.get(i);
                    item.setSelected(true);
                }
                callback.onSuccess(resp.getInfoList());
            }
        });
    }

    /**
     * Pages through one company's positions using the filtered position request. Every page
     * therefore holds up to 30 items.
     */
    public void getCompanyPositionPage(String companyId, int page, ResultCallback<PageRecruitPositionResp, ApiError> callback) {
        // Collections.singletonList is immutable; getPositionPageWithFilters only reads it,
        // through addAll. The Call that method returns is dropped here, so this request cannot be
        // cancelled through this method.
        List<SignParam> signParams = Collections.singletonList(new SignParam("company", companyId));
        getPositionPageWithFilters(page, signParams, callback);
    }

    /**
     * Ads for adCode from getHomeBanner2. State is checked before info, and every element of
     * info.list is mapped through its JSON text with no filtering, giving one result entry per
     * array element.
     */
    public void getAdsByCode(String adCode, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getHomeBanner2(adCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonElement list = info.getAsJsonObject().get("list");
                    if (list.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }

                    JsonArray listJson = list.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : listJson) {
                        ImageAdResp resp = new Gson().fromJson(item.toString(), ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Loads a single ad by id through getHomeBanner5 and maps the info object onto ImageAdResp
     * through its JSON text.
     */
    public void getAdDetail(String id, @NonNull ResultCallback<ImageAdResp, ApiError> callback) {
        recruitApi.getHomeBanner5(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonElement jsonObject = info.getAsJsonObject();
                    ImageAdResp resp = new Gson().fromJson(jsonObject.toString(), ImageAdResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Ads from getJobAdBannerG. The list handling sits inside the success branch instead of after
     * an early return, but the checks and the skipping of non-object entries match getHomeBanners.
     */
    public void getHomeAds(ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerG().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement listElement = info.getAsJsonObject().get("list");
                    if (listElement.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray list = listElement.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : list) {
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        ImageAdResp resp = new Gson().fromJson(item, ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Ads for the given position value from getHomeBanner3, handled like getAdsByCode: state is
     * checked first and every info.list element is mapped without filtering.
     */
    public void getAdsByPosition(String position, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getHomeBanner3(position).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonElement list = info.getAsJsonObject().get("list");
                    if (list.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }

                    JsonArray listJson = list.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : listJson) {
                        ImageAdResp resp = new Gson().fromJson(item.toString(), ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Ads for a channel id from getHomeBanner4, with the same state-first checks and unfiltered
     * mapping as getAdsByCode.
     */
    public void getAdsByChannel(String channelId, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getHomeBanner4(channelId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonElement list = info.getAsJsonObject().get("list");
                    if (list.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }

                    JsonArray listJson = list.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : listJson) {
                        ImageAdResp resp = new Gson().fromJson(item.toString(), ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Ads for the given adList value from getHomeBanner1. Parsing follows getAdsByCode, so each
     * array element yields one entry.
     */
    public void getAdsByList(String adList, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getHomeBanner1(adList).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonElement list = info.getAsJsonObject().get("list");
                    if (list.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray listJson = list.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : listJson) {
                        ImageAdResp resp = new Gson().fromJson(item.toString(), ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Ads from getJobAdBannerList. The list is checked for both absence and JSON null, as in
     * getTopBanners, and only object entries are kept.
     */
    public void getAdsList(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement listElement = info.getAsJsonObject().get("list");
                    if (listElement == null || listElement.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray list = listElement.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : list) {
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        ImageAdResp resp = new Gson().fromJson(item, ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Reports state == 100 as a boolean, so any other server state is a success with false, not a
     * failure. Failures come only from transport errors, a non-2xx reply, a null body, or a
     * missing or null info, even though info is not read after that check.
     */
    public void checkStatus(String id, @NonNull ResultCallback<Boolean, ApiError> callback) {
        recruitApi.hasDeliveryCompany(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                // Example: state 100 gives true; state 0 or 101 gives false.
                callback.onSuccess(state == 100);
            }
        });
    }

    /**
     * Sends the ids of the chosen categories as one comma-separated string to
     * getExpectedPositionAll and delivers the info text on success.
     */
    public void submitPositionCategories(List<PositionCategoryResp> selectedResp, ResultCallback<String, ApiError> callback) {
        if (null == selectedResp || selectedResp.isEmpty()) {
            return;
        }
        StringBuilder jobIds = new StringBuilder();
        // Null items and items with an empty id are skipped. Example: ids "3", a null item, "" and
        // "7" give "3,7". The length check puts commas only between ids, never before the first
        // one. If every item is skipped, an empty string is still sent.
        for (PositionCategoryResp item : selectedResp) {
            if (item == null || TextUtils.isEmpty(item.getId())) {
                continue;
            }
            if (jobIds.length() > 0) {
                jobIds.append(",");
            }
            jobIds.append(item.getId());
        }
        recruitApi.getExpectedPositionAll(jobIds.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    String msg = info.getAsString();
                    callback.onSuccess(msg);
                }
            }
        });
    }

    /**
     * Loads data from getExpectedPositionQuery and maps info onto UserPositionIntentionResultResp.
     * Only its selected category list is delivered, whose element type is the one
     * getPositionCategories returns.
     */
    public void getPositionIntentions(ResultCallback<List<PositionCategoryResp>, ApiError> callback) {
        recruitApi.getExpectedPositionQuery().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                    return;
                }
                UserPositionIntentionResultResp resp = new Gson().fromJson(info, UserPositionIntentionResultResp.class);
                if (resp == null) {
                    callback.onFail(new ApiException(-1, "userPositionIntentionResultResp is null"));
                    return;
                }
                callback.onSuccess(resp.getSelectedPositionCategoryList());
            }
        });
    }

    /**
     * Asks queryJobData for similarPgList with limit 8 and the given id, then keeps only entries
     * that are JSON objects and whose mapped id is non-empty. Example: 8 returned entries, one of
     * them without an id, give 7 results.
     */
    public void getSimilarRecruitments(String id, ResultCallback<List<RecruitGeneralLaborRecruitmentResp>, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "similarPgList"));
        signParams.add(new SignParam("limit", "8"));
        signParams.add(new SignParam("id", id));
        recruitApi.queryJobData(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement listElement = info.getAsJsonObject().get("list");
                    if (listElement == null || listElement.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray list = listElement.getAsJsonArray();
                    List<RecruitGeneralLaborRecruitmentResp> respList = new ArrayList<>();
                    for (JsonElement item : list) {
                        RecruitGeneralLaborRecruitmentResp position;
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        position = new Gson().fromJson(item, RecruitGeneralLaborRecruitmentResp.class);
                        if (!TextUtils.isEmpty(position.getId())) {
                            respList.add(position);
                        }
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * First page of 8 positions, with the shareEncrypt value sent as type and filterId added when
     * sortCode is non-empty. Only info.list is returned, each element mapped through its JSON text
     * without filtering.
     */
    public void getPositionsByType(String shareEncrypt, String sortCode, ResultCallback<List<RecruitPositionResp>, ApiError> callback) {
        List<SignParam> signParams = new ArrayList<>();
        signParams.add(new SignParam("service", "job"));
        signParams.add(new SignParam("action", "postList"));
        signParams.add(new SignParam("pageSize", "8"));
        signParams.add(new SignParam("page", "1"));
        signParams.add(new SignParam("type", shareEncrypt));
        if (!TextUtils.isEmpty(sortCode)) {
            signParams.add(new SignParam("filterId", sortCode));
        }
        recruitApi.queryJobInfo(getSignParams(signParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement listElement = info.getAsJsonObject().get("list");
                    if (listElement.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray list = listElement.getAsJsonArray();
                    List<RecruitPositionResp> respList = new ArrayList<>();
                    for (JsonElement item : list) {
                        RecruitPositionResp position = new Gson().fromJson(item.toString(), RecruitPositionResp.class);
                        respList.add(position);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    public void getDeliverResults(String scope, List<String> ids, ResultCallback<List<RecruitDeliverResultResp>, ApiError> callback) {
        String chatIdArray = "";
        // String.join places commas only between ids, so a single id goes out without a comma.
        // Example: ids "4" and "9" are sent as "4,9"; a null or empty list sends "".
        if (ids != null && !ids.isEmpty()) {
            chatIdArray = String.join(",", ids);
        }
        recruitApi.deliverResume(scope, chatIdArray).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }

                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    // On success info is read as a bare array, not as an object with a list
                    // member.
                    JsonArray infoList = info.getAsJsonArray();
                    List<RecruitDeliverResultResp> resultList = new ArrayList<>();
                    for (JsonElement infoItem : infoList) {
                        RecruitDeliverResultResp resp = new Gson().fromJson(infoItem.toString(), RecruitDeliverResultResp.class);
                        // Gson returns null when it parses the text "null", which is how a JSON
                        // null element is dropped here.
                        if (resp == null) {
                            continue;
                        }
                        resultList.add(resp);
                    }
                    callback.onSuccess(resultList);
                }
            }
        });
    }

    /**
     * Sends collectJob with the encrypt value, plus "add" when isAdd is true or "del" when it is
     * false. info is checked in both branches, so a missing message becomes a -1 failure;
     * otherwise info as text is either the success result or the error message.
     */
    public void updateSubscription(String encrypt, boolean isAdd, @NonNull ResultCallback<String, ApiError> callback) {
        recruitApi.collectJob(encrypt, isAdd ? "add" : "del").enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    JsonElement info = responseAll.get("info");
                    if (null == info || info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (null == info || info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }
        });
    }

    /**
     * info is a bare array. Each JSON object element becomes a RecruitIndustryCategoryResp and
     * other elements are skipped. An empty array gives an empty list, while getHotSearches and
     * getNewsTypes fail on one.
     */
    public void getIndustryCategories(ResultCallback<List<RecruitIndustryCategoryResp>, ApiError> callback) {
        recruitApi.getIndustries().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonArray infoArray = info.getAsJsonArray();
                    List<RecruitIndustryCategoryResp> list = new ArrayList<>();
                    for (JsonElement item : infoArray) {
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        RecruitIndustryCategoryResp resp = new Gson().fromJson(item, RecruitIndustryCategoryResp.class);
                        list.add(resp);
                    }
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * Loads news categories with the rules of getHotSearches: an empty info array is a -1 failure,
     * and non-object entries, JSON null included, are skipped.
     */
    public void getNewsTypes(@NonNull ResultCallback<List<RecruitNewsTypeResp>, ApiError> callback) {
        recruitApi.getNewsTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonArray array = info.getAsJsonArray();
                    if (array == null || array.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    List<RecruitNewsTypeResp> list = new ArrayList<>();
                    for (JsonElement item : array) {
                        if (item == null || !item.isJsonObject()) {
                            continue;
                        }
                        RecruitNewsTypeResp resp = new Gson().fromJson(item, RecruitNewsTypeResp.class);
                        list.add(resp);
                    }
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * Latest news: type and keyword are empty and sortType is "1".
     */
    public void getLatestNews(int page, ResultCallback<PageRecruitNewsResp, ApiError> callback) {
        loadNewsPage(page, "", "", "1", callback);
    }

    /**
     * Shared news pager behind getLatestNews, getNewsPageByCategory and getNewsPageByParam. Those
     * three differ only in which of type, keyword and sortType they fill; the others are "". State
     * is checked first, and info is mapped as an object onto PageRecruitNewsResp.
     */
    private void loadNewsPage(int page, final String type, String keyword, String sortType, ResultCallback<PageRecruitNewsResp, ApiError> callback) {
        recruitApi.listNews(page, type, keyword, sortType).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonObject jsonObject = info.getAsJsonObject();
                    PageRecruitNewsResp resp = new Gson().fromJson(jsonObject, PageRecruitNewsResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads one news item by id. State is checked first, then the whole info is mapped onto
     * RecruitNewsDetailResp.
     */
    public void getNewsDetail(final String id, @NonNull ResultCallback<RecruitNewsDetailResp, ApiError> callback) {
        recruitApi.getNewsDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    RecruitNewsDetailResp resp = new Gson().fromJson(info, RecruitNewsDetailResp.class);
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Loads the hot keywords from getPgHotKeywords and reduces them to strings. Each object entry
     * is mapped to HotSearchResp and only non-empty keywords are kept; entries with keywords "a",
     * "" and "b" give "a" and "b". An empty array fails with -1, as in getHotSearches.
     */
    public void getHotKeywords(@NonNull ResultCallback<List<String>, ApiError> callback) {
        recruitApi.getPgHotKeywords().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonArray array = info.getAsJsonArray();
                    if (array == null || array.isEmpty()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }

                    List<String> keywords = new ArrayList<>();
                    for (JsonElement item : array) {
                        if (item == null || !item.isJsonObject()) {
                            continue;
                        }
                        HotSearchResp resp = new Gson().fromJson(item, HotSearchResp.class);
                        if (resp != null && !TextUtils.isEmpty(resp.getKeyword())) {
                            keywords.add(resp.getKeyword());
                        }
                    }
                    callback.onSuccess(keywords);
                }
            }
        });
    }

    /**
     * News of one category: type holds the category, while keyword and sortType are empty.
     */
    public void getNewsPageByCategory(int page, String category, ResultCallback<PageRecruitNewsResp, ApiError> callback) {
        loadNewsPage(page, category, "", "", callback);
    }

    /**
     * News matching queryParam, which is sent as the keyword; type and sortType are empty.
     */
    public void getNewsPageByParam(int page, String queryParam, ResultCallback<PageRecruitNewsResp, ApiError> callback) {
        loadNewsPage(page, "", queryParam, "", callback);
    }

    /**
     * Ads from getJobAdBannerC, with the same checks and object-only filtering as getAdsList.
     */
    public void getBottomBanners(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        recruitApi.getJobAdBannerC().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement listElement = info.getAsJsonObject().get("list");
                    if (listElement == null || listElement.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray list = listElement.getAsJsonArray();
                    List<ImageAdResp> respList = new ArrayList<>();
                    for (JsonElement item : list) {
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        ImageAdResp resp = new Gson().fromJson(item, ImageAdResp.class);
                        respList.add(resp);
                    }
                    callback.onSuccess(respList);
                }
            }
        });
    }

    /**
     * Picks the template kind from page instead of paging. Page 1 or lower asks for "post"
     * templates, and any higher page asks for "company" templates. Example: 0 and 1 give post, 2
     * gives company. info is a bare array of templates, and non-object entries are skipped.
     */
    public void getPosterTemplates(int page, ResultCallback<List<PosterTemplateResp>, ApiError> callback) {
        String type = page <= 1 ? "post" : "company";
        recruitApi.getPosterTemplate(type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonArray array = info.getAsJsonArray();
                    List<PosterTemplateResp> list = new ArrayList<>();
                    for (JsonElement item : array) {
                        if (item == null || item.isJsonNull() || !item.isJsonObject()) {
                            continue;
                        }
                        PosterTemplateResp resp = new Gson().fromJson(item, PosterTemplateResp.class);
                        list.add(resp);
                    }
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * Asks makePoster for a share link. The ids are joined with commas and the type follows their
     * count: more than one id means "company", otherwise "post". Example: "12" alone is sent with
     * post, while "12" and "15" are sent as "12,15" with company. A null or empty list sends ""
     * with post.
     */
    public void getShareUrl(List<String> positionIds, String templateId, @NonNull ResultCallback<String, ApiError> callback) {
        String id = "";
        if (positionIds != null && !positionIds.isEmpty()) {
            id = String.join(",", positionIds);
        }
        String type = positionIds != null && positionIds.size() > 1 ? "company" : "post";
        recruitApi.makePoster(id, templateId, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                JsonElement info = responseAll.get("info");
                if (null == info || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }

                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    String msg = responseAll.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonObject infoJson = info.getAsJsonObject();

                    // A missing url member is delivered as a null success, not a failure, so
                    // callers must check the result.
                    String shareUrl = infoJson.has("url") ? infoJson.get("url").getAsString() : null;
                    callback.onSuccess(shareUrl);
                }
            }
        });
    }

    /**
     * Company version of updateSubscription: collectCompany receives the id and "add" or "del",
     * and info is required in both branches.
     */
    public void updateFavorite(String id, boolean isAdd, @NonNull ResultCallback<String, ApiError> callback) {
        recruitApi.collectCompany(id, isAdd ? "add" : "del").enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseAll = response.body();
                if (null == responseAll) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseAll.get("state").getAsInt();
                if (state != 100) {
                    JsonElement info = responseAll.get("info");
                    if (null == info || info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    String msg = info.getAsString();
                    callback.onFail(new ApiException(state, msg));
                } else {
                    JsonElement info = responseAll.get("info");
                    if (null == info || info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }
        });
    }
}
