package cn.calsaza.uikit.ui.recruit;

import callback.ResultCallback;

import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;

import error.ApiError;

/**
 * Whether the enterprise detail loads or fails, the resume is fetched next.
 */
class EnterpriseDetailCallback implements ResultCallback<RecruitEnterpriseDetailResp, ApiError> {

    final RecruitPositionListActivity activity;

    EnterpriseDetailCallback(RecruitPositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(ApiError apiError) {
        // 未获取到企业信息
        activity.enterpriseDetailLoaded = false;
        activity.loadResumeDetail();
    }

    @Override
    public void onSuccess(RecruitEnterpriseDetailResp recruitEnterpriseDetailResp) {
        // The flag is set before loading the resume so the create-resume hint stays hidden for
        // enterprise accounts.
        activity.enterpriseDetailLoaded = true;
        activity.loadResumeDetail();
    }
}
