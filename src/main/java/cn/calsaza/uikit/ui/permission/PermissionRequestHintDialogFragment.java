/*
 * A top-anchored dialog that shows a title and content explaining a permission request.
 * newInstance stores both texts in the arguments, and onCreate reads them back. onCreateDialog
 * builds a window placed just below the status bar, inflates the layout and fills both texts
 * through bindRootView. The shown flag is set when the dialog is built and cleared in onDismiss,
 * and isShown exposes it. Unlike the never-ask dialog, this one closes on the back key or an
 * outside touch.
 */
package cn.calsaza.uikit.ui.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;

import res.AppResources;

/**
 * 授予权限的提示 视图
 */
public class PermissionRequestHintDialogFragment extends BaseDialogFragment {

    /**
     * Arguments keys scoped by the simple class name; newInstance writes them and onCreate reads
     * them.
     */
    private static final String titleKey = PermissionRequestHintDialogFragment.class.getSimpleName() + ".title";
    private static final String contentKey = PermissionRequestHintDialogFragment.class.getSimpleName() + ".content";

    private Context hostContext;
    private String title;
    private String content;
    private TextView titleText;
    private TextView contentText;

    /**
     * True from dialog creation until the next dismissal.
     */
    private boolean shown = false;

    /**
     * @param title 标题文本
     * @param content 内容文本
     * @return 实例对象
     */
    public static PermissionRequestHintDialogFragment newInstance(String title, String content) {
        PermissionRequestHintDialogFragment fragment = new PermissionRequestHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putString(contentKey, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getContext();
        Bundle argument = getArguments();
        // Missing arguments or missing keys give "" for both texts.
        title = argument == null? "" : argument.getString(titleKey, "");
        content = argument != null? argument.getString(contentKey, "") : "";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the superclass's default dialog is used; otherwise the
        // RequestHintDialog style is applied.
        if (getActivity() == null) dialog = super.onCreateDialog(savedInstanceState);
        else dialog = new Dialog(getActivity(), AppResources.StyleRes.RequestHintDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title

        ViewGroup root = null;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            root = (ViewGroup) dialogWindow.getDecorView(); // get view
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.TOP; // top
            params.width = WindowManager.LayoutParams.MATCH_PARENT; // match parent
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // wrap content
            params.windowAnimations = AppResources.StyleRes.RequestHintDialogAnim;  // animation
            // With TOP gravity, an offset equal to the status bar height places the dialog just
            // below it; the cast requires the host to be a BaseActivity.
            params.y = ((BaseActivity)getActivity()).getStatusBarHeight();
            dialogWindow.setAttributes(params);
            //半透明状态栏
            StatusBarHelper.setTransparentStatusBar(dialogWindow);
        }

        // The decor view serves only as the parent for layout params; attachToRoot is false.
        View contentView =  LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.view_permission_request_hint, root, false);
        // Fills the title and content from the fields that onCreate read, so onCreate must precede
        // this call.
        bindRootView(contentView);
        // Set when the dialog is built, before it is actually on screen.
        shown = true;
        dialog.setContentView(contentView);
        // Back-key and outside-touch dismissal both end in onDismiss, which resets shown.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // DialogFragment routes cancel through dismissal too, so shown is cleared on every way
        // out.
        shown = false;
    }

    /**
     * 注入view
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        titleText = (TextView) findViewOrThrow(rootView, AppResources.ViewIds.tv_title);
        titleText.setText(title);
        contentText = (TextView) findViewOrThrow(rootView, AppResources.ViewIds.tv_hint_content);
        contentText.setText(content);
    }

    /**
     * @return 是否显示权限提示
     */
    public boolean isShown() {
        // Reports the flag only; it does not query the window.
        return shown;
    }
}
