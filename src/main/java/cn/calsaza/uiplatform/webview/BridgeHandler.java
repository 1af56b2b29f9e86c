package cn.calsaza.uiplatform.webview;

/**
 * Native handler of one JS handler name: gets the page's data (JSON text) and the function that
 * answers the page.
 */
public interface BridgeHandler {

    void handler(String data, CallbackFunction function);
}
