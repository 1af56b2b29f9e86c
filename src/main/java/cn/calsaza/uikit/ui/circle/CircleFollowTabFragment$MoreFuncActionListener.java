/*
 * Handles the reward and report choices from a post's more-actions dialog inside the circle follow
 * tab. Each choice builds a model from the post, shows the matching dialog through the owning
 * fragment's child fragment manager, and then dismisses the more-actions dialog.
 */
package cn.calsaza.uikit.ui.circle;

import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;

class CircleFollowTabFragment$MoreFuncActionListener implements DynamicMoreFuncDialogFragment.MoreFuncListener {
    final CircleFollowTabFragment owner;
    final DynamicMoreFuncDialogFragment dialog;

    CircleFollowTabFragment$MoreFuncActionListener(CircleFollowTabFragment owner, DynamicMoreFuncDialogFragment fragment) {
        this.owner = owner;
        this.dialog = fragment;
    }

    @Override
    public void onRewardRequested(CommunityVideoInfoResp dynamicInfo) {
        // Without a loaded circle config, the maximum reward is the string "2000" and no preset
        // amount list is passed; otherwise both come from the owner's config.
        RewardInfo rewardInfo = new RewardInfo(dynamicInfo.getId(), dynamicInfo.getUserId(), dynamicInfo.getUsername(),
                owner.circleConfig == null ? "2000" : owner.circleConfig.getMaxRewardAmount(),
                owner.circleConfig == null ? null : owner.circleConfig.getPresetRewardAmountList()
        );
        RewardsDialogFragment fragment = RewardsDialogFragment.newInstance(rewardInfo, true, "circle");
        // State-loss-tolerant commits let the new dialog open, and the old one close, even after
        // the owner has saved its instance state.
        owner.getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onReportRequested(CommunityVideoInfoResp dynamicInfo) {
        ReportInfo reportInfo = new ReportInfo(dynamicInfo.getId(), dynamicInfo.getUsername(), dynamicInfo.getContent());
        ReportDialogFragment fragment = ReportDialogFragment.newInstance("circle", reportInfo, true);
        owner.getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        dialog.dismissAllowingStateLoss();
    }
}
