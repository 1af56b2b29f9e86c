/*
 * Handles the reward and report choices of the more-functions dialog opened from a nearby dynamic.
 * Each choice adds the matching dialog as a child of the owning fragment, passing "circle", and
 * then dismisses the more-functions dialog.
 */
package cn.calsaza.uikit.ui.circle;

import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;

 class DynamicMoreListener implements DynamicMoreFuncDialogFragment.MoreFuncListener {
    final CircleNearbyTabFragment f;
    final DynamicMoreFuncDialogFragment dialogFragment;

     DynamicMoreListener(CircleNearbyTabFragment f, DynamicMoreFuncDialogFragment dialogFragment) {
        this.f = f;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onRewardRequested(CommunityVideoInfoResp data) {
        // Reward limits come from the fragment's config; until it loads, the maximum falls back to
        // "2000" and the preset list to null.
        RewardInfo info = new RewardInfo(data.getId(), data.getUserId(), data.getUsername(), f.config == null ? "2000" : f.config.getMaxRewardAmount(), f.config == null ? null: f.config.getPresetRewardAmountList());
        f.getChildFragmentManager().beginTransaction().add(RewardsDialogFragment.newInstance(info, true, "circle"), "").commitAllowingStateLoss();
        dialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onReportRequested(CommunityVideoInfoResp data) {
        ReportInfo reportInfo = new ReportInfo(data.getId(), data.getUsername(), data.getContent());
        f.getChildFragmentManager().beginTransaction().add(ReportDialogFragment.newInstance("circle", reportInfo, true), "").commitAllowingStateLoss();
        dialogFragment.dismissAllowingStateLoss();
    }
}
