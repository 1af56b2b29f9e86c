/*
 * Renders a home-page card from a CustomHomePublicAccountCardResp in one of two modes and opens a
 * code dialog when tapped. bindCard hides the whole view for a null card. Otherwise it applies
 * margins and a white rounded background to the container, then shows either a single custom image
 * or the composed layout with icon, title, hint and button. The button label comes from
 * refreshText instead, which initConfigBeforeView feeds with the cached site config. Taps go
 * through onCardClicked, which does nothing until setPossessActivity has supplied a BaseActivity.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomePublicAccountCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewPublicAccountCardBinding;
import cn.calsaza.uikit.ui.mine.dialog.MinePublicAccountCodeDialogFragment;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomePublicAccountCardView extends BaseBindingView<ViewPublicAccountCardBinding> {
    // 弹出公众号二维码弹窗所依附的Activity
    private BaseActivity activity;

    public CHomePublicAccountCardView(@NonNull Context context) {
        super(context);
    }

    public CHomePublicAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomePublicAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewPublicAccountCardBinding createBinding() {
        return ViewPublicAccountCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Can be called again and again with new cards. Each branch sets the visibility of both
     * avatarImage and cardLayout, so switching modes leaves no stale view shown. Colors are only
     * applied when present, so an empty color keeps whatever an earlier bind or the layout set.
     */
    public void bindCard(CustomHomePublicAccountCardResp card) {
        if (getBinding() == null) {
            return;
        }
        if (card == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        // Top and both side margins come from the card through DensityUtil.dpToPx. They are
        // written into the container's existing layout params object in place.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(context, card.getLayoutMarginTop());
        params.leftMargin = DensityUtil.dpToPx(context, card.getLayoutHorizontalMargin());
        params.rightMargin = DensityUtil.dpToPx(context, card.getLayoutHorizontalMargin());
        // White fill with the card's corner radius. The same radius is passed to the custom image
        // load, so the image corners match the background.
        GradientDrawable drawable = ImageUtils.createColorRoundRect(context, "#ffffff"
                , 0.0f
                , null
                , card.getLayoutCornerRadius());
        getBinding().container.setBackground(drawable);
        if (card.isCustomized()) {
            getBinding().cardLayout.setVisibility(GONE);
            getBinding().avatarImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(
                    context,
                    card.getCustomizedImage(),
                    card.getLayoutCornerRadius(),
                    RoundedCornersTransformation.CornerType.ALL,
                    22,
                    -1,
                    getBinding().avatarImage);
            float height = card.getLayoutCustomizedHeight();
            // A non-positive height keeps the layout's own height for avatarImage.
            if (height > 0) {
                getBinding().avatarImage.getLayoutParams().height = DensityUtil.dpToPx(context, height);
            }
        } else {
            getBinding().avatarImage.setVisibility(GONE);
            getBinding().cardLayout.setVisibility(VISIBLE);

            // showIcon only controls visibility; the icon is still loaded into qrImage while it is
            // hidden.
            getBinding().qrImage.setVisibility(card.isShowIcon() ? VISIBLE : GONE);
            ImageLoader.loadStringSizedScaled(
                    context,
                    card.getIcon(),
                    40f,
                    40f,
                    5f,
                    RoundedCornersTransformation.CornerType.ALL,
                    20,
                    -1,
                    getBinding().qrImage);
            getBinding().followText.setText(card.getTitle());
            // Color.parseColor throws on a malformed string, so only non-empty values reach it. An
            // empty value keeps the previous text color.
            if (!TextUtils.isEmpty(card.getTitleColor())) {
                getBinding().followText.setTextColor(Color.parseColor(card.getTitleColor()));
            }
            getBinding().descText.setText(card.getHint());
            if (!TextUtils.isEmpty(card.getHintColor())) {
                getBinding().descText.setTextColor(Color.parseColor(card.getHintColor()));
            }
            if (!TextUtils.isEmpty(card.getBtnColor())) {
                // The button color is passed into the rounded background drawable of nameText and
                // is also used as its text color.
                GradientDrawable bgDrawable = ImageUtils.createColorRoundRect(context, "", 0.5f, card.getBtnColor(), 4);
                getBinding().nameText.setBackground(bgDrawable);
                getBinding().nameText.setTextColor(Color.parseColor(card.getBtnColor()));
            }
        }
        // 设置点击事件
        getBinding().container.setOnClickListener(v -> {
            onCardClicked(v);
        });
    }

    /**
     * Rapid repeat taps are dropped by CommonUtil.isFastDoubleClick. Without an activity nothing
     * happens. In DIY preview mode the activity shows a hint instead of the dialog. Otherwise the
     * dialog is added with an empty tag through commitAllowingStateLoss, which lets the commit go
     * through even after the activity has saved its state.
     */
    private void onCardClicked(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().container)) {
            return;
        }
        if (activity != null) {
            // 是否是diy预览状态
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            // 显示二维码
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(MinePublicAccountCodeDialogFragment.newInstance(), "")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (getBinding() == null) {
            return;
        }
        // A null config falls back to the bundled concernText string. Otherwise the config's
        // concern text becomes the button label on nameText.
        String hint = config == null ? context.getString(app.res.R.string.concernText) : config.getTextConcern();
        getBinding().nameText.setText(hint);
    }

    /**
     * Taps on the card do nothing until this has been called with a non-null activity.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
