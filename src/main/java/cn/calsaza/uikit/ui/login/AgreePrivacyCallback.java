/*
 * Answers the agreement dialog shown when a third-party login is tapped while the box is unticked.
 * Agreeing closes the dialog, ticks SignInActivity's agreement box and resumes the login with the
 * stored platform entry. Going back only closes the dialog.
 */
package cn.calsaza.uikit.ui.login;

import cn.calsaza.nativeui.server.resp.LoginThirdPlatformResp;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;

class AgreePrivacyCallback implements AgreePrivacyDialogFragment.AgreeListener{
    final SignInActivity activity;
    final AgreePrivacyDialogFragment fragment;
    final LoginThirdPlatformResp resp;

    AgreePrivacyCallback(SignInActivity activity, AgreePrivacyDialogFragment fragment, LoginThirdPlatformResp resp) {
        this.activity = activity;
        this.fragment = fragment;
        this.resp = resp;
    }

    @Override
    public void onAgree() {
        fragment.dismissAllowingStateLoss();
        activity.checkAgreement();
        activity.handleThirdPlatform(resp);
    }

    @Override
    public void onBack() {
        fragment.dismissAllowingStateLoss();
    }
}
