package cn.calsaza.uikit.ui.recruit;

import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;

import error.ApiError;

import network.ResultCallback;

/**
 * Records whether enterprise detail loaded, then re-evaluates the resume hint; true suppresses the
 * hint.
 */
class EnterpriseDetailCallback implements ResultCallback<RecruitEnterpriseDetailResp, ApiError> {
    final RecruitSearchListActivity activity;

    EnterpriseDetailCallback(RecruitSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecruitEnterpriseDetailResp detailResp) {
        activity.isEnterpriseDetailLoaded = true;
        activity.refreshResumeHint();
    }

    @Override
    public void onFail(ApiError error) {
        activity.isEnterpriseDetailLoaded = false;
        activity.refreshResumeHint();
    }
}
