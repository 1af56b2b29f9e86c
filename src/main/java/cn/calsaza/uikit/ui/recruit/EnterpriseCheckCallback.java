/*
 * Records whether the signed-in user is an enterprise account: success sets the activity's
 * isEnterpriseAccount to true, failure sets it to false, and both then call loadResumeDetail, so
 * the flag is set before the position loads.
 */
package cn.calsaza.uikit.ui.recruit;

import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * 校验企业账号
 */
class EnterpriseCheckCallback implements ResultCallback<RecruitEnterpriseDetailResp, ApiError> {
    final RecruitPositionDetailActivity activity;

    EnterpriseCheckCallback(RecruitPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecruitEnterpriseDetailResp result) {
        activity.isEnterpriseAccount = true;
        activity.loadResumeDetail();
    }

    @Override
    public void onFail(ApiError error) {
        activity.isEnterpriseAccount = false;
        activity.loadResumeDetail();
    }
}
