/*
 * Shows a public-account card built from either a business or a regular response, as one custom
 * image or as a card with icon, title, hint and button. Both bind methods hide the root on null
 * data, set the container margins and a white rounded background, and then attach a click
 * listener. After a fast-double-click check, that listener adds a
 * MinePublicAccountCodeDialogFragment through the activity passed to setPossessActivity. The
 * button label comes from refreshText, which initConfigBeforeView feeds with the cached site
 * config. Clicks do nothing until setPossessActivity has been given a non-null activity.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.BusinessMinePublicAccountCardResp;
import cn.calsaza.nativeui.server.resp.MinePublicAccountCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewPublicAccountCardBinding;
import cn.calsaza.uikit.ui.mine.dialog.MinePublicAccountCodeDialogFragment;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * 公众号卡片
 */
public class MinePublicAccountCardView extends BaseBindingView<ViewPublicAccountCardBinding> {
    /* 依托的activity */
    private BaseActivity possessActivity;

    public MinePublicAccountCardView(@NonNull Context context) {
        super(context);
    }

    public MinePublicAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinePublicAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewPublicAccountCardBinding createBinding() {
        // Passing true attaches the inflated layout to this view, so the binding root becomes a
        // child of the card.
        return ViewPublicAccountCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 设置消失
     */
    public void setHidden(boolean isHidden) {
        // This is a no-op while the binding has not been created.
        if (getBinding() == null) return;
        // GONE also removes the card's space from the layout, not just its pixels.
        getBinding().getRoot().setVisibility(isHidden ? GONE : VISIBLE);
    }

    /**
     * 绑定商家数据
     */
    public void bindBusinessData(BusinessMinePublicAccountCardResp data) {
        if (getBinding() == null) return;
        // Null data hides the whole card and skips every other step. A later bind with non-null
        // data does not set the root back to VISIBLE; setHidden(false) does.
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // The cast requires the container's parent to supply MarginLayoutParams. Margin values
        // arrive in dp from the response and are converted with DensityUtil.dpToPx.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, data.getLayoutMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        // 内容区域
        getBinding().container.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0f, null, data.getLayoutCornerRadius()));
        // In customized mode the composed card is hidden and only the server image shows, rounded
        // with the same corner radius as the container background.
        if (data.isCustomized()) {
            getBinding().cardLayout.setVisibility(GONE);
            getBinding().avatarImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, data.getCustomizedImage(), data.getLayoutCornerRadius(), RoundedCornersTransformation.CornerType.ALL, 22,-1, getBinding().avatarImage);
            float customizedHeight = data.getLayoutCustomizedHeight();
            // The custom height is applied only when it is positive, so zero or a negative value
            // keeps the height from the layout.
            if (customizedHeight > 0) {
                getBinding().avatarImage.getLayoutParams().height = DensityUtil.dpToPx(context, customizedHeight);
            }
        } else {
            getBinding().avatarImage.setVisibility(GONE);
            getBinding().cardLayout.setVisibility(VISIBLE);
            // 公众号icon
            getBinding().qrImage.setVisibility(data.isShowIcon() ? VISIBLE : GONE);
            // The icon is loaded into qrImage even when isShowIcon() is false and the view is
            // hidden.
            ImageLoader.loadStringSizedScaled(context, data.getIcon(), 40f, 40f, 5f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().qrImage);
            // 公众号标题
            getBinding().followText.setText(data.getTitle());
            String titleColor = data.getTitleColor();
            // Each color is applied only when the string is non-empty. An empty value keeps
            // whatever color the view already had, which may come from an earlier bind.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(titleColor)) {
                getBinding().followText.setTextColor(Color.parseColor(titleColor));
            }
            // 说明文字
            getBinding().descText.setText(data.getHint());
            String hintColor = data.getHintColor();
            if (!TextUtils.isEmpty(hintColor)) {
                getBinding().descText.setTextColor(Color.parseColor(hintColor));
            }
            // 按钮颜色
            String placeholderColor = data.getBtnColor();
            if (!TextUtils.isEmpty(placeholderColor)) {
                // The button color is used both for a 0.5 outline stroke and for the label text.
                // With no color, the layout defaults remain.
                getBinding().nameText.setBackground(ImageUtils.createColorRoundRect(context, "", 0.5f, placeholderColor, 4));
                getBinding().nameText.setTextColor(Color.parseColor(placeholderColor));
            }
        }
        // Business data routes clicks to openAccountCodeDialog, and this replaces any listener set
        // by an earlier bind.
        getBinding().container.setOnClickListener(this::openAccountCodeDialog);
    }

    @Override
    public void initConfigBeforeView() {
        // This pulls the cached site config so the button label is set before any data is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 绑定数据
     */
    public void bindData(MinePublicAccountCardResp data) {
        // These are the same steps as bindBusinessData, applied to the regular response type. Only
        // the click handler differs.
        if (getBinding() == null) return;
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, data.getLayoutMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        // 内容区域
        getBinding().container.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0f, null, data.getLayoutCornerRadius()));
        if (data.isCustomized()) {
            getBinding().cardLayout.setVisibility(GONE);
            getBinding().avatarImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, data.getCustomizedImage(), data.getLayoutCornerRadius(), RoundedCornersTransformation.CornerType.ALL, 22,-1, getBinding().avatarImage);
            float customizedHeight = data.getLayoutCustomizedHeight();
            if (customizedHeight > 0) {
                getBinding().avatarImage.getLayoutParams().height = DensityUtil.dpToPx(context, customizedHeight);
            }
        } else {
            getBinding().avatarImage.setVisibility(GONE);
            getBinding().cardLayout.setVisibility(VISIBLE);
            // 公众号icon
            getBinding().qrImage.setVisibility(data.isShowIcon() ? VISIBLE : GONE);
            ImageLoader.loadStringSizedScaled(context, data.getIcon(), 40f, 40f, 5f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().qrImage);
            // 公众号标题
            getBinding().followText.setText(data.getTitle());
            String titleColor = data.getTitleColor();
            if (!TextUtils.isEmpty(titleColor)) {
                getBinding().followText.setTextColor(Color.parseColor(titleColor));
            }
            // 说明文字
            getBinding().descText.setText(data.getHint());
            String hintColor = data.getHintColor();
            if (!TextUtils.isEmpty(hintColor)) {
                getBinding().descText.setTextColor(Color.parseColor(hintColor));
            }
            // 按钮颜色
            String placeholderColor = data.getBtnColor();
            if (!TextUtils.isEmpty(placeholderColor)) {
                getBinding().nameText.setBackground(ImageUtils.createColorRoundRect(context, "", 0.5f, placeholderColor, 4));
                getBinding().nameText.setTextColor(Color.parseColor(placeholderColor));
            }
        }
        /* item点击 */
        getBinding().container.setOnClickListener(this::onAccountCardClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (getBinding() != null) {
            // A null config falls back to the bundled string resource, so the label is never left
            // unset by this call.
            getBinding().nameText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.textConcern) : textSiteConfigResp.getTextConcern());
        }
    }

    /**
     * 设置依托的activity
     * @param activity 依托的activity
     */
    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }

    /**
     * 点击卡片
     * @param view 点击控件
     */
    private void onAccountCardClick(View view) {
        if (getBinding() == null) return;
        // Clicks that come too quickly after the previous one on the container are dropped, so
        // only one dialog is added per burst of taps.
        if (CommonUtil.isFastDoubleClick(getBinding().container)) return;
        if (possessActivity != null) {
            // Each accepted click adds a new dialog instance with an empty tag.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            possessActivity.getSupportFragmentManager().beginTransaction().add(MinePublicAccountCodeDialogFragment.newInstance(), "").commitAllowingStateLoss();
        }
    }

    /**
     * 打开公众号二维码图片弹窗（商家端专用）
     * @param view 点击控件
     */
    private void openAccountCodeDialog(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().container)) return;
        if (possessActivity != null) {
            // This does the same as onAccountCardClick and opens the same dialog fragment.
            possessActivity.getSupportFragmentManager().beginTransaction().add(MinePublicAccountCodeDialogFragment.newInstance(), "").commitAllowingStateLoss();
        }
    }
}
