/*
 * Centred confirmation dialog for clearing messages, which the back key and outside taps cannot
 * close. onCreateDialog builds the window, inflates the content, binds its views and then fills
 * the texts from the cached site config. The cancel button only dismisses the dialog. The clear
 * button only notifies the listener set through setOnConfirmClearListener and does not dismiss the
 * dialog.
 */
package cn.calsaza.uikit.ui.message;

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

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.MessageApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import res.MessagePage;

/**
 * 确认删除消息提示
 */
public class ConfirmClearNoticeDialogFragment extends BaseDialogFragment {

    private Context context;
    private MessageApiClient client;
    private OnConfirmClearListener listener;

    private TextView clearTitleText;
    private TextView cancelText;
    private TextView clearText;

    public static ConfirmClearNoticeDialogFragment newInstance() {
        return new ConfirmClearNoticeDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateDialog runs after onCreate and needs a context for dp2px
        // and the text config.
        context = getContext();
        client = new MessageApiClient(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is used, without the custom style.
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), MessagePage.styleRes.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup dialogRootView = null;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogRootView = (ViewGroup) dialogWindow.getDecorView();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The dialog is 110 dp narrower than the cached window width. For example, a width of
            // 1080 px at density 3 gives 1080 - 330 = 750 px. A width of 0 falls back to
            // WRAP_CONTENT.
            lp.width = BaseActivity.windowWidth > 0 ? BaseActivity.windowWidth - DensityUtil.dp2px(context, 110) : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            lp.windowAnimations = MessagePage.styleRes.dialogAnimation;
            dialogWindow.setAttributes(lp);
        }

        // With attachToRoot false, the decor view only shapes the inflated layout params, and
        // setContentView attaches the view afterwards.
        View rootView = LayoutInflater.from(getActivity()).inflate(MessagePage.layoutRes.layoutConfirmClear, dialogRootView, false);
        bindRootView(rootView);
        // Must follow bindRootView, which assigns the text views this method writes.
        updateTexts();
        dialog.setContentView(rootView);
        // With back presses and outside taps disabled, the two buttons are the only way to act on
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);

        cancelText = rootView.findViewById(MessagePage.idRes.cancelButton);
        cancelText.setOnClickListener(v -> onClick(v));
        clearTitleText = rootView.findViewById(MessagePage.idRes.clearTitle);
        clearText = rootView.findViewById(MessagePage.idRes.clearButton);
        clearText.setOnClickListener(v -> onConfirmClick(v));
    }

    private void updateTexts() {
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        // A missing config keeps the texts from the layout.
        if (textConfig == null) {
            return;
        }

        cancelText.setText(textConfig.getTextCancel());
        clearText.setText(textConfig.getTextClear());
        clearTitleText.setText(textConfig.getTextClearTitle());
    }

    private void onConfirmClick(View v) {
        // With no listener set, the clear button does nothing.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onClick(View v) {
        // Allowing state loss avoids the exception that dismiss raises after the host's state has
        // been saved.
        dismissAllowingStateLoss();
    }

    /**
     * 确认删除的回调
     */
    public interface OnConfirmClearListener {

        void onConfirm();
    }

    public void setOnConfirmClearListener(OnConfirmClearListener listener) {
        this.listener = listener;
    }
}
