/*
 * Reports the result of the comment request started by CircleReplyDialogFragment: both outcomes
 * make the fragment's input field non-focusable and show a short toast in the fragment's context.
 */
package cn.calsaza.uikit.ui.circle.dialog;

import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class CommentCallback implements ResultCallback<CommunityVideoCommentResp, ApiError> {
    final CircleReplyDialogFragment fragment;

    CommentCallback(CircleReplyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        fragment.editText.setFocusable(false);
        // A null error yields an empty toast message.
        String errMsg = error == null ? "" : error.getErrorMessage();
        Toast.makeText(fragment.context, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp commentResp) {
        fragment.editText.setFocusable(false);
        // Uses the label resolved in the fragment's onCreate.
        Toast.makeText(fragment.context, fragment.replySuccessText, Toast.LENGTH_SHORT).show();
    }
}
