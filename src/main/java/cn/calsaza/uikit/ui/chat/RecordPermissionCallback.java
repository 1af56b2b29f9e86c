/*
 * Answers the microphone explanation prompt raised by a click on the record checkbox. On confirm
 * it flips the checkbox back, attaches the record hint and lets the generated dispatcher run
 * onRecordGranted, onRecordDenied or onRecordNeverAsk, which set the panels. On cancel it requests
 * nothing: it closes the tool and emoji panels, then uses the current checkbox state. If checked,
 * it drops keyboard focus and shows the recorder; if unchecked, it brings the keyboard back and
 * hides the recorder.
 */
package cn.calsaza.uikit.ui.chat;

import android.view.View;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

import callback2.ConfirmListener;

class RecordPermissionCallback implements ConfirmListener {
    final KumanChatActivity activity;

    RecordPermissionCallback(KumanChatActivity kumanChatActivity) {
        activity = kumanChatActivity;
    }

    @Override
    public void onConfirm() {
        boolean isChecked = activity.recordCheckBox.isChecked();
        activity.recordCheckBox.setChecked(!isChecked);
        // 弹出应用说明
        PermissionHintHelper.attachHintView(activity, activity.recordPermissionHint);
        // 申请权限
        KumanChatActivityPermissionsDispatcher.onRecordGrantedWithPermissionCheck(activity);
    }

    @Override
    public void onCancel() {
        activity.moreCheckBox.setChecked(false);
        activity.toolPanel.setVisibility(View.GONE);
        activity.faceCheckBox.setChecked(false);
        activity.faceView.setVisibility(View.GONE);
        boolean checked = activity.recordCheckBox.isChecked();
        if (checked) {
            activity.clearInputFocus();
            activity.recordView.setVisibility(View.VISIBLE);
        } else {
            activity.showInputKeyboard();
            activity.recordView.setVisibility(View.GONE);
        }
    }
}
