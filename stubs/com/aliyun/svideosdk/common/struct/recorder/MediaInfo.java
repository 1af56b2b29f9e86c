// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): output size.
package com.aliyun.svideosdk.common.struct.recorder;

/** Output video size. */
public class MediaInfo {

    public int videoWidth;
    public int videoHeight;

    public void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }
}
