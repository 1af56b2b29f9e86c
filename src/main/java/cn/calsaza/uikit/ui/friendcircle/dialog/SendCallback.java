/*
 * Handles the result of posting a top-level comment from SVCommentDialogFragment, reading and
 * changing the fragment's package-visible fields directly. Failure shows the error message as a
 * toast and logs it. Both outcomes make the input non-focusable again.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

class SendCallback implements ResultCallback<CommunityVideoCommentResp, ApiError> {
    final SVCommentDialogFragment fragment;

    SendCallback(SVCommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        String message = error == null ? "" : error.getMessage();
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

        fragment.inputView.setFocusable(false);
        Logger.i(fragment.tag + ", sendDynamicComment failed");
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp comment) {
        fragment.inputView.setFocusable(false);
        // 添加评论并滚动到顶部
        comment.setLowerComment(null);
        fragment.commentAdapter.prependComment(comment);
        fragment.commentList.scrollToPosition(0);
    }
}
