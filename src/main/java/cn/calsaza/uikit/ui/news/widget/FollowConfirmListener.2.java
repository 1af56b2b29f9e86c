package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

/**
 * Confirm unfollows through followUser with false. Both buttons dismiss the dialog, allowing state
 * loss, so this also works after the host has saved its state.
 */
class FollowConfirmListener implements ConfirmCancelFollowDialogFragment.ConfirmListener{
    final NewsDetailVideoView videoView;
    final NewsDetailResp resp;
    final ConfirmCancelFollowDialogFragment fragment;

    FollowConfirmListener(NewsDetailVideoView videoView, NewsDetailResp resp, ConfirmCancelFollowDialogFragment fragment) {
        this.videoView = videoView;
        this.resp = resp;
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        videoView.followUser(resp, false);
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        fragment.dismissAllowingStateLoss();
    }
}
