/*
 * Shows a centred, fixed-size dialog asking the user to accept privacy terms, with agree and
 * disagree buttons and a body text whose bracketed titles link to a privacy policy page and a user
 * agreement page. The agree button's background drawable comes from the fragment arguments: a
 * factory method sets it and onCreate reads it back, so onCreate must run before onCreateDialog
 * binds the views. Agreeing stores the shown-privacy flag before calling AgreeListener.onAgree;
 * disagreeing only calls onBack. The link URLs come from the stored app config, and tapping a link
 * opens it in LoadActivity.
 */
package cn.calsaza.uikit.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.login.LoginPrivacyUrlSpan;

import res.R;

public class AgreePrivacyDialogFragment extends BaseDialogFragment {

    /**
     * The hosting activity, captured in onCreate and used for preferences, config lookup and dp
     * sizing.
     */
    private Context context;
    private TextView disagreeView;
    private TextView agreeView;
    private TextView contentView;

    /**
     * Neither button handler in this class dismisses the dialog itself.
     */
    public interface AgreeListener {
        void onAgree();
        void onBack();
    }

    /**
     * Argument key under which the factories store the agree button's background drawable id.
     */
    private static final String CONFIRM_BG_KEY = "AgreePrivacyDialogFragment.confirmBg";

    private @DrawableRes int confirmBgRes;
    private AgreeListener listener;

    private void onAgreeClicked(View view) {
        // The flag is stored even when no listener is set.
        AppPreferenceUtils.setShowPrivacy(context, true);
        if (null != listener) {
            listener.onAgree();
        }
    }

    private void openPrivacyPolicy(String url) {
        LoadActivity.open(getActivity(), url);
    }

    private void openUserAgreement(String url) {
        LoadActivity.open(getActivity(), url);
    }

    /**
     * Uses bg_privacy_confirm as the agree button background.
     */
    public static AgreePrivacyDialogFragment newInstance() {
        AgreePrivacyDialogFragment fragment = new AgreePrivacyDialogFragment();
        Bundle args = new Bundle();
        args.putInt(CONFIRM_BG_KEY, R.drawable.bg_privacy_confirm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but with a caller-chosen drawable for the agree button.
     */
    public static AgreePrivacyDialogFragment newInstanceWithBackground(@DrawableRes int bgRes) {
        AgreePrivacyDialogFragment fragment = new AgreePrivacyDialogFragment();
        Bundle args = new Bundle();
        args.putInt(CONFIRM_BG_KEY, bgRes);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPrivacyText(String content) {
        // Both URLs are read from the config's privacy JSON by fixed keys; with no stored config
        // they stay empty strings, and the spans are still built with them.
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        String privacyPolicy = "";
        String user_agreement = "";
        if (null != appConfig) {
            user_agreement = JsonUtils.getString(appConfig.getPrivacyJsonElement(), "用户注册协议");
            privacyPolicy = JsonUtils.getString(appConfig.getPrivacyJsonElement(), "隐私政策");
        }
        LoginPrivacyUrlSpan privacyUrlSpan = new LoginPrivacyUrlSpan(privacyPolicy);
        privacyUrlSpan.setListener(this::openPrivacyPolicy);
        LoginPrivacyUrlSpan agreementUrlSpan = new LoginPrivacyUrlSpan(user_agreement);
        agreementUrlSpan.setListener(this::openUserAgreement);

        // Spans are only applied when there is content. The content must hold at least one "《"
        // followed by a "》". Otherwise setSpan rejects the indices.
        if (TextUtils.isEmpty(content)) return;
        AppPreferenceUtils.getLanguage(context);
        // The first "《" carries the privacy-policy link and the last one the agreement link. Each
        // span covers the bracketed title up to its closing "》". With only one "《", both spans
        // land on the same title.
        int privacyPolicyFirstIndex2 = content.indexOf("《");
        // For "Read 《A》 and 《B》", the first "《" is at 5 and its "》" at 7, so the privacy span
        // covers 5 to 8 and includes the closing bracket; lastIndexOf finds the second "《" at 13,
        // so the agreement span covers 13 to 16.
        int privacyPolicyLastIndex2 = content.indexOf("》", privacyPolicyFirstIndex2) + 1;
        int agreementFirstIndex2 = content.lastIndexOf("《");
        int agreementLastIndex2 = content.indexOf("》", agreementFirstIndex2) + 1;
        SpannableString ss = new SpannableString(content);
        ss.setSpan(privacyUrlSpan, privacyPolicyFirstIndex2, privacyPolicyLastIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(agreementUrlSpan, agreementFirstIndex2, agreementLastIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(ss);
        // LinkMovementMethod is needed for taps on the spans to reach their click handling.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // The disagree label falls back to the string resource when no site config is cached; the
        // agree label is never set here and keeps the layout's text.
        disagreeView.setText(null == textSiteConfig ? getString(R.string.disagree) : textSiteConfig.getTextDisagree());
        // The body always comes from the string resource, whatever the site config holds.
        setupPrivacyText(getString(R.string.privacy_agreement_content));
    }

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        // Missing arguments and a missing key both fall back to bg_privacy_confirm.
        confirmBgRes = null == args ? R.drawable.bg_privacy_confirm : args.getInt(CONFIRM_BG_KEY, R.drawable.bg_privacy_confirm);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity the base class builds the dialog; otherwise it gets the CommonDialog
        // style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.CommonDialog);
        }
        Window window = dialog.getWindow();
        ViewGroup windowContainer = null;
        if (null != window) {
            windowContainer = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // The dialog is 295 by 150 dp, centred, with the area behind dimmed to 0.6.
            attributes.width = DensityUtil.dp2px(context, 295.0F);
            attributes.height = DensityUtil.dp2px(context, 150.0F);
            attributes.dimAmount = 0.6f;
            window.setAttributes(attributes);
        }
        // Inflated against the decor view for layout params but not attached; setContentView
        // attaches it.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agree_privacy, windowContainer, false);
        // bindRootView must run before bindTexts, which writes into the views it looks up.
        bindRootView(rootView);
        bindTexts();
        dialog.setContentView(rootView);
        // Outside taps do not cancel this dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        disagreeView = rootView.findViewById(R.id.tv_back);
        disagreeView.setOnClickListener(view -> onDisagreeClicked(view));
        agreeView = rootView.findViewById(R.id.tv_agree);
        agreeView.setBackgroundResource(confirmBgRes);
        agreeView.setOnClickListener(this::onAgreeClicked);
        contentView = rootView.findViewById(R.id.tv_privacy_content);
    }

    private void onDisagreeClicked(View view) {
        if (null != listener) {
            listener.onBack();
        }
    }
}
