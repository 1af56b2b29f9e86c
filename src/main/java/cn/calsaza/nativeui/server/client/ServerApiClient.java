/*
 * Wraps the app's HTTP backend calls in asynchronous methods that each report to a ResultCallback
 * with either a result or an ApiError. Two Retrofit services built in the constructor carry the
 * traffic. Most methods call a named endpoint on api. The signed loaders instead build a list of
 * SignParam pairs, run it through the base class's getSignParams and post the result on signApi.
 * Most JSON handlers step down the same ladder: a non-2xx HTTP status fails with the HTTP code and
 * message, a null body fails with -1, a state other than 100 fails with that state and the info
 * text, and a payload that cannot be mapped usually fails with -1. Transport and conversion errors
 * arrive in onFailure and are wrapped whole in ApiException; loadLoginTokenSync is the one method
 * that blocks its caller instead.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppVersion;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.AllBottomNavigationResp;
import cn.calsaza.nativeui.server.resp.AllFuncNavigationResp;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.ChatInfoResp;
import cn.calsaza.nativeui.server.resp.ChatResultResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.GDTAdInfoModel;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.nativeui.server.resp.GiftInfoResp;
import cn.calsaza.nativeui.server.resp.HNUserInfoResp;
import cn.calsaza.nativeui.server.resp.HistoryMsgInfoResp;
import cn.calsaza.nativeui.server.resp.HistoryPrivateMsgListResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.LiveOnlineResp;
import cn.calsaza.nativeui.server.resp.LoginTokenResp;
import cn.calsaza.nativeui.server.resp.MessageCountResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.QuickPublishInfoResp;
import cn.calsaza.nativeui.server.resp.RongTokenResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.SiteConfigInfoResp;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.VerifyResultResp;

import app.api.GenericQueryApi;
import app.api.MainServiceApi;

import NetworkCallbacks.ResultCallback;

import error.ApiError;
import error.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerApiClient extends RetrofitClient {
    /**
     * Service behind the named endpoints that most methods use; it is also the service the
     * instance ad loaders hand to fetchGdtPositionId.
     */
    private final MainServiceApi api;
    /**
     * Used only by the signed loaders, which always call postGenericRequest with the output of
     * getSignParams rather than a named endpoint.
     */
    private final GenericQueryApi signApi;
    /**
     * Holds the simple class name, ServerApiClient, as a public constant.
     */
    public final String tag = ServerApiClient.class.getSimpleName();

    /**
     * Each service comes from its own createRetrofit call on the same context. Between the two
     * calls, setClientParams hands the base class three values: the version name read through
     * CommonUtil, and the Huawei app id and secret read from the AppConfig singleton.
     */
    public ServerApiClient(@Nonnull Context context) {
        this.api = createRetrofit(context).create(MainServiceApi.class);
        super.setClientParams(
                CommonUtil.getVersionName(context),
                AppConfig.getInstance().getHuaweiAppId(),
                AppConfig.getInstance().getHuaweiAppSecret()
        );
        this.signApi = createRetrofit(context).create(GenericQueryApi.class);
    }

    /**
     * Target of the subscription made in registerLoginListener. A true state reports an app open
     * through logAppOpen, and NoOpCallback discards that call's result. A false state sends
     * nothing.
     */
    private void onLoginStateChanged(Boolean isLogged) {
        if (isLogged) {
            api.logAppOpen().enqueue(new NoOpCallback(this));
        }
    }

    // Extracts the Tencent GDT ad position id from the code body of the configured ad
    public static void fetchGdtPositionId(MainServiceApi api, String module, String title, @NonNull ResultCallback<String, ApiError> callback) {
        // The method is static and takes the service as an argument, so it needs no client
        // instance. The instance wrappers below each pass api together with a fixed module and ad
        // title. The callback receives only the extracted position id.
        api.getAdvertisement(module, title).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // HTTP-level failures such as 404 or 500 are reported with Retrofit's status code
                // and message, before the body is looked at.
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // state 100 is the backend's success code in every handler of this class. Any
                // other value fails with that state as the code and the info member's text as the
                // message.
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // Both values come from inside the info object. The ad qualifies only when type is
                // exactly code and body mentions TencentGDT. If either value is empty, or either
                // test fails, the else branch reports the generic info-is-null error.
                String body = JsonParser2.getNestedString(responseBody, "info", "body");
                String type = JsonParser2.getNestedString(responseBody, "info", "type");
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(body) && type.equals("code") && body.contains("TencentGDT")) {
                    // Starts empty so that a null GDTAdInfoModel leads straight to the empty-id
                    // failure below.
                    String GDTAdPositionId = "";
                    // Newlines and backslashes are stripped so that escaped JSON inside the code
                    // body becomes parseable. For example, {\"TencentGDT\":{...}} turns into
                    // {"TencentGDT":{...}}. Every backslash is removed this way, not only the ones
                    // before quotes.
                    body = body.replace("\n", "");
                    body = body.replace("\\", "");
                    JsonElement jsonElement;
                    // A parse error, a root that is not an object, a missing TencentGDT member and
                    // an empty position id all end in the same -1 TencentGDT error. Callers
                    // therefore cannot tell these cases apart.
                    try {
                        jsonElement = JsonParser.parseString(body);
                    } catch (JsonParseException e) {
                        callback.onFail(new ApiException(-1, "TencentGDT info is null"));
                        return;
                    }
                    if (!JsonParser2.isObject(jsonElement)) {
                        callback.onFail(new ApiException(-1, "TencentGDT info is null"));
                        return;
                    }
                    // Maps the TencentGDT member of the parsed root onto GDTAdInfoModel. A null
                    // mapping leaves the id empty, and the next check rejects an empty id.
                    GDTAdInfoModel GDTAdInfoModel = JsonParser2.getObject(jsonElement, "TencentGDT", GDTAdInfoModel.class);
                    if (GDTAdInfoModel != null) {
                        GDTAdPositionId = GDTAdInfoModel.getGDTAdPositionId();
                    }
                    if (TextUtils.isEmpty(GDTAdPositionId)) {
                        callback.onFail(new ApiException(-1, "TencentGDT info is null"));
                        return;
                    }
                    // Only reached with a non-empty position id.
                    callback.onSuccess(GDTAdPositionId);
                } else {
                    // Reached when type or body is empty, when type is not code, or when body does
                    // not contain TencentGDT.
                    callback.onFail(new ApiException(-1, "info is null"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failures and body-conversion exceptions land here and are wrapped as
                // they are, with no code or message of their own.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Delegates with module tieba and a fixed title; together they select which configured ad's
     * code body is parsed.
     */
    public void loadTiebaDetailAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "tieba", "贴吧移动端详情页内容广告", callback);
    }

    /**
     * Same module as loadTiebaDetailAd, but a different title, so a different ad entry is read.
     */
    public void loadTiebaInfoFlowAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "tieba", "贴吧移动端信息流广告", callback);
    }

    /**
     * Signed request whose only parameters are service siteConfig and action fabuJoin. The info
     * object maps to QuickPublishInfoResp.
     */
    public void loadQuickPublishInfo(@NonNull ResultCallback<QuickPublishInfoResp, ApiError> callback) {
        List<cn.calsaza.nativeui.server.SignParam> params = new ArrayList<>();
        params.add(new cn.calsaza.nativeui.server.SignParam("service", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("action", "fabuJoin"));
        // getSignParams in the base class turns the parameter list into the argument that
        // postGenericRequest expects. Every signed loader in this class goes through this same
        // pair of calls.
        signApi.postGenericRequest(super.getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // A null from JsonParser2.getObject fails with -1 and the generic info-is-null
                // message. This happens, for example, when the server sends state 100 without a
                // usable info object.
                QuickPublishInfoResp QuickPublishInfoResp = JsonParser2.getObject(responseBody, "info", QuickPublishInfoResp.class);
                if (QuickPublishInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(QuickPublishInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * sfcar counterpart of the tieba detail ad loader; only the module and title differ.
     */
    public void loadSfcarDetailAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "sfcar", "顺风车移动端详情页内容广告", callback);
    }

    /**
     * sfcar counterpart of the tieba info-flow ad loader, using its own fixed title.
     */
    public void loadSfcarInfoFlowAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "sfcar", "顺风车移动端信息流广告", callback);
    }

    /**
     * Unsigned site configuration call. The info object maps to SiteConfigInfoResp, and failures
     * follow the same ladder as in the signed loaders.
     */
    public void loadSiteConfig(ResultCallback<SiteConfigInfoResp, ApiError> callback) {
        api.getSiteConfig().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                SiteConfigInfoResp SiteConfigInfoResp = JsonParser2.getObject(responseBody, "info", SiteConfigInfoResp.class);
                if (SiteConfigInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(SiteConfigInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Signed call with four parameters. It runs the adv action on model siteConfig and selects the
     * entry titled APP_系统公告; that entry's info maps to SystemAnnounceInfoResp.
     */
    public void loadSystemAnnounce(ResultCallback<SystemAnnounceInfoResp, ApiError> callback) {
        List<cn.calsaza.nativeui.server.SignParam> params = new ArrayList<>();
        params.add(new cn.calsaza.nativeui.server.SignParam("service", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("action", "adv"));
        params.add(new cn.calsaza.nativeui.server.SignParam("model", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("title", "APP_系统公告"));
        signApi.postGenericRequest(super.getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                SystemAnnounceInfoResp SystemAnnounceInfoResp = JsonParser2.getObject(responseBody, "info", SystemAnnounceInfoResp.class);
                if (SystemAnnounceInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(SystemAnnounceInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * notificationFilter is forwarded unchanged to getMessageStatistics. The counts are taken from
     * the nested info.pageInfo object, not from info itself.
     */
    public void loadMessageCount(String notificationFilter, @NonNull ResultCallback<MessageCountResp, ApiError> callback) {
        api.getMessageStatistics(notificationFilter).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // If info or its pageInfo member yields no object, messageCountResp is null and
                // the next branch fails.
                MessageCountResp messageCountResp = JsonParser2.getNestedObject(responseBody, "info", "pageInfo", MessageCountResp.class);
                if (messageCountResp == null) {
                    // This failure reuses state, which is 100 at this point, instead of -1.
                    // Callers therefore see code 100 together with the msg-info message.
                    callback.onFail(new ApiException(state, "msg info is null"));
                    return;
                }
                callback.onSuccess(messageCountResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the current time in milliseconds and the configured app version to getAppConfig.
     * loadAppConfig calls the same endpoint with the same kind of arguments and maps a different
     * part of the reply.
     */
    public void loadAppVersion(@NonNull ResultCallback<AppVersion, ApiError> callback) {
        long time = System.currentTimeMillis();
        api.getAppConfig(time, AppConfig.getInstance().getAppVersion()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                // There is no state check here: the config body is read directly, and only
                // cfg_app_info.android is mapped to AppVersion. A reply missing either level
                // yields null, which fails with -1.
                if (responseBody == null || responseBody.isJsonNull() || !responseBody.isJsonObject()) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                AppVersion appVersion = JsonParser2.getNestedObject(responseBody, "cfg_app_info", "android", AppVersion.class);
                if (appVersion == null) {
                    callback.onFail(new ApiException(-1, "appVersion is null"));
                    return;
                }
                callback.onSuccess(appVersion);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * memberId goes to getMemberDetail unchanged. After state 100, the info object maps to
     * HNUserInfoResp.
     */
    public void loadHnUserInfo(String memberId, ResultCallback<HNUserInfoResp, ApiError> callback) {
        api.getMemberDetail(memberId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                HNUserInfoResp hnUserInfo = JsonParser2.getObject(responseBody, "info", HNUserInfoResp.class);
                if (hnUserInfo == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(hnUserInfo);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Passes token, action and signMsg unchanged to loginWithUmeng. The info object of a state-100
     * reply maps to VerifyResultResp.
     */
    public void loadVerifyResult(String token, String action, String signMsg, ResultCallback<VerifyResultResp, ApiError> callback) {
        api.loginWithUmeng(token, action, signMsg).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                VerifyResultResp verifyResultResp = JsonParser2.getObject(responseBody, "info", VerifyResultResp.class);
                if (verifyResultResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(verifyResultResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Hands onLoginStateChanged to UserSessionStore's isLoggedIn. The app-open report in
     * onLoginStateChanged is only sent through this subscription.
     */
    public void registerLoginListener() {
        UserSessionStore.getInstance().isLoggedIn(this::onLoginStateChanged);
    }

    /**
     * Builds the publishCircle request from four properties: userid, title, type and data. The int
     * parameter named tag shadows the tag field, so type receives the parameter, not the class
     * name.
     */
    public void pushMessage(String userId, String title, int tag, JsonArray data, ResultCallback<Void, ApiError> callback) {
        JsonObject req = new JsonObject();
        req.addProperty("userid", userId);
        req.addProperty("title", title);
        req.addProperty("type", tag);
        req.add("data", data);
        api.publishCircle(req).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    // Error replies here carry an empty message, because info is not read.
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                // The result type is Void, so success is signalled with null.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * All four ints are passed unchanged to getChatHistory.
     */
    public void loadHistoryMessages(int msgId, int fromId, int toId, int time, ResultCallback<HistoryMsgInfoResp, ApiError> callback) {
        api.getChatHistory(msgId, fromId, toId, time).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                // A fresh Gson maps the whole body, not just info, into HistoryPrivateMsgListResp.
                // The caller receives only its info part.
                HistoryPrivateMsgListResp historyPrivateMsgListResp = new Gson().fromJson(responseBody, HistoryPrivateMsgListResp.class);
                HistoryMsgInfoResp historyMsgInfo = historyPrivateMsgListResp.getInfo();
                // A missing info member fails with -1. This can happen even though state was 100.
                if (historyMsgInfo == null) {
                    callback.onFail(new ApiException(-1, "historyMsgInfo is empty"));
                    return;
                }
                callback.onSuccess(historyMsgInfo);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Calls createLiveRoom with module and id, and returns info as a plain string instead of a
     * mapped object.
     */
    public void loadInfoString(String module, int id, ResultCallback<String, ApiError> callback) {
        api.createLiveRoom(module, id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                JsonElement jsonElement = responseBody.get("info");
                // A JSON-null info fails with -1. Otherwise getAsString turns a primitive info
                // into text; for example, the number 42 becomes "42".
                if (jsonElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                String infoString = jsonElement.getAsString();
                callback.onSuccess(infoString);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The converter maps the body straight into LiveOnlineResp. state is therefore read through
     * its getter, and the whole response object is the result, not just one field.
     */
    public void loadLiveOnline(@NonNull String aid, ResultCallback<LiveOnlineResp, ApiError> callback) {
        api.getLiveOnlineUserNum(aid).enqueue(new Callback<LiveOnlineResp>() {
            @Override
            public void onResponse(@NonNull Call<LiveOnlineResp> call, @NonNull Response<LiveOnlineResp> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                LiveOnlineResp responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.getState();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                callback.onSuccess(responseBody);
            }

            @Override
            public void onFailure(@NonNull Call<LiveOnlineResp> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * After state 100, an info object with a numeric click member is expected, and that int is the
     * result. For example, info {"click": 7} yields 7.
     */
    public void loadClickCount(@NonNull String aid, ResultCallback<Integer, ApiError> callback) {
        api.getLiveStreamNum(aid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                JsonObject info = responseBody.getAsJsonObject("info");
                int click = info.get("click").getAsInt();
                callback.onSuccess(click);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * userType and userId go to getRongCloudToken. Success needs state 100 and a non-empty token,
     * and only the token string is passed on.
     */
    public void loadRongToken(String userType, String userId, @NonNull ResultCallback<String, ApiError> callback) {
        api.getRongCloudToken(userType, userId).enqueue(new Callback<RongTokenResp>() {
            @Override
            public void onResponse(@NonNull Call<RongTokenResp> call, @NonNull Response<RongTokenResp> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                RongTokenResp responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.getState();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                String token = responseBody.getToken();
                // TextUtils.isEmpty treats a null token and an empty token alike, so both fail
                // with -1.
                if (TextUtils.isEmpty(token)) {
                    callback.onFail(new ApiException(-1, "token is empty"));
                    return;
                }
                callback.onSuccess(token);
            }

            @Override
            public void onFailure(@NonNull Call<RongTokenResp> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends text with aid, action, tag and module through sendLiveChatMessage. Here success means
     * an HTTP 2xx reply with any body. The state field is not read, and onSuccess gets null.
     */
    public void submitRecord(@NonNull String aid, @NonNull String action, String text, @NonNull String tag, @NonNull String module, ResultCallback<Void, ApiError> callback) {
        api.sendLiveChatMessage(aid, action, text, tag, module).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * timestamp, aid and timeAction go to updateLiveTime. As with submitRecord, only the HTTP
     * status and the presence of a body decide the outcome.
     */
    public void postJsonAction(int timestamp, String aid, String timeAction, ResultCallback<JsonObject, ApiError> callback) {
        api.updateLiveTime(timestamp, aid, timeAction).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // The parsed body is not handed on; onSuccess receives null even though the
                // callback's result type is JsonObject.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Each boolean is sent as 1 or 0 after memberId. For example, true, false, true becomes 1, 0,
     * 1. The reply's state is not checked.
     */
    public void updateFlags(int memberId, boolean showOnline, boolean showBrowse, boolean showAddBlacklist, ResultCallback<Void, ApiError> callback) {
        api.updateVisitStealthStatus(
                memberId,
                showOnline ? 1 : 0,
                showBrowse ? 1 : 0,
                showAddBlacklist ? 1 : 0
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Forwards sender, receiver, status and desc to sendDatingChatMessage. Success is an HTTP 2xx
     * reply with a body, and null is passed to onSuccess.
     */
    public void updateStatus(int sender, int receiver, @NonNull String status, String desc, ResultCallback<Void, ApiError> callback) {
        api.sendDatingChatMessage(sender, receiver, status, desc).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Returns the raw verifyCityDomain body without looking at state, which leaves reading state
     * and info to the caller.
     */
    public void loadJsonData(@NonNull String domain, @NonNull ResultCallback<JsonObject, ApiError> callback) {
        api.verifyCityDomain(domain).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * All five region and paging arguments are strings sent unchanged to verifyCityRegion. The raw
     * body is returned without a state check.
     */
    public void loadJsonPage(@NonNull String title, @NonNull String regionId, @NonNull String siteId, @NonNull String currPage, @NonNull String pageSize, @NonNull ResultCallback<JsonObject, ApiError> callback) {
        api.verifyCityRegion(title, regionId, siteId, currPage, pageSize).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The authorization request uses the configured domain and the Huawei app id from AppConfig.
     * It passes info itself on as the result string.
     */
    public void loadRefreshToken(@Nonnull ResultCallback<String, ApiError> callback) {
        api.verifyAuthorization(AppConfig.getInstance().getDomain(), AppConfig.getInstance().getHuaweiAppId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = jsonObject.get("state").getAsInt();
                // info is read before state is judged, so the failure message can carry it.
                // Success needs state 100 and non-empty info; for example, state 100 with an empty
                // info fails with code 100.
                String info = JsonParser2.getString(jsonObject, "info");
                if (state != 100 || TextUtils.isEmpty(info)) {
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

    /**
     * aid goes to deleteLatlasPic. An HTTP 2xx reply with a body counts as success, and state is
     * never read.
     */
    public void removeFavorite(@NonNull String aid, @NonNull ResultCallback<Void, ApiError> callback) {
        api.deleteLatlasPic(aid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * ids is passed as a single string to deleteVideoFile. The outcome rule is the same as in
     * removeFavorite.
     */
    public void clearHistory(@NonNull String ids, @NonNull ResultCallback<Void, ApiError> callback) {
        api.deleteVideoFile(ids).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Signed call for action getWeixinQrPost with type fixed to detail. The id argument is sent
     * under the name aid, and the remaining arguments go under their own names.
     */
    public void loadWeixinQrCode(String module, String id, String title, String description, String imgUrl, String link, ResultCallback<String, ApiError> callback) {
        List<cn.calsaza.nativeui.server.SignParam> params = new ArrayList<>();
        params.add(new cn.calsaza.nativeui.server.SignParam("service", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("action", "getWeixinQrPost"));
        params.add(new cn.calsaza.nativeui.server.SignParam("module", module));
        params.add(new cn.calsaza.nativeui.server.SignParam("type", "detail"));
        params.add(new cn.calsaza.nativeui.server.SignParam("aid", id));
        params.add(new cn.calsaza.nativeui.server.SignParam("title", title));
        params.add(new cn.calsaza.nativeui.server.SignParam("description", description));
        params.add(new cn.calsaza.nativeui.server.SignParam("imgUrl", imgUrl));
        params.add(new cn.calsaza.nativeui.server.SignParam("link", link));
        signApi.postGenericRequest(super.getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                // info is read again through JsonParser2.getString. Only a null result is
                // rejected, so an empty string still reaches onSuccess.
                String info = JsonParser2.getString(responseBody, "info");
                if (info == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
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

    /**
     * The body is converted straight into AllBottomNavigationResp, so state comes from a getter
     * instead of a JSON lookup.
     */
    public void loadBottomNavigation(@NonNull ResultCallback<List<BottomNavigationResp>, ApiError> callback) {
        api.getBottomNavigation().enqueue(new Callback<AllBottomNavigationResp>() {
            @Override
            public void onResponse(@NonNull Call<AllBottomNavigationResp> call, @NonNull Response<AllBottomNavigationResp> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                AllBottomNavigationResp body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.getState();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                List<BottomNavigationResp> bottomNavigationList = body.getAllBottomNavigationList();
                // An absent or empty list counts as failure. onSuccess therefore always gets at
                // least one entry.
                if (bottomNavigationList == null || bottomNavigationList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "bottomNavigationList is empty"));
                    return;
                }
                callback.onSuccess(bottomNavigationList);
            }

            @Override
            public void onFailure(@NonNull Call<AllBottomNavigationResp> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same pattern as loadBottomNavigation, with the typed AllFuncNavigationResp body.
     */
    public void loadFuncNavigation(@NonNull ResultCallback<List<FuncResp>, ApiError> callback) {
        api.getFuncNavigation().enqueue(new Callback<AllFuncNavigationResp>() {
            @Override
            public void onResponse(@NonNull Call<AllFuncNavigationResp> call, @NonNull Response<AllFuncNavigationResp> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                AllFuncNavigationResp body = response.body();
                if (body == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.getState();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                List<FuncResp> bottomNavigationList = body.getFuncRespList();
                // As in loadBottomNavigation, a null or empty list fails with -1, so onSuccess
                // receives at least one FuncResp.
                if (bottomNavigationList == null || bottomNavigationList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "funcList is empty"));
                    return;
                }
                callback.onSuccess(bottomNavigationList);
            }

            @Override
            public void onFailure(@NonNull Call<AllFuncNavigationResp> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * cityId goes to getAddressList. The info array is turned into parent areas, and each parent
     * gets a sub-list that starts with a 全部 entry.
     */
    public void loadAreaList(String cityId, ResultCallback<List<AreaParamResp>, ApiError> callback) {
        api.getAddressList(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // Unlike the other loaders, this one checks info before state. A reply without
                // info fails with -1 even when state signals an error.
                JsonElement info = responseBody.get("info");
                if (info == null || info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String errorInfo = info.getAsString();
                    callback.onFail(new ApiException(state, errorInfo));
                    return;
                }
                // Only an array info is a result. Any other info, such as an object, falls through
                // to the failure at the end, whose code is state, which is 100 there.
                if (info.isJsonArray()) {
                    List<AreaParamResp> areaList = new ArrayList<>();
                    JsonArray jsonArray = info.getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        // Null entries and non-object entries are skipped without notice, so the
                        // returned list can be shorter than the array.
                        if (jsonElement == null || jsonElement.isJsonNull() || !jsonElement.isJsonObject()) {
                            continue;
                        }
                        AreaParamResp parentArea = new Gson().fromJson(jsonElement, AreaParamResp.class);
                        // Each area's sub-list starts with an "all" entry carrying the parent's id
                        AreaParamResp areaParamResp = new AreaParamResp();
                        areaParamResp.setId(parentArea.getId());
                        areaParamResp.setName("全部");
                        // For a parent with id 5 and lower areas A and B, the sub-list becomes
                        // 全部(5), A, B. Without lower areas it is just 全部(5).
                        if (parentArea.hasLower()) {
                            List<AreaParamResp> lowerAreaList = new ArrayList<>();
                            lowerAreaList.add(areaParamResp);
                            List<AreaParamResp> lowerAreas = parentArea.getLowerAreaList();
                            lowerAreaList.addAll(lowerAreas);
                            parentArea.setLowerAreaList(lowerAreaList);
                        } else {
                            // Collections.singletonList returns an immutable list, so later code
                            // cannot add to this sub-list.
                            parentArea.setLowerAreaList(Collections.singletonList(areaParamResp));
                        }
                        areaList.add(parentArea);
                    }
                    // If every entry is skipped, an empty list still goes to onSuccess.
                    callback.onSuccess(areaList);
                    return;
                }
                String errorInfo = info.getAsString();
                callback.onFail(new ApiException(state, errorInfo));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Calls the same getAppConfig endpoint as loadAppVersion. Instead of one nested branch, it
     * maps the whole body to AppConfigModel through JsonParser2.parseObject, and it reads no
     * state.
     */
    public void loadAppConfig(@NonNull ResultCallback<AppConfigModel, ApiError> callback) {
        long time = System.currentTimeMillis();
        api.getAppConfig(time, AppConfig.getInstance().getAppVersion()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                AppConfigModel appVersion = JsonParser2.parseObject(responseBody, AppConfigModel.class);
                if (appVersion == null) {
                    callback.onFail(new ApiException(-1, "appVersion is null"));
                    return;
                }
                callback.onSuccess(appVersion);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * from and to go to getChatUserInfo, and the converter produces ChatResultResp directly.
     */
    public void loadChatInfo(int from, int to, @NonNull ResultCallback<ChatInfoResp, ApiError> callback) {
        api.getChatUserInfo(from, to).enqueue(new Callback<ChatResultResp>() {
            @Override
            public void onResponse(@NonNull Call<ChatResultResp> call, @NonNull Response<ChatResultResp> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                ChatResultResp responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.getState();
                if (state != 100) {
                    callback.onFail(new ApiException(state, ""));
                    return;
                }
                // After state 100, info is passed on without a null check, so onSuccess may
                // receive null.
                ChatInfoResp ChatInfoResp = responseBody.getInfo();
                callback.onSuccess(ChatInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<ChatResultResp> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Signed getSiteCityInfo call with no extra parameters. A state-100 reply's info maps to
     * SiteCityResp.
     */
    public void loadSiteCity(ResultCallback<SiteCityResp, ApiError> callback) {
        List<cn.calsaza.nativeui.server.SignParam> params = new ArrayList<>();
        params.add(new cn.calsaza.nativeui.server.SignParam("service", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("action", "getSiteCityInfo"));
        signApi.postGenericRequest(super.getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                SiteCityResp SiteCityResp = JsonParser2.getObject(responseBody, "info", SiteCityResp.class);
                if (SiteCityResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(SiteCityResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * params is sent as one string to getChatDetail. The info object maps to GiftInfoResp.
     */
    public void loadGiftInfo(String params, ResultCallback<GiftInfoResp, ApiError> callback) {
        api.getChatDetail(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                GiftInfoResp GiftInfoResp = JsonParser2.getObject(responseBody, "info", GiftInfoResp.class);
                if (GiftInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(GiftInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The body is itself a JSON list converted to ImageAdResp entries, so there is no state to
     * check. flag goes to getHomeAdvList unchanged.
     */
    public void loadImageAds(String flag, @NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        api.getHomeAdvList(flag).enqueue(new Callback<List<ImageAdResp>>() {
            @Override
            public void onResponse(@NonNull Call<List<ImageAdResp>> call, @NonNull Response<List<ImageAdResp>> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                List<ImageAdResp> advList = response.body();
                // A missing or empty list is a failure with -1, so callers never receive an empty
                // ad list.
                if (advList == null || advList.isEmpty()) {
                    callback.onFail(new ApiException(-1, "advList is empty"));
                    return;
                }
                callback.onSuccess(advList);
            }

            @Override
            public void onFailure(@NonNull Call<List<ImageAdResp>> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Signed hotkeywords call for the given module. The info member must map to a non-empty
     * HotSearchResp list.
     */
    public void loadHotSearch(String module, @NonNull ResultCallback<List<HotSearchResp>, ApiError> callback) {
        List<cn.calsaza.nativeui.server.SignParam> params = new ArrayList<>();
        params.add(new cn.calsaza.nativeui.server.SignParam("service", "siteConfig"));
        params.add(new cn.calsaza.nativeui.server.SignParam("action", "hotkeywords"));
        params.add(new cn.calsaza.nativeui.server.SignParam("module", module));
        signApi.postGenericRequest(super.getSignParams(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                List<HotSearchResp> list = JsonParser2.getList(responseBody, "info", HotSearchResp.class);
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
     * Uses module info and a fixed title; otherwise it behaves exactly like the tieba and sfcar ad
     * loaders.
     */
    public void loadCategoryDetailAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "info", "分类信息移动端详情页内容广告", callback);
    }

    /**
     * Info-flow counterpart of loadCategoryDetailAd, using its own fixed title.
     */
    public void loadCategoryInfoFlowAd(@NonNull ResultCallback<String, ApiError> callback) {
        fetchGdtPositionId(api, "info", "分类信息移动端信息流广告", callback);
    }

    public void geocodeLocation(String latitude, double longitude, double latitude2, ResultCallback<GeocodeLocationInfo, ApiError> callback) {
        // latlng joins longitude and then latitude2 with a comma; for example, 120.5 and 30.25
        // give 120.5,30.25. The String latitude is passed alongside it unchanged.
        String latlng = longitude + "," + latitude2;
        api.getLocationByGeocoding(latitude, latlng).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                // Success is handled first here. On any other state, a JSON-null info fails with
                // -1; otherwise info's text becomes the error message.
                if (state == 100) {
                    GeocodeLocationInfo geocodeLocationInfo = JsonParser2.getObject(responseBody, "info", GeocodeLocationInfo.class);
                    if (geocodeLocationInfo == null) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(geocodeLocationInfo);
                    return;
                }
                JsonElement info = responseBody.get("info");
                if (info.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                String infoString = info.getAsString();
                callback.onFail(new ApiException(state, infoString));
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * module selects the footer through getHomeFooterByModule. info is read as a
     * BottomNavigationResp list, the same element type as loadBottomNavigation, but parsed from
     * JSON rather than from a typed body.
     */
    public void loadTabList(String module, @NonNull ResultCallback<List<BottomNavigationResp>, ApiError> callback) {
        api.getHomeFooterByModule(module).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                List<BottomNavigationResp> list = JsonParser2.getList(responseBody, "info", BottomNavigationResp.class);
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
     * loadModuleInfo, loadModuleElement and loadModuleUrl all call getConfigByService. They differ
     * only in what they return from info; this one maps info to ModuleInfoResp.
     */
    public void loadModuleInfo(String service, ResultCallback<ModuleInfoResp, ApiError> callback) {
        api.getConfigByService(service).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                ModuleInfoResp ModuleInfoResp = JsonParser2.getObject(responseBody, "info", ModuleInfoResp.class);
                if (ModuleInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(ModuleInfoResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Returns the raw info element. The only rejected value is JSON null, so objects, arrays and
     * primitives all reach onSuccess.
     */
    public void loadModuleElement(String service, ResultCallback<JsonElement, ApiError> callback) {
        api.getConfigByService(service).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                JsonElement jsonElement = responseBody.get("info");
                if (jsonElement.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(jsonElement);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Makes the same call as loadModuleInfo, but passes on only getModuleUrl of the mapped info.
     * That value is not checked for null or emptiness.
     */
    public void loadModuleUrl(String params, @NonNull ResultCallback<String, ApiError> callback) {
        api.getConfigByService(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                ModuleInfoResp ModuleInfoResp = JsonParser2.getObject(responseBody, "info", ModuleInfoResp.class);
                if (ModuleInfoResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(ModuleInfoResp.getModuleUrl());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * getAllHomeBlocks takes no arguments. The info member must map to a non-empty MoreModuleResp
     * list.
     */
    public void loadMoreModules(ResultCallback<List<MoreModuleResp>, ApiError> callback) {
        api.getAllHomeBlocks().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                List<MoreModuleResp> list = JsonParser2.getList(responseBody, "info", MoreModuleResp.class);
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

    public void loadMultiLanguageText(String language, @NonNull ResultCallback<MultiLanguageTextResp, ApiError> callback) {
        // A null or empty language falls back to zh-CN before the request is built.
        if (TextUtils.isEmpty(language)) {
            language = "zh-CN";
        }
        api.getLanguagePack(language).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // No state is read. A fresh Gson maps the whole body, so onSuccess gets a
                // MultiLanguageTextResp whenever the body is non-null.
                MultiLanguageTextResp multiLanguageTextResp = new Gson().fromJson(responseBody, MultiLanguageTextResp.class);
                callback.onSuccess(multiLanguageTextResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Asynchronous token refresh. The info object maps to LoginTokenResp, and loadLoginTokenSync
     * sends the same request on the calling thread.
     */
    public void loadLoginToken(String token, ResultCallback<LoginTokenResp, ApiError> callback) {
        api.refreshAccessToken(token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = responseBody.get("state").getAsInt();
                if (state != 100) {
                    String info = responseBody.get("info").getAsString();
                    callback.onFail(new ApiException(state, info));
                    return;
                }
                LoginTokenResp LoginTokenResp = JsonParser2.getObject(responseBody, "info", LoginTokenResp.class);
                if (LoginTokenResp == null) {
                    callback.onFail(new ApiException(-1, "info is null"));
                    return;
                }
                callback.onSuccess(LoginTokenResp);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Blocks on execute, so it must not run on Android's main thread. Every non-success case
     * returns null without detail, including an HTTP error, a null body and a state other than
     * 100.
     */
    public LoginTokenResp loadLoginTokenSync(String token) {
        try {
            Response<JsonObject> response = api.refreshAccessToken(token).execute();
            if (!response.isSuccessful()) return null;
            JsonObject responseBody = response.body();
            if (responseBody == null) return null;
            int state = responseBody.get("state").getAsInt();
            if (state != 100) return null;
            // A null from the mapping is returned as it is, so callers must null-check the result.
            return JsonParser2.getObject(responseBody, "info", LoginTokenResp.class);
        } catch (IOException e) {
            // An IOException is the one failure that escapes this method; it is rethrown
            // unchecked, wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
