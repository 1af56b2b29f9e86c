package cn.calsaza.uiplatform.webview;

import android.content.Context;

/**
 * URL tests for callers outside a web page; the rules live in BridgeWebViewClient.
 */
public class WebUrlUtils {

    public static boolean isNeedToLogin(Context context, String url) {
        return BridgeWebViewClient.isNeedToLogin(context, url);
    }
}
