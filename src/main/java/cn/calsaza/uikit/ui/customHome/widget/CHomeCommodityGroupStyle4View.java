/*
 * Shows one home-page card with a group of commodities in a horizontal list. The list sits over a
 * background image or colour, with an optional "more" link and a strip of rotating subtitles.
 * bindCard must run first: it stores the card and its style settings in fields, then sets margins,
 * title, more link and mask, and creates a new adapter. bindCommodityList then fills that adapter
 * and, after the next layout pass, sizes and paints the background from those stored fields.
 * More-link and item clicks go through the activity given to setPossessActivity, and show a
 * preview hint instead while the DIY home preview flag is set.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle4Binding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityGroupStyle4Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class CHomeCommodityGroupStyle4View extends BaseBindingView<ViewCustomHomeCommodityGroupStyle4Binding> {

    /**
     * Replaced with a new instance on every successful bindCard; stays null until then, so list
     * data and text refreshes are dropped before the first bind.
     */
    private CHomeCommodityGroupStyle4Adapter adapter;
    /**
     * Set only by bindCard and read later by the layout callback in bindCommodityList to get the
     * corner radius.
     */
    private CustomHomeCommodityGroupCardResp card;
    /**
     * Set by bindCard and read by the click handler, the layout callback and refreshText.
     */
    private CustomHomeCommodityStyle2Resp commodityStyle2;
    /**
     * Fallback title used when the style gives no title text; set by refreshText.
     */
    private String defaultTitle;
    /**
     * While null, more-link and item clicks are ignored.
     */
    private BaseActivity possessActivity;

    public CHomeCommodityGroupStyle4View(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityGroupStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityGroupStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the automatic flipping before removing children, so a cleared or rebuilt flipper does
     * not keep animating; a null flipper is ignored.
     */
    private void clearFlipper(ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * The checks run in order: binding, rapid repeat taps on the more link, host activity, then
     * preview mode. Only when all pass does it open the link, using the more-link info and URL
     * from the bound style.
     */
    private void onMoreClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().llMore)) {
            return;
        }
        if (possessActivity == null) {
            return;
        }
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            possessActivity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLink(possessActivity, commodityStyle2.getMoreLinkInfo(), commodityStyle2.getMoreLink());
    }

    /**
     * Only itemData reaches the activity; in preview mode a hint is shown and the detail page is
     * not opened.
     */
    private void onItemClick(int cardPosition, int itemPosition, String itemData) {
        if (possessActivity == null) {
            return;
        }
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            possessActivity.showPreviewHint();
            return;
        }
        possessActivity.openDetailPage(itemData);
    }

    @Override
    public void initConfigBeforeView() {
        // Runs before bindCard, so commodityStyle2 and adapter are still null and this call only
        // sets defaultTitle.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected ViewCustomHomeCommodityGroupStyle4Binding createBinding() {
        // Inflates with attachToParent true, so the layout root is added directly under this view.
        return ViewCustomHomeCommodityGroupStyle4Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Needs bindCard to have run first: the adapter and the layout callback both use the state it
     * sets.
     */
    public void bindCommodityList(List<CustomHomeCommodityGroupItemResp> commodityList) {
        if (getBinding() == null) {
            return;
        }
        // An empty or null list hides the whole card, including the title and more link.
        if (commodityList == null || commodityList.isEmpty()) {
            getBinding().clContainer.setVisibility(GONE);
            return;
        }
        getBinding().clContainer.setVisibility(VISIBLE);
        // Without an adapter from bindCard the container is still made visible, but no items are
        // shown.
        if (adapter != null) {
            adapter.refresh(commodityList);
        }
        // The background height depends on the container's measured height, which is known only
        // after layout. The listener removes itself first, so it runs once per call.
        getBinding().rvCommodity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().rvCommodity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bgStyle = commodityStyle2.getBgStyle();
                ViewGroup.LayoutParams layoutParams = getBinding().ivBg.getLayoutParams();
                // With a container height of 500 px, bgStyle 1 gives (int)(500 × 0.44) = 220 px,
                // covering the top part. Any other style uses the full 500 px.
                layoutParams.height = bgStyle == 1 ? (int) (getBinding().clContainer.getHeight() * 0.44f) : getBinding().clContainer.getHeight();
                getBinding().ivBg.setLayoutParams(layoutParams);

                // The card radius is in dp and is converted to px for the rounded-corner
                // transform.
                float r2 = card.getBorderRadius();
                // Both the image flag and a non-empty URL are needed. The background is cleared so
                // a colour from an earlier bind does not show around the image.
                if (commodityStyle2.isBgImage() && !TextUtils.isEmpty(commodityStyle2.getBgImage())) {
                    getBinding().ivBg.setVisibility(VISIBLE);
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new TopCropArcTransformation()
                                    , new RoundedCornersTransformation(DensityUtil.dp2px(context, r2), 0, RoundedCornersTransformation.CornerType.ALL));
                    ImageLoader.loadStringWithListener(context, commodityStyle2.getBgImage(), requestOptions, null, getBinding().ivBg);
                    getBinding().ivBg.setBackground(null);
                } else {
                    // An empty colour falls back to white. The image is cleared so a picture from
                    // an earlier bind does not stay on top of the colour.
                    String color = TextUtils.isEmpty(commodityStyle2.getBgColor()) ? "#ffffff" : commodityStyle2.getBgColor();
                    getBinding().ivBg.setBackground(ImageUtils.createColorRoundRect(context
                            , color, 0, "", r2));
                    getBinding().ivBg.setImageDrawable(null);
                }
            }
        });
    }

    public void bindSubtitles(List<String> subtitles, String textColor) {
        if (getBinding() == null) {
            return;
        }
        // With no subtitles the flipper is hidden and emptied, so old entries do not come back on
        // a later bind.
        if (subtitles == null || subtitles.isEmpty()) {
            getBinding().vfSubtitle.setVisibility(GONE);
            clearFlipper(getBinding().vfSubtitle);
            return;
        }
        getBinding().vfSubtitle.setVisibility(VISIBLE);
        // Sets a click listener that does nothing, so taps on the subtitle strip are handled here.
        getBinding().vfSubtitle.setOnClickListener(CHomeCommodityGroupStyle4View::onNoopClick);
        // Clearing before adding stops repeated binds from stacking duplicate subtitle views.
        clearFlipper(getBinding().vfSubtitle);
        for (int i = 0; i < subtitles.size(); i++) {
            View vSubtitle = new CustomHomeTitlePresenter(context, subtitles.get(i), textColor).getRootView();
            getBinding().vfSubtitle.addView(vSubtitle);
        }
        getBinding().vfSubtitle.startFlipping();
        // A single subtitle has nothing to rotate to, so flipping is stopped again and it stays
        // still.
        if (getBinding().vfSubtitle.getChildCount() <= 1) {
            getBinding().vfSubtitle.stopFlipping();
        }
    }

    public void bindCard(CustomHomeCommodityGroupCardResp data) {
        if (getBinding() == null) {
            return;
        }
        // On null input the card is hidden, and card and commodityStyle2 keep whatever an earlier
        // bind stored.
        if (data == null || data.getCommodityStyle2() == null) {
            getBinding().clContainer.setVisibility(GONE);
            return;
        }
        card = data;
        commodityStyle2 = data.getCommodityStyle2();
        // Assumes the container's parent gives it margin layout params. Top and side margins come
        // from the card in dp.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) getBinding().clContainer.getLayoutParams();
        mp.topMargin = DensityUtil.dp2px(context, card.getMarginTop());
        mp.leftMargin = DensityUtil.dp2px(context, card.getHorizontalMargin());
        mp.rightMargin = DensityUtil.dp2px(context, card.getHorizontalMargin());
        getBinding().clContainer.setLayoutParams(mp);

        if (commodityStyle2.isShowMore()) {
            getBinding().llMore.setVisibility(VISIBLE);
            getBinding().llMore.setOnClickListener(this::onMoreClick);
            getBinding().tvMore.setText(commodityStyle2.getMoreText());
            if (!TextUtils.isEmpty(commodityStyle2.getMoreTextColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // an empty colour keeps the current text colour.
                getBinding().tvMore.setTextColor(Color.parseColor(commodityStyle2.getMoreTextColor()));
            }
            if (commodityStyle2.isShowMoreArrow()) {
                getBinding().ivMoreArrow.setVisibility(VISIBLE);
                ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, commodityStyle2.getMoreArrowColor());
                // The arrow background uses the arrow colour at 15% opacity, with a 9.5 corner
                // radius.
                getBinding().ivMoreArrow.setBackground(ImageUtils.createSolidRoundRect(context
                        , ImageUtils.withAlphaHex(0.15f, commodityStyle2.getMoreArrowColor()), 0, 0, 9.5f));
            } else {
                getBinding().ivMoreArrow.setVisibility(GONE);
            }
        } else {
            getBinding().llMore.setVisibility(GONE);
        }

        if (commodityStyle2.isTitleImage()) {
            getBinding().tvTitle.setVisibility(GONE);
            getBinding().ivTitle.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, commodityStyle2.getTitleImage(), 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivTitle);
        } else {
            getBinding().tvTitle.setVisibility(VISIBLE);
            getBinding().ivTitle.setVisibility(GONE);
            // An empty title text falls back to defaultTitle, which refreshText can update later.
            getBinding().tvTitle.setText(TextUtils.isEmpty(commodityStyle2.getTitleText()) ? defaultTitle : commodityStyle2.getTitleText());
            String titleTextColor = commodityStyle2.getTitleTextColor();
            if (!TextUtils.isEmpty(titleTextColor)) {
                getBinding().tvTitle.setTextColor(Color.parseColor(titleTextColor));
            }
        }
        bindSubtitles(commodityStyle2.getSubtitleInfoList(), commodityStyle2.getSubtitleTextColor());

        float r = card.getBorderRadius();
        // Only background style 1 shows the mask. Its top margin equals the card radius in px, and
        // an empty mask colour falls back to white.
        if (commodityStyle2.getBgStyle() == 1) {
            getBinding().vMask.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getBinding().vMask.getLayoutParams();
            p.topMargin = DensityUtil.dp2px(context, r);
            getBinding().vMask.setLayoutParams(p);
            String maskColor = TextUtils.isEmpty(commodityStyle2.getBgMaskColor()) ? "#ffffff" : commodityStyle2.getBgMaskColor();
            getBinding().vMask.setGradientWithCorners(0, Color.parseColor(maskColor), 0.4f, 0, 0, 0, DensityUtil.dp2px(context, r), DensityUtil.dp2px(context, r));
        } else {
            getBinding().vMask.setVisibility(GONE);
        }

        // A new layout manager and adapter are built on each bind because the adapter keeps this
        // card and style. Items come later through bindCommodityList.
        getBinding().rvCommodity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CHomeCommodityGroupStyle4Adapter(context, card, commodityStyle2);
        getBinding().rvCommodity.setAdapter(adapter);
        adapter.setOnClickItemListener((cardPosition, itemPosition, itemData) -> onItemClick(cardPosition, itemPosition, itemData));

    }

    /**
     * Flipping resumes only when there are at least two subtitles; otherwise it stays stopped.
     */
    public void resumeFlipping() {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().vfSubtitle.getChildCount() > 1) {
            getBinding().vfSubtitle.startFlipping();
        } else {
            pauseFlipping();
        }
    }

    public void pauseFlipping() {
        if (getBinding() == null) {
            return;
        }
        getBinding().vfSubtitle.stopFlipping();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config the bundled string resource becomes the fallback title.
        defaultTitle = siteConfig == null ? context.getString(R.string.app_diy_custom_home_commodity) : siteConfig.getTextTitle();
        // The title text is rewritten only when a style is bound and it uses a text title rather
        // than an image.
        if (commodityStyle2 != null && !commodityStyle2.isTitleImage() && getBinding() != null) {
            getBinding().tvTitle.setText(TextUtils.isEmpty(commodityStyle2.getTitleText()) ? defaultTitle : commodityStyle2.getTitleText());
        }
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    // Consumes clicks on the subtitle flipper without doing anything
    private static void onNoopClick(View view) {
    }
}
