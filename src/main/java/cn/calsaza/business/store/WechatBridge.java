/*
 * Connects web page calls to WeChat features: login, payment, opening mini programs and confirming
 * merchant transfer receipts. bind reads the action name and registers one named handler on the
 * web view. When the page later calls that handler, the matching method runs with the page's data
 * string and a CallbackFunction used to answer the page. Login, pay and mini program launches are
 * passed to the shared command control in a parameter map, while receipt confirmation calls the
 * WeChat SDK directly. The base class loading indicator is started for login and pay.
 */
package cn.calsaza.business.store;

import android.text.TextUtils;

import app.actions.EpsilonMapAction;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AllInPayDataModel;
import cn.calsaza.business.model.PayInfoModel;
import cn.calsaza.business.model.WechatPayInfoModel;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.MiniProgramReceiver;
import cn.calsaza.function.receiver.WeChatAuthReceiver;
import cn.calsaza.function.receiver.WeChatPayCommand;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import app.command.UmAuthCancelCommand;
import app.command.WxMiniProgramCommand;
import app.command.WxPayCommand;

import app.callback.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信相关功能，包括：微信登录、微信小程序、微信支付、确认收款
 */
public class WechatBridge extends BaseAction<EpsilonMapAction> {

    @Override
    public void bind(EpsilonMapAction actionModel) {
        // Must run first: the base bind fills webView, activity and statusListener, which the
        // handlers registered below rely on.
        super.bind(actionModel);
        Map<String, Object> params = actionModel.getValue();
        // Each known name registers exactly one handler and any other name registers nothing.
        // Login and pay are skipped when the map is null, while the other cases pass the map on as
        // it is.
        switch (actionModel.getName()) {
            case "type_wechat_login":
                if(params!=null) {
                    // The listener may be absent. The handler lambda captures it and tells it when
                    // the page calls wechatLogin.
                    ResultCallback<String> resultListener = (ResultCallback<String>)params.get("resultListener");
                    registerWechatLogin(resultListener);
                }
                break;
            case "type_wechat_pay":
                if(params!=null){
                    ResultCallback<CallbackFunction> resultListener = (ResultCallback<CallbackFunction>)params.get("resultListener");
                    registerWechatPay(resultListener);
                }
                break;
            case "type_redirect_wx_mini_program":
                registerMiniProgramHandler(params);
                break;
            case "type_wxConfirmReceipt":
                registerConfirmReceipt();
                break;
            case "type_allInPayWx":
                registerAllInPayHandler(params);
                break;
        }
    }

    /**
     * The params map from bind is captured once and reused for every allInPayWx call, so each call
     * overwrites the three wxMiniProgram keys in that same map.
     */
    private void registerAllInPayHandler(final Map<String, Object> params){

        webView.registerHandler("allInPayWx", (data, function) -> launchOrderMiniProgram(params, data, function));
    }

    private void launchOrderMiniProgram(final Map params, String data, CallbackFunction function){
        // A data string that Gson reads as null, such as an empty string, leaves model null and
        // every query value empty, giving pages/orderDetail/orderDetail?appid=&body=&...&sign=.
        AllInPayDataModel model = new Gson().fromJson(data, AllInPayDataModel.class);
        // Values are joined as name=value pairs in a fixed order, and a getter that returns null
        // appears as the text null.
        String orderMiniProgramPath  = "pages/orderDetail/orderDetail?appid=" + (model == null ? "" : model.getAppid())
                + "&body=" + (model == null ? "" : model.getBody())
                + "&cusid=" + (model == null ? "" : model.getCusid())
                + "&expiretime=" + (model == null ? "" : model.getExpiretime())
                + "&notify_url=" + (model == null ? "" : model.getNotify_url())
                + "&paytype=" + (model == null ? "" : model.getPaytype())
                + "&randomstr=" + (model == null ? "" : model.getRandomstr())
                + "&reqsn=" + (model == null ? "" : model.getReqsn())
                + "&signtype=" + (model == null ? "" : model.getSigntype())
                + "&trxamt=" + (model == null ? "" : model.getTrxamt())
                + "&validtime=" + (model == null ? "" : model.getValidtime())
                + "&version=" + (model == null ? "" : model.getVersion())
                + "&sub_appid=" + (model == null ? "" : model.getSub_appid())
                + "&sign=" + (model == null ? "" : model.getSign());
        params.put("wxAppID", AppConfig.getInstance().getWeixinAppId());
        params.put("wxMiniProgramID", "YOUR_WX_MINI_PROGRAM_ID");
        params.put("wxMiniProgramPath", orderMiniProgramPath);
        // The page is answered with ok as soon as the command is issued, whatever the command then
        // does.
        control.doCommand(new WxMiniProgramCommand(new MiniProgramReceiver()), params, null);
        function.onCallBack("ok");
    }

    /**
     * Reads path and id from the page JSON, and each falls back to an empty string.
     */
    private void openMiniProgram(Map params, String data, CallbackFunction function) {
        JSONObject jsonData = JSON.parseObject(data);
        String path = jsonData.getString("path");
        //小程序跳转地址
        String wxMiniProgramPath = path == null ? "" : jsonData.getString("path");
        //小程序ID
        String wxMiniProgramParams = jsonData.getString("id") == null ? "" : jsonData.getString("id");
        params.put("wxMiniProgramPath", wxMiniProgramPath);
        // With no id, the map keeps any wxMiniProgramID it already holds.
        if (!TextUtils.isEmpty(wxMiniProgramParams))
            params.put("wxMiniProgramID", wxMiniProgramParams);
        control.doCommand(new WxMiniProgramCommand(new MiniProgramReceiver()), params, null);
        function.onCallBack("ok");
    }

