/*
 * Listener for the privacy-agreement dialog opened on sign-in. Agreeing closes the dialog, calls
 * checkAgreement on any attached activity, then logs in with the view's current area code, phone
 * and code text; going back only closes the dialog.
 */
package cn.calsaza.uikit.ui.widget;

import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;

class AgreePrivacyCallback implements AgreePrivacyDialogFragment.AgreeListener {
    final SmsLoginView loginView;
    final AgreePrivacyDialogFragment fragment;

    AgreePrivacyCallback(SmsLoginView view, AgreePrivacyDialogFragment dialogFragment) {
        this.loginView = view;
        this.fragment = dialogFragment;
    }

    @Override
    public void onAgree() {
        fragment.dismissAllowingStateLoss();
        if (null != loginView.activity) {
            loginView.activity.checkAgreement();
        }
        loginView.loginWithCode(loginView.areaCode, loginView.phoneInput.getText().toString(), loginView.codeInput.getText().toString());
    }

    @Override
    public void onBack() {
        fragment.dismissAllowingStateLoss();
    }
}
