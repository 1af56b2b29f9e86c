/*
 * Handles the two buttons of the never-ask permission dialog: both close the permission hint view,
 * and "go to settings" then also opens this app's system settings page on the stored activity.
 */
package cn.calsaza.uikit.common.helper;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.permission.PermissionNeverAskHintDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

class NeverAskDialogHandler implements PermissionNeverAskHintDialogFragment.ActionListener {

    final PermissionRequestHintView hintView;
    final BaseActivity activity;

    NeverAskDialogHandler(PermissionRequestHintView hintView, BaseActivity activity) {
        this.hintView = hintView;
        this.activity = activity;
    }

    @Override
    public void onGoSetting() {
        PermissionHintHelper.dismissHintView(hintView);
        PermissionHintHelper.openAppSettings(activity);
    }

    @Override
    public void onCancel() {
        PermissionHintHelper.dismissHintView(hintView);
    }
}
