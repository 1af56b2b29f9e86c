/*
 * Handles the first upload of a fragment's video flow. On failure it closes the progress dialog
 * and toasts the error message. On success it converts the response to a Gson JsonObject and
 * passes it, with the same progress dialog, file path, duration and callback, to the fragment's
 * uploadVideoCover. The progress dialog is not closed here on success, so it stays up across that
 * hand-off.
 */
package cn.calsaza.uikit.ui;

import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.ui.dynamic.dialog.ProgressHintDialogFragment;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class PageUploadCallback implements ResultCallback<UploadResp, ApiError> {

    final PageLoadFragment fragment;
    final ProgressHintDialogFragment progressFragment;
    final String filePath;
    final int duration;
    final CallbackFunction callback;

    PageUploadCallback(PageLoadFragment fragment, ProgressHintDialogFragment progressFragment, String filePath, int duration, CallbackFunction callback) {
        this.fragment = fragment;
        this.progressFragment = progressFragment;
        this.filePath = filePath;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void onFail(ApiError apiError) {
        progressFragment.dismissAllowingStateLoss();
        Toast.makeText(fragment.context, apiError.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(UploadResp resp) {
        // Serializing with the explicit UploadResp type uses that class's fields; a null resp
        // would become JsonNull, and getAsJsonObject throws on that.
        JsonObject uploadResp = new Gson().toJsonTree(resp, UploadResp.class).getAsJsonObject();
        fragment.uploadVideoCover(uploadResp, progressFragment, filePath, duration, callback);
    }
}
