/*
 * Finishes the set-password step: on success it stores the new password on the fragment and calls
 * submitPay, so the balance payment goes on. On failure it toasts any non-empty error message.
 */
package cn.calsaza.uikit.ui.pay;

import android.text.TextUtils;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class PayRequestCallback implements ResultCallback<String, ApiError> {
    final CommonPayDialogFragment fragment;
    final String password;

    PayRequestCallback(CommonPayDialogFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        fragment.password = password;
        fragment.submitPay();
    }

    @Override
    public void onFail(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
            fragment.showToast(error.getErrorMessage());
        }
    }
}
