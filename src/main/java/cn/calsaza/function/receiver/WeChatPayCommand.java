/*
 * Starts a WeChat payment from a PayInfoModel and reports problems as text through the optional
 * CallbackFunction. It builds a PayReq from the model's fields, registers the app id with the
 * WeChat API, checks that the client is installed, and then sends the request. A message goes back
 * only when the client is missing or sendReq fails; no callback is made here when sending
 * succeeds.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.business.model.PayInfoModel;
import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayCommand extends CommandTarget {
    public void pay(Activity activity, CallbackFunction function, final PayInfoModel payInfo, String payname) {
        if (activity == null) {
            return;
        }

        final IWXAPI weChatAPI;
        PayReq request = new PayReq();
        // A null payInfo turns every field into an empty string instead of throwing, so the
        // request still gets built and sent.
        request.appId = payInfo == null ? "" : payInfo.getAppId();
        request.partnerId = payInfo == null ? "" : payInfo.getPartnerId();
        request.prepayId = payInfo == null ? "" : payInfo.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfo == null ? "" : payInfo.getNonceStr();
        request.timeStamp = payInfo == null ? "" : payInfo.getTimeStamp();
        request.sign = payInfo == null ? "" : payInfo.getSign();
        request.extData = null;

        // The same app id goes to createWXAPI and registerApp, and both must happen before
        // sendReq.
        weChatAPI = WXAPIFactory.createWXAPI(activity, payInfo == null ? "" : payInfo.getAppId());
        weChatAPI.registerApp(payInfo == null ? "" : payInfo.getAppId());
        if (!weChatAPI.isWXAppInstalled()) {
            if (function != null) {
                function.onCallBack("请先安装微信客户端");
            }
            return;
        }
        boolean payResult = weChatAPI.sendReq(request);
        // sendReq returns false when the request could not be dispatched; the callback then echoes
        // every request field as JSON so the failing values can be seen.
        if (!payResult) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", request.appId);
            jsonObject.put("partnerId", request.partnerId);
            jsonObject.put("prepayId", request.prepayId);
            jsonObject.put("packageValue", request.packageValue);
            jsonObject.put("nonceStr", request.nonceStr);
            jsonObject.put("timeStamp", request.timeStamp);
            jsonObject.put("sign", request.sign);
            jsonObject.put("extData", request.extData);

            if (function != null) {
                function.onCallBack("支付失败, " + jsonObject.toJSONString());
            }
        }
    }
}
