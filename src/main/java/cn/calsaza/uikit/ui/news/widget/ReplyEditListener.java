/*
 * Receives reply-dialog events for one comment row: typed drafts are saved on the comment and in
 * the adapter, and a posted reply is inserted under the row at the stored position.
 */
package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

class ReplyEditListener implements NewsReplyDialogFragment.ReplyListener {
    final NewsDetailCommentView owner;
    final int position;
    final ResoldCommentResp resp;
    final int action;

    ReplyEditListener(NewsDetailCommentView owner, int position, ResoldCommentResp resp, int action) {
        this.owner = owner;
        this.position = position;
        this.resp = resp;
        this.action = action;
    }

    @Override
    public void onReplyInput(String content) {
        // The draft is always saved on the comment object so the next dialog can reopen it; the
        // adapter row is updated only for the two reply action codes.
        resp.setUnCommitContent(content);
        if (NewsDetailCommentView.STATE_COMMENT_REPLY == action) {
            owner.adapter.setUnCommitContent(position, content);
        }
        if (NewsDetailCommentView.STATE_LOWER_REPLY == action) {
            owner.adapter.setLowerUnCommitContent(position, resp, content);
        }
    }

    @Override
    public void onReplyComment(ResoldCommentResp newReply) {
        // Only the position is used, whichever action code opened the dialog.
        owner.adapter.addLowerReply(position, newReply);
    }
}
