package cn.calsaza.uiplatform.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.calsaza.function.util.Logger;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. The page sees window.WebViewJavascriptBridge with
 * callHandler(name, data, callback) and registerHandler(name, handler); its messages reach native
 * through the "HNJsBridge" JavascriptInterface as JSON text
 * ({handlerName, data, callbackId} or {responseId, responseData}), and native messages reach the
 * page through WebViewJavascriptBridge._handleMessageFromNative(json).
 */
public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE = "HNJsBridge";

    /** Defines the page side of the bridge; BridgeWebViewClient injects it on every page finish. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:(typeof d==='string'?d:JSON.stringify(d))};"
            + "if(cb){var id='cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "if(h){h(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallbackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
    }

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public boolean hasHandler(String handlerName) {
        return handlers.containsKey(handlerName);
    }

    /**
     * Calls a handler the page registered; the page's answer goes to callback.
     */
    public void callHandler(String handlerName, String data, CallbackFunction callback) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            String callbackId = "native_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        dispatchToPage(message);
    }

    /** Runs the page-side bridge script; the client calls it when a page has loaded. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void dispatchToPage(JSONObject message) {
        String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message.toJSONString() + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * Handles one message from the page on the main thread: an answer to a native call, or a call
     * of a registered handler. A call of a name nothing registered is logged and dropped.
     */
    void handleMessageFromPage(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject message;
        try {
            message = JSONObject.parseObject(json);
        } catch (RuntimeException e) {
            Logger.e("bridge: bad message " + json);
            return;
        }
        if (message == null) {
            return;
        }
        String responseId = message.getString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            CallbackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.getString("responseData"));
            }
            return;
        }
        String handlerName = message.getString("handlerName");
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            Logger.e("bridge: no handler for " + handlerName);
            return;
        }
        String callbackId = message.getString("callbackId");
        CallbackFunction function = TextUtils.isEmpty(callbackId) ? data -> {
        } : data -> {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", data);
            dispatchToPage(response);
        };
        handler.handler(message.getString("data"), function);
    }

    /** The page's entry point: window.HNJsBridge.send(json). */
    public class JsReceiver {
        @JavascriptInterface
        public void send(String json) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                handleMessageFromPage(json);
            } else {
                mainHandler.post(() -> handleMessageFromPage(json));
            }
        }
    }
}
