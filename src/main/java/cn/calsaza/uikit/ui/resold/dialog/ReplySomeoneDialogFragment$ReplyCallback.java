/*
 * Callback for posting a reply. On success it ignores the returned string and toasts the
 * fragment's replySuccessText. On failure it toasts the error's message, and does nothing when the
 * error is null.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import cn.calsaza.function.util.CommonUtil;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

class ReplySomeoneDialogFragment$ReplyCallback implements ResultCallback<String, ApiError> {
    final ReplySomeoneDialogFragment fragment;

    ReplySomeoneDialogFragment$ReplyCallback(ReplySomeoneDialogFragment fragment) {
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
        // Reads a package-private field of the fragment, which is loaded in onCreate before any
        // reply can be sent.
        CommonUtil.showToast(this.fragment.context, this.fragment.replySuccessText);
    }
}