    /**
     * The listener receives an empty string before anything else. Without a statusListener, the
     * login is then not started at all.
     */
    private void startWechatLogin(ResultCallback<String> universalListener, String data, CallbackFunction function) {
        if (universalListener != null)
            universalListener.onResult("");
        if(statusListener == null) return;
        statusListener.start();
        UMAuthListener umAuthListener = new UMAuthListener() {
            // onStart already ends the loading indicator, so it shows only until the auth flow
            // begins, and the other callbacks end it again.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                statusListener.end();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putAll(map);
                // Only the keys of the returned map are logged, while the full map goes back to
                // the page as a JSON string.
                Logger.i("wechat login response : " + jsonObject.keySet());
                statusListener.end();
                function.onCallBack(jsonObject.toJSONString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.i("wechat login onError : " + (throwable == null ? "" : throwable.getMessage()));
                String errorMsg = throwable != null ? throwable.getMessage() : "";
                // On error the page receives the error message, or an empty string when there is
                // none.
                function.onCallBack(errorMsg);
                statusListener.end();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancel only ends the indicator and never invokes the page's callback.
                statusListener.end();
            }
        };
        // The activity and auth listener reach the command through this fresh map.
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("umAuthListener", umAuthListener);
        control.doCommand(new UmAuthCancelCommand(new WeChatAuthReceiver()), params, null);
    }

    private void startWechatPay(ResultCallback<CallbackFunction> resultListener, String wxPayJsonString, CallbackFunction function) {

        // The page's CallbackFunction is handed to the listener first, even when the pay is then
        // skipped.
        if (resultListener != null)
            resultListener.onResult(function);

        if(statusListener == null) return;
        // With no statusListener or null data, the method returns before the indicator starts and
        // without answering the page.
        if(wxPayJsonString == null) return;

        statusListener.start();

        Logger.i("wechat pay data : " + wxPayJsonString);
        WechatPayInfoModel wechatData = JSON.parseObject(wxPayJsonString, WechatPayInfoModel.class);
        // If parsing yields no model, the indicator is ended and the page gets no answer.
        if(wechatData == null) { statusListener.end(); return; }

        // Only the nested order info is forwarded to the pay command.
        PayInfoModel wxPayData = wechatData.getOrderInfo();
        //消息回调注册一个微信支付的处理事件
        WeChatPayCommand receiver = new WeChatPayCommand();
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        // No answer is sent to the page here, and the indicator is left running. The page callback
        // is passed on in the map under the key CallbackFunction.
        params.put("CallbackFunction", function);
        params.put("wxPayInfo", wxPayData);
        control.doCommand(new WxPayCommand(receiver), params, null);
    }

    private void confirmReceipt(String wxConfirmJsonData, CallbackFunction function) {
        // Null or empty input returns silently, with no answer to the page.
        if(wxConfirmJsonData == null || TextUtils.isEmpty(wxConfirmJsonData)) return;

        JsonElement jsonData = JsonParser.parseString(wxConfirmJsonData);
        // mchId and package come from the page JSON, and the app ID comes from app configuration.
        String mchId = JsonParser2.getString(jsonData, "mchId");
        String jumpPackage = JsonParser2.getString(jsonData, "package");
        String wxAppId = AppConfig.getInstance().getWeixinAppId();

        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);
        // Without WeChat installed, the user sees a toast and the page gets no answer.
        if (!wxApi.isWXAppInstalled()) {
            CommonUtil.showToast(activity, "请先安装最新版本微信");
            return;
        }
        //检查微信版本是否支持该业务
        if (wxApi.getWXAppSupportAPI() >= 620889344) {
            // Opens requestMerchantTransfer with a query of three UTF-8 URL-encoded pairs: mchId,
            // appId and package.
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "requestMerchantTransfer";
            try {
                req.query = "mchId=" + URLEncoder.encode(mchId, "UTF-8") + "&appId=" + URLEncoder.encode(wxAppId, "UTF-8") + "&package=" + URLEncoder.encode(jumpPackage, "UTF-8");
                boolean flag = wxApi.sendReq(req);
                // ok is sent only when sendReq reports success, so a false result leaves the page
                // without an answer.
                if(flag) function.onCallBack("ok");
            }catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, and this branch only prints the trace.
                e.printStackTrace();
            }
        } else {
            // On a too-low version, the user sees a toast and the page gets no answer.
            CommonUtil.showToast(activity, "你的微信版本过低，请更新至最新版本。");
        }
    }

    private void registerWechatLogin(ResultCallback<String> resultListener) {
        // Each register method ties one handler name that the page calls to its handling method,
        // capturing the listener or map taken in bind.
        webView.registerHandler("wechatLogin", (data, function) -> startWechatLogin(resultListener, data, function));
    }

    private void registerWechatPay(ResultCallback<CallbackFunction> resultListener) {
        webView.registerHandler("wechatPay", (data, function) -> startWechatPay(resultListener, data, function));
    }

    private void registerMiniProgramHandler(final Map<String, Object> params) {
        // The map from bind is captured here and written to on every redirectToWxMiniProgram call.
        webView.registerHandler("redirectToWxMiniProgram", (data, function) -> openMiniProgram(params, data, function));
    }

    private void registerConfirmReceipt(){
        // Receipt confirmation needs no listener, only the page data and callback.
        webView.registerHandler("wxConfirmReceipt", (data, function) -> confirmReceipt(data, function));
    }
}
