/*
 * Reports the server result of a like toggle back to whoever started it. On failure it shows the
 * error message as a short toast, or an empty one when the error is null, and calls the data
 * callback's onError. On success it flips the comment's up flag, moves its up count by one in the
 * new flag's direction, and hands the same comment object to the callback. The two constructors
 * differ only in which dialog supplies the context.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import callback.DataCallback;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * Result of toggling a comment's like, from the comment list or the reply dialog. wasUp is the
 * state before the request.
 */
class LikeCallback implements ResultCallback<String, ApiError> {
    final Context context;
    final DataCallback callback;
    final CommunityVideoCommentResp resp;
    final boolean wasUp;

    LikeCallback(SVCommentDialogFragment fragment, DataCallback callback, CommunityVideoCommentResp resp, boolean wasUp) {
        this.context = fragment.context;
        this.callback = callback;
        this.resp = resp;
        this.wasUp = wasUp;
    }

    LikeCallback(SVReplyDialogFragment fragment, DataCallback callback, CommunityVideoCommentResp resp, boolean wasUp) {
        this.context = fragment.context;
        this.callback = callback;
        this.resp = resp;
        this.wasUp = wasUp;
    }

    @Override
    public void onFail(ApiError error) {
        String message = error == null ? "" : error.getMessage();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onSuccess(String value) {
        resp.setUp(!wasUp);
        // The count must be empty or a decimal integer string. Example: wasUp false with "7" gives
        // up true and "8"; wasUp true with "7" gives "6"; an empty count starts from 0.
        int count = TextUtils.isEmpty(resp.getUpCount()) ? 0 : Integer.parseInt(resp.getUpCount());
        if (resp.isUp()) {
            count++;
        } else {
            count--;
        }
        resp.setUpCount(String.valueOf(count));
        if (callback != null) {
            callback.onSuccess(resp);
        }
    }
}
