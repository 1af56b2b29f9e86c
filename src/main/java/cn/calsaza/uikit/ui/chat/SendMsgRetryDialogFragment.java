/*
 * Shows a bottom-anchored, full-width dialog that asks whether to send a message again, with
 * Confirm and Cancel buttons. onCreateDialog styles the window, inflates and binds the views, then
 * fills their texts from the site config or bundled strings. Button clicks are reported only to
 * the Callback set through setCallback; the dialog itself does not dismiss on either button.
 */
package cn.calsaza.uikit.ui.chat;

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

import res.AppResources;

/**
 * 发送消息重试
 */
public class SendMsgRetryDialogFragment extends DialogFragment {

    private Context activity;
    private Callback callback;
    /**
     * Kept as fields so loadTexts can write into them after bindViews has found them.
     */
    private TextView contentView, confirmView, cancelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog;
        if (getActivity() == null) {
            mDialog = super.onCreateDialog(savedInstanceState);
        } else {
            mDialog = new Dialog(getActivity(), AppResources.style.dialog_theme);
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup root = null;
        Window window = mDialog.getWindow();
        if (window != null) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Dims the background at 0.3, pins the window to the bottom at full width and uses the
            // bottom slide animation style.
            wlp.dimAmount = 0.3f;
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.windowAnimations = AppResources.style.bottom_dialog_animation;
            window.setAttributes(wlp);
        }
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.layout.dialog_send_msg_retry, root, false);
        bindViews(view);
        // Must follow bindViews; before it the view fields are null, and the null checks would
        // skip every text.
        loadTexts();
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    private void bindViews(View view) {
        contentView = view.findViewById(AppResources.id.tv_title);

        confirmView = view.findViewById(AppResources.id.tv_confirm);
        confirmView.setOnClickListener(this::onConfirmClick);

        cancelView = view.findViewById(AppResources.id.tv_cancel);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * The dialog stays open after confirm; closing it is up to the callback.
     */
    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onCancelClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static SendMsgRetryDialogFragment newInstance() {
        return new SendMsgRetryDialogFragment();
    }

    /**
     * The callback lives only in this field and not in the arguments, so any new instance starts
     * with none and its buttons do nothing until this is called again.
     */
    void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void loadTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(activity);
        if (cancelView != null) {
            cancelView.setText((siteConfig == null) ? getString(AppResources.string.cancel) : siteConfig.getTextCancel());
        }
        if (confirmView != null) {
            confirmView.setText((siteConfig == null) ? getString(AppResources.string.confirm) : siteConfig.getTextConfirm());
        }
        if (contentView != null) {
            // Title text falls back to the send_msg_again resource when there is no site config.
            contentView.setText((siteConfig == null) ? getString(AppResources.string.send_msg_again) : siteConfig.getTextIsSendThisMsgAgain());
        }
    }

    public interface Callback {
        void onConfirm();
        void onCancel();
    }

}
