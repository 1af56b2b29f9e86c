package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallbackFunction;

/**
 * How many album items an H5 circle page lets the user pick, and whether images or videos.
 */
public class CircleAlbumCountModel {

    private int albumMaxCount;
    private CallbackFunction function;
    private boolean image;

    public CircleAlbumCountModel(CallbackFunction function, int albumMaxCount, boolean image) {
        this.function = function;
        this.albumMaxCount = albumMaxCount;
        this.image = image;
    }

    public int getAlbumMaxCount() {
        return albumMaxCount;
    }

    public CallbackFunction getFunction() {
        return function;
    }

    public boolean isImage() {
        return image;
    }
}
