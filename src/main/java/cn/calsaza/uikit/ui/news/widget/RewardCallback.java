/*
 * Reward dialog callback for NewsDetailView: a successful reward makes the view reload the current
 * user into its praise row, while cancel and failure change nothing.
 */
package cn.calsaza.uikit.ui.news.widget;

import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;

class RewardCallback implements RewardsDialogFragment.RewardCallback {

    final NewsDetailView detailView;

    RewardCallback(NewsDetailView view) {
        detailView = view;
    }

    @Override
    public void onSuccess(String orderNumber) {
        detailView.listenPraiseUpdates();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailure(String errorMsg) {

    }

}
