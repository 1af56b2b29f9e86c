/*
 * Handles the server reply to a picture upload that PostActivity starts with the compressed
 * bitmap. A failure shows the upload-failed hint and logs the error code and message. A success
 * inserts a picture block into the post content, keeping the local bitmap for display and the
 * returned URL for posting.
 */
package cn.calsaza.uikit.ui.post;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class PictureUploadCallback implements ResultCallback<UploadResp, ApiError> {
    final PostActivity activity;
    final Bitmap bitmap;

    PictureUploadCallback(PostActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFail(ApiError result) {
        Toast.makeText(this.activity.activity, this.activity.uploadFailedHint, Toast.LENGTH_SHORT).show();
        Logger.i(PostActivity.TAG + ", errCode:" + result.getCode() + "  errMsg:" + result.getMessage());
    }

    @Override
    public void onSuccess(UploadResp result) {
        // getFocusedIndex picks the insertion point. When nothing in the content has focus, it
        // refocuses the main text box and returns 1.
        this.activity.contentLayout.addPicture(
                this.activity.faceView,
                bitmap,
                this.activity.getFocusedIndex(),
                result.getTurl());
    }
}
