/*
 * Built empty by the no-argument constructor and filled through setters; the callback stays null
 * and showPostCircle stays false until set.
 */
package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * H5 request to show or hide the post-to-circle entry, with its callback.
 */
public class TogglePostCircleModel {

    private CallbackFunction callBackFunction;
    /**
     * Defaults to false until setShowPostCircle runs.
     */
    private boolean showPostCircle;

    public TogglePostCircleModel() {
    }

    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public void setCallBackFunction(CallbackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public boolean isShowPostCircle() {
        return showPostCircle;
    }

    public void setShowPostCircle(boolean showPostCircle) {
        this.showPostCircle = showPostCircle;
    }
}
