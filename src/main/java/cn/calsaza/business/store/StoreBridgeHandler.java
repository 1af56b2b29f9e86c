/*
 * Bridges a web page's JavaScript calls to native app actions. bind receives an ObjectAction whose
 * name picks one case of a switch; most cases register a handler on the inherited webView under a
 * fixed name, many passing the "resultListener" taken from the action's value map, while a few
 * call a page-side handler at once instead. Registered handlers parse the page's JSON payload with
 * fastjson or Gson into a model or string and give it to that listener, or act directly on
 * cookies, preferences, push and login state through the inherited activity and control.
 * LanguageChangeCallback and ShareAuthListener read this handler's tag, activity and
 * statusListener fields.
 */
package cn.calsaza.business.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.actions.ObjectAction;

import cn.calsaza.business.model.AliVerifyInfoModel;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.business.model.CircleAlbumCountModel;
import cn.calsaza.business.model.DownloadInfoModel;
import cn.calsaza.business.model.ImageDataModel;
import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.business.model.MapDataModel;
import cn.calsaza.business.model.OutCommodityInfoModel;
import cn.calsaza.business.model.PageConfigModel;
import cn.calsaza.business.model.PayCallbackModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.business.model.PreviewImageModel;
import cn.calsaza.business.model.PrivacyCallModel;
import cn.calsaza.business.model.PrivateChatInfoModel;
import cn.calsaza.business.model.RedirectModel;
import cn.calsaza.business.model.RewardAdModel;
import cn.calsaza.business.model.TogglePostCircleModel;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.BadgeReceiver;
import cn.calsaza.function.receiver.LogoutReceiver;
import cn.calsaza.function.receiver.PushBindReceiver;
import cn.calsaza.function.receiver.PushTurnOffReceiver;
import cn.calsaza.function.receiver.PushTurnOnReceiver;
import cn.calsaza.function.receiver.PushUnbindReceiver;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnToHome;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import app.command.BadgeCountCommand;
import app.command.UserInfoCommand;
import app.command.ClearAuthCommand;
import app.command.UmAuthDeleteCommand;
import app.command.BindUserCommand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMAuthListener;

import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each bind call handles one ObjectAction, so setting up the whole bridge takes one bind per
 * action name on the same webView.
 */
public class StoreBridgeHandler extends BaseAction<ObjectAction> {

    /**
     * Package-private so the callback classes in this package can prefix their own log lines with
     * the same tag.
     */
    final String tag = StoreBridgeHandler.class.getSimpleName();

