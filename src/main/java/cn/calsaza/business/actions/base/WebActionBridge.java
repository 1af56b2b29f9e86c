/*
 * Turns web-page requests into store actions: each public action method builds an action from a
 * type string and the shared parameter map, then hands it to the StoreDispatcher singleton under a
 * store name. Most actions go to store_app_config as ObjectAction, while login, payment and
 * sharing calls go to per-service stores, each with its own action class. The constructor seeds
 * the map with the activity, web view and status listener. The fluent setters add app identifiers,
 * and methods that take a callback store it under resultListener before dispatching.
 */
package cn.calsaza.business.actions.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.actions.AlphaMapAction;
import app.actions.BetaMapAction;
import app.actions.DeltaMapAction;
import app.actions.EpsilonMapAction;
import app.actions.GammaMapAction;
import app.actions.ObjectAction;
import app.actions.ZetaMapAction;
import app.store.StoreDispatcher;

import cn.calsaza.business.model.AliVerifyInfoModel;
import cn.calsaza.business.model.CircleAlbumCountModel;
import cn.calsaza.business.model.DownloadInfoModel;
import cn.calsaza.business.model.ImageDataModel;
import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.business.model.MapDataModel;
import cn.calsaza.business.model.OutCommodityInfoModel;
import cn.calsaza.business.model.PageConfigModel;
import cn.calsaza.business.model.PayCallbackModel;
import cn.calsaza.business.model.PreviewImageModel;
import cn.calsaza.business.model.PrivacyCallModel;
import cn.calsaza.business.model.PrivateChatInfoModel;
import cn.calsaza.business.model.RedirectModel;
import cn.calsaza.business.model.RewardAdModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.business.model.TogglePostCircleModel;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import listener.LoadingHandler;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class WebActionBridge {
    /**
     * One map serves every action this instance dispatches, so entries accumulate. A later
     * dispatch still carries keys put by earlier setters and the last resultListener stored, and a
     * put with an existing key replaces the old value. HashMap accepts the nullable web view and
     * null callbacks as values, and it is not synchronized.
     */
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Seeds the three base entries under activity, webview and statusListener; a null webView
     * leaves the webview key present with a null value rather than absent.
     */
    public WebActionBridge(@NonNull Activity activity, @Nullable BridgeWebView webView, @NonNull LoadingHandler statusListener) {
        params.put("activity", activity);
        params.put("webview", webView);
        params.put("statusListener", statusListener);
    }

    /**
     * Each setter returns this so calls chain, e.g. new WebActionBridge(a, w,
     * l).setQqAppId(id).setWxAppId(wx). Keys are case-sensitive and differ in style between
     * setters (qqAppID, weiboAppId, wxMiniProgramID), so a value is only found under its exact
     * key.
     */
    public WebActionBridge setQqAppId(String value) {
        params.put("qqAppID", value);
        return this;
    }

    public WebActionBridge setQqAppKey(String value) {
        params.put("qqAppKey", value);
        return this;
    }

    public WebActionBridge setWxAppId(String value) {
        params.put("wxAppID", value);
        return this;
    }

    public WebActionBridge setWeiboAppId(String value) {
        params.put("weiboAppId", value);
        return this;
    }

    /**
     * Secrets are stored the same way as identifiers and stay in the map for every later action
     * this instance dispatches, not only the login or payment ones.
     */
    public WebActionBridge setWxAppSecret(String value) {
        params.put("wxAppSecret", value);
        return this;
    }

    public WebActionBridge setWeiboAppSecret(String value) {
        params.put("weiboAppSecret", value);
        return this;
    }

    public WebActionBridge setWxMiniProgramId(String value) {
        params.put("wxMiniProgramID", value);
        return this;
    }

    /**
     * Stores the callback under resultListener, replacing any listener from an earlier call, then
     * dispatches type_get_geocoder to store_app_config with the whole map.
     */
    public void requestGeocoder(ResultCallback<CallbackFunction> callback) {
        params.put("resultListener", callback);
        // Type strings mix naming styles and cannot be derived from method names. For example,
        // toCashier sends type_toCashier, refreshPage sends type_page_refresh and reportHn sends
        // type_HN_report, so each must be copied character for character.
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_get_geocoder", params));
    }

    /**
     * Takes no callback, so the map still holds whatever resultListener an earlier call on this
     * instance stored, or none if no callback method has run yet.
     */
    public void requestPushStatus() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_get_push_status", params));
    }

    public void requestSystemPermissions() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_system_permissions", params));
    }

    public void hideAppMenu(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_hide_app_menu", params));
    }

    /**
     * The callback's type argument, PageConfigModel here, is only what this caller declares; the
     * map stores it as a plain Object, so nothing checks the result type at dispatch time.
     */
    public void initAppConfig(ResultCallback<PageConfigModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_initAppConfig", params));
    }

    public void invokeCircleCapture(ResultCallback<CallbackFunction> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_circle_capture", params));
    }

    public void invokeCircleChooseAlbum(ResultCallback<CircleAlbumCountModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_circle_choose_album", params));
    }

    public void invokeCircleVideo(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_circle_video", params));
    }

    public void invokeCity(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_city", params));
    }

    /**
     * Like the other no-argument actions, this dispatches with the map as it stands, including any
     * earlier resultListener.
     */
    public void invokeHomepage() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_homepage", params));
    }

    public void invokePostDateDynamic(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_post_date_dynamic", params));
    }

    public void invokePrivateChat(ResultCallback<PrivateChatInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_private_chat", params));
    }

    public void invokeRecord(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_record", params));
    }

    public void invokeVideo(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_invoke_video", params));
    }

    public void oneKeyLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_oneKeyLogin", params));
    }

    /**
     * closePage, appLoginFinish and appLogout are the methods that declare a Boolean result.
     */
    public void closePage(ResultCallback<Boolean> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_page_close", params));
    }

    /**
     * refreshPage and reloadPage are distinct actions, type_page_refresh versus type_page_reload,
     * both on store_app_config.
     */
    public void refreshPage() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_page_refresh", params));
    }

    public void reloadPage() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_page_reload", params));
    }

    public void playRewardAd(ResultCallback<RewardAdModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_playRewardAd", params));
    }

    public void postTieba(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_post_tieba", params));
    }

    public void previewImage(ResultCallback<PreviewImageModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_previewImage", params));
    }

    public void privacyCall(ResultCallback<PrivacyCallModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_privacyCall", params));
    }

    /**
     * Goes to store_qq as a GammaMapAction; any values from setQqAppId and setQqAppKey ride along
     * in the same map, so set them before this call.
     */
    public void qqLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_qq", new GammaMapAction("type_qq_login", params));
    }

    public void showQrcodeScan(ResultCallback<CallbackFunction> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_show_qrcode_scan", params));
    }

    public void redirectNative(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_redirect_native", params));
    }

    /**
     * Dispatches to store_wechat without a callback; the wxMiniProgramID entry is present only if
     * setWxMiniProgramId ran earlier on this instance.
     */
    public void redirectWxMiniProgram() {
        StoreDispatcher.getInstance().dispatchAction("store_wechat", new EpsilonMapAction("type_redirect_wx_mini_program", params));
    }

    public void reportHn() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_HN_report", params));
    }

    public void saveImage(ResultCallback<ImageDataModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_save_image", params));
    }

    public void clickPostCircle() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_click_post_circle", params));
    }

    public void setDragRefresh(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_set_drag_refresh", params));
    }

    public void hideNavigationBar() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_hide_navigationbar", params));
    }

    public void setPushStatus() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_set_push_status", params));
    }

    public void pageBack() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_page_back", params));
    }

    /**
     * shareImage and umengShare both go to store_umeng as DeltaMapAction with a ShareInfoModel
     * callback and differ only in type string.
     */
    public void shareImage(ResultCallback<ShareInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_umeng", new DeltaMapAction("type_share_image", params));
    }

    public void showNavigationBar() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_show_navigationbar", params));
    }

    /**
     * Takes a raw ResultCallback, so the compiler checks no result type for this one.
     */
    public void showAppMenu(ResultCallback callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_showAppMenu", params));
    }

    public void toggleAppMenu() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_toggle_app_menu", params));
    }

    public void skipAppMap(ResultCallback<MapDataModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_skip_app_map", params));
    }

    /**
     * Dispatches type_umeng_init to store_umeng with no callback of its own.
     */
    public void umengInit() {
        StoreDispatcher.getInstance().dispatchAction("store_umeng", new DeltaMapAction("type_umeng_init", params));
    }

    public void toOutCommodityDetail(ResultCallback<OutCommodityInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_toOutCommodityDetail", params));
    }

    public void downloadFile(ResultCallback<DownloadInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_downloadFile", params));
    }

    public void togglePostCircle(ResultCallback<TogglePostCircleModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_toggle_post_circle", params));
    }

    public void redirectTo(ResultCallback<RedirectModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_redirectTo", params));
    }

    public void umengShare(ResultCallback<ShareInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_umeng", new DeltaMapAction("type_umeng_share", params));
    }

    public void toCashier(ResultCallback<PayCallbackModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_toCashier", params));
    }

    public void updateAppBadgeValue() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_update_app_badge_value", params));
    }

    /**
     * aliLogin, alipayPay and allInPayAli all go to store_alipay as AlphaMapAction and are told
     * apart only by their type strings.
     */
    public void aliLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_alipay", new AlphaMapAction("type_ali_login", params));
    }

    /**
     * store_wechat receives five actions through EpsilonMapAction: wechatLogin and wechatPay with
     * callbacks, and redirectWxMiniProgram, wxConfirmReceipt and allInPayWx without.
     */
    public void wechatLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_wechat", new EpsilonMapAction("type_wechat_login", params));
    }

    public void getVerifyResult(ResultCallback<AliVerifyInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_getVerifyResult", params));
    }

    public void wechatPay(ResultCallback<CallbackFunction> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_wechat", new EpsilonMapAction("type_wechat_pay", params));
    }

    public void alipayPay(ResultCallback<CallbackFunction> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_alipay", new AlphaMapAction("type_alipay_pay", params));
    }

    /**
     * The only action routed to store_weibo, as a ZetaMapAction.
     */
    public void weiboLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_weibo", new ZetaMapAction("type_weibo_login", params));
    }

    /**
     * Unlike allInPayWx, this variant stores a callback before dispatching.
     */
    public void allInPayAli(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_alipay", new AlphaMapAction("type_allInPayAli", params));
    }

    public void wxConfirmReceipt() {
        StoreDispatcher.getInstance().dispatchAction("store_wechat", new EpsilonMapAction("type_wxConfirmReceipt", params));
    }

    public void allInPayWx() {
        StoreDispatcher.getInstance().dispatchAction("store_wechat", new EpsilonMapAction("type_allInPayWx", params));
    }

    public void appLoginFinish(ResultCallback<Boolean> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_app_login_finish", params));
    }

    public void appLogout(ResultCallback<Boolean> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_app_logout", params));
    }

    public void goBack(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_go_back", params));
    }

    public void changeCity() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_changeCity", params));
    }

    public void changeLanguage() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_change_language", params));
    }

    public void checkAppUpdate(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_check_app_update", params));
    }

    public void clearCache() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_clear_cache", params));
    }

    public void createLive(ResultCallback<LiveInfoModel> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_create_live", params));
    }

    /**
     * The only action routed to store_facebook, as a BetaMapAction.
     */
    public void facebookLogin(ResultCallback<String> callback) {
        params.put("resultListener", callback);
        StoreDispatcher.getInstance().dispatchAction("store_facebook", new BetaMapAction("type_facebook_login", params));
    }

    /**
     * getAppInfo and getCacheSize take no callback, so the map carries only a resultListener left
     * by an earlier call, if any.
     */
    public void getAppInfo() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_get_app_info", params));
    }

    public void getCacheSize() {
        StoreDispatcher.getInstance().dispatchAction("store_app_config", new ObjectAction("type_get_cache_size", params));
    }

    /**
     * Registers the app-config handlers that no other call registers: systemPermissions,
     * changeCity and pageReload.
     */
    public void start() {
        // Dispatches type_system_permissions, type_changeCity and type_page_reload to
        // store_app_config in that order, all with the current map; none of the three stores a
        // callback first.
        requestSystemPermissions();
        changeCity();
        reloadPage();
    }
}
