/*
 * Hands the result of an enterprise-detail request back to whichever of two screens created it,
 * recording whether that detail arrived and then moving that screen on to its next step. The
 * constructor used decides which one of the two references is set; the other stays null.
 */
package cn.calsaza.uikit.ui.recruit;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;

import error.ApiError;

/**
 * Whether the enterprise detail loads or fails, the resume is fetched next (on the search list,
 * the resume hint is re-evaluated instead; true suppresses it).
 */
class EnterpriseDetailCallback implements ResultCallback<RecruitEnterpriseDetailResp, ApiError> {

    /**
     * Set only by the position-list constructor and null when built for the search list; both
     * callbacks check searchActivity first, so this one is used only when searchActivity is null.
     */
    final RecruitPositionListActivity activity;
    final RecruitSearchListActivity searchActivity;

    EnterpriseDetailCallback(RecruitPositionListActivity activity) {
        this.activity = activity;
        this.searchActivity = null;
    }

    EnterpriseDetailCallback(RecruitSearchListActivity searchActivity) {
        this.activity = null;
        this.searchActivity = searchActivity;
    }

    @Override
    public void onFail(ApiError apiError) {
        if (searchActivity != null) {
            searchActivity.isEnterpriseDetailLoaded = false;
            searchActivity.refreshResumeHint();
            return;
        }
        // 未获取到企业信息
        activity.enterpriseDetailLoaded = false;
        // Clearing the flag before loading the resume lets loadResumeDetail show a create or
        // perfect hint, because those hints are skipped while the flag is true.
        activity.loadResumeDetail();
    }

    @Override
    public void onSuccess(RecruitEnterpriseDetailResp recruitEnterpriseDetailResp) {
        if (searchActivity != null) {
            searchActivity.isEnterpriseDetailLoaded = true;
            searchActivity.refreshResumeHint();
            return;
        }
        // The flag must be set before loadResumeDetail runs, because that method reads it in its
        // own callbacks to decide whether any resume hint is shown.
        activity.enterpriseDetailLoaded = true;
        activity.loadResumeDetail();
    }
}
