/*
 * Handles the reply to uploading a compressed video that was chosen from local storage. A failure
 * logs the error and shows the upload-failed hint. A success adds a video block at the focused
 * index, pairing the local path and cover bitmap with the returned URL.
 */
package cn.calsaza.uikit.ui.post;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class VideoCoverUploadCallback implements ResultCallback<UploadResp, ApiError> {
    final PostActivity activity;
    final String videoPath;
    final Bitmap videoImage;

    VideoCoverUploadCallback(PostActivity activity, String videoPath, Bitmap videoImage) {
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
        // The local path and cover bitmap captured at upload time are kept for the block. Only the
        // URL comes from the server.
        this.activity.contentLayout.addVideo(this.activity, this.activity.faceView, videoPath, videoImage, this.activity.getFocusedIndex(), result.getTurl());
    }
}
