/*
 * Handles the result of the reward dialog for one post. Both success and failure open a result
 * screen with share data built from the post's title, first image and the activity's share URL.
 * Success also adds the current user to the view's praise list.
 */
package cn.calsaza.uikit.ui.post.widget;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.pay.RewardFailActivity;
import cn.calsaza.uikit.ui.pay.RewardSuccessActivity;

/**
 * 打赏结果回调
 */
class RewardResultListener implements RewardsDialogFragment.RewardCallback {
    final TiebaDetailInfoView detailView;
    final PostDetailInfoResp postDetail;

    RewardResultListener(TiebaDetailInfoView detailView, PostDetailInfoResp postDetail) {
        this.detailView = detailView;
        this.postDetail = postDetail;
    }

    @Override
    public void onFailure(String errorMsg) {
        if (detailView.activity != null) {
            // Nothing opens when the view has no host activity, because both the share URL and the
            // screen launch depend on it. The title is passed twice, filling both text fields of
            // ShareInfoModel.
            ShareInfoModel share = new ShareInfoModel(postDetail.getTitle(), postDetail.getTitle(), detailView.activity.buildShareUrl(), postDetail.getFirstImage());
            RewardFailActivity.start(detailView.activity, share);
        }
    }

    @Override
    public void onSuccess(String payNum) {
        // This runs before the activity check, so the praise row gains the current user even when
        // no result screen can open.
        detailView.subscribePraiseEvents();
        if (detailView.activity != null) {
            ShareInfoModel share = new ShareInfoModel(postDetail.getTitle(), postDetail.getTitle(), detailView.activity.buildShareUrl(), postDetail.getFirstImage());
            RewardSuccessActivity.start(detailView.activity, "tieba", payNum, share);
        }
    }

    @Override
    public void onCancel() {}
}
