package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * Cashier request from an H5 page: the order to pay and the page's callback.
 */
public class PayCallbackModel {

    private CallbackFunction callBackFunction;
    private PayParams payParams;

    public PayCallbackModel(CallbackFunction callBackFunction, PayParams payParams) {
        this.callBackFunction = callBackFunction;
        this.payParams = payParams;
    }

    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public PayParams getPayParams() {
        return payParams;
    }
}
