/*
 * Chooses how the location picker is reached once the location permission check reports back.
 * Confirm first attaches the location hint view and then asks for permission, while cancel skips
 * the hint view.
 */
package cn.calsaza.uikit.ui.post;

import callback2.ConfirmListener;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

class LocationPermissionCallback implements ConfirmListener {
    final PostActivity activity;
    LocationPermissionCallback(PostActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        PermissionHintHelper.attachHintView(this.activity, this.activity.locationPermissionHint);
        PostActivityPermissionsDispatcher.openMapPickerWithPermissionCheck(this.activity);
    }

    @Override
    public void onCancel() {
        // Both branches end in the same dispatcher call, which opens the map picker only once
        // location access is granted.
        PostActivityPermissionsDispatcher.openMapPickerWithPermissionCheck(this.activity);
    }
}
