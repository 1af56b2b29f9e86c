/*
 * Static helpers for the permission hint UI. They create, attach, update and animate out a
 * PermissionRequestHintView, add or dismiss permission dialog fragments, open the app's settings
 * page, and turn a permission check into ConfirmListener or RequestListener calls. The never-ask
 * dialog is shown through showNeverAskDialogDelayed, which posts to the hint view 100 ms later.
 * Its NeverAskDialogHandler then dismisses that same hint view. Fragment transactions commit with
 * state loss allowed, so adding a dialog after the activity has saved its state does not throw.
 */
package cn.calsaza.uikit.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentTransaction;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.permission.PermissionNeverAskHintDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

import callback2.ConfirmListener;

import permissions.dispatcher.PermissionUtils;

public class PermissionHintHelper {

    // 创建权限请求提示View
    public static PermissionRequestHintView createHintView(BaseActivity activity, String topTips, String buttonName) {
        // Returns null for a missing or destroyed activity, so callers must expect null; the other
        // helpers here treat a null hint view as a no-op.
        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        PermissionRequestHintView hintView = new PermissionRequestHintView(activity);
        hintView.setTexts(topTips, buttonName);
        return hintView;
    }

    // 显示权限不再弹窗提示，引导用户去设置界面打开权限
    private static void showNeverAskDialog(PermissionRequestHintView hintView, BaseActivity activity, String desc) {
        if (hintView == null || activity == null || activity.isDestroyed()) {
            return;
        }

        // The handler keeps the hint view and the activity so either dialog button can close the
        // hint and open settings.
        PermissionNeverAskHintDialogFragment f = PermissionNeverAskHintDialogFragment.newInstance(desc);
        f.setListener(new NeverAskDialogHandler(hintView, activity));
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(f, "");
        // commitAllowingStateLoss avoids IllegalStateException after onSaveInstanceState, though
        // the dialog may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    public static void showNeverAskDialogDelayed(BaseActivity activity, String desc, PermissionRequestHintView hintView) {
        // 如果hintView没有显示，就不用显示PermissionNeverAskHintDialogFragment
        if (hintView == null) {
            return;
        }

        // 延时100毫秒再显示
        hintView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be destroyed during the delay, so showNeverAskDialog checks it
                // again when the delayed task runs.
                showNeverAskDialog(hintView, activity, desc);
            }
        }, 100);
    }

    // 将hintView添加到Activity上
    public static void attachHintView(BaseActivity activity, PermissionRequestHintView hintView) {
        if (activity == null || hintView == null) {
            return;
        }

        hintView.showIn(activity);
    }

    // 显示DialogFragment
    public static void showDialogFragment(BaseActivity activity, PermissionRequestHintDialogFragment dialogFragment) {
        if (activity == null || dialogFragment == null) {
            return;
        }

        // The isShown check keeps the same fragment instance from being added twice.
        if (!dialogFragment.isShown()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "");
            transaction.commitAllowingStateLoss();
        }
    }

    // 消失DialogFragment
    public static void  dismissDialogIfShowing(PermissionRequestHintDialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.isShown()) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    // 更新HintView
    public void updateHintView(PermissionRequestHintView hintView, String topTips, String buttonName) {
        if (hintView == null) {
            return;
        }

        hintView.setTexts(topTips, buttonName);
    }

    // 去掉HintView
    public static void dismissHintView(PermissionRequestHintView hintView) {
        if (hintView == null) {
            return;
        }

        hintView.animateOut();
    }

    // 启动设置界面，打开权限
    public static void openAppSettings(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent();
        // NEW_TASK plus ACTION_APPLICATION_DETAILS_SETTINGS with a "package:<this app's package>"
        // URI opens this app's own details page in Settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * onConfirm fires only when every listed permission is granted; otherwise onCancel fires, and
     * a null listener means nothing is called.
     */
    public static void checkPermissionResult(BaseActivity activity, String[] permissions, ConfirmListener confirmListener) {
        boolean permissionGranted = PermissionUtils.hasSelfPermissions(activity, permissions);
        if (permissionGranted) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else {
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        }
    }

    // A request goes "with hint" (show the hint view, then ask) only while a permission is missing;
    // when all are granted it goes on directly.

    /**
     * Missing permission: onConfirm. All granted: onDismiss when the caller goes on through it,
     * else onCancel.
     */
    public static void requestWithConfirm(BaseActivity activity, boolean directByDismiss, String[] permissions, ConfirmListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // This is the reverse of checkPermissionResult: confirm here means at least one permission
        // is still missing, which is when the hint should be shown.
        if (!PermissionUtils.hasSelfPermissions(activity, permissions)) {
            listener.onConfirm();
        } else if (directByDismiss) {
            listener.onDismiss();
        } else {
            listener.onCancel();
        }
    }

    public static void requestWithHint(BaseActivity activity, String[] permissions, RequestListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        if (!PermissionUtils.hasSelfPermissions(activity, permissions)) {
            listener.onRequestWithHint();
        } else {
            listener.onRequestDirectly();
        }
    }

    /**
     * Permission outcome as granted / denied / denied for good; confirm maps to granted and
     * cancel to denied.
     */
    public interface PermissionHintCallback extends ConfirmListener {
        void onGranted();

        void onDenied();

        /**
         * Has no default, so every implementer must supply it along with onGranted and onDenied.
         */
        void onFoeverDenied();

        @Override
        default void onConfirm() {
            onGranted();
        }

        @Override
        default void onCancel() {
            onDenied();
        }
    }

    /**
     * How a permission request goes ahead: after showing a hint, or directly.
     */
    public interface RequestListener {
        void onRequestWithHint();

        void onRequestDirectly();
    }
}
