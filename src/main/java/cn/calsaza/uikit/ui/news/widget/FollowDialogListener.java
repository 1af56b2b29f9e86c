/*
 * Confirm/cancel handler for the unfollow dialog that the top view shows when the reader already
 * follows the author: confirming asks the owner view to unfollow, and either choice closes the
 * dialog.
 */
package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

class FollowDialogListener implements ConfirmCancelFollowDialogFragment.ConfirmListener {
    final NewsDetailNormalTopView owner;
    final NewsDetailResp resp;
    final ConfirmCancelFollowDialogFragment dialog;

    FollowDialogListener(NewsDetailNormalTopView owner, NewsDetailResp resp, ConfirmCancelFollowDialogFragment dialog) {
        this.owner = owner;
        this.resp = resp;
        this.dialog = dialog;
    }

    @Override
    public void confirm() {
        // The follow state changes only when the request started here succeeds, so the dialog
        // closes without waiting for the result.
        owner.setFollowState(resp, false);
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        dialog.dismissAllowingStateLoss();
    }
}
