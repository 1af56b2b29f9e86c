/*
 * Receives the resume detail that RecruitDeliveryResumeConfirmAskExpandView requests after login,
 * writes it into that view's latestResume and selectedResume, then calls bindResume; failures are
 * ignored and leave the view unchanged.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class ResumeLoadCallback implements ResultCallback<RecruitResumeDetailResp, ApiError> {
    final RecruitDeliveryResumeConfirmAskExpandView owner;

    ResumeLoadCallback(RecruitDeliveryResumeConfirmAskExpandView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RecruitResumeDetailResp data) {
        owner.latestResume = data;
        owner.selectedResume = data;
        owner.bindResume(data);
    }

    @Override
    public void onFail(ApiError error) {

    }
}
