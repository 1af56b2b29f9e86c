/*
 * Handles the reward and report choices from the more-actions dialog opened for a newest-feed
 * item. Each choice opens the matching dialog under the tab fragment's child fragment manager and
 * then dismisses the more-actions dialog.
 */
package cn.calsaza.uikit.ui.circle;

import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;

class DynamicMoreFuncListener implements DynamicMoreFuncDialogFragment.MoreFuncListener {
    final CircleHomeTabFragment tabFragment;
    final DynamicMoreFuncDialogFragment dialog;
    DynamicMoreFuncListener(CircleHomeTabFragment tabFragment, DynamicMoreFuncDialogFragment dialog) {
        this.tabFragment = tabFragment;
        this.dialog = dialog;
    }

    @Override
    public void onRewardRequested(CommunityVideoInfoResp infoResp) {
        // Without a loaded config, the maximum falls back to the literal "2000" and the preset
        // list to null; otherwise both values come from circleConfig.
        RewardInfo rewardInfo = new RewardInfo(infoResp.getId(), infoResp.getUserId(),
                infoResp.getUsername(), tabFragment.circleConfig == null ? "2000" : tabFragment.circleConfig.getMaxRewardAmount(),
                tabFragment.circleConfig == null ? null : tabFragment.circleConfig.getPresetRewardAmountList());
        //打开打赏弹框
        tabFragment.getChildFragmentManager().beginTransaction()
                .add(RewardsDialogFragment.newInstance(rewardInfo, true, "circle"), "")
                .commitAllowingStateLoss();
        // The more-actions dialog closes only after the new dialog's transaction is committed.
        // Both steps allow state loss, so neither throws after the fragment's state has been
        // saved.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onReportRequested(CommunityVideoInfoResp infoResp) {
        // The report carries the item's id, its author's username and its content.
        ReportInfo reportInfo = new ReportInfo(infoResp.getId(), infoResp.getUsername(), infoResp.getContent());
        //打开举报弹框页面
        tabFragment.getChildFragmentManager().beginTransaction()
                .add(ReportDialogFragment.newInstance("circle", reportInfo, true), "")
                .commitAllowingStateLoss();
        dialog.dismissAllowingStateLoss();
    }

}
