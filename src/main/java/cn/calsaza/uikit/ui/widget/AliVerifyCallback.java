/*
 * Routes Ali verify dialog events back to SmsLoginView. A cancel sends "cancel" to the dialog's
 * callback when one is set, then dismisses the dialog and clears the view's verifyCodeDialog. A
 * non-null result requests the SMS code with the returned verify info and empty Geetest fields.
 */
package cn.calsaza.uikit.ui.widget;

import cn.calsaza.business.model.AliVerifyInfoModel;
import cn.calsaza.uikit.ui.verifycode.AliVerifyCodeDialogFragment;

class AliVerifyCallback implements AliVerifyCodeDialogFragment.VerifyCallback {
    final SmsLoginView loginView;

    AliVerifyCallback(SmsLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onVerifyCancel() {
        if (null != loginView.verifyCodeDialog) {
            // 通知验证已取消
            if (null != loginView.verifyCodeDialog.getCallBackFunction()) {
                loginView.verifyCodeDialog.getCallBackFunction().invoke("cancel");
            }
            loginView.verifyCodeDialog.dismissAllowingStateLoss();
            loginView.verifyCodeDialog = null;
        }
    }

    @Override
    public void onVerifyResult(AliVerifyInfoModel model) {
        if (null == model) {
            return;
        }

        loginView.sendVerifyCode(loginView.areaCode, loginView.phoneInput.getText().toString(), model.getVerifyInfo(), "", "");
    }
}
