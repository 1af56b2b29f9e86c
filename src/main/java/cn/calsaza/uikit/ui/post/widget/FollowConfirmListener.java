/*
 * Relays the answer from the cancel-follow confirmation dialog: confirming unfollows the post's
 * uploader, and either answer closes the dialog.
 */
package cn.calsaza.uikit.ui.post.widget;

import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;

/**
 * 确认取消关注弹出框回调
 */
class FollowConfirmListener implements ConfirmCancelFollowDialogFragment.ConfirmListener {
    final TiebaDetailInfoView detailView;
    final ConfirmCancelFollowDialogFragment fragment;

    FollowConfirmListener(TiebaDetailInfoView detailView, ConfirmCancelFollowDialogFragment fragment) {
        this.detailView = detailView;
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        // The dialog only opens while d is checked, so confirming sends the follow request with
        // false as the state to store.
        detailView.requestFollow(false);
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        fragment.dismissAllowingStateLoss();
    }
}
