/*
 * Handles the reply to the multi-language text load that StoreBridgeHandler.changeLanguage starts.
 * Success saves the text and failure only logs, but both post a forced page reload on the
 * EventBus.
 */
package cn.calsaza.business.store;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;


import error.ApiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换语言包
 */
class LanguageChangeCallback implements NetworkCallbacks.ResultCallback<MultiLanguageTextResp, ApiError> {

    private final StoreBridgeHandler handler;

    LanguageChangeCallback(StoreBridgeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFail(ApiError error) {
        Logger.i(handler.tag + ", changeLanguage 本地多语言更新失败 error=" + error.getMessage());
        EventBus.getDefault().post(new EventOnForcePageReload(true));
    }

    @Override
    public void onSuccess(MultiLanguageTextResp resp) {
        // With no activity or a null response nothing is saved, logged or posted, so unlike the
        // failure path no reload follows.
        if (handler.activity != null && resp != null) {
            Logger.i(handler.tag + ", changeLanguage 本地多语言更新成功");
            LanguageConfigCache.saveMultiLanguage(handler.activity, resp);
            EventBus.getDefault().post(new EventOnForcePageReload(true));
        }
    }


}
