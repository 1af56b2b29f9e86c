/*
 * Turns the server's reply to a privacy-call check into the next screen, and changes the
 * PrivacyCallInfo it was given before handing it on. On success, a true-phone reply marks the info
 * bound and opens the dialog at once. Any other reply first asks UserSessionStore for the bound
 * state, then opens either the login route or the dialog with the reply's numbers and seconds. On
 * failure, the error code chooses between a toast, the login route and an unbound dialog.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import android.text.TextUtils;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.CreatePrivacyPhoneCallResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.PrivacyCallInfo;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class PhoneCallCreateCallback implements ResultCallback<CreatePrivacyPhoneCallResp, ApiError> {
    final BaseActivity activity;
    final PrivacyCallInfo info;

    PhoneCallCreateCallback(BaseActivity activity, PrivacyCallInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(CreatePrivacyPhoneCallResp resp) {
        if (resp.isTruePhone()) {
            info.setPhoneNumBound(true);
            info.setTruePhone(true);
            info.setToPhone(resp.getToPhone());
            PrivacyPhoneDialogFragment.showDialogFragment(activity, info);
            return;
        }
        // The bound-state answer arrives in a callback, so the info is filled in only when that
        // callback runs.
        UserSessionStore.getInstance().checkPhoneBound(isBound ->
                handleBoundResult(info, activity, resp, isBound));
    }

    private static void handleBoundResult(PrivacyCallInfo info, BaseActivity activity, CreatePrivacyPhoneCallResp resp, Boolean isBound) {
        // An unbound session never reaches the call numbers; the login route decides between
        // sign-in and the dialog.
        if (!isBound) {
            info.setPhoneNumBound(false);
            PrivacyPhoneDialogFragment.openLoginOrFragment(activity, info);
        } else {
            info.setPhoneNumBound(true);
            info.setFromPhone(resp.getFromPhone());
            info.setToPhone(resp.getToPhone());
            info.setLeftSecond(resp.getLeftSecond());
            PrivacyPhoneDialogFragment.showDialogFragment(activity, info);
        }
    }

    @Override
    public void onFail(ApiError error) {
        // A null error becomes code -1 with an empty message, which matches no case, so nothing is
        // shown.
        int errCode = error == null ? -1 : error.getCode();
        String errorMsg = error == null ? "" : error.getMsg();
        switch (errCode) {
            case 101:
                if (!TextUtils.isEmpty(errorMsg)) CommonUtil.showToast(activity, errorMsg);
                break;
            case 201:
                info.setPhoneNumBound(false);
                PrivacyPhoneDialogFragment.openLoginOrFragment(activity, info);
                break;
            case 202:
                info.setPhoneNumBound(false);
                PrivacyPhoneDialogFragment.showDialogFragment(activity, info);
                break;
        }
    }
}
