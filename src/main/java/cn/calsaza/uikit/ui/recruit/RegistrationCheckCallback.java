/*
 * Chooses which dialog the job fair screen opens after a logged-in registration click: the
 * registration dialog, the not-enough-positions dialog, or the personal-login dialog when the
 * enterprise-detail request fails.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

class RegistrationCheckCallback implements ResultCallback<RecruitEnterpriseDetailResp,
        ApiError> {
    final RecruitInternetJobFairDetailActivity activity;

    RegistrationCheckCallback(RecruitInternetJobFairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(@NonNull ApiError apiError) {
        activity.showPersonalLoginDialog();
    }

    @Override
    public void onSuccess(RecruitEnterpriseDetailResp result) {
        // Counts default to 0 for a null result. Registration needs at least one position in total
        // and enough open ones; e.g. 3 open, 2 closed and a required 5 gives a total of 5 but 3 <
        // 5, so the not-enough dialog opens, while a null moduleInfo makes the requirement 0.
        int availableCount = result == null ? 0 :
                result.getAvailablePositionCountValue();
        int closeCount = result == null ? 0 : result.getOffPositionCountValue();
        int totalCount = availableCount + closeCount;
        // Minimum number of available positions required to join the fair
        int requestDeliveryCount = activity.moduleInfo == null ? 0 :
                activity.moduleInfo.getFairJoinJobCount();
        if (totalCount > 0 && availableCount >= requestDeliveryCount) {
            activity.showRegistrationDialog(result);
            return;
        }
        RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment
                dialogFragment = RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment.newInstance(
                result,
                requestDeliveryCount
        );
        activity.getSupportFragmentManager().beginTransaction().add(
                dialogFragment,
                ""
        ).commitAllowingStateLoss();
    }
}
