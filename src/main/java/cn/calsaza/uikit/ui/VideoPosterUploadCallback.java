/*
 * Reports the cover upload in LoadActivity's video flow to a CallbackFunction. Both outcomes write
 * videoTime, videoPoster and videoPosterUrl into videoInfo, wrap it in a one-element JSON array,
 * send the array's string form when a callback exists, and then close the progress dialog. Failure
 * fills the two poster fields with empty strings rather than skipping the reply.
 */
package cn.calsaza.uikit.ui;

import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.ui.dynamic.dialog.ProgressHintDialogFragment;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class VideoPosterUploadCallback implements ResultCallback<UploadResp, ApiError> {

    final LoadActivity activity;
    final CallbackFunction callback;
    final JsonObject videoInfo;
    final int duration;
    final ProgressHintDialogFragment fragment;

    VideoPosterUploadCallback(LoadActivity activity, CallbackFunction callback, JsonObject videoInfo, int duration, ProgressHintDialogFragment fragment) {
        this.activity = activity;
        this.callback = callback;
        this.videoInfo = videoInfo;
        this.duration = duration;
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError apiError) {
        if (callback != null) {
            JsonArray result = new JsonArray();
            // These keys are added to the caller's own videoInfo object, replacing any values
            // already there.
            videoInfo.addProperty("videoTime", duration);
            videoInfo.addProperty("videoPoster", "");
            videoInfo.addProperty("videoPosterUrl", "");
            result.add(videoInfo);
            callback.onCallBack(result.toString());
        }
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onSuccess(UploadResp resp) {
        String state = resp.getState();
        // A state other than "SUCCESS", including null, only raises a short toast on the activity;
        // the response's turl and url are still reported.
        if (!"SUCCESS".equals(state)) {
            Toast.makeText(activity, state, Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            JsonArray result = new JsonArray();
            videoInfo.addProperty("videoTime", duration);
            videoInfo.addProperty("videoPoster", resp.getTurl());
            videoInfo.addProperty("videoPosterUrl", resp.getUrl());
            result.add(videoInfo);
            callback.onCallBack(result.toString());
        }
        // Closed in both paths, whether or not a callback was given.
        fragment.dismissAllowingStateLoss();
    }
}
