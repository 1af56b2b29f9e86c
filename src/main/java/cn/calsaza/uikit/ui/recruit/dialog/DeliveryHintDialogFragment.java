/*
 * Shows a centered hint dialog with an optional title, optional content and one confirm button
 * that closes it. newInstance stores title and content in the fragment arguments. onCreate reads
 * them back and resolves the button label. onCreateDialog builds the window, inflates the layout
 * and calls bindRootView to fill the views; it relies on the fields set in onCreate, which the
 * fragment lifecycle runs first.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Strings;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Style;

/**
 * 投递提示弹窗
 * 提供工厂方法 newInstance(title, content)，内部自动从 LanguageConfigCache 获取本地化字串
 */
public class DeliveryHintDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys are the class's simple name plus a suffix, giving
     * DeliveryHintDialogFragment.title and DeliveryHintDialogFragment.content.
     */
    private static final String ARG_TITLE = DeliveryHintDialogFragment.class.getSimpleName() + ".title";
    private static final String ARG_CONTENT = DeliveryHintDialogFragment.class.getSimpleName() + ".content";

    private String title;
    private String content;
    private String fineText;

    private Context context;

    public static DeliveryHintDialogFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        DeliveryHintDialogFragment fragment = new DeliveryHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        // A missing bundle or missing key both yield an empty string, which bindRootView then
        // hides.
        this.title = args == null ? "" : args.getString(ARG_TITLE, "");
        this.content = args == null ? "" : args.getString(ARG_CONTENT, "");
        loadFineText();
    }

    private void loadFineText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Uses the site-config text when LanguageConfigCache returns a config, and the bundled
        // string resource otherwise.
        this.fineText = siteConfig == null ? getString(Strings.textFine) : siteConfig.getTextFine();
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        TextView tvTitle = findViewOrThrow(rootView, Id.title);
        tvTitle.setText(title);
        // Empty text collapses its view with GONE so it takes no space; content follows the same
        // rule below.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView tvContent = findViewOrThrow(rootView, Id.content);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        TextView tvFine = findViewOrThrow(rootView, Id.confirmButton);
        tvFine.setText(fineText);
        tvFine.setOnClickListener(this::onFineClicked);
    }

    private void onFineClicked(View view) {
        // Allowing state loss lets the tap close the dialog even after the host has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), Style.hintDialogTheme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup rootContainer = null;
        Window window = dialog.getWindow();
        if (window != null) {
            // The decor view serves only as the parent for resolving the layout's size params at
            // inflation. attachToParent is false, so setContentView does the attaching. Without a
            // window the parent stays null and the layout root's layout params are ignored.
            rootContainer = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            params.windowAnimations = Style.hintDialogAnimation;
            window.setAttributes(params);
        }
        View root = LayoutInflater.from(context)
                .inflate(Layout.dialogDeliveryHint, rootContainer, false);
        bindRootView(root);
        dialog.setContentView(root);
        // Outside touches do not cancel the dialog; the confirm button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
