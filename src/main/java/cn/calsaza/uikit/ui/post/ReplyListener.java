/*
 * Feeds the reply dialog's results back to the activity. It keeps the unsent draft in replyText
 * for the next opening, appends newly added comments to the comment view, and clears the
 * first-comment flag once a comment is submitted.
 */
package cn.calsaza.uikit.ui.post;

import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailReplyDialogFragment;

class ReplyListener implements TiebaDetailReplyDialogFragment.CommentListener {
    final TiebaInfoActivity tiebaActivity;

    ReplyListener(TiebaInfoActivity tiebaActivity) {
        this.tiebaActivity = tiebaActivity;
    }

    @Override
    public void onCommentSubmitted() {
        if(tiebaActivity.getBinding() != null && tiebaActivity.getBinding().commentView.isFirstComment()) {
            tiebaActivity.getBinding().commentView.setFirstComment(false);
        }
    }

    @Override
    public void onDraftChanged(String draft) {
        tiebaActivity.replyText = draft;
    }

    @Override
    public void onCommentAdded(ResoldCommentResp comment) {
        if(tiebaActivity.getBinding() != null) {
            tiebaActivity.getBinding().commentView.addComment(comment);
        }
    }
}
