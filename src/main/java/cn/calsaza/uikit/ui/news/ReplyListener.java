/*
 * Passes reply-dialog events back to the fragment: starting a comment clears its no-comments flag,
 * typed text becomes the saved draft, and added comments go into the comment panel.
 */
package cn.calsaza.uikit.ui.news;

import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

class ReplyListener implements NewsReplyDialogFragment.CommentListener {

    private final NewsDetailAtlasFragment fragment;

    ReplyListener(NewsDetailAtlasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentStart() {
        // Later dialogs then open without the no-comments flag.
        if (fragment.noComments) {
            fragment.noComments = false;
        }
    }

    @Override
    public void onCommentInput(String text) {
        fragment.replyContent = text;
    }

    @Override
    public void onCommentAdded(ResoldCommentResp newsComment) {
        if (fragment.commentExpandView != null) {
            fragment.commentExpandView.addNewComment(newsComment);
        }
    }
}
