package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * Image an H5 page asks the app to save, with the page's callback.
 */
public class ImageDataModel {

    private String imageUrl;
    private CallbackFunction function;

    public ImageDataModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CallbackFunction getFunction() {
        return function;
    }

    public void setFunction(CallbackFunction function) {
        this.function = function;
    }
}
