/*
 * Handles the reply to uploading a compressed video from an EventOnFinishVideo. Its failure and
 * success steps match VideoCoverUploadCallback: it logs and toasts on failure, and on success it
 * adds a video block with the local path, cover bitmap and returned URL.
 */
package cn.calsaza.uikit.ui.post;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class VideoUploadCallback implements ResultCallback<UploadResp, ApiError> {
    final PostActivity activity;
    final String videoPath;
    final Bitmap videoImage;

    VideoUploadCallback(PostActivity activity, String videoPath, Bitmap videoImage) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.videoImage = videoImage;
    }

    @Override
    public void onFail(ApiError result) {
        Logger.i(PostActivity.TAG + ", post video failed, errCode:" + result.getCode() + "  errMsg:" + result.getMessage());
        Toast.makeText(this.activity.activity, this.activity.uploadFailedHint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UploadResp result) {
        // getFocusedIndex is read when the reply arrives, so the block goes wherever focus is at
        // that moment.
        this.activity.contentLayout.addVideo(this.activity, this.activity.faceView, videoPath, videoImage, this.activity.getFocusedIndex(), result.getTurl());
    }
}
