/*
 * Receives the result of posting a reply and updates the owning dialog directly through its
 * package-visible fields. On either outcome it makes the input non-focusable and clears the reply
 * target. Only success inserts the returned comment at the top, tagged with the user it answered,
 * and scrolls to it.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

class SendCommentCallback implements ResultCallback<CommunityVideoCommentResp, ApiError> {
    final SVReplyDialogFragment fragment;

    SendCommentCallback(SVReplyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError apiError) {
        fragment.inputView.setFocusable(false);
        fragment.replyUser = null;
        fragment.replyToCommentId = "";
        Logger.i(fragment.TAG + ", sendDynamicComment failed");
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp commentShort) {
        fragment.inputView.setFocusable(false);
        commentShort.setReplyUser(fragment.replyUser);
        fragment.adapter.prependItem(commentShort);
        fragment.recyclerView.scrollToPosition(0);
        fragment.replyUser = null;
        fragment.replyToCommentId = "";
    }
}
