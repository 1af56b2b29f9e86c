/*
 * Shows a non-cancelable privacy consent dialog whose main text comes from a format template
 * filled with the app name and the names of the documents passed in; each name becomes a link that
 * opens its URL in LoadActivity. onCreate prepares the values, onCreateDialog builds the window
 * and views, then a server request may replace the texts and rebuild the links. Agreeing stores
 * the choice, reports it to AmapBridge and UMConfigure, runs SdkInitHelper.initAll and tells the
 * PrivacyCallback. Disagreeing stores and reports the refusal, then either finishes all
 * activities, when the app config asks for that, or tells the callback.
 */
package cn.calsaza.uikit.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import androidx.fragment.app.FragmentActivity;

import res.AppResources;

import ad.AmapBridge;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.model.PrivacyInfo;
import cn.calsaza.uikit.ui.LoadActivity;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

public class PrivacyDialogFragment extends DialogFragment {

    public static final int REQUEST_CODE = 100;
    /**
     * Bundle key for the document list, prefixed with the class name.
     */
    private static final String ARG_PRIVACY_INFO = PrivacyDialogFragment.class.getSimpleName() + ".privacyInfo";
    private PrivacyCallback listener;
    // 引导语
    private TextView guideText;
    // 隐私协议条款文本
    private TextView contentText;
    // 提示2文本
    private TextView tip2Text;
    // 同意按钮
    private TextView agreeButton;
    // 不同意按钮
    private TextView disagreeButton;
    /**
     * The host activity, captured in onCreate; null when the fragment has no activity at that
     * point.
     */
    private Context context;
    // 引导语
    private String privacyGuide;
    // 提示语1
    private String tip1Template;
    // 提示语2
    private String tip2;
    // 同意
    private String agreeText;
    // 不同意
    private String disagreeText;
    private String appName;
    /**
     * Documents read from the arguments; each name fills the template after the app name and
     * becomes a link.
     */
    private List<PrivacyInfo> privacyInfos;
    // 是否点击不同意后退出app
    private boolean exitAfterDisagree;

    // 同意按钮点击
    private void onAgreeClick(View v) {
        // Consent is stored and reported to both SDKs before SdkInitHelper.initAll runs.
        AppPreferenceUtils.setShowPrivacy(context, true);
        AmapBridge.updatePrivacyAgree(context, true);
        UMConfigure.submitPolicyGrantResult(context, true);
        SdkInitHelper.initAll(context);
        if (listener != null) {
            listener.onAgree();
        }
    }

