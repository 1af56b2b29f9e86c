/*
 * Handles the answer to ChooseAlbumActivity's camera hint: confirm attaches the activity's
 * permission hint view, and both answers continue into the generated camera permission check.
 */
package cn.calsaza.uikit.ui.album;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

import callback2.ConfirmListener;

class CameraPermissionCallback implements ConfirmListener {

  final ChooseAlbumActivity chooseAlbumActivity;

  CameraPermissionCallback(ChooseAlbumActivity activity) {
    this.chooseAlbumActivity = activity;
  }

  @Override
  public void onConfirm() {
    PermissionHintHelper.attachHintView(this.chooseAlbumActivity, this.chooseAlbumActivity.permissionHintView);
    ChooseAlbumActivityPermissionsDispatcher.showCameraWithPermissionCheck(this.chooseAlbumActivity);
  }

  @Override
  public void onCancel() {
    // Cancelling still runs the permission check, only without attaching the hint view.
    ChooseAlbumActivityPermissionsDispatcher.showCameraWithPermissionCheck(this.chooseAlbumActivity);
  }
}
