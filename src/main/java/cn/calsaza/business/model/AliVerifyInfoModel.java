package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * Alipay identity-check request from an H5 page: the verify info and the page's callback.
 */
public class AliVerifyInfoModel {

    private CallbackFunction callBackFunction;
    private String verifyInfo;

    public AliVerifyInfoModel(String verifyInfo, CallbackFunction callBackFunction) {
        this.verifyInfo = verifyInfo;
        this.callBackFunction = callBackFunction;
    }

    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }
}
