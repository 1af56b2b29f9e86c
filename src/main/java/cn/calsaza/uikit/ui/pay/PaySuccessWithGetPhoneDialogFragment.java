/*
 * Shows a brief pay-success banner as a dialog with no dimming and a fixed 50dp height, shifted
 * down from the centre, that dismisses itself half a second after binding. Creation follows the
 * same order as the other pay dialogs. onCreate keeps the context, and onCreateDialog styles the
 * window, loads the success text from the site config or resources, and binds it.
 */
package cn.calsaza.uikit.ui.pay;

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

import res.R;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;

public class PaySuccessWithGetPhoneDialogFragment extends BaseDialogFragment {

    private Context context;
    private String successText;
    /**
     * Kept as a field so bindRootView can post the delayed dismissal on it.
     */
    private TextView successTextView;

    public static PaySuccessWithGetPhoneDialogFragment newInstance() {
        PaySuccessWithGetPhoneDialogFragment fragment = new PaySuccessWithGetPhoneDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by the dp conversions in onCreateDialog and by loadTexts.
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.BaseDialogSelf);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup rootView = null;
        if (window != null) {
            rootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            // With CENTER gravity, y moves the window down from the vertical centre, here by 50dp.
            // The window is 50dp tall, and a dimAmount of 0 leaves the screen behind it undimmed.
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtil.dpToPx(context, 50);
            params.dimAmount = 0f;
            params.y = DensityUtil.dpToPx(context, 50);
            // Entry and exit animations come from the DialogTop style.
            params.windowAnimations = R.style.DialogTop;
            window.setAttributes(params);
        }
        View rootContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_pay_success, rootView, false);
        loadTexts();
        bindRootView(rootContainer);
        dialog.setContentView(rootContainer);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // A null site config falls back to the bundled pay-success string.
        successText = config == null ? getString(R.string.pay_success) : config.getTextPaySuccess();
    }

    /**
     * Sets the success text, then posts dismissAllowingStateLoss on that view with a 500 ms delay.
     * The banner therefore closes itself even if the host has saved its state.
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // success hint
        successTextView = rootView.findViewById(R.id.success_text_view);
        successTextView.setText(successText);
        // automatic dismiss
        successTextView.postDelayed(this::dismissAllowingStateLoss, 500);
    }
}
