/*
 * Pairs an order number with the page's callback; it is built empty and filled through its
 * setters, so both fields stay null until set.
 */
package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * Rewarded-ad request from an H5 page: its order number and callback.
 */
public class RewardAdModel {

    private CallbackFunction callBackFunction;
    private String orderNum;

    /**
     * The no-argument constructor fills nothing, so every field stays null until its setter runs.
     */
    public RewardAdModel() {
    }

    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public void setCallBackFunction(CallbackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
