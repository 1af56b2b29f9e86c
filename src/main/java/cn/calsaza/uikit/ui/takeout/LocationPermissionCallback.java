/*
 * Handles the confirm and cancel answers from PermissionHintHelper.checkPermissionResult for
 * SelectTakeoutAddressActivity: confirming attaches the activity's hint view first, and both
 * answers then run the generated permission check for locatePermitted.
 */
package cn.calsaza.uikit.ui.takeout;

import callback2.ConfirmListener;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

class LocationPermissionCallback implements ConfirmListener {
    final SelectTakeoutAddressActivity activity;

    LocationPermissionCallback(SelectTakeoutAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PermissionHintHelper.attachHintView(this.activity, activity.permissionHintView);
        SelectTakeoutAddressActivityPermissionsDispatcher.locatePermittedWithPermissionCheck(this.activity);
    }

    @Override
    public void onCancel() {
        SelectTakeoutAddressActivityPermissionsDispatcher.locatePermittedWithPermissionCheck(this.activity);
    }
}
