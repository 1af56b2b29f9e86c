/*
 * Pairs a video's file path with a Bitmap image; the constructor sets both once, and afterwards
 * they are only read through the getters.
 */
package cn.calsaza.nativeui.common.event;

import android.graphics.Bitmap;

/**
 * EventBus event: choose native video o k.
 */
public class EventOnChooseNativeVideoOK {

    private String videoPath;
    private Bitmap videoImage;

    public EventOnChooseNativeVideoOK(String videoPath, Bitmap videoImage) {
        this.videoPath = videoPath;
        this.videoImage = videoImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Bitmap getVideoImage() {
        return videoImage;
    }
}
