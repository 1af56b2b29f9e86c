/*
 * Shows a centered dialog telling the user that a permission has to be granted in settings, with
 * cancel and go-to-settings buttons. newInstance stores the content text in the arguments, and
 * onCreate reads it back. onCreateDialog builds a styled, dimmed window, inflates the layout,
 * wires the views and then fills the texts. Each button notifies the optional ActionListener and
 * then dismisses the dialog. The title and button texts come from the cached site config, falling
 * back to string resources when no config exists.
 */
package cn.calsaza.uikit.ui.permission;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.DialogFragment;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.helper.StatusBarHelper;

import res.AppResources;

/**
 * 授予权限的提示 视图
 */
public class PermissionNeverAskHintDialogFragment extends DialogFragment {

    /**
     * Arguments key scoped by the simple class name; newInstance writes it and onCreate reads it.
     */
    private static final String contentKey = PermissionNeverAskHintDialogFragment.class.getSimpleName() + ".content";

    /**
     * Captured in onCreate, which runs before onCreateDialog, so bindText can use it to look up
     * the site config.
     */
    private Context hostContext;
    private String content;

    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView settingButton;

    /**
     * Listener fields are not part of the arguments, so a fragment recreated by the system has a
     * null listener until setListener is called again.
     */
    private ActionListener listener;

    /**
     * 取消事件
     */
    private void onCancelClicked(View view) {
        // The listener is notified before the dialog goes away.
        if (listener != null) listener.onCancel();
        // dismissAllowingStateLoss still dismisses after the host has saved its state, where
        // dismiss() would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    /**
     * 点击 去设置
     */
    private void onSettingClicked(View view) {
        if (listener != null) listener.onGoSetting();
        dismissAllowingStateLoss();
    }

    /**
     * @param content 内容文本
     * @return 实例对象
     */
    public static PermissionNeverAskHintDialogFragment newInstance(String content) {
        PermissionNeverAskHintDialogFragment fragment = new PermissionNeverAskHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(contentKey, content);
        fragment.setArguments(bundle);
        // Disables back-key dismissal at the fragment level, so only the two buttons close the
        // dialog.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * 绑定文本
     */
    private void bindText() {
        // A null config switches all three texts to string resources; a non-null config supplies
        // all three.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(hostContext);
        if (titleText != null) {
            titleText.setText(config != null? config.getTextRequestPermission() : getString(AppResources.StringRes2.request_permission));
        }
        if (cancelButton != null) {
            cancelButton.setText(config != null? config.getTextCancel() : getString(AppResources.StringRes2.cancel));
        }
        if (settingButton != null) {
            settingButton.setText(config != null? config.getTextGoSetting() : getString(AppResources.StringRes2.go_setting));
        }
    }

    /**
     * 绑定视图
     */
    protected void bindViews(View view) {
        titleText = view.findViewById(AppResources.ViewIds.tv_title);
        contentText = view.findViewById(AppResources.ViewIds.tv_content);
        // The content comes from the arguments and is "" when none was given.
        contentText.setText(content);
        cancelButton = view.findViewById(AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);
        settingButton = view.findViewById(AppResources.ViewIds.tv_go_setting);
        settingButton.setOnClickListener(this::onSettingClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getContext();
        Bundle argument = getArguments();
        // Missing arguments or a missing key both give "".
        content = argument != null? argument.getString(contentKey, "") : "";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the superclass's default dialog is used; otherwise the
        // NeverAskHintDialog style is applied.
        if (getActivity() == null) dialog = super.onCreateDialog(savedInstanceState);
        else dialog = new Dialog(getActivity(), AppResources.StyleRes.NeverAskHintDialog);
        // requestWindowFeature must come before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title

        ViewGroup root = null;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // The decor view is used only so the inflated root gets proper layout params;
            // inflation below passes attachToRoot false.
            root = (ViewGroup) dialogWindow.getDecorView(); // get view
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.CENTER; // center
            params.width = WindowManager.LayoutParams.MATCH_PARENT; // match parent
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // wrap content
            params.windowAnimations = AppResources.StyleRes.NeverAskHintDialogAnim;  // animation
            // 0.5 darkens the content behind the dialog to half.
            params.dimAmount = 0.5f;// 背景透明度
            dialogWindow.setAttributes(params);
            //半透明状态栏
            StatusBarHelper.setTransparentStatusBar(dialogWindow);
        }

        // When the window is missing, root stays null and the layout is inflated without a parent.
        View contentView =  LayoutInflater.from(getActivity()).inflate(
                AppResources.LayoutIds.view_permission_never_ask_hint, root, false);
        // bindViews must run before bindText because bindText writes to the views it finds; before
        // that, the fields are null and are guarded.
        bindViews(contentView);
        bindText();
        dialog.setContentView(contentView);
        // The dialog-level flags repeat the fragment-level setCancelable, so neither the back key
        // nor an outside touch closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设置回调监听
     * @param listener 监听
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * 动作回调
     */
    public interface ActionListener{
        /**
         * Called before dismissal when the settings button is tapped; this class does not open
         * settings itself.
         */
        void onGoSetting();
        void onCancel();
    }
}
