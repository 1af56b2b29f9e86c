/*
 * Shows a small, centred, non-cancellable dialog that confirms a successful reward with a title
 * and a thank-you line, and closes itself one second after its views are bound. onCreate keeps the
 * context. onCreateDialog then styles the window, loads the texts from the site config or from
 * string resources, and binds them. No arguments are needed, so newInstance only disables
 * cancelling.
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;

public class PayRewardSuccessDialogFragment extends BaseDialogFragment {
    private Context context;
    private String rewardTitleText;
    private String thankYouText;

    public static PayRewardSuccessDialogFragment newInstance() {
        PayRewardSuccessDialogFragment fragment = new PayRewardSuccessDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for loadTexts, which looks up the site config with it during onCreateDialog.
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // The custom style is applied only when an activity is available; otherwise the base
            // dialog is used.
            dialog = new Dialog(getActivity(), R.style.BaseDialogSelf);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup rootView = null;
        if (window != null) {
            rootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Both dimensions wrap the inflated layout, so the dialog takes the size of its
            // content.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.DialogAnim;
            window.setAttributes(params);
        }
        View rootContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_reward_success, rootView, false);
        // Loaded before binding because bindRootView copies these fields into the views.
        loadTexts();
        bindRootView(rootContainer);
        dialog.setContentView(rootContainer);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // A null site config means both texts come from bundled resources.
        rewardTitleText = config == null ? getString(R.string.reward) : config.getTextRewardSuccess();
        thankYouText = config == null ? getString(R.string.thank_you_for_your_support) : config.getTextThankYouForYourSupport();
    }

    /**
     * Fills the title and thank-you views, then posts dismissAllowingStateLoss on the title view
     * with a 1000 ms delay. The state-loss variant lets the dismissal run even if the host has
     * saved its state in the meantime.
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        TextView rewardTitleView = rootView.findViewById(R.id.reward_title_text_view);
        rewardTitleView.setText(rewardTitleText);
        TextView thankYouTextView = rootView.findViewById(R.id.thank_you_text_view);
        thankYouTextView.setText(thankYouText);
        // automatic dismiss
        rewardTitleView.postDelayed(this::dismissAllowingStateLoss, 1000);
    }

}
