/*
 * Holds the web view, activity and loading indicator that each bridge action takes from its
 * action's parameter map, plus the shared command control. Subclasses call bind first so these
 * fields are set before they register handlers.
 */
package cn.calsaza.business.store.base;

import android.app.Activity;

import cn.calsaza.business.actions.base.NamedValue;
import cn.calsaza.function.command.base.Control;
import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import listener.LoadingHandler;

import java.util.Map;

public abstract class BaseAction<T extends NamedValue> {
    protected BridgeWebView webView = null;
    public LoadingHandler statusListener = null;
    public Activity activity = null;
    /**
     * Every action shares the single Control instance.
     */
    protected Control control = Control.INSTANCE;

    protected BaseAction() {}

    public void bind(T actionModel){
        // Reads the keys webview, activity and statusListener. A null map leaves the fields as
        // they were, which is null on a fresh instance.
        Map<String, Object> params = (Map<String, Object>) actionModel.getValue();
        if(params!=null) {
            webView = (BridgeWebView)params.get("webview");
            activity = (Activity)params.get("activity");
            statusListener = (LoadingHandler)params.get("statusListener");
        }
    }

    /**
     * Ends the loading indicator only if one was bound.
     */
    public void end(){
        if(statusListener!=null) {
            Logger.i("Action end");
            statusListener.end();
        }
    }
}
