/*
 * Passes the privacy consent dialog's result back to PasswordLoginView. Agreeing dismisses the
 * dialog, ticks the activity's agreement when an activity is attached, and logs in with the
 * fields' current text; backing out only dismisses the dialog.
 */
package cn.calsaza.uikit.ui.widget;

import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;

class PrivacyAgreeListener implements AgreePrivacyDialogFragment.AgreeListener {
    final PasswordLoginView owner;
    final AgreePrivacyDialogFragment fragment;

    PrivacyAgreeListener(PasswordLoginView owner, AgreePrivacyDialogFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onAgree() {
        this.fragment.dismissAllowingStateLoss();
        if (owner.activity != null) {
            this.owner.activity.checkAgreement();
        }
        // The login runs even when no activity is attached.
        this.owner.doLogin(owner.usernameEdit.getText().toString(), owner.passwordEdit.getText().toString());
    }

    @Override
    public void onBack() {
        this.fragment.dismissAllowingStateLoss();
    }
}
