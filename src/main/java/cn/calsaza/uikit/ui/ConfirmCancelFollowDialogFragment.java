/*
 * Shows a centered confirmation dialog that the user cannot dismiss with the back key or an
 * outside tap, and reports taps on its cancel and confirm labels to a listener. onCreate caches
 * the context. onCreateDialog then builds a themed dialog, sizes and positions its window, and
 * inflates the layout. Next, bindRootView wires the views, and only after that does bindTexts fill
 * them, preferring site-config strings over local string resources. The listener is read at tap
 * time, so it may be set any time before a tap; while it is null, taps do nothing.
 */
package cn.calsaza.uikit.ui;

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

import app.res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;

public class ConfirmCancelFollowDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreate; both bindTexts and the width and offset math in onCreateDialog use it, so
     * they depend on onCreate having run first.
     */
    private Context context;

    private TextView cancelText;
    private TextView confirmNotFollowText;
    private TextView confirmText;

    private ConfirmListener listener;

    /**
     * Each label uses the cached site config when one is present and falls back to its bundled
     * string resource otherwise; the null checks skip any label that bindRootView has not
     * assigned.
     */
    private void bindTexts() {
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        if (cancelText != null) {
            cancelText.setText(configResp == null ? getString(AppResources.StringRes2.cancel) : configResp.getTextCancel());
        }
        if (confirmText != null) {
            confirmText.setText(configResp == null ? getString(AppResources.StringRes2.confirm) : configResp.getTextQueren());
        }
        if (confirmNotFollowText != null) {
            confirmNotFollowText.setText(configResp == null ? getString(AppResources.StringRes2.confirm_not_follow) : configResp.getTextConfirmNotFollow());
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without a host activity the base class supplies the dialog; otherwise a new one is built
        // on the activity with the app's dialog theme.
        if (getActivity() == null) {
            dialog =  super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.Styles.dialog_theme);
        }
        // Requesting no title has to happen before setContentView further down, or the window
        // feature request is rejected.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup parent = null;
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams wParams = window.getAttributes();
            wParams.gravity = Gravity.CENTER;
            // When the screen width is known, the width is that width minus 115dp; for example, if
            // 115dp converts to 345px, a 1080px screen gives 735px. If windowWidth is 0 or
            // negative, the dialog wraps its content.
            wParams.width = BaseActivity.windowWidth > 0 ? (BaseActivity.windowWidth - DensityUtil.dip2px(context, 115f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
            wParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wParams.dimAmount = 0.2f;
            wParams.windowAnimations = AppResources.Styles.dialog_animation;
            // A negative y with CENTER gravity lifts the dialog 70dp above the vertical center.
            wParams.y = -DensityUtil.dip2px(context, 70f);
            window.setAttributes(wParams);
        }

        // The decor view is passed only so the root's layout params resolve; attachToRoot is false
        // because setContentView attaches it later.
        View rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_confirm_cancel_follow, parent, false);

        // Views must be bound before bindTexts runs, since it writes into them.
        bindRootView(rootView);
        bindTexts();

        dialog.setContentView(rootView);

        // With both flags off, the dialog closes only when code dismisses it, for example from the
        // listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);

        // Only cancel and confirm get click handlers; the not-follow view is just a label.
        cancelText = rootView.findViewById(AppResources.ViewIds.tv_cancel);
        cancelText.setOnClickListener(this::onCancelClicked);

        confirmNotFollowText = rootView.findViewById(AppResources.ViewIds.tv_confirm_not_follow);

        confirmText = rootView.findViewById(AppResources.ViewIds.tv_confirm);
        confirmText.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.confirm();
        }
    }

    public static ConfirmCancelFollowDialogFragment newInstance() {
        return new ConfirmCancelFollowDialogFragment();
    }

    /**
     * Receives the two taps; the fragment does not dismiss itself on either, so the implementer
     * decides what follows.
     */
    public interface ConfirmListener {

        void confirm();

        void onCancel();
    }
}
