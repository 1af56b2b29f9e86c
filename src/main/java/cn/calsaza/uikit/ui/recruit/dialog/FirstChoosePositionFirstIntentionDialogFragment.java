/*
 * Shows a bottom sheet asking the user to choose a workplace identity, job seeker or recruiter, or
 * to skip. onCreate captures the context used by createBinding and the dp conversions.
 * onCreateDialog sizes the window, calls initDialog to round the container and cards and wire
 * clicks, fills the texts, and then sets the binding root as content. Every choice is reported
 * only through IntentionCallback; none of the handlers dismisses the dialog itself.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Strings;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Style;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentFirstChoosePositionIntentionBinding;

/**
 * 首次选择职场身份意向的弹窗
 */
public class FirstChoosePositionFirstIntentionDialogFragment
        extends BaseDialogBindingFragment<DialogFragmentFirstChoosePositionIntentionBinding> {

    private Context context;

    /** 回调接口：供外部处理各选项点击结果 */
    public interface IntentionCallback {
        void onRecruiterSelected();

        void onJobSeekerSelected();

        void onSkip();
    }

    /**
     * Held only in this field and not in the arguments. After the fragment is recreated it is null
     * until setCallback is called again, and every handler then does nothing.
     */
    private IntentionCallback callback;

    public void setCallback(IntentionCallback callback) {
        this.callback = callback;
    }

    /**
     * The arguments bundle is empty; nothing is passed in at creation.
     */
    public static FirstChoosePositionFirstIntentionDialogFragment newInstance() {
        Bundle args = new Bundle();
        FirstChoosePositionFirstIntentionDialogFragment fragment = new FirstChoosePositionFirstIntentionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DialogFragmentFirstChoosePositionIntentionBinding createBinding(ViewGroup container) {
        // LayoutInflater.from needs the context field set in onCreate; if called earlier, context
        // would still be null.
        return DialogFragmentFirstChoosePositionIntentionBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), Style.bottomDialogTheme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet is a fixed 600dp tall, converted to pixels with DensityUtil, and spans the
            // full width at the bottom.
            params.height = DensityUtil.dip2px(context, 600.0F);
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        // initDialog reads getBinding() without a null check, so the binding has to exist by this
        // point. populateTexts runs after it and before setContentView attaches the root.
        initDialog(dialog);
        populateTexts();
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The base class's outside-touch hook is pointed at onDismissRequested, which reports the
        // same onSkip as the skip text.
        setOutsideTouchListener(dialog, this::onDismissRequested);
        return dialog;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        // 1. 配置容器圆角背景
        getBinding().containerLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Returns without shaping the outline when the binding is gone.
                if (getBinding() == null) {
                    return;
                }
                outline.setRoundRect(0, 0,
                        getBinding().containerLayout.getWidth(),
                        getBinding().containerLayout.getHeight(),
                        DensityUtil.dip2px(context, 25.0F));
            }
        });
        getBinding().containerLayout.setClipToOutline(true);
        getBinding().skipText.setOnClickListener(this::onSkipClicked);

        // 2. 配置我要找工作卡片圆角背景
        getBinding().jobSeekerCard.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (getBinding() == null) {
                    return;
                }
                outline.setRoundRect(0, 0,
                        getBinding().jobSeekerCard.getWidth(),
                        getBinding().jobSeekerCard.getHeight(),
                        DensityUtil.dip2px(context, 15.0F));
            }
        });
        getBinding().jobSeekerCard.setClipToOutline(true);
        // Each card has its own handler, and each handler filters repeated taps on its own view
        // with CommonUtil.isFastDoubleClick.
        getBinding().jobSeekerCard.setOnClickListener(this::onCardOneClicked);

        // 3. 配置我要招人卡片圆角背景
        getBinding().recruiterCard.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (getBinding() == null) {
                    return;
                }
                outline.setRoundRect(0, 0,
                        getBinding().recruiterCard.getWidth(),
                        getBinding().recruiterCard.getHeight(),
                        DensityUtil.dip2px(context, 15.0F));
            }
        });
        getBinding().recruiterCard.setClipToOutline(true);
        getBinding().recruiterCard.setOnClickListener(this::onCardTwoClicked);
    }

    private void populateTexts() {
        if (getBinding() == null) {
            return;
        }
        // The config is fetched once. Each of the seven texts uses its own getter from it, or the
        // matching string resource when no config is cached.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        getBinding().titleText.setText(siteConfig == null
                ? getString(Strings.textChooseAWorkplaceIdentify)
                : siteConfig.getTextChooseAWorkplaceIdentify());
        getBinding().subtitleText.setText(siteConfig == null
                ? getString(Strings.textRecommendSuitableContentAccordingToYourWorkplaceIdentify)
                : siteConfig.getTextRecommendSuitableContentAccordingToYourWorkplaceIdentify());
        getBinding().jobSeekerTitleText.setText(siteConfig == null
                ? getString(Strings.textJobHunting)
                : siteConfig.getTextJobHunting());
        getBinding().jobSeekerDescText.setText(siteConfig == null
                ? getString(Strings.textPlentyOfJobsToChooseFrom)
                : siteConfig.getTextPlentyOfJobsToChooseFrom());
        getBinding().recruiterTitleText.setText(siteConfig == null
                ? getString(Strings.textIAmTheRecruiter)
                : siteConfig.getTextIAmTheRecruiter());
        getBinding().recruiterDescText.setText(siteConfig == null
                ? getString(Strings.textEasyWithTheOptimizedTalentPool)
                : siteConfig.getTextEasyWithTheOptimizedTalentPool());
        getBinding().skipText.setText(siteConfig == null
                ? getString(Strings.textSkipAndCasualLook)
                : siteConfig.getTextSkipAndCasualLook());
    }

    /**
     * Calls onSkip on every tap, with no binding or fast-double-click check.
     */
    private void onSkipClicked(View view) {
        if (callback != null) {
            callback.onSkip();
        }
    }

    private void onCardOneClicked(View view) {
        // Returns early when the binding is gone or this card was tapped again too quickly, so a
        // quick double tap reports onJobSeekerSelected once.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().jobSeekerCard)) {
            return;
        }
        if (callback != null) {
            callback.onJobSeekerSelected();
        }
    }

    /**
     * Mirrors onCardOneClicked for the recruiter card and reports onRecruiterSelected.
     */
    private void onCardTwoClicked(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().recruiterCard)) {
            return;
        }
        if (callback != null) {
            callback.onRecruiterSelected();
        }
    }

    /**
     * Invoked through the outside-touch hook; a null callback means the touch is not reported.
     */
    private void onDismissRequested() {
        if (callback != null) {
            callback.onSkip();
        }
    }
}
