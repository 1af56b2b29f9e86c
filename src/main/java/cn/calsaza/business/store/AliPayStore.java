/*
 * Bridges JavaScript in a web view to Alipay payment and login. bind reads the action name and
 * registers one JS handler, "allInPayAli", "aliPay" or "alipayLogin", on the inherited webView,
 * using a resultListener taken from the action's map. When the page calls a handler, the store
 * parses the JSON payload with fastjson and builds a parameter map with the inherited activity
 * plus the auth or order string. It then runs an AliAuthCommand or AliPayCommand through the
 * inherited control, calling statusListener.start() first. For login, the command's result goes to
 * onAliPayResult, which reports it to the listener, ends the status and returns it to the page's
 * JS callback.
 */
package cn.calsaza.business.store;

import android.text.TextUtils;

import app.actions.AlphaMapAction;
import app.callback.ResultCallback;
import app.command.AliAuthCommand;
import app.command.AliPayCommand;
import cn.calsaza.business.model.AliLoginInfoModel;
import cn.calsaza.business.model.PayInfoModel;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.AliAuthReceiver;
import cn.calsaza.function.receiver.AliPayReceiver;
import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AliPayStore extends BaseAction<AlphaMapAction> {
    private final String tag = AliPayStore.class.getSimpleName();

    /**
     * 注册allInPay支付宝支付回调
     *
     * @param resultListener 支付回调监听
     */
    private void registerAllInPayHandler(final ResultCallback<String> resultListener) {
        // The raw JS payload is handed over without parsing; the lambda captures the listener
        // given at registration.
        webView.registerHandler("allInPayAli", (data, function) -> onAllInPayResult(resultListener, data, function));
    }

    private static void onAllInPayResult(ResultCallback resultListener, String data, CallbackFunction function) {
        // Null or empty payloads are dropped; anything else reaches the listener as the unchanged
        // JSON string.
        if (TextUtils.isEmpty(data))
            return;
        if (resultListener != null)
            resultListener.onResult(data);
    }

    /**
     * 处理返回结果
     *
     * @param resultListener 结果回调
     * @param function       js回调
     * @param result         结果
     */
    private void onAliPayResult(ResultCallback resultListener, CallbackFunction function, String result) {
        // The order is listener first, then end the loading status, then hand the same result
        // string back to JS.
        if (resultListener != null)
            resultListener.onResult(result);
        // statusListener is not null-checked here; this method is reached only from doAliLogin,
        // which returns early when statusListener is null.
        statusListener.end();
        Logger.i("alipay result : "  + result );
        if (function != null)
            function.onCallBack(result);
    }

    /**
     * 进行阿里登录
     *
     * @param data 数据
     */
    private void doAliLogin(ResultCallback resultListener, String data, CallbackFunction function) {
        // With no status listener or no payload nothing starts, and the JS callback is never
        // answered.
        if (statusListener == null
                || data == null)
            return;
        statusListener.start();
        AliLoginInfoModel loginInfoModel = JSON.parseObject(data, AliLoginInfoModel.class);
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        // If parsing yields a null model, an empty auth string is sent instead of null.
        map.put("aliAuthInfo", loginInfoModel == null
                ? ""
                : loginInfoModel.getAuthInfo());
        // The command's string result is routed through onAliPayResult, which closes the start()
        // above.
        control.doCommand(new AliAuthCommand(new AliAuthReceiver()), map,
                (ResultCallback<String>) result -> onAliPayResult(resultListener, function, result));
    }

    /**
     * 进行阿里支付
     *
     * @param data 数据
     */
    private void doAliPay(ResultCallback resultListener, String data, CallbackFunction function) {

        // The listener receives the JS callback object itself before any validation, so it is
        // notified even when data is null and no payment is made.
        if (resultListener != null) {
            resultListener.onResult(function);
        }
        if (statusListener == null
                || data == null)
            return;
        statusListener.start();
        PayInfoModel payInfoModel = JSON.parseObject(data, PayInfoModel.class);
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("orderInfo", payInfoModel == null
                ? ""
                : payInfoModel.getOrderInfo());
        // No result callback is passed, so this method itself neither calls statusListener.end()
        // nor answers the JS callback.
        control.doCommand(new AliPayCommand(new AliPayReceiver()), map, null);
    }

    /**
     * 注册阿里登录回调
     */
    private void registerAliLoginHandler(ResultCallback<String> resultListener) {
        webView.registerHandler("alipayLogin", (data, function) -> doAliLogin(resultListener, data, function));
    }

    /**
     * 注册阿里支付回调
     */
    private void registerAliPayHandler(ResultCallback<CallbackFunction> resultListener) {
        webView.registerHandler("aliPay", (data, function) -> doAliPay(resultListener, data, function));
    }

    @Override
    public void bind(AlphaMapAction action) {
        super.bind(action);
        // Unknown action names register nothing; the pay and login cases also skip registration
        // when the map is null.
        Map<String, Object> map = (Map) action.getValue();
        switch (action.getName()) {
            case "type_allInPayAli":
                registerAllInPayHandler((ResultCallback<String>) map.get("resultListener"));
                break;
            case "type_alipay_pay":
                if (map != null)
                    registerAliPayHandler((ResultCallback<CallbackFunction>) map.get("resultListener"));
                break;
            case "type_ali_login":
                if (map != null)
                    registerAliLoginHandler((ResultCallback<String>) map.get("resultListener"));
                break;
        }
    }
}
