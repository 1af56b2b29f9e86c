/*
 * Shows a centered dialog that asks the user to confirm leaving the live screen, with a hint, a
 * confirm view and a cancel view. onCreateDialog builds a dialog with no title and inflates the
 * layout. It then binds the three text views and wires their clicks. Next it fills their texts
 * from the cached site language config, and only then sets the content and window size. Cancel
 * only dismisses the dialog, while confirm finishes the host activity and then dismisses it.
 */
package cn.calsaza.uikit.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import cn.calsaza.uikit.ui.live.ResourceIds;

/**
 * 退出直播确认对话框
 */

public class ExitLiveDialogFragment extends DialogFragment {

    /**
     * Assigned in bindViews during onCreateDialog; fillTexts dereferences these views, so it must
     * run after binding.
     */
    private TextView confirmText;
    private TextView cancelText;
    private TextView hintText;

    /**
     * The arguments bundle is empty but still set, so the fragment carries arguments like its
     * sibling dialogs when the framework recreates it.
     */
    public static ExitLiveDialogFragment newInstance() {
        Bundle args = new Bundle();
        ExitLiveDialogFragment fragment = new ExitLiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a plain Dialog on the attached activity when there is one, otherwise the default
        // DialogFragment dialog.
        Dialog dialog = getActivity() == null
                ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity());
        // The title feature has to be removed before setContentView is called; Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // The decor view is used only as the parent for inflation, so the root's layout params are
        // resolved; the view is not attached here.
        ViewGroup container = window != null ? (ViewGroup) (window.getDecorView()) : null;

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        View contentView = inflater.inflate(ResourceIds.LayoutIds.dialog_exit_live, container, false);
        bindViews(contentView);
        // If no site config is cached, the views keep whatever text the layout defines.
        fillTexts();

        // Touches outside are ignored, but the dialog stays cancelable, so the back key can still
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        configureWindow(dialog);
        return dialog;
    }

    private void fillTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(getContext());
        if (textSiteConfig == null) {
            return;
        }

        this.hintText.setText(textSiteConfig.getTextLiveExitHint() == null ? "" : textSiteConfig.getTextLiveExitHint());
        this.confirmText.setText(textSiteConfig.getTextConfirm() == null ? "" : textSiteConfig.getTextConfirm());
        this.cancelText.setText(textSiteConfig.getTextCancel() == null ? "" : textSiteConfig.getTextCancel());
    }

    private void bindViews(View contentView) {
        cancelText = contentView.findViewById(ResourceIds.IdRes.tv_cancel);
        cancelText.setOnClickListener(this::onCancelClicked);

        confirmText = contentView.findViewById(ResourceIds.IdRes.tv_confirm);
        confirmText.setOnClickListener(this::onExitClicked);

        hintText = contentView.findViewById(ResourceIds.IdRes.tv_exit_hint);
    }

    private void onCancelClicked(View view) {
        // The state-loss variant lets the dismiss go through even after the activity has saved its
        // state.
        this.dismissAllowingStateLoss();
    }

    private void onExitClicked(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            // The dialog is dismissed whether or not an activity was attached.
            activity.finish();
        }
        super.dismissAllowingStateLoss();
    }

    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Only horizontal centering with wrap-content size; these changes take effect through
        // setAttributes below.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
