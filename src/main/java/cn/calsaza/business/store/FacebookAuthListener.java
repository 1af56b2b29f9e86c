/*
 * Receives the outcome of a Umeng Facebook authorization started by FacebookLoginStore and ends
 * that store's loading status in every callback, onStart included. On success, the returned
 * key/value map is copied into a fastjson object, and its JSON text is logged and passed to the
 * page's JS callback. Cancel and error end the status without answering JS.
 */
package cn.calsaza.business.store;

import cn.calsaza.function.util.Logger;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class FacebookAuthListener implements UMAuthListener {
    final FacebookLoginStore facebookLoginStore;
    final CallbackFunction function;

    FacebookAuthListener(FacebookLoginStore facebookLoginStore, CallbackFunction function) {
        this.facebookLoginStore = facebookLoginStore;
        this.function = function;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        facebookLoginStore.statusListener.end();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        // putAll copies every entry, so each key from the authorization map becomes a top-level
        // string field of the JSON sent to JS.
        jsonObject.putAll(map);
        Logger.i("facebook login response : " + jsonObject.toJSONString());
        facebookLoginStore.statusListener.end();
        function.onCallBack(jsonObject.toJSONString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        Logger.i("facebook login error : " + throwable.getMessage());
        facebookLoginStore.statusListener.end();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        facebookLoginStore.statusListener.end();
    }
}
