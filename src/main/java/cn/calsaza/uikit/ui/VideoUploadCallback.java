/*
 * Handles the first upload of LoadActivity's video flow. On failure it closes the progress dialog
 * and toasts the error message using the application context. On success it turns the response
 * into a Gson JsonObject and passes it, with the progress dialog, file path, duration and
 * callback, to the activity's uploadVideoCover, leaving the dialog open.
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

class VideoUploadCallback implements ResultCallback<UploadResp, ApiError> {

    final LoadActivity activity;
    final ProgressHintDialogFragment fragment;
    final String filePath;
    final int duration;
    final CallbackFunction callback;

    VideoUploadCallback(LoadActivity activity, ProgressHintDialogFragment fragment, String filePath, int duration, CallbackFunction callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.filePath = filePath;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void onFail(ApiError apiError) {
        fragment.dismissAllowingStateLoss();
        Toast.makeText(activity.getApplicationContext(), apiError.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(UploadResp resp) {
        // toJsonTree with the explicit type serializes UploadResp's fields; a null resp would give
        // JsonNull, on which getAsJsonObject throws.
        JsonObject uploadResp = new Gson().toJsonTree(resp, UploadResp.class).getAsJsonObject();
        activity.uploadVideoCover(uploadResp, fragment, filePath, duration, callback);
    }
}
