/*
 * Listens to the auth deletion that StoreBridgeHandler.performLogout hands to its logout commands.
 * Every outcome ends the handler's statusListener when one is set, closing the status that
 * performLogout started. Only completion also answers the page.
 */
package cn.calsaza.business.store;

import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {

    private final StoreBridgeHandler handler;
    private final CallbackFunction callback;

    ShareAuthListener(StoreBridgeHandler handler, CallbackFunction callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // end() is called even on start, so the status is closed as soon as the auth flow begins.
        if (handler.statusListener != null) {
            handler.statusListener.end();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (handler.statusListener != null) {
            handler.statusListener.end();
        }
        // Error and cancel never reach this call, so the page's reply function is answered only on
        // completion.
        callback.call("");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (handler.statusListener != null) {
            handler.statusListener.end();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (handler.statusListener != null) {
            handler.statusListener.end();
        }
    }


}
