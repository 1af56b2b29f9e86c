/*
 * Interprets the upload compression settings. image_state and video_state enable compression only
 * when they equal "1". video_limit is the video size below which compression is skipped, given in
 * MB, with a default of 20 when it is null or empty.
 */
package cn.calsaza.business.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppUploadCompress {

    @Nullable
    @SerializedName("image_state")
    private String isCompressImage;

    @Nullable
    @SerializedName("video_state")
    private String isCompressVideo;

    @Nullable
    @SerializedName("video_limit")
    private String freeCompressVideoSize;

    public boolean isCompressImage() {
        return !TextUtils.isEmpty(isCompressImage) && "1".equals(isCompressImage);
    }

    public boolean isCompressVideo() {
        return !TextUtils.isEmpty(isCompressVideo) && "1".equals(isCompressVideo);
    }

    public float getFreeCompressVideoSize() {
        return TextUtils.isEmpty(freeCompressVideoSize) ? 20f : Float.parseFloat(freeCompressVideoSize);
    }

    public long getFreeCompressVideoSizeByte() {
        // For example, "1.5" gives 1.5 × 1024 × 1024 = 1572864 bytes, and an empty value gives
        // 20971520. The L suffix makes the default product a long. Non-numeric text makes
        // parseFloat throw NumberFormatException.
        return TextUtils.isEmpty(freeCompressVideoSize) ? 20 * 1024 * 1024L : (long) (Float.parseFloat(freeCompressVideoSize) * 1024 * 1024f);
    }

    public void setFreeCompressVideoSize(float freeCompressVideoSize) {
        // Stored as text, so 30f becomes "30.0", which both getters above parse back to the same
        // value.
        this.freeCompressVideoSize = String.valueOf(freeCompressVideoSize);
    }
}