    /**
     * 获取地理编码
     */
    private void registerGetGeocoder(ResultCallback<CallbackFunction> resultCallback) {
        // The payload is ignored; only the page's reply function is handed over, so the listener
        // is the one that answers the page.
        webView.registerHandler("getGeocoder", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(function);
            }
        });
    }

    /**
     * 播放激励广告
     */
    private void registerPlayRewardAd(ResultCallback<RewardAdModel> resultCallback) {
        webView.registerHandler("playRewardAd", (data, function) -> {
            // An empty or null payload is dropped without calling the listener or replying to the
            // page.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            // A missing "value" becomes an empty order number rather than null, and the reply
            // function rides in the model so the listener can answer the page later.
            String orderNum = jsonObject.getString("value") == null ? "" : jsonObject.getString("value");
            RewardAdModel model = new RewardAdModel();
            model.setOrderNum(orderNum);
            model.setCallBackFunction(function);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 注册同城tab跳转
     */
    private void registerGoToCity(ResultCallback<String> listener) {
        webView.registerHandler("goToCity", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // A missing "module" key is passed on as an empty string, never null.
            String module = jsonObject.getString("module") == null ? "" : jsonObject.getString("module");
            if (listener != null) {
                listener.onResult(module);
            }
        });
    }

    /**
     * 跳转到首页
     */
    private void registerGoToIndex() {
        // Both payload and reply function are ignored; the page only triggers an EventOnToHome
        // post for EventBus subscribers.
        webView.registerHandler("goToIndex", (data, function) -> EventBus.getDefault().post(new EventOnToHome()));
    }

    /**
     * 页面刷新
     */
    private void registerPageRefresh() {
        webView.registerHandler("pageRefresh", (data, function) -> {
            EventBus.getDefault().post(new EventOnPageRefresh());
        });
    }

    /**
     * 页面重载
     */
    private void registerPageReload() {
        webView.registerHandler("pageReload", (data, function) -> {
            // The event is posted from a Runnable queued on a new Handler for the calling thread's
            // Looper, so it fires after this bridge callback returns; its false flag differs from
            // the true flag LanguageChangeCallback posts.
            new Handler().post(() -> EventBus.getDefault().post(new EventOnForcePageReload(false)));
        });
    }


    private void registerGetCacheSize() {
        // The private methods below share the bridge's (data, function) shape, which lets them be
        // registered by method reference.
        webView.registerHandler("updateCacheSize", this::getCacheSize);
    }

    private void registerCleanCache() {
        webView.registerHandler("cleanCache", this::cleanCache);
    }

    private void registerUpdateAppBadge() {
        // The page-side name "updateAPPBadgeValue" and the action name in bind are separate
        // strings; both must stay as the page and caller expect.
        webView.registerHandler("updateAPPBadgeValue", this::updateAppBadge);
    }

    private void registerChangeLanguage() {
        webView.registerHandler("changeLanguage", this::changeLanguage);
    }

    private void registerChangeCity() {
        webView.registerHandler("changeCity", this::changeCity);
    }

    private void registerGetAppInfo() {
        webView.registerHandler("getAppInfo", this::getAppInfo);
    }

    private void registerAppPushStatus() {
        webView.registerHandler("getAppPushStatus", this::getPushStatus);
    }

    private void registerSetAppPushStatus() {
        webView.registerHandler("setAppPushStatus", this::setPushStatus);
    }

    private void registerAppLogout(ResultCallback<Boolean> resultCallback) {
        // The listener is captured here and forwarded with the raw payload and reply function so
        // performLogout can report to native code.
        webView.registerHandler("appLogout", (data, function) -> performLogout(resultCallback, data, function));
    }

    private void registerAppLoginFinish(ResultCallback<Boolean> resultCallback) {
        webView.registerHandler("appLoginFinish", (data, function) -> onAppLoginFinish(resultCallback, data, function));
    }

    private void registerRedirectNative(ResultCallback<String> resultCallback) {
        webView.registerHandler("redirectNative", (data, function) -> {
            if (resultCallback != null) {
                // The raw JSON string is passed through unparsed, so the listener does its own
                // parsing.
                resultCallback.onResult(data);
            }
        });
    }

    private void registerSystemPermissions() {
        webView.registerHandler("systemPermissions", this::openAppSettings);
    }

    private void registerRedirectTo(ResultCallback<RedirectModel> resultCallback) {
        webView.registerHandler("redirectTo", (data, function) -> {
            // Gson maps the payload onto RedirectModel fields by name and skips unknown keys; a
            // null payload yields a null model, which is still passed on.
            RedirectModel model = new Gson().fromJson(data, RedirectModel.class);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 收银台
     */
    private void registerCashier(ResultCallback<PayCallbackModel> orderListener) {
        webView.registerHandler("cashier", (data, function) -> {
            Gson gson = new Gson();
            // Defaults used when the page omits the "type" or "ordertype" keys.
            String payType = "";
            String orderType = "";
            PayParams model = null;

            // The payload is parsed into a tree first so each top-level key can be checked with
            // has() before it is read.
            JsonElement je = JsonParser.parseString(data);
            if (je != null && !je.isJsonNull()) {
                JsonObject object = je.getAsJsonObject();
                if (object.has("type")) {
                    payType = object.get("type").getAsString();
                }
                if (object.has("ordertype")) {
                    orderType = object.get("ordertype").getAsString();
                }

                // Without an "orderinfo" object nothing is built and the listener is never called,
                // even if type and ordertype were sent.
                if (object.has("orderinfo")) {
                    model = gson.fromJson(object.getAsJsonObject("orderinfo"), PayParams.class);
                    // The top-level keys are copied onto the PayParams parsed from the nested
                    // object: {"type":"a","ordertype":"b","orderinfo":{...}} gives fromType "a"
                    // and orderType "b", and no "module" gives "".
                    model.setFromType(payType);
                    model.setOrderType(orderType);
                    model.setModule(object.has("module") ? object.get("module").getAsString() : "");
                    // Reward is set when getDeadlineTimeStampMillisValue returns zero or less; a
                    // positive value such as 1000 gives false.
                    model.setReward(model.getDeadlineTimeStampMillisValue() <= 0);
                    if (orderListener != null) {
                        // The reply function travels with the params so the listener can answer
                        // the page with the payment result.
                        orderListener.onResult(new PayCallbackModel(function, model));
                    }
                }
            }
        });
    }

    /**
     * 下载指定路径文件
     */
    private void registerDownloadFile(ResultCallback<DownloadInfoModel> orderListener) {
        webView.registerHandler("downloadFile", (data, function) -> {
            // An empty or null payload stops here, before any parsing.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JsonElement je = JsonParser.parseString(data);
            // A payload that parses to something other than an object, such as an array or a bare
            // string, also returns without calling the listener.
            if (je == null || je.isJsonNull() || !je.isJsonObject()) {
                return;
            }
            // The already-parsed tree is handed to Gson, so the text is not parsed twice.
            DownloadInfoModel model = new Gson().fromJson(je, DownloadInfoModel.class);
            if (orderListener != null) {
                orderListener.onResult(model);
            }
        });
    }

    /**
     * 跳转原生层商品详情
     */
    private void registerToOutCommodityDetail(ResultCallback<OutCommodityInfoModel> orderListener) {
        webView.registerHandler("toOutCommodityDetail", (data, function) -> {
            // Same two guards as downloadFile: empty text or a non-object JSON value ends the call
            // silently.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JsonElement je = JsonParser.parseString(data);
            if (je == null || je.isJsonNull() || !je.isJsonObject()) {
                return;
            }
            OutCommodityInfoModel model = new Gson().fromJson(je, OutCommodityInfoModel.class);
            if (orderListener != null) {
                orderListener.onResult(model);
            }
        });
    }

    /**
     * 保存图片
     */
    private void registerSaveImage(ResultCallback<ImageDataModel> orderListener) {
        webView.registerHandler("saveImage", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // A missing "value" gives an empty image URL rather than null.
            String imageUrl = jsonObject.getString("value") == null ? "" : jsonObject.getString("value");
            ImageDataModel model = new ImageDataModel(imageUrl);
            model.setFunction(function);
            if (orderListener != null) {
                orderListener.onResult(model);
            }
            // The page gets "success" as soon as the listener returns, whatever the listener does
            // with the image.
            if (function != null) {
                function.call("success");
            }
        });
    }

    /**
     * 拍摄圈子动态
     */
    private void registerInvokeCircleCapture(ResultCallback<CallbackFunction> resultCallback) {
        webView.registerHandler("invokeCircleDynamic", (data, function) -> {
            if (resultCallback != null) {
                // Only the reply function is handed on; the listener owns answering the page.
                resultCallback.onResult(function);
            }
        });
    }

    /**
     * 注册选择相册回调
     */
    private void registerChooseAlbum(ResultCallback<CircleAlbumCountModel> resultCallback) {
        webView.registerHandler("chooseAlbum", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            String value = jsonObject.getString("value") == null ? "" : jsonObject.getString("value");
            String resourceType = jsonObject.getString("filetype") == null ? "" : jsonObject.getString("filetype");
            if (resultCallback != null) {
                // "value" is the count: empty or missing gives 0 and "9" gives 9, while
                // non-numeric text makes Integer.parseInt throw NumberFormatException; the flag is
                // true only when "filetype" is exactly "image".
                resultCallback.onResult(new CircleAlbumCountModel(function, TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value), "image".equals(resourceType)));
            }
        });
    }

    /**
     * 开始创建直播间
     */
    private void registerCreateLive(ResultCallback<LiveInfoModel> resultCallback) {
        webView.registerHandler("createLive", (data, function) -> {
            // Only null is rejected; an empty string reaches Gson, which returns null for it, so
            // the listener may receive a null model.
            if (data == null) {
                return;
            }
            LiveInfoModel model = new Gson().fromJson(data, LiveInfoModel.class);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 切换发布圈子按钮
     */
    private void registerToggleFabuCircle(ResultCallback<TogglePostCircleModel> resultCallback) {
        webView.registerHandler("toggleFabuCircleBtn", (data, function) -> {
            // The parsed element is cast straight to JsonObject, so the payload has to be a JSON
            // object.
            JsonElement je = new JsonParser().parse(data);
            JsonObject jsonObject = (JsonObject) je;
            // Without a "value" key the listener is called with null instead of a model.
            if (!jsonObject.has("value")) {
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
                return;
            }
            String value = jsonObject.get("value").getAsString();
            TogglePostCircleModel model = new TogglePostCircleModel();
            model.setCallBackFunction(function);
            // Only the exact string "on" sets showPostCircle to true; "off", "ON" or any other
            // text gives false.
            model.setShowPostCircle((value != null && value.equals("on")));
            if (resultCallback != null) {
                resultCallback.onResult(model);

            }
        });
    }

    /**
     * 请求更新app
     */
    private void registerCheckAppUpdate(ResultCallback<String> resultCallback) {
        webView.registerHandler("checkAppUpdate", (data, function) -> {
            if (resultCallback != null) {
                // The raw payload is forwarded unread, including null or empty text.
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 原生层处理滑动刷新
     */
    private void registerSetDragRefresh(ResultCallback<String> resultCallback) {
        webView.registerHandler("setDragRefresh", (data, function) -> {
            if (data == null) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            // fastjson returns null for empty text, so this guard covers a payload that passed the
            // null check but holds nothing.
            if (jsonObject == null) {
                return;
            }
            // The value is null when the key is absent and is forwarded as is.
            String dragRefresh = jsonObject.getString("value");
            if (resultCallback != null) {
                resultCallback.onResult(dragRefresh);
            }
        });
    }

    /**
     * 注册扫描二维码
     */
    private void registerQRCodeScan(ResultCallback<CallbackFunction> resultCallback) {
        webView.registerHandler("QRCodeScan", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(function);
            }
        });
    }

    /**
     * 埋点上报
     */
    private void callHNReport() {
        // Runs at bind time rather than on a page request, sending an empty payload and ignoring
        // whatever the page replies.
        webView.callHandler("HN_report", "", data -> {
        });
    }

    /**
     * 私聊
     */
    private void registerInvokePrivateChat(ResultCallback<PrivateChatInfoModel> resultCallback) {
        webView.registerHandler("invokePrivateChat", (data, function) -> {
            if (data == null) {
                return;
            }
            // fastjson maps the payload onto PrivateChatInfoModel; the listener is called only
            // when both sendId and targetId are present.
            PrivateChatInfoModel model = JSON.parseObject(data, PrivateChatInfoModel.class);
            if (model != null && model.getSendId() != null && model.getTargetId() != null) {
                // Precondition: this action must come with a non-null resultListener, since it is
                // called here without a check.
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 地图
     */
    private void registerSkipAppMap(ResultCallback<MapDataModel> resultCallback) {
        webView.registerHandler("skipAppMap", (data, function) -> {
            // There is no empty check, so a null model from fastjson for empty text is forwarded
            // to the listener.
            MapDataModel model = JSON.parseObject(data, MapDataModel.class);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 发布动态
     */
    private void registerInvokePostDateDynamic(ResultCallback<String> resultCallback) {
        webView.registerHandler("invokePostDateDynamic", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 播放圈子视频
     */
    private void registerCirclePlayVideo(ResultCallback<String> resultCallback) {
        webView.registerHandler("circlePlayVideo", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // Only "id" is read from the payload; an absent id becomes an empty string.
            String id = jsonObject.getString("id") == null ? "" : jsonObject.getString("id");
            if (resultCallback != null) {
                resultCallback.onResult(id);
            }
        });
    }

    /**
     * 发布贴吧
     */
    private void registerPostTieba(ResultCallback<String> resultCallback) {
        webView.registerHandler("postTieba", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 小视频
     */
    private void registerInvokeVideo(ResultCallback<String> resultCallback) {
        webView.registerHandler("invokeVideo", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 调起录制
     */
    private void registerInvokeRecord(ResultCallback<String> resultCallback) {
        webView.registerHandler("invokeRecord", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 预览图片
     */
    private void registerPreviewImage(ResultCallback<PreviewImageModel> resultCallback) {
        webView.registerHandler("previewImage", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Gson maps the payload onto PreviewImageModel by field name; the reply function is
            // not passed on.
            PreviewImageModel model = new Gson().fromJson(data, PreviewImageModel.class);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }

        });
    }

    /**
     * 隐私通话
     */
    private void registerPrivacyCall(ResultCallback<PrivacyCallModel> resultCallback) {
        webView.registerHandler("privacyCall", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Same shape as previewImage: empty text returns early, otherwise the Gson model goes
            // to the listener without the reply function.
            PrivacyCallModel model = new Gson().fromJson(data, PrivacyCallModel.class);
            if (resultCallback != null) {
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 一键登录
     */
    private void registerOneKeyLogin(ResultCallback<String> resultCallback) {
        webView.registerHandler("oneKeyLogin", (data, function) -> {
            if (resultCallback != null) {
                // The payload is ignored and the fixed string "oneKeyLogin" is sent, so the
                // listener only learns that the page asked for it.
                resultCallback.onResult("oneKeyLogin");
            }
        });
    }

    /**
     * 注册关闭活动
     */
    private void registerPageClose(ResultCallback<Boolean> resultCallback) {
        webView.registerHandler("pageClose", (data, function) -> {
            if (resultCallback != null) {
                // Always reports true; neither payload nor reply function is used.
                resultCallback.onResult(true);
            }
        });
    }

    /**
     * 注册页面返回
     */
    private void registerGoBack(ResultCallback<String> resultCallback) {
        webView.registerHandler("goBack", (data, function) -> {
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 隐藏菜单
     */
    private void registerHideAppMenu(ResultCallback<String> resultCallback) {
        webView.registerHandler("hideAppMenu", (data, function) -> {
            if (resultCallback != null) {
                // Raw pass-through, like goBack above.
                resultCallback.onResult(data);
            }
        });
    }

    /**
     * 显示菜单
     */
    private void registerShowAppMenu(ResultCallback resultCallback) {
        webView.registerHandler("showAppMenu", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // A non-empty payload only triggers the listener, which receives null; the payload
            // contents are never read.
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
        });
    }

    /**
     * 初始化页面配置
     */
    private void registerInitAppConfig(ResultCallback<PageConfigModel> resultCallback) {
        webView.registerHandler("initAppConfig", (data, function) -> {
            // The payload must be a JSON object; a missing "value" key ends the call without
            // reply.
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            if (!jsonObject.has("value")) {
                return;
            }
            JsonElement value = jsonObject.get("value");
            if (resultCallback != null) {
                // Only the "value" subtree is mapped to PageConfigModel, and the model is built
                // only when a listener exists.
                PageConfigModel model = new Gson().fromJson(value, PageConfigModel.class);
                // The reply function is stored on the model so the listener can answer the page
                // after applying the config.
                model.setCallBackFunction(function);
                resultCallback.onResult(model);
            }
        });
    }

    /**
     * 更改浏览過程中的城市
     */
    private void changeCity(String data, CallbackFunction function) {
        // The raw payload string is stored as the city in CookieHelper and CookieRealmHelper and
        // merged into the current cookie, and restoreCookies runs last, after those writes;
        // without an activity all four steps are skipped.
        if (activity != null) {
            CookieHelper.setCityCookie(activity, data);
            CookieRealmHelper.setCityJson(activity, data);
            CookieRealmHelper.updateCookieWithCity(activity, CookieHelper.getCurrentCookie(), data);
            CookieHelper.restoreCookies(activity, null);
        }
        // The page is told "ok" even when there is no activity and nothing changed.
        if (function != null) {
            function.call("ok");
        }
    }

    /**
     * 更换浏览过程中的语言
     */
    private void changeLanguage(String data, CallbackFunction function) {
        if (data == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        // A missing "region" key becomes an empty string, which is still saved to both preferences
        // and the cookie helper.
        String region = jsonObject.getString("region") == null ? "" : jsonObject.getString("region");
        AppPreferenceUtils.setH5Language(activity, region);
        AppPreferenceUtils.setLanguage(activity, region);
        CookieRealmHelper.setLanguage(activity, region);
        // The city argument is empty here; the cookie is rebuilt after the new language has been
        // stored.
        CookieRealmHelper.updateCookieWithCity(activity, CookieHelper.getCurrentCookie(), "");
        // Text for the new region is requested with LanguageChangeCallback, which saves it and
        // posts the reload; this method never calls the reply function, so the page learns of the
        // change through that reload.
        ServerApiClient apiClient = new ServerApiClient(activity);
        apiClient.loadMultiLanguageText(region, new LanguageChangeCallback(this));
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize(String data, CallbackFunction function) {
        // Without an activity the page gets no reply at all.
        if (activity == null) {
            return;
        }
        // The size string comes already formatted from CommonUtil and is returned to the page
        // unchanged.
        String cacheSize = CommonUtil.getCacheSize(activity);
        if (function != null) {
            function.call(cacheSize);
        }
    }

    /**
     * 清理缓存
     */
    private void cleanCache(String data, CallbackFunction function) {
        if (activity == null) {
            return;
        }
        CommonUtil.clearCache(activity);
        if (function != null) {
            // The fixed message is sent once clearCache has returned.
            function.call("缓存清理成功");
        }
    }

    /**
     * 更新应用角标
     */
    private void updateAppBadge(String data, CallbackFunction function) {
        if (data == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            return;
        }
        // The badge is forwarded as the raw string, null when the key is missing.
        String badge = jsonObject.getString("badge");
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("badgeCount", badge);
        // The command gets the activity and badge in a params map and no result callback, so the
        // "success" reply does not depend on its outcome.
        control.doCommand(new BadgeCountCommand(new BadgeReceiver()), params, null);
        if (function != null) {
            function.call("success");
        }
    }

    /**
     * 获取应用与设备信息
     */
    private void getAppInfo(String data, CallbackFunction function) {
        // Builds a fixed-shape reply: device is always "android", title joins Build.BRAND and
        // Build.PRODUCT with a space (brand "b" and product "p" give "b p"), and version and
        // serial fall back to "" without an activity.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device", "android");
        jsonObject.put("version", activity == null ? "" : CommonUtil.getVersionName(activity));
        jsonObject.put("pushToken", AppInfoModel.INSTANCE.pushToken);
        jsonObject.put("title", Build.BRAND + " " + Build.PRODUCT);
        jsonObject.put("serial", activity != null ? AppPreferenceUtils.getDeviceUniqueValue(activity) : "");
        // Requires a non-null reply function, since it is called unconditionally.
        function.call(jsonObject.toJSONString());
    }

    /**
     * 获取推送开关状态
     */
    private void getPushStatus(String data, CallbackFunction function) {
        if (function != null) {
            AppInfoModel appInfo = AppInfoModel.INSTANCE;
            // Returns the cached pushStatus from AppInfoModel.INSTANCE without querying anything,
            // so it is whatever was last stored there, for example by changePushStatus.
            Logger.i(tag + ", getPushStatus status=" + appInfo.pushStatus);
            function.call(appInfo.pushStatus);
        }
    }

    /**
     * 设置推送开关状态
     */
    private void setPushStatus(String data, CallbackFunction function) {
        if (data == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            return;
        }
        String pushStatus = jsonObject.getString("pushStatus");
        // The change runs inside the user-id callback, so changePushStatus always receives the id
        // that UserSessionStore supplies.
        UserSessionStore.getInstance().getCurrentUserIdAsync(userId -> changePushStatus(pushStatus, userId, function));
    }

    /**
     * 按用户开启或关闭推送，并把最新状态回传给页面
     */
    private void changePushStatus(String pushStatus, String userId, CallbackFunction function) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("userID", userId);
        // Only the exact string "on" takes this branch; every other value, including "On", takes
        // the turn-off branch.
        if (pushStatus.equals("on")) {
            control.doCommand(new ClearAuthCommand(new PushTurnOnReceiver()), params, result -> {
                // A null result ends the flow without replying to the page.
                if (result == null) {
                    return;
                }
                // A false result leaves the cached status unchanged, so the page receives the
                // previous value, for example still "off" after a failed enable.
                if ((Boolean) result) {
                    AppInfoModel.INSTANCE.pushStatus = "on";
                }
                if (function != null) {
                    function.call(AppInfoModel.INSTANCE.pushStatus);
                }
            });
        } else {
            // The turn-off branch ignores the command's result: the cached status becomes "off"
            // and the page is told "off" regardless.
            control.doCommand(new UserInfoCommand(new PushTurnOffReceiver()), params, result -> {
                AppInfoModel.INSTANCE.pushStatus = "off";
                if (function != null) {
                    function.call("off");
                }
            });
        }
    }

    /**
     * 打开应用详情设置页
     */
    private void openAppSettings(String data, CallbackFunction function) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds "package:<this app's package name>", which points the settings
        // screen at this app; the reply function is never called.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // activity is used without a check, so this handler needs a live activity.
        activity.startActivity(intent);
    }

    /**
     * 登录完成，保存登录信息
     */
    private void onAppLoginFinish(ResultCallback<Boolean> resultCallback, String data, CallbackFunction function) {
        Logger.i(tag + ", 登录成功");
        // The success log is written before this check, so it appears even when no login data
        // arrives.
        if (data == null) {
            return;
        }
        // The tokens, the saved session, the cookie update and the push binding all come from this
        // one Gson-mapped object.
        LoginUserInfoResp resp = new Gson().fromJson(data, LoginUserInfoResp.class);
        AppPreferenceUtils.saveRequestAccessToken(activity, resp.getAccessToken());
        AppPreferenceUtils.saveRequestRefreshToken(activity, resp.getRefreshToken());
        UserSessionStore.saveLoginInfo(activity, resp);
        CookieRealmHelper.updateCookieWithLogin(activity, CookieHelper.getCurrentCookie(), resp);
        // The push account is bound with the user id from the response, not from UserSessionStore.
        new PushBindReceiver().bindAccount(resp.getUserId());
        // The reply function is never called; only the native listener learns of the login.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * 退出登录，清理本地登录状态并关闭页面
     */
    private void performLogout(ResultCallback<Boolean> resultCallback, String data, CallbackFunction function) {
        if (statusListener != null) {
            // The status started here is ended by ShareAuthListener on any outcome of the auth
            // deletion.
            statusListener.start();
        }
        // The listener keeps the page's reply function and calls it with an empty string when the
        // auth deletion completes.
        UMAuthListener authListener = new ShareAuthListener(this, function);
        // Binding cleanup runs from the user-id callback, while the cookie and token clearing
        // below is not tied to that callback.
        UserSessionStore.getInstance().getCurrentUserIdAsync(userId -> clearUserBinding(authListener, userId));
        if (activity != null) {
            // Both cookie stores are cleared with the application context, and restoreCookies then
            // runs on the cleared state.
            CookieRealmHelper.clearCookie(activity.getApplicationContext());
            CookieHelper.clearCookies(activity.getApplicationContext());
            CookieHelper.restoreCookies(activity, null);
            AppPreferenceUtils.clearRequestTokens(activity.getApplicationContext());
            RetrofitClient.clearHttpClient();
            // The listener hears true before the activity finishes; without an activity nothing in
            // this block runs and the listener is never told.
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            activity.finish();
        }
    }

    /**
     * 删除第三方授权、解绑推送用户并清除本地用户信息
     */
    private void clearUserBinding(UMAuthListener authListener, String userId) {
        Map<String, Object> params = new HashMap<>();
        // Both commands receive the same map holding the activity, the auth listener and the user
        // id.
        params.put("activity", activity);
        params.put("umAuthListener", authListener);
        params.put("userID", userId);
        control.doCommand(new UmAuthDeleteCommand(new LogoutReceiver()), params, null);
        control.doCommand(new BindUserCommand(new PushUnbindReceiver()), params, null);
        // The stored user is cleared right after both commands are issued; neither command has a
        // result callback.
        UserSessionStore.clearCurrentUser(activity);
    }

    /**
     * 显示导航栏
     */
    private void callShowNavigationBar() {
        // Calls into the page at bind time with an empty payload and an empty reply handler.
        webView.callHandler("showNavigationBar", "", data -> {
        });
    }

    /**
     * 隐藏导航栏
     */
    private void callHideNavigationBar() {
        // Counterpart of callShowNavigationBar, with the same empty payload and ignored reply.
        webView.callHandler("hideNavigationBar", "", data -> {
        });
    }

    /**
     * 页面返回
     */
    private void callPageBack() {
        // Asks the page to go back; the page's answer is ignored.
        webView.callHandler("pageBack", "", data -> {
        });
    }

    /**
     * 切换菜单
     */
    private void callToggleAppMenu() {
        // Same one-way call pattern, used by the type_toggle_app_menu case.
        webView.callHandler("toggleAppMenu", "", data -> {
        });
    }

    /**
     * 点击发布圈子按钮
     */
    private void callClickPostCircle() {
        // One-way call into the page, run only from bind.
        webView.callHandler("clickFabuCircleBtn", "", data -> {
        });
    }

    /**
     * 注册实名认证结果回调
     */
    private void registerGetVerifyResult(ResultCallback<AliVerifyInfoModel> callback) {

        webView.registerHandler("getVerifyResult", (data, function) -> {

            // An empty or null payload ends the call before parsing and logging.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            // The raw payload is logged before "value" is read; a missing value gives an empty
            // string in the model.
            Logger.i("aliVerifyResult data:" + data);
            String value = jsonObject.getString("value") == null ? "" : jsonObject.getString("value");
            // The reply function goes into the model so the listener can answer the page after
            // handling the result.
            AliVerifyInfoModel model = new AliVerifyInfoModel(value, function);
            if (callback != null) {
                callback.onResult(model);
            }
        });
    }

    /**
     * 按动作类型注册对应的 JS 桥接处理
     */
    @Override
    public void bind(ObjectAction action) {
        // super.bind runs first with the same action, before any handler is registered or page
        // call made.
        super.bind(action);
        // The value is read as a raw Map and may be null; cases that need a listener then skip
        // registration entirely.
        Map map = (Map) action.getValue();
        // The action name selects exactly one case; a name with no case falls to default and does
        // nothing.
        String type = action.getName();
        switch (type) {
            case "type_update_app_badge_value":
                registerUpdateAppBadge();
                break;
            case "type_check_app_update":
                if (map != null) {
                    // The "resultListener" entry is cast unchecked to ResultCallback; a missing
                    // entry registers the handler with a null listener, which most handlers
                    // tolerate by skipping the call.
                    registerCheckAppUpdate((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_circle_video":
                if (map != null) {
                    registerCirclePlayVideo((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_post_tieba":
                if (map != null) {
                    registerPostTieba((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_toCashier":
                if (map != null) {
                    registerCashier((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_oneKeyLogin":
                if (map != null) {
                    registerOneKeyLogin((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_HN_report":
                // Unlike the register cases, this one calls into the page right away.
                callHNReport();
                break;
            case "type_changeCity":
                registerChangeCity();
                break;
            case "type_set_drag_refresh":
                if (map != null) {
                    registerSetDragRefresh((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_redirect_native":
                if (map != null) {
                    registerRedirectNative((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_app_login_finish":
                if (map != null) {
                    registerAppLoginFinish((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_toggle_post_circle":
                if (map != null) {
                    registerToggleFabuCircle((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_city":
                if (map != null) {
                    registerGoToCity((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_system_permissions":
                // No listener is needed; the registered handler opens the settings screen itself.
                registerSystemPermissions();
                break;
            case "type_hide_navigationbar":
                callHideNavigationBar();
                break;
            case "type_toOutCommodityDetail":
                if (map != null) {
                    registerToOutCommodityDetail((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_initAppConfig":
                if (map != null) {
                    registerInitAppConfig((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_previewImage":
                if (map != null) {
                    registerPreviewImage((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_privacyCall":
                if (map != null) {
                    registerPrivacyCall((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_change_language":
                // No listener is read; the language handler works through preferences, cookies and
                // LanguageChangeCallback.
                registerChangeLanguage();
                break;
            case "type_show_navigationbar":
                callShowNavigationBar();
                break;
            case "type_go_back":
                if (map != null) {
                    registerGoBack((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_playRewardAd":
                if (map != null) {
                    registerPlayRewardAd((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_circle_choose_album":
                if (map != null) {
                    registerChooseAlbum((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_toggle_app_menu":
                callToggleAppMenu();
                break;
            case "type_get_push_status":
                // Read and write of the push status are registered by separate action names; see
                // type_set_push_status.
                registerAppPushStatus();
                break;
            case "type_getVerifyResult":
                if (map != null) {
                    registerGetVerifyResult((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_get_app_info":
                registerGetAppInfo();
                break;
            case "type_invoke_circle_capture":
                if (map != null) {
                    registerInvokeCircleCapture((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_post_date_dynamic":
                if (map != null) {
                    registerInvokePostDateDynamic((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_hide_app_menu":
                if (map != null) {
                    registerHideAppMenu((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_page_back":
                callPageBack();
                break;
            case "type_invoke_video":
                if (map != null) {
                    registerInvokeVideo((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_get_geocoder":
                if (map != null) {
                    registerGetGeocoder((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_set_push_status":
                registerSetAppPushStatus();
                break;
            case "type_clear_cache":
                registerCleanCache();
                break;
            case "type_invoke_record":
                if (map != null) {
                    registerInvokeRecord((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_page_reload":
                registerPageReload();
                break;
            case "type_skip_app_map":
                if (map != null) {
                    registerSkipAppMap((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_private_chat":
                if (map != null) {
                    // Passes the listener on as is, so a map without "resultListener" gives a
                    // handler whose listener call has no null check.
                    registerInvokePrivateChat((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_create_live":
                if (map != null) {
                    registerCreateLive((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_downloadFile":
                if (map != null) {
                    registerDownloadFile((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_showAppMenu":
                if (map != null) {
                    // This listener is raw-typed and only ever receives null.
                    registerShowAppMenu((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_app_logout":
                if (map != null) {
                    // The map supplies only the listener; performLogout itself finishes the
                    // activity.
                    registerAppLogout((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_show_qrcode_scan":
                if (map != null) {
                    registerQRCodeScan((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_invoke_homepage":
                registerGoToIndex();
                break;
            case "type_save_image":
                if (map != null) {
                    registerSaveImage((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_redirectTo":
                if (map != null) {
                    registerRedirectTo((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_get_cache_size":
                registerGetCacheSize();
                break;
            case "type_page_refresh":
                registerPageRefresh();
                break;
            case "type_page_close":
                if (map != null) {
                    registerPageClose((ResultCallback) map.get("resultListener"));
                }
                break;
            case "type_click_post_circle":
                callClickPostCircle();
                break;
            default:
                // Names with no matching case register nothing and call nothing.
                break;
        }
    }


}
