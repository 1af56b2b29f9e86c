/*
 * Handles the reply request the same way as CommentCallback: on either outcome the fragment's
 * input field loses focusability and a short toast is shown in the fragment's context.
 */
package cn.calsaza.uikit.ui.circle.dialog;

import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class ReplyCallback implements ResultCallback<CommunityVideoCommentResp, ApiError> {
    final CircleReplyDialogFragment fragment;

    ReplyCallback(CircleReplyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        fragment.editText.setFocusable(false);
        // A null error produces an empty toast message.
        String errMsg = error == null ? "" : error.getErrorMessage();
        Toast.makeText(fragment.context, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp replyResp) {
        fragment.editText.setFocusable(false);
        // Success uses replySuccessText, resolved in the fragment's onCreate.
        Toast.makeText(fragment.context, fragment.replySuccessText, Toast.LENGTH_SHORT).show();
    }
}
