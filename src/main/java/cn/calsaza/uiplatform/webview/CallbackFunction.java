package cn.calsaza.uiplatform.webview;

/**
 * Answer channel of one bridge call: native answers a page call through it, and the page's answer
 * to a native callHandler comes back through it. call, callback and invoke are other names for
 * onCallBack.
 */
public interface CallbackFunction {

    void onCallBack(String data);

    default void call(String data) {
        onCallBack(data);
    }

    default void callback(String data) {
        onCallBack(data);
    }

    default void invoke(String data) {
        onCallBack(data);
    }
}
