/*
 * Handles the result of posting a reply from the comment dialog, holding the message text, the
 * sender's session and the adapter index the reply belongs under. Either outcome clears the
 * dialog's reply state, restores the default hint and makes the input unfocusable. A failure logs
 * and closes the dialog. A success adds a reply entry at that index and rewrites the count text.
 */
package cn.calsaza.uikit.ui.news.dialog;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.CommentResultResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import app.model.UserSession;

class SendCommentCallback implements ResultCallback<CommentResultResp, ApiError> {

    final NewsDetailSVCommentDialogFragment owner;
    final String content;
    final UserSession session;
    final int position;

    SendCommentCallback(NewsDetailSVCommentDialogFragment owner, String content, UserSession session, int position) {
        this.owner = owner;
        this.content = content;
        this.session = session;
        this.position = position;
    }

    @Override
    public void onFail(ApiError error) {
        // Reset on failure too, so the next send goes out as a new comment rather than as a reply.
        owner.isReplying = false;
        owner.replyTarget = null;
        owner.replyPosition = -1;
        owner.inputEdit.setHint(owner.commentHint);
        owner.inputEdit.setFocusable(false);
        Logger.i(owner.tag + ", sendDynamicComment failed");
        owner.dismissDialog();
    }

    @Override
    public void onSuccess(CommentResultResp response) {
        owner.isReplying = false;
        owner.replyTarget = null;
        owner.replyPosition = -1;
        owner.inputEdit.setHint(owner.commentHint);
        owner.inputEdit.setFocusable(false);
        // A null response still clears the reply state and rewrites the count, but adds no entry.
        if(response != null){
            ResoldCommentResp comment = new ResoldCommentResp();
            // Builds the entry from the local session and the typed text, so it shows without a
            // reload. The time text is the fixed value "刚刚" and likes start at 0.
            if (!owner.isSubReply) {
                //回复评论情况
                comment.setId(response.getCommentId());
                comment.setCommentTime("刚刚");
                comment.setContent(content);
                comment.setUp(false);
                comment.setUpCount(0);
                ResoldCommentResp.User user = new ResoldCommentResp.User();
                user.setNickname(session.getNickName());
                user.setUserid(session.getUserId());
                user.setPhoto(session.getAvatarUrl());
                comment.setUser(user);
                comment.setLowerComment(null);
                owner.adapter.addLowerComment(position, comment);
            }else {
                //评论回复情况
                owner.adapter.addLowerComment(position, comment);
            }
        }
        // The count text uses the adapter's item count, not a server total.
        owner.countText.setText(String.format(owner.commentCountFormat,owner.adapter.getItemCount()));
    }
}
