// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): camera frame callback.
package com.aliyun.svideosdk.common.callback.recorder;

import android.hardware.Camera;

import java.util.List;

/** Hears camera frames and picks the preview size. */
public interface OnFrameCallBack {

    void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo info);

    Camera.Size onChoosePreviewSize(List<Camera.Size> sizes, Camera.Size preferred);

    void openFailed();
}
