/*
 * Connects web page JavaScript to Umeng sharing. bind dispatches on the action name either to
 * configure the share SDK ("type_umeng_init") or to register the "appShare" or "appShareImage"
 * handler. Initialisation copies six platform app keys from the action map, together with the
 * activity, into a parameter map and runs a ShareMapCommand. Both share handlers parse the JS
 * payload with Gson into a ShareInfoModel and pass it to the resultListener from the action map.
 * "appShare" also starts the loading status, while "appShareImage" replies "success" to JS
 * immediately.
 */
package cn.calsaza.business.store;

import app.actions.DeltaMapAction;
import app.callback.ResultCallback;
import app.command.ShareMapCommand;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.ShareConfigReceiver;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ShareStore extends BaseAction<DeltaMapAction> {
    private final String tag = ShareStore.class.getSimpleName();

    /***
     * 初始化UMENG 的SDK
     * @param data js数据
     */
    private void initUmengSdk(Map<String, Object> data) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        // A null map gives empty strings for all six keys, while a map that lacks a key stores
        // null for it, because get returns null.
        map.put("wxAppID", data == null ? "" : data.get("wxAppID"));
        map.put("wxAppSecret", data == null ? "" : data.get("wxAppSecret"));
        map.put("qqAppID", data == null ? "" : data.get("qqAppID"));
        map.put("qqAppKey", data == null ? "" : data.get("qqAppKey"));
        map.put("weiboAppId", data == null ? "" : data.get("weiboAppId"));
        map.put("weiboAppSecret", data == null ? "" : data.get("weiboAppSecret"));
        control.doCommand(new ShareMapCommand(new ShareConfigReceiver()), map, null);
    }

    /**
     * 进入Umeng分享面板
     *
     * @param resultListener 回调分享内容
     */
    private void onShareResult(ResultCallback resultListener, String data, CallbackFunction function) {
        // With no status listener or no payload the share is dropped before the loading status
        // starts.
        if (statusListener == null
                || data == null)
            return;
        statusListener.start();
        ShareInfoModel shareInfoModel = new Gson().fromJson(data, ShareInfoModel.class);
        if (resultListener != null)
            resultListener.onResult(shareInfoModel);
    }

    /**
     * 分享图片接口调用
     *
     * @param resultListener 分享回调
     * @param data        数据
     * @param function    js回调
     */
    private static void onShareImageResult(ResultCallback resultListener, String data, CallbackFunction function) {
        // JS is told "success" before the payload is parsed, so the reply does not depend on
        // parsing or on the listener.
        if (function != null)
            function.onCallBack("success");
        // Gson returns null for null input, so the listener can receive a null model here.
        ShareInfoModel shareInfoModel = new Gson().fromJson(data, ShareInfoModel.class);
        if (resultListener != null)
            resultListener.onResult(shareInfoModel);
    }

    /**
     * 注册html5分享
     */
    private void registerShareHandler(ResultCallback<ShareInfoModel> resultListener) {
        webView.registerHandler("appShare", (data, function) -> onShareResult(resultListener, data, function));
    }

    /**
     * 注册html5分享图片
     */
    private void registerShareImageHandler(ResultCallback<ShareInfoModel> resultListener) {
        webView.registerHandler("appShareImage", (data, function) -> onShareImageResult(resultListener, data, function));
    }

    @Override
    public void bind(DeltaMapAction action) {
        super.bind(action);
        // The value is cast to HashMap, not Map, so a non-null value of another Map type throws
        // ClassCastException here.
        HashMap<String, Object> data = (HashMap) action.getValue();
        switch (action.getName()) {
            case "type_umeng_init":
                // Initialisation runs even when the map is null, using empty strings for every
                // key.
                initUmengSdk(data);
                break;
            case "type_umeng_share":
                if (data != null)
                    registerShareHandler((ResultCallback<ShareInfoModel>) data.get("resultListener"));
                break;
            case "type_share_image":
                if (data != null)
                    registerShareImageHandler((ResultCallback<ShareInfoModel>) data.get("resultListener"));
                break;
        }
    }
}
