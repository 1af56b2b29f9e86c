// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): there is no camera, so the recorder
// it gives keeps its settings, records nothing, reports no segments and calls no callback.
package com.aliyun.svideosdk.recorder.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallBack;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.RecordCallback;

/** Makes recorders. */
public class AliyunRecorderCreator {

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new IdleRecorder();
    }

    /** A recorder without a camera. */
    static class IdleRecorder implements AliyunIRecorder, AliyunIClipManager {
        CameraType camera = CameraType.BACK;
        FlashType light = FlashType.OFF;
        String outputPath;

        @Override public AliyunIClipManager getClipManager() { return this; }
        /**
         * This stub answers 0, whereas the SDK counts the device's cameras.
         */
        @Override public int getCameraCount() { return 0; }
        @Override public void setDisplayView(SurfaceView view) { }
        @Override public void setOnFrameCallback(OnFrameCallBack callback) { }
        @Override public void setRecordCallback(RecordCallback callback) { }
        @Override public void setMediaInfo(MediaInfo info) { }
        @Override public void setCamera(CameraType type) { camera = type; }
        @Override public void setLight(FlashType type) { light = type; }
        /**
         * This stub returns the current torch state without changing it, unlike the SDK, which
         * switches the torch.
         */
        @Override public FlashType switchLight() { return light; }
        @Override public int switchCamera() {
            camera = camera == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
            return camera.ordinal();
        }
        @Override public void setGop(int gop) { }
        @Override public void setVideoBitrate(int bitrate) { }
        @Override public void setVideoQuality(VideoQuality quality) { }
        @Override public void setFocusMode(int mode) { }
        @Override public void needFaceTrackInternal(boolean need) { }
        @Override public void setOutputPath(String path) { outputPath = path; }
        @Override public void setRotation(int rotation) { }
        @Override public void setRate(float rate) { }
        @Override public void setBeautyLevel(int level) { }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public int applyFilter(EffectFilter filter) { return 0; }
        @Override public void startPreview() { }
        @Override public void stopPreview() { }
        @Override public void startRecording() { }
        @Override public void stopRecording() { }
        @Override public void cancelRecording() { }
        /**
         * This stub always answers -1 and writes no file, whereas the SDK joins the recorded
         * segments into the output file.
         */
        @Override public int finishRecording() { return -1; }
        @Override public void destroy() { }
        @Override public void setMinDuration(int millis) { }
        @Override public void setMaxDuration(int millis) { }
        @Override public int getPartCount() { return 0; }
        @Override public void deleteAllPart() { }
        @Override public void deletePart() { }
        @Override public int getDuration() { return 0; }
    }
}
