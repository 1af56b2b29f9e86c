/*
 * Registers a sinaLogin handler on the web view that runs a Weibo login through the shared command
 * control and returns the token to the page. bind fills the base fields first and registers the
 * handler only for the type_weibo_login action with a non-null map. When the page calls the
 * handler, the result listener is told, the loading indicator starts, and an auth listener turns
 * the returned map into JSON for the page.
 */
package cn.calsaza.business.store;

import app.actions.ZetaMapAction;

import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.SinaAuthCommand;
import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import app.command.UmAuthBindCommand;

import app.callback.ResultCallback;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class WeiboLoginBridge extends BaseAction<ZetaMapAction> {

    @Override
    public void bind(ZetaMapAction actionModel) {
        super.bind(actionModel);
        Map<String, Object> params = actionModel.getValue();
        // Any other action name, or a null map, registers nothing.
        if ("type_weibo_login".equals(actionModel.getName()) && params != null) {
            ResultCallback<String> resultListener = (ResultCallback<String>)params.get("resultListener");
            registerWeiboLogin(resultListener);
        }
    }

    /**
     * Without a statusListener the login is not started, though the listener has already been
     * told.
     */
    private void startWeiboLogin(ResultCallback<String> universalListener, String data, CallbackFunction function) {
        if(universalListener != null)
            universalListener.onResult("");
        if(statusListener == null) return;
        statusListener.start();
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The indicator ends as soon as the auth flow starts.
                statusListener.end();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null result map returns before the indicator is ended and without answering
                // the page.
                if(map == null) return;
                JSONObject loginFeedback = new JSONObject();
                loginFeedback.put("access_token", map.get("access_token"));
                // The uid value is sent to the page under the key openid, next to access_token.
                loginFeedback.put("openid", map.get("uid"));
                Logger.i("weibo login response : " + loginFeedback.keySet());
                statusListener.end();
                function.onCallBack(loginFeedback.toJSONString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancels only end the indicator, and the page is not answered.
                statusListener.end();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                statusListener.end();
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("umAuthListener", umAuthListener);
        control.doCommand(new UmAuthBindCommand(new SinaAuthCommand()), params,null);
    }

    private void registerWeiboLogin(ResultCallback<String> resultListener) {
        webView.registerHandler("sinaLogin", (data, function) -> startWeiboLogin(resultListener, data, function));
    }
}
