/*
 * Handles the permission prompt for the video option of ChooseCaptureActivity. Both answers lead
 * to the dispatcher's recordVideo permission check. Only onConfirm first attaches the activity's
 * video permission hint view, which is why that field is package-private.
 */
package cn.calsaza.uikit.ui.chat;

import callback2.ConfirmListener;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

class VideoPermissionCallback implements ConfirmListener {
    final ChooseCaptureActivity captureActivity;

    VideoPermissionCallback(ChooseCaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onConfirm() {
        PermissionHintHelper.attachHintView(captureActivity, captureActivity.videoPermissionHintView);
        ChooseCaptureActivityPermissionsDispatcher.recordVideoWithPermissionCheck(captureActivity);
    }

    @Override
    public void onCancel() {
        ChooseCaptureActivityPermissionsDispatcher.recordVideoWithPermissionCheck(captureActivity);
    }
}