    // 不同意按钮点击
    private void onDisagreeClick(View v) {
        // A tap that CommonUtil treats as a fast repeat is ignored, so the refusal is not handled
        // twice.
        if (CommonUtil.isFastDoubleClick(disagreeButton)) {
            return;
        }
        AppPreferenceUtils.setShowPrivacy(context, false);
        AmapBridge.updatePrivacyAgree(context, false);
        UMConfigure.submitPolicyGrantResult(context, false);
        // The flag is false when onCreate found no app config.
        if (exitAfterDisagree) {
            // 隐私不同意按钮配置需要退出APP
            dismissAllowingStateLoss();
            // The dialog is dismissed first; the cast requires the host to be a BaseActivity.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).finishAll();
            }
        } else {
            if (listener != null) {
                listener.onDisagree();
            }
        }
    }

    private void openLink(String url) {
        // Called by the link spans from buildPrivacyText with the tapped document's URL.
        LoadActivity.open(getActivity(), url);
    }

    public static PrivacyDialogFragment newInstance(List<PrivacyInfo> privacyInfo) {
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException.
        bundle.putParcelableArrayList(ARG_PRIVACY_INFO, (ArrayList<? extends Parcelable>) privacyInfo);
        fragment.setArguments(bundle);
        // Back presses cannot close the dialog, so the user must pick one of the two buttons.
        fragment.setCancelable(false);
        return fragment;
    }

    private void loadConfig() {
        // Fetches texts for the stored language. On success the response is cached and, if it
        // holds a site config, its strings replace the button, guide and tip texts and the links
        // are rebuilt from its template. A failure keeps the texts already shown.
        String language = AppPreferenceUtils.getLanguage(context);
        ServerApiClient apiClient = new ServerApiClient(context);
        apiClient.loadMultiLanguageText(language, new ResultCallback<MultiLanguageTextResp, ApiError>() {
            @Override
            public void onSuccess(MultiLanguageTextResp resp) {
                if (resp == null) {
                    return;
                }
                LanguageConfigCache.saveMultiLanguage(context, resp);
                TextSiteConfigResp siteConfig = resp.getSiteConfig();
                if (siteConfig == null) {
                    return;
                }
                privacyGuide = siteConfig.getTextPrivacyGuide();
                tip1Template = siteConfig.getTextPrivacyTip1();
                tip2 = siteConfig.getTextPrivacyTip2();
                agreeText = siteConfig.getTextAgree();
                disagreeText = siteConfig.getTextDisagree();

                agreeButton.setText(agreeText);
                disagreeButton.setText(disagreeText);
                guideText.setText(privacyGuide);
                tip2Text.setText(tip2);
                buildPrivacyText();
            }

            @Override
            public void onFail(ApiError err) {
                // do nothing
            }
        });
    }

    /**
     * The template gets the app name as argument 0, then each privacy name in list order. Link
     * ranges are found by searching the text: the first name from just after the first "《" (or
     * from the start if there is none), and each later name from the end of the previous link.
     * A name that is not found gets no link. With an empty list, only the app
     * name is formatted and no links are set.
     */
    private void buildPrivacyText() {
        // For two documents the array is {appName, name1, name2}, which fills %1$s, %2$s and %3$s,
        // or the first three %s, in that order.
        String[] replaceArr = new String[privacyInfos.size() + 1];
        replaceArr[0] = appName;
        for (int i = 1; i < replaceArr.length; i++) {
            replaceArr[i] = privacyInfos.get(i - 1).getName();
        }
        String tip1 = String.format(tip1Template, replaceArr);
        SpannableString spannableString = new SpannableString(tip1);
        int spanEnd = 0;
        for (int i = 0; i < privacyInfos.size(); i++) {
            PrivacyInfo privacyInfo = privacyInfos.get(i);
            String privacyName = privacyInfo.getName();
            // 点击事件
            ClickUrlSpan clickSpan = new ClickUrlSpan(privacyInfo.getUrl());
            clickSpan.setListener(this::openLink);

            // 从隐私提示1句中找到隐私条款名称，并且设置可点击及颜色
            int nameStart;
            if (i == 0) {
                // If the text has no "《", indexOf gives -1 and the search starts at 0.
                nameStart = tip1.indexOf(privacyName, tip1.indexOf("《") + 1);
            } else {
                // 从上一个条款名称之后查找
                nameStart = tip1.indexOf(privacyName, spanEnd);
            }
            if (nameStart < 0) {
                continue;
            }
            // spanEnd moves to the end of this link, so the next name is searched after it; e.g.
            // in "Read 《Terms》 and 《Privacy》", "Terms" is found at 6, spanEnd becomes 11, and
            // "Privacy" is searched from 11. A name that is not found leaves spanEnd unchanged.
            int spanStart = nameStart;
            spanEnd = spanStart + privacyName.length();
            spannableString.setSpan(clickSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 将隐私提示1中第一个句号与最后一个句号之间的文字加粗并标红
        int firstSentenceIndex = tip1.indexOf("。");
        int lastSentenceIndex = tip1.lastIndexOf("。");
        // The text needs two distinct "。"; e.g. "A。B。C" gives first=1 and last=3, so only "B"
        // (range 2 to 3) is styled, and a single "。" styles nothing.
        if (firstSentenceIndex >= 0 && lastSentenceIndex > firstSentenceIndex) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), firstSentenceIndex + 1, lastSentenceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), firstSentenceIndex + 1, lastSentenceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentText.setText(spannableString);
        // LinkMovementMethod passes taps to the ClickUrlSpans; without it the links do not
        // respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void initViews(View view) {
        guideText = view.findViewById(AppResources.ViewIds.GUIDE_TEXT);
        contentText = view.findViewById(AppResources.ViewIds.CONTENT_TEXT);

        // Only contentText is needed here, so the links are built from the onCreate template
        // before the other views are looked up.
        buildPrivacyText();

        tip2Text = view.findViewById(AppResources.ViewIds.TIP2_TEXT);
        agreeButton = view.findViewById(AppResources.ViewIds.AGREE_BUTTON);
        agreeButton.setOnClickListener(this::onAgreeClick);
        disagreeButton = view.findViewById(AppResources.ViewIds.DISAGREE_BUTTON);
        disagreeButton.setOnClickListener(this::onDisagreeClick);
    }

    public void setListener(PrivacyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        context = activity;
        // A missing activity gives no config, so exitAfterDisagree stays false.
        AppConfigModel appConfig = activity == null ? null : AppPreferenceUtils.getAppConfig(activity);
        exitAfterDisagree = appConfig != null && appConfig.isExitAfterDisagreePrivacy();
        appName = CommonUtil.getAppName(context);
        // The local template stays in use unless loadConfig receives a site config.
        tip1Template = context.getString(AppResources.Strings.PRIVACY_TIP1_TEMPLATE);
        // Without arguments the list is empty, so the text gets only the app name and no links.
        Bundle args = getArguments();
        //noinspection Convert2Diamond
        privacyInfos = args == null ? new ArrayList<PrivacyInfo>() : args.getParcelableArrayList(ARG_PRIVACY_INFO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // When detached, the default dialog is used instead of the themed one.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // use own dialog theme
            dialog = new Dialog(getActivity(), AppResources.Styles.DIALOG_THEME);
        }
        ViewGroup root = null;
        Window window = dialog.getWindow();
        if (window != null) {
            StatusBarHelper.setTransparentNavigationBar(window);
            root = (ViewGroup) window.getDecorView();
            // set dialog layout parameter
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // A fixed 260 by 400 dp window, converted to pixels for the device density.
            params.width = DensityUtil.dpToPx(context, 260.0F);
            params.height = DensityUtil.dpToPx(context, 400.0F);
            params.dimAmount = 0.7f;
            params.windowAnimations = AppResources.Styles.WINDOW_ANIMATION;
            window.setAttributes(params);
        }

        // The decor view, when a window exists, lets the layout's root parameters resolve without
        // attaching the view; setContentView attaches it afterwards.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.DIALOG_PRIVACY, root, false);
        initViews(view);
        // Must follow initViews, because its success callback writes into the views found there.
        loadConfig();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public interface PrivacyCallback {
        void onDisagree();

        void onAgree();
    }
}
