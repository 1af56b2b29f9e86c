/*
 * Lets web page JavaScript start a Facebook login. bind registers a "facebookLogin" handler only
 * for a "type_facebook_login" action whose value map is non-null. When JS calls the handler, the
 * store starts the loading status and runs a UmAuthorizeCommand with the activity and a new
 * FacebookAuthListener. That listener later ends the status and returns the auth data to the page.
 */
package cn.calsaza.business.store;

import app.actions.BetaMapAction;
import app.callback.ResultCallback;
import app.command.UmAuthorizeCommand;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.FacebookLoginReceiver;
import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import java.util.HashMap;
import java.util.Map;

public class FacebookLoginStore extends BaseAction<BetaMapAction> {
    /**
     * 注册Facebook登录
     */
    private void registerFacebookLoginHandler(ResultCallback<String> resultListener) {
        webView.registerHandler("facebookLogin", (data, function) -> doFacebookLogin(resultListener, data, function));
    }

    /**
     * 进行Facebook登录
     *
     * @param data js数据
     */
    private void doFacebookLogin(ResultCallback resultListener, String data, CallbackFunction function) {
        // The listener gets an empty string before any check, so it fires even when the login
        // never starts.
        if (resultListener != null) {
            resultListener.onResult("");
        }
        // With no status listener the login is not started, so FacebookAuthListener, which calls
        // statusListener.end() without a check, is never created.
        if (statusListener == null)
            return;

        Logger.i("FacebookStore is login");
        statusListener.start();
        // A new listener per call ties each login result to the JS callback of the request that
        // started it.
        FacebookAuthListener facebookAuthListener = new FacebookAuthListener(this, function);
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("umAuthListener", facebookAuthListener);
        control.doCommand(new UmAuthorizeCommand(new FacebookLoginReceiver()), map, null);
    }

    @Override
    public void bind(BetaMapAction action) {
        super.bind(action);
        Map<String, Object> map = (Map) action.getValue();
        if ("type_facebook_login".equals(action.getName()) && map != null)
            registerFacebookLoginHandler((ResultCallback<String>) map.get("resultListener"));
    }
}
