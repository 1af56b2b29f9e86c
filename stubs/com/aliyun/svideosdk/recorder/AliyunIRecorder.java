// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): the recorder calls.
package com.aliyun.svideosdk.recorder;

import android.view.SurfaceView;

import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallBack;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

/** A camera recorder. */
public interface AliyunIRecorder {
    AliyunIClipManager getClipManager();
    int getCameraCount();
    void setDisplayView(SurfaceView view);
    void setOnFrameCallback(OnFrameCallBack callback);
    void setRecordCallback(RecordCallback callback);
    void setMediaInfo(MediaInfo info);
    void setCamera(CameraType type);
    void setLight(FlashType type);
    FlashType switchLight();
    int switchCamera();
    void setGop(int gop);
    void setVideoBitrate(int bitrate);
    void setVideoQuality(VideoQuality quality);
    void setFocusMode(int mode);
    void needFaceTrackInternal(boolean need);
    void setOutputPath(String path);
    void setRotation(int rotation);
    void setRate(float rate);
    void setBeautyLevel(int level);
    void setBeautyStatus(boolean on);
    int applyFilter(EffectFilter filter);
    void startPreview();
    void stopPreview();
    void startRecording();
    void stopRecording();
    void cancelRecording();
    int finishRecording();
    void destroy();
}
