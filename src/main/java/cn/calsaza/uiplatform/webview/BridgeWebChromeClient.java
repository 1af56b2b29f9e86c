package cn.calsaza.uiplatform.webview;

import android.webkit.WebChromeClient;

/**
 * The chrome client set on bridge web views; pages override the callbacks they need.
 */
public class BridgeWebChromeClient extends WebChromeClient {
}
