/*
 * Carries one reply dialog's results back to the comment row that opened it, using the row
 * position, comment and action code captured when the dialog was created.
 */
package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.news.adapter.NewsMessageAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

class ReplyCallbackAdapter implements NewsReplyDialogFragment.ReplyListener {

    final NewsDetailAllCommentExpandView outer;

    final int position;

    final ResoldCommentResp comment;

    final int action;

    ReplyCallbackAdapter(NewsDetailAllCommentExpandView o, int p, ResoldCommentResp c, int a) {
        this.outer = o;
        this.position = p;
        this.comment = c;
        this.action = a;
    }

    @Override
    public void onReplyInput(String content) {
        // The draft is kept on the comment itself, so reopening the dialog shows it. The adapter's
        // copy is updated either by row or by lower reply, depending on which click opened the
        // dialog.
        comment.setUnCommitContent(content);
        if (NewsMessageAdapter.CLICK_ITEM == action) {
            outer.messageAdapter.setUnCommitContent(position, content);
        }
        if (NewsMessageAdapter.CLICK_LOWER_REPLY == action) {
            outer.messageAdapter.setLowerUnCommitContent(position, comment, content);
        }
    }

    @Override
    public void onReplyComment(ResoldCommentResp comment) {
        outer.messageAdapter.addLowerReply(position, comment);
    }
}
