/*
 * Reads the activity, a CallbackFunction and a PayInfoModel from the map and passes them to the
 * receiver's pay, together with the model serialized to JSON by fastjson. The ResultCallback is
 * not used.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.business.model.PayInfoModel;
import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.WeChatPayCommand;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSON;

import app.callback.ResultCallback;

import java.util.Map;

public class WxPayCommand extends Command<String, WeChatPayCommand> {
    public WxPayCommand(WeChatPayCommand receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<String> callback) {
        Activity activity = (Activity) objectMap.get("activity");

        // The key is "CallbackFunction" with capitals, unlike the lowercase keys beside it.
        CallbackFunction callbackFunction = (CallbackFunction) objectMap.get("CallbackFunction");

        PayInfoModel mac = (PayInfoModel) objectMap.get("wxPayInfo");
        // When wxPayInfo is absent, payResponse stays empty and mac is passed as null. A value of
        // any other type throws ClassCastException at the cast above.
        String payResponse = "";
        if (null != mac) {
            payResponse = JSON.toJSONString(mac);
        }
        target.pay(activity, callbackFunction, mac, payResponse);
    }

}
