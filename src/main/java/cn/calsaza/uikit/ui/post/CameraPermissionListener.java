/*
 * Receives the outcome of the confirm step that VideoActivity runs on each record-button press.
 * Confirm attaches the hint view and starts the camera and audio permission request. Cancel starts
 * recording progress directly, writing into the activity's package-private fields.
 */
package cn.calsaza.uikit.ui.post;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

import callback2.ConfirmListener;

import scheduler.TaskScheduler;

import java.util.concurrent.TimeUnit;

/**
 * 接收摄像头权限检查结果的回调
 */
class CameraPermissionListener implements ConfirmListener {

    final VideoActivity videoActivity;

    CameraPermissionListener(VideoActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onConfirm() {
        PermissionHintHelper.attachHintView(videoActivity, videoActivity.permissionHintView);
        VideoActivityPermissions.requestCameraPermissions(videoActivity);
    }

    @Override
    public void onCancel() {
        // Cleared here and set again only by a long press, so a plain tap never stops a segment on
        // release.
        videoActivity.stopOnRelease = false;
        videoActivity.setRecordIcon(true);
        videoActivity.progressTask = TaskScheduler.getInstance()
                .scheduleAtFixedRate(VideoActivity.progressTicker, 0, 10, TimeUnit.MILLISECONDS);
    }
}
