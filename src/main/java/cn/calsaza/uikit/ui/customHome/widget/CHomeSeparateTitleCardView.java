/*
 * Binds a server-configured title row with an optional "more" entry into an inflated card layout.
 * bindData is the single entry point. It sizes the container, hides the whole card when the
 * response or its title is empty, and styles the title by a numeric title type. It then configures
 * the "more" area and attaches a click listener that routes through onMoreClick. Navigation needs
 * setPossessActivity to have been called, and in home-preview mode a hint is shown instead of
 * opening the link.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeSeparateTitleCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewSeparateTitleCardBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 标题分离卡片
 */
public class CHomeSeparateTitleCardView extends BaseBindingView<ViewSeparateTitleCardBinding> {

    /**
     * Host activity used for the preview hint and for link routing. While it is null, taps on the
     * "more" area do nothing.
     */
    private BaseActivity possessActivity;

    public CHomeSeparateTitleCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeSeparateTitleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeSeparateTitleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    protected ViewSeparateTitleCardBinding createBinding() {
        return ViewSeparateTitleCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(CustomHomeSeparateTitleCardResp resp) {
        // Without a binding there are no views to update, so the call is ignored.
        if (getBinding() == null) return;

        if (resp == null) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }
        getBinding().container.setVisibility(View.VISIBLE);

        // Margins and height are written into the existing params object without setLayoutParams,
        // so they apply when the container is next laid out. They are set before the title check,
        // so a hidden card still carries the new values.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.toPx(context, resp.getLayoutHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.toPx(context, resp.getLayoutHorizontalMargin());
        layoutParams.height = DensityUtil.toPx(context, resp.getLayoutHeight());

        String titleText = resp.getTitleText();
        // A card with no title text is hidden entirely, even if a "more" link is configured.
        if (TextUtils.isEmpty(titleText)) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }

        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) getBinding().header.getLayoutParams();
        titleLayoutParams.gravity = resp.getTitleGravity();

        // Text size is set before the underline branch measures the title, so the divider width
        // matches the size actually shown.
        getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, resp.getTitleTextSize());
        getBinding().titleText.setText(titleText);
        String titleTextColor = resp.getTitleTextColor();
        if (!TextUtils.isEmpty(titleTextColor)) {
            getBinding().titleText.setTextColor(Color.parseColor(titleTextColor));
        }

        // 模式
        int titleType = resp.getTitleType();
        // Title types other than 0, 1 and 2 leave the icon and divider visibility as a previous
        // bind set them.
        switch (titleType) {
            case 0: // 简洁
                getBinding().leftIcon.setVisibility(View.GONE);
                getBinding().divider.setVisibility(View.GONE);
                break;
            case 1: // 下划线
                getBinding().leftIcon.setVisibility(View.GONE);
                getBinding().divider.setVisibility(View.VISIBLE);

                String titleUnderlineColor = resp.getTitleUnderlineColor();
                if (!TextUtils.isEmpty(titleUnderlineColor))
                    getBinding().divider.setBackgroundColor(Color.parseColor(titleUnderlineColor));

                // The underline is as wide as the rendered title, e.g. a title measuring 64px at
                // its configured size gets a 64px divider.
                float titleTextWidth = getBinding().titleText.getPaint().measureText(titleText);
                getBinding().divider.getLayoutParams().width = (int) titleTextWidth;
                break;
            case 2: // 引图
                getBinding().divider.setVisibility(View.GONE);
                getBinding().leftIcon.setVisibility(View.VISIBLE);

                String titleIcon = resp.getTitleIcon();
                if (!TextUtils.isEmpty(titleIcon)) {
                    ImageLoader.loadStringSizedScaled(context, titleIcon, 18, 18, 0,
                            RoundedCornersTransformation.CornerType.ALL, 20
                            , -1, getBinding().leftIcon);
                }
                // The icon stays visible only when a URL is present, so an empty icon overrides
                // the VISIBLE set above with GONE.
                getBinding().leftIcon.setVisibility(TextUtils.isEmpty(titleIcon) ? View.GONE : View.VISIBLE);
                break;
        }

        // 更多
        boolean showMore = resp.isShowMore();
        // The arrow and the clickable body are toggled separately, so the arrow can be hidden
        // while the "more" text stays tappable.
        getBinding().rightIcon.setVisibility(resp.isShowMoreArrow() ? View.VISIBLE : View.GONE);
        getBinding().body.setVisibility(showMore ? View.VISIBLE : View.GONE);
        getBinding().subtitleText.setText(resp.getMoreText());
        // One colour drives both the subtitle text and the arrow tint. With no colour the tint is
        // cleared so a colour from an earlier bind does not persist, while the text keeps whatever
        // colour it already had.
        String moreTextColor = resp.getMoreTextColor();
        if (!TextUtils.isEmpty(moreTextColor)) {
            getBinding().subtitleText.setTextColor(Color.parseColor(moreTextColor));
            ImageUtils.tintImageViewFromHex(getBinding().rightIcon, moreTextColor);
        } else {
            ImageUtils.tintImageViewFromHex(getBinding().rightIcon, null); // 清除 tint
        }

        // 绑定点击事件监听器
        getBinding().body.setOnClickListener(v -> onMoreClick(resp, v));
    }

    /**
     * 更多点击处理
     */
    private void onMoreClick(CustomHomeSeparateTitleCardResp resp, View body) {
        if (getBinding() == null) return;
        // Taps that arrive too soon after the previous one on the body view are dropped. Otherwise
        // the tap either shows the preview hint or passes the configured link info and link to
        // HomeLinkRouter.
        if (CommonUtil.isFastDoubleClick(getBinding().body)) return;
        if (possessActivity != null) {
            // In home-preview mode navigation is suppressed and the activity shows a hint instead.
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
                return;
            }
            HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }
}
