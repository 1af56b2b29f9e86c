package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import callback.DataCallback;

import error.ApiError;

import network.ResultCallback;

/**
 * Applies a like toggle to the local comment only after the server accepts it; the optional
 * callback is told about success or failure.
 */
class LikeCallback implements ResultCallback<String, ApiError> {
    final SVReplyDialogFragment fragment;
    final DataCallback callback;
    final CommunityVideoCommentResp comment;
    final boolean wasUp;

    LikeCallback(SVReplyDialogFragment fragment, DataCallback callback, CommunityVideoCommentResp comment, boolean wasUp) {
        this.fragment = fragment;
        this.callback = callback;
        this.comment = comment;
        this.wasUp = wasUp;
    }

    @Override
    public void onFail(ApiError apiError) {
        // A null error shows an empty toast.
        String message = apiError == null ? "" : apiError.getMessage();
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onSuccess(String s) {
        comment.setUp(!wasUp);
        // An empty count counts as 0, and a non-numeric one makes parseInt throw. Example: "5"
        // with wasUp false becomes liked and "6".
        int currentLike = TextUtils.isEmpty(this.comment.getUpCount()) ? 0 : Integer.parseInt(this.comment.getUpCount());
        if (this.comment.isUp()) {
            currentLike++;
        } else {
            currentLike--;
        }
        this.comment.setUpCount(String.valueOf(currentLike));
        if (callback != null) {
            callback.onSuccess(comment);
        }
    }
}
