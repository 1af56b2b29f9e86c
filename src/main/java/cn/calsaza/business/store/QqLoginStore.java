/*
 * Wires a "qqLogin" JavaScript handler to a Umeng QQ login. bind registers the handler only for a
 * "type_qq_login" action whose value map is non-null, taking the resultListener from that map.
 * Each call notifies the listener with an empty string, starts the loading status and runs a
 * UmAuthInfoCommand with the activity and a fresh QqAuthListener. That listener later ends the
 * status and answers JS.
 */
package cn.calsaza.business.store;

import app.actions.GammaMapAction;
import app.callback.ResultCallback;
import app.command.UmAuthInfoCommand;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.receiver.QqAuthReceiver;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import java.util.HashMap;
import java.util.Map;

public class QqLoginStore extends BaseAction<GammaMapAction> {

    /**
     * 进行QQ登录
     */
    private void doQqLogin(ResultCallback resultListener, String data, CallbackFunction function) {
        if (resultListener != null) {
            resultListener.onResult("");
        }
        // Returning here means no QqAuthListener exists to call end() on a missing statusListener;
        // the listener above has still been notified.
        if (statusListener == null)
            return;
        statusListener.start();
        // A fresh listener per call keeps each login's result tied to the JS callback of its own
        // request.
        QqAuthListener authListener = new QqAuthListener(this, function);
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("umAuthListener", authListener);
        control.doCommand(new UmAuthInfoCommand(new QqAuthReceiver()), map, null);
    }

    /**
     * 注册QQ登录回调
     */
    private void registerQqLoginHandler(ResultCallback<String> resultListener) {
        webView.registerHandler("qqLogin", (data, function) -> doQqLogin(resultListener, data, function));
    }

    @Override
    public void bind(GammaMapAction action) {
        super.bind(action);
        Map<String, Object> map = (Map) action.getValue();
        if ("type_qq_login".equals(action.getName()) && map != null)
            registerQqLoginHandler((ResultCallback<String>) map.get("resultListener"));
    }
}
