/*
 * Shows a non-cancellable update prompt built from an AppVersion passed through fragment
 * arguments. newInstance puts the version in the argument bundle, onCreate reads it back
 * (substituting an empty AppVersion when absent), and onCreateDialog builds a centered, dimmed
 * dialog, inflates the layout and then calls bindRootView followed by bindTexts. The version
 * label, the update note and the close button's visibility come from the AppVersion. The title and
 * button labels come from the cached site config or from string resources. Clicks on close and
 * upgrade are only forwarded to an OnUpdateActionListener attached by code in the same package.
 */
package cn.calsaza.uikit.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppVersion;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class UpdateDialogFragment extends BaseDialogFragment {
    /**
     * Argument key prefixed with the class's simple name, giving
     * "UpdateDialogFragment.appVersion", so it stays distinct from other argument keys.
     */
    private static final String appVersionKey = UpdateDialogFragment.class.getSimpleName() + ".appVersion";

    private TextView titleView;
    private TextView upgradeButton;
    /**
     * Receives the two button clicks; while it is null, clicks do nothing.
     */
    private UpdateDialogFragment.OnUpdateActionListener listener;
    /**
     * Set in onCreate and non-null after it, since missing arguments fall back to a new
     * AppVersion.
     */
    private AppVersion appVersion;
    /**
     * Captured once in onCreate and then used for image loading and the site config lookup.
     */
    private Context context;

    /**
     * Runs from onCreateDialog after onCreate, so appVersion and context are already set. It fills
     * the header, version label and note, wires both buttons, and keeps titleView and
     * upgradeButton so bindTexts can label them afterwards.
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        ImageView headerImage = rootView.findViewById(R.id.upgradeContent);
        // Loads the header drawable with only its top corners rounded, using the Glide
        // transformation's TOP corner type.
        ImageLoader.loadResourceId(context, R.drawable.upgrade_header, 25.0F, RoundedCornersTransformation.CornerType.TOP, 22, Color.WHITE, headerImage);
        TextView versionTextView = rootView.findViewById(R.id.updateVersionName);
        // Prefixes the name with V, so 2.3.1 shows as V2.3.1; a null version shows just V.
        versionTextView.setText(TextUtils.concat("V", appVersion == null ? "" : appVersion.getVersionName()));

        TextView updateNoteTextView = rootView.findViewById(R.id.updateNote);
        // Lets a long update note scroll inside its own text view.
        updateNoteTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty note hides the view entirely instead of leaving a blank area.
        if (appVersion != null && !TextUtils.isEmpty(appVersion.getUpdateNote())) {
            updateNoteTextView.setVisibility(View.VISIBLE);
            updateNoteTextView.setText(appVersion.getUpdateNote());
        } else {
            updateNoteTextView.setVisibility(View.GONE);
        }


        ImageView closeButtonImageView = rootView.findViewById(R.id.updateCloseBtn);
        closeButtonImageView.setOnClickListener(this::onCloseClick);

        // A forced update gets no close button, so upgrade is the only action left in the dialog,
        // which is also non-cancellable.
        if (appVersion.isForceUpdate()) {
            closeButtonImageView.setVisibility(View.GONE);
        } else {
            closeButtonImageView.setVisibility(View.VISIBLE);
        }

        upgradeButton = rootView.findViewById(R.id.upgradeNowButton);
        upgradeButton.setOnClickListener(this::onConfirmClick);
        // Kept in a field so bindTexts can set the localized title.
        titleView = (TextView) findViewOrThrow(rootView, R.id.discoverNewVersion);
    }

    /**
     * Only notifies the listener; dismissing the dialog is left to the listener.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }


    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Passes the version through arguments so it is restored when the fragment is recreated, and
     * marks the fragment non-cancellable so a back press does not dismiss it.
     */
    public static UpdateDialogFragment newInstance(AppVersion appVersion) {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(appVersionKey, appVersion);
        dialogFragment.setCancelable(false);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        Bundle arguments = getArguments();
        // Uses an empty AppVersion both when there are no arguments and when the key holds null,
        // so later code can call methods on appVersion without null checks.
        if (arguments == null) {
            this.appVersion = new AppVersion();
        } else {
            this.appVersion = arguments
                    .getParcelable(appVersionKey) == null ? new AppVersion() : arguments.getParcelable(appVersionKey);
        }

    }

    /**
     * Uses the custom dialog theme when attached to an activity, removes the title, and sizes the
     * window to wrap its content, centered, with the background dimmed to 0.65.
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(),
                R.style.MiddleTransitionalDialogTheme);
        // Requesting the window feature has to happen before setContentView, which is why it comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The decor view serves only as the parent for layout params; with attachToRoot false, the
        // view is attached later by setContentView.
        ViewGroup container = null;
        Window window = dialog.getWindow();
        if (window != null) {
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.65f;
            layoutParams.windowAnimations = R.style.MiddleTransitionalDialogAnimator;
            window.setAttributes(layoutParams);
        }
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.update_dialog_layout, container, false);
        bindRootView(rootView);
        // Must follow bindRootView, because it writes into the views that call found.
        bindTexts();
        dialog.setContentView(rootView);
        // Blocks dismissal by both back press and outside touch, matching the non-cancellable
        // fragment.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Each label comes from the cached site config when one exists, and otherwise from bundled
     * string resources.
     */
    private void bindTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        if (titleView != null) {
            titleView.setText(siteConfig == null ? getString(R.string.discover_new_version) : siteConfig.getTextDiscoverNewVersion());
        }

        if (upgradeButton != null) {
            upgradeButton.setText(siteConfig == null ? getString(R.string.upgrade_immediately) : siteConfig.getTextUpgradeImmediately());
        }

    }


    /**
     * Package-private, so only code in this package, such as UpdateManager, can attach the
     * listener.
     */
    void setActionListener(UpdateDialogFragment.OnUpdateActionListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm is fired by the upgrade button and onCancel by the close button.
     */
    public interface OnUpdateActionListener {
        void onConfirm();

        void onCancel();
    }
}
