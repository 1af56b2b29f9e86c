/*
 * Carries a video path and its Bitmap image; the constructor is the only writer, so subscribers
 * read the values the event was posted with.
 */
package cn.calsaza.nativeui.common.event;

import android.graphics.Bitmap;

/**
 * EventBus event: finish video.
 */
public class EventOnFinishVideo {

    private String videoPath;
    private Bitmap videoImage;

    public EventOnFinishVideo(String videoPath, Bitmap videoImage) {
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
