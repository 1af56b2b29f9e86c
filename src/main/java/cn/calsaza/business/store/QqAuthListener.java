/*
 * Receives the outcome of a Umeng QQ authorization begun by QqLoginStore, and every callback,
 * onStart included, ends that store's loading status. onComplete copies the returned map into a
 * fastjson object, logs it and hands its JSON text to the page's JS callback. onCancel and onError
 * only log and end the status.
 */
package cn.calsaza.business.store;

import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class QqAuthListener implements UMAuthListener {
    final QqLoginStore qqLoginStore;
    final CallbackFunction function;

    QqAuthListener(QqLoginStore qqLoginStore, CallbackFunction function) {
        this.qqLoginStore = qqLoginStore;
        this.function = function;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Logger.i("qq login onCancel");
        qqLoginStore.statusListener.end();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(map);
        Logger.i("qq login response : " + jsonObject.toJSONString());
        qqLoginStore.statusListener.end();
        // function is the JS callback that the webView passed to the "qqLogin" handler for this
        // request, and it receives the same text that was logged.
        function.onCallBack(jsonObject.toJSONString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Logger.i("qq login onError");
        qqLoginStore.statusListener.end();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        qqLoginStore.statusListener.end();
    }
}
