/*
 * Shows a top-anchored options dialog with three text entries and reports which one was tapped to
 * a listener the owner supplies. onCreate captures the activity, which onCreateDialog then uses
 * for density conversion and text lookup. onCreateDialog inflates the layout, wires clicks in
 * initViews and then overwrites the entry texts from the cached site config. Tapping an entry
 * reports it but leaves the dialog open; tapping the root view or outside the dialog dismisses it.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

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

import res.AppResources.LayoutIds;
import res.AppResources.StyleRes;
import res.AppResources.ViewIds;
import callback2.CodedResultListener;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

public class SVMoreDialogFragment extends DialogFragment {

    public static final int ACTION_HOMEPAGE = 0xb;
    public static final int ACTION_REPORT = 0xc;
    public static final int ACTION_PUBLISH = 0xd;

    private Context context;
    /**
     * Held only in this field, so a fragment the system recreates has no listener until
     * setListener is called again; while it is null, entry taps do nothing.
     */
    private CodedResultListener listener;

    private TextView homepageView;
    private TextView reportView;
    private TextView publishView;

    private void initViews(View contentView) {
        // The click listener sits on the whole inflated root, so any tap that no child entry
        // handles closes the dialog.
        contentView.setOnClickListener(this::onCloseClicked);
        homepageView = contentView.findViewById(ViewIds.tv_homepage);
        homepageView.setOnClickListener(this::onHomepageClicked);
        reportView = contentView.findViewById(ViewIds.tv_report);
        reportView.setOnClickListener(this::onReportClicked);
        publishView = contentView.findViewById(ViewIds.tv_publish);
        publishView.setOnClickListener(this::onPublishClicked);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onHomepageClicked(View view) {
        if (listener != null) {
            listener.onResult(0, ACTION_HOMEPAGE, null);
        }
    }

    private void onReportClicked(View view) {
        if (listener != null) {
            listener.onResult(0, ACTION_REPORT, null);
        }
    }

    private void onPublishClicked(View view) {
        if (listener != null) {
            listener.onResult(0, ACTION_PUBLISH, null);
        }
    }

    public static SVMoreDialogFragment newInstance() {
        SVMoreDialogFragment fragment = new SVMoreDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindTexts() {
        // With no cached site config the method returns early, and the entries keep whatever text
        // the layout gives them.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (siteConfig == null) {
            return;
        }
        homepageView.setText(siteConfig.getTextHomepage());
        reportView.setText(siteConfig.getTextReport());
        publishView.setText(siteConfig.getTextPublish());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() != null) {
            dialog = new Dialog(getActivity(), StyleRes.sv_more_dialog);
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup parent = null;
        Window window = dialog.getWindow();
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.TOP;
            // The dialog hangs from the top edge, pushed down by 232dp converted to pixels for
            // this screen's density. It spans the full width and dims what lies behind it at 0.47.
            attrs.y = DensityUtil.dpToPx(context, 232.0f);
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attrs.windowAnimations = StyleRes.sv_more_dialog_animation;
            attrs.dimAmount = 0.47f;
            window.setAttributes(attrs);
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(
            LayoutIds.dialog_sv_more, parent, false
        );
        initViews(contentView);
        // Runs after initViews because it writes into the views that initViews looked up.
        bindTexts();
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setListener(CodedResultListener listener) {
        this.listener = listener;
    }
}
