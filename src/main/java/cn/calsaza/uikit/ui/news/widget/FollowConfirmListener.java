/*
 * Handles the two buttons of the unfollow dialog. Confirm sends an unfollow through whichever
 * owner was given, the video view or the title bar, and then dismisses the dialog; cancel only
 * dismisses it.
 */
package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

/**
 * Handles the unfollow confirmation dialog. It holds the title bar (or the video view), the
 * response and the dialog it dismisses.
 */
class FollowConfirmListener implements ConfirmCancelFollowDialogFragment.ConfirmListener {
    final NewsDetailTitleBar titleBar;
    final NewsDetailVideoView videoView;
    final NewsDetailResp resp;
    final ConfirmCancelFollowDialogFragment fragment;

    FollowConfirmListener(NewsDetailTitleBar titleBar, NewsDetailResp resp, ConfirmCancelFollowDialogFragment fragment) {
        this.titleBar = titleBar;
        this.videoView = null;
        this.resp = resp;
        this.fragment = fragment;
    }

    FollowConfirmListener(NewsDetailVideoView videoView, NewsDetailResp resp, ConfirmCancelFollowDialogFragment fragment) {
        this.titleBar = null;
        this.videoView = videoView;
        this.resp = resp;
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        // Each constructor leaves the other owner null, so a non-null video view selects its path
        // and the title bar path serves only the first constructor.
        if (videoView != null) {
            videoView.followUser(resp, false);
        } else {
            titleBar.concernNewsMember(resp, false);
        }
        // The dialog is dismissed whether or not the request later succeeds, because the follow
        // state changes only in the owner's server callback.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        fragment.dismissAllowingStateLoss();
    }
}
