// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): recording events.
package com.aliyun.svideosdk.recorder;

import android.graphics.Bitmap;

/** Hears recording events. */
public interface RecordCallback {

    void onComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onMaxDuration();

    void onError(int errorCode);

    void onInitReady();

    void onDrawReady();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);
}
