/*
 * Callback for posting a comment. On success it toasts the string the server returned. On failure
 * it toasts the error's message, and does nothing when the error is null.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import cn.calsaza.function.util.CommonUtil;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

class ReplySomeoneDialogFragment$CommentCallback implements ResultCallback<String, ApiError> {
    final ReplySomeoneDialogFragment fragment;

    ReplySomeoneDialogFragment$CommentCallback(ReplySomeoneDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        if (error == null) {
            return;
        }
        CommonUtil.showToast(this.fragment.context, error.getMessage());
    }


    @Override
    public void onSuccess(String s) {
        // The server's own text is shown, unlike the reply callback, which shows a fixed success
        // text.
        CommonUtil.showToast(this.fragment.context, s);
    }
}
