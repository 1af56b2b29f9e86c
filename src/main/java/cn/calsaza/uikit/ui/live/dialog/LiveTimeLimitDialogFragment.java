/*
 * Shows a dialog that cannot be cancelled, saying the live session's time limit has been reached,
 * with a message built from a format template and the limit given to newInstance. onCreate loads
 * the template from string resources and the limit from the arguments. onCreateDialog inflates the
 * layout and binds the views, which formats the message once with the resource template. fillTexts
 * may then swap in the site config template and format it again. Back key and outside touches are
 * disabled, and the confirm view finishes the host activity.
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
 * 直播时间限制到了
 */

public class LiveTimeLimitDialogFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the limit and onCreate reads it back.
     */
    private static final String EXTRA_EXPIRED_TIME = "extra expired time";
    private double expiredTime;

    private TextView messageView;
    private TextView confirmView;
    /**
     * Loaded from resources in onCreate and possibly replaced in fillTexts; it must be set before
     * bindViews formats it.
     */
    private String messageTemplate;

    public static LiveTimeLimitDialogFragment newInstance(double expiredTime) {
        Bundle args = new Bundle();
        args.putDouble(EXTRA_EXPIRED_TIME, expiredTime);
        LiveTimeLimitDialogFragment fragment = new LiveTimeLimitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.messageTemplate = getString(ResourceIds.StringRes2.live_time_expired);
        Bundle args = getArguments();
        // With no arguments the limit defaults to 30.0; if arguments exist but lack the key,
        // Bundle.getDouble yields 0.0.
        this.expiredTime = args == null ? 30.0 : args.getDouble(EXTRA_EXPIRED_TIME);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = getActivity() == null
                ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        ViewGroup container = window != null ? (ViewGroup) (window.getDecorView()) : null;

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        View contentView = inflater.inflate(ResourceIds.LayoutIds.dialog_live_time_limit, container, false);
        bindViews(contentView);
        fillTexts();

        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks both back-key and outside-touch cancellation.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        configureWindow(dialog);
        return dialog;
    }

    private void fillTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(getContext());
        if (textSiteConfig == null) {
            return;
        }

        this.confirmView.setText(textSiteConfig.getTextConfirm() == null ? "" : textSiteConfig.getTextConfirm());
        // A missing config text becomes an empty template, and formatting "" gives "", so the
        // message is then shown blank.
        this.messageTemplate = textSiteConfig.getTextLiveTimeExpired() == null ? "" : textSiteConfig.getTextLiveTimeExpired();
        // The limit is the only format argument; for example, a template "Limit %.1f min" with
        // expiredTime 30.0 gives "Limit 30.0 min".
        this.messageView.setText(String.format(this.messageTemplate, this.expiredTime));
    }

    private void bindViews(View contentView) {
        this.messageView = contentView.findViewById(ResourceIds.IdRes.tv_time_limit_message);
        // First formatting pass, using the resource template, so the message has text even when no
        // site config is cached.
        this.messageView.setText(String.format(this.messageTemplate, this.expiredTime));

        this.confirmView = contentView.findViewById(ResourceIds.IdRes.tv_confirm);
        this.confirmView.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            // Only the activity is finished here; dismiss is not called on the dialog.
            activity.finish();
        }
    }

    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        // Sets horizontal centering and wrap-content size on the attributes object that
        // getAttributes returns.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
