/*
 * Renders a merchant group-buy home section inside a bound layout. setGroupInfo stores the
 * response and its default style, then sets margins, the background mask, the "more" entry, the
 * title and the subtitle flipper, and builds a horizontal adapter. setItems then feeds that
 * adapter and, after the next layout pass, sizes and fills the background image. Both methods
 * share groupResp and styleResp, so setGroupInfo must run before setItems' layout callback reads
 * them. Clicks route through the BaseActivity given to setPossessActivity, and refreshText keeps
 * the fallback title and the adapter's text in step with site config.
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

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeBusinessGroupStyle2Binding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeBusinessGroupStyle2Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//商家团购样式2
public class CHomeBusinessGroupStyle2View extends BaseBindingView<ViewCustomHomeBusinessGroupStyle2Binding> {

    /**
     * Created fresh by each successful setGroupInfo call; while null, setItems cannot hand items
     * to the list.
     */
    private CHomeBusinessGroupStyle2Adapter adapter;
    /**
     * Assigned together with styleResp in setGroupInfo; the layout callback in setItems reads the
     * corner radius from it.
     */
    private CustomHomeBusinessGroupResp groupResp;
    private CustomHomeBusinessStyleResp styleResp;
    /**
     * Fallback title shown when the style has no title text; set by refreshText, either from site
     * config or from a string resource.
     */
    private String defaultTitle;
    /**
     * Null until setPossessActivity is called; both click handlers return early without it.
     */
    private BaseActivity activity;

    public CHomeBusinessGroupStyle2View(@NonNull Context context) {
        super(context);
    }

    public CHomeBusinessGroupStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeBusinessGroupStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Seeds defaultTitle from the cached site config; refreshText touches the title view and
        // the adapter only once styleResp and adapter exist.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected ViewCustomHomeBusinessGroupStyle2Binding createBinding() {
        // The inflated layout is attached directly to this view, so the binding's root becomes its
        // child.
        return ViewCustomHomeBusinessGroupStyle2Binding.inflate(LayoutInflater.from(context), this, true);
    }

    private void resetFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null) {
            return;
        }
        // Flipping is stopped before the children are removed, so a rebuild starts from an idle,
        // empty flipper.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        viewFlipper.removeAllViewsInLayout();
    }

    public void setItems(List<CustomHomeBusinessGroupItemResp> groupItemRespList) {
        if (getBinding() == null) {
            return;
        }
        // A null or empty list hides the whole container, including the title, subtitles and
        // "more" entry, not just the list.
        if (groupItemRespList == null || groupItemRespList.isEmpty()) {
            getBinding().containerLayout.setVisibility(GONE);
            return;
        }
        getBinding().containerLayout.setVisibility(VISIBLE);
        // The adapter exists only after setGroupInfo; before that, the items are dropped here.
        if (adapter != null) {
            adapter.refresh(groupItemRespList);
        }

        // Size and fill the background once the container has been laid out
        getBinding().businessRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the background is measured once per setItems
                // call; each call registers a new listener.
                getBinding().businessRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bgStyle = styleResp.getBgStyle();
                ViewGroup.LayoutParams bgImageLayoutParams = getBinding().bgImage.getLayoutParams();
                // Style 1 covers only the top 44% of the container, e.g. a 500px container gives a
                // 220px background; other styles fill the full height.
                bgImageLayoutParams.height = bgStyle == 1 ? (int) (0.44f * getBinding().containerLayout.getHeight()) : getBinding().containerLayout.getHeight();
                getBinding().bgImage.setLayoutParams(bgImageLayoutParams);

                float borderRadius = groupResp.getBorderRadius();
                // An image is used only when the style flag is set and the URL is non-empty;
                // otherwise a rounded color fill is drawn, defaulting to white.
                if (styleResp.isBgImage() && !TextUtils.isEmpty(styleResp.getBgImage())) {
                    getBinding().bgImage.setVisibility(VISIBLE);
                    RequestOptions options = new RequestOptions().transform(
                            new TopCropArcTransformation(),
                            new RoundedCornersTransformation(
                                    DensityUtil.dpToPx(context, borderRadius), 0, RoundedCornersTransformation.CornerType.ALL)
                    );
                    ImageLoader.loadStringWithListener(context, styleResp.getBgImage(), options, null, getBinding().bgImage);
                    // Clearing the background, and in the other branch the image drawable, removes
                    // what an earlier call of the other branch left behind.
                    getBinding().bgImage.setBackground(null);
                } else {
                    String bgColor = TextUtils.isEmpty(styleResp.getBgColor())
                            ? "#ffffff" : styleResp.getBgColor();
                    getBinding().bgImage.setBackground(
                            ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius)
                    );
                    getBinding().bgImage.setImageDrawable(null);
                }
            }
        });
    }

    public void setSubtitles(List<String> subtitleList, String subtitleColor) {
        if (getBinding() == null) {
            return;
        }
        // With no subtitles, the flipper is hidden and also emptied, so stale subtitle views do
        // not come back if it is shown later.
        if (subtitleList == null || subtitleList.isEmpty()) {
            getBinding().subtitleFlipper.setVisibility(GONE);
            resetFlipper(getBinding().subtitleFlipper);
            return;
        }
        getBinding().subtitleFlipper.setVisibility(VISIBLE);
        getBinding().subtitleFlipper.setOnClickListener(CHomeBusinessGroupStyle2View::onFlipperClick);
        resetFlipper(getBinding().subtitleFlipper);
        // Each subtitle becomes its own child view, built by the presenter with the shared color
        // and added in list order.
        for (int i = 0; i < subtitleList.size(); i++) {
            String subtitleText = subtitleList.get(i);
            View view = new CustomHomeTitlePresenter(context, subtitleText, subtitleColor).getRootView();
            getBinding().subtitleFlipper.addView(view);
        }
        getBinding().subtitleFlipper.startFlipping();
        // Flipping starts unconditionally and is stopped again when there is one child or none, so
        // a single subtitle stays static.
        if (getBinding().subtitleFlipper.getChildCount() <= 1) {
            getBinding().subtitleFlipper.stopFlipping();
        }
    }

    private static void onFlipperClick(View view) {
    }

    private void onMoreClick(View view) {
        // A fast repeated tap on moreLayout is ignored; in DIY-home preview mode a hint is shown
        // instead of navigating.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().moreLayout) || activity == null) {
            return;
        }

        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        HomeLinkRouter.openLink(
                activity,
                styleResp.getMoreLinkInfo(),
                styleResp.getMoreLink()
        );
    }

    /**
     * Only the link is used; index and id from the adapter callback are ignored.
     */
    private void onItemClick(int index, int id, String link) {
        if (activity == null) {
            return;
        }
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        activity.openDetailPage(link);
    }

    public void setGroupInfo(CustomHomeBusinessGroupResp resp) {
        if (getBinding() == null) {
            return;
        }
        // On a null response or a missing default style, the container is hidden and the
        // previously stored groupResp and styleResp are kept.
        if (resp == null || resp.getDefaultBusinessGroupInfo() == null) {
            getBinding().containerLayout.setVisibility(GONE);
            return;
        }
        getBinding().containerLayout.setVisibility(VISIBLE);
        groupResp = resp;
        styleResp = resp.getDefaultBusinessGroupInfo();

        // The cast requires the container's parent to supply margin layout params; the dp values
        // are converted to pixels.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().containerLayout.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, resp.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, resp.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, resp.getHorizontalMargin());
        getBinding().containerLayout.setLayoutParams(layoutParams);

        float borderRadius = resp.getBorderRadius();
        // The mask appears only for background style 1, the same style whose background image
        // covers just the top part.
        if (styleResp.getBgStyle() == 1) {
            getBinding().bgMaskView.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams maskLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().bgMaskView.getLayoutParams();
            // The mask starts one corner radius below the top, and the radius in pixels is passed
            // for the last two corner arguments of the gradient.
            maskLayoutParams.topMargin = DensityUtil.dpToPx(context, borderRadius);
            getBinding().bgMaskView.setLayoutParams(maskLayoutParams);

            String bgMaskColor = TextUtils.isEmpty(styleResp.getBgMaskColor())
                    ? "#ffffff" : styleResp.getBgMaskColor();
            getBinding().bgMaskView.setGradientWithCorners(0, Color.parseColor(bgMaskColor), 0.4f,
                    0, 0, 0,
                    DensityUtil.dpToPx(context, borderRadius), DensityUtil.dpToPx(context, borderRadius));
        } else {
            getBinding().bgMaskView.setVisibility(GONE);
        }

        if (styleResp.isShowMore()) {
            getBinding().moreLayout.setVisibility(VISIBLE);
            getBinding().moreLayout.setOnClickListener(this::onMoreClick);
            getBinding().moreText.setText(styleResp.getMoreText());
            // An empty color keeps the layout's text color; Color.parseColor throws
            // IllegalArgumentException on an unparsable string.
            if (!TextUtils.isEmpty(styleResp.getMoreTextColor())) {
                getBinding().moreText.setTextColor(Color.parseColor(styleResp.getMoreTextColor()));
            }

            if (styleResp.isShowMoreArrow()) {
                getBinding().moreArrowImage.setVisibility(VISIBLE);
                ImageUtils.tintImageViewFromHex(getBinding().moreArrowImage, styleResp.getMoreArrowColor());
                // The arrow gets a rounded backdrop in its own color at 15% alpha, with radius
                // 9.5.
                getBinding().moreArrowImage.setBackground(
                        ImageUtils.createSolidRoundRect(
                                context,
                                ImageUtils.withAlphaHex(0.15f, styleResp.getMoreArrowColor()),
                                0, 0, 9.5f
                        )
                );
            } else {
                getBinding().moreArrowImage.setVisibility(GONE);
            }
        } else {
            getBinding().moreLayout.setVisibility(GONE);
        }

        // The title image and the title text are mutually exclusive; only one of them is visible.
        if (styleResp.isTitleImage()) {
            getBinding().titleText.setVisibility(GONE);
            getBinding().titleImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(
                    context,
                    styleResp.getTitleImage(),
                    0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE,
                    getBinding().titleImage
            );
        } else {
            getBinding().titleText.setVisibility(VISIBLE);
            getBinding().titleImage.setVisibility(GONE);

            // Empty title text falls back to defaultTitle, the same rule refreshText applies
            // later.
            getBinding().titleText.setText(TextUtils.isEmpty(styleResp.getTitleText()) ? defaultTitle : styleResp.getTitleText());
            String titleColor = styleResp.getTitleTextColor();
            if (!TextUtils.isEmpty(titleColor)) {
                getBinding().titleText.setTextColor(Color.parseColor(titleColor));
            }
        }

        // The subtitles are rebuilt on every call, replacing any earlier flipper children.
        setSubtitles(styleResp.getSubtitleInfoList(), styleResp.getSubtitleTextColor());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        getBinding().businessRecyclerView.setLayoutManager(layoutManager);
        // A new adapter replaces the old one on every call, so the click listener is attached
        // again; setItems later refreshes this instance.
        adapter = new CHomeBusinessGroupStyle2Adapter(context, resp, styleResp);
        getBinding().businessRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    public void resumeFlipping() {
        // With one subtitle or none there is nothing to cycle, so flipping is kept stopped rather
        // than started.
        if (getBinding() == null || getBinding().subtitleFlipper.getChildCount() <= 1) {
            pauseFlipping();
            return;
        }
        getBinding().subtitleFlipper.startFlipping();
    }

    public void pauseFlipping() {
        if (getBinding() == null) {
            return;
        }
        getBinding().subtitleFlipper.stopFlipping();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Without site config, the title comes from the string resource; otherwise the site
        // config's title text is used.
        defaultTitle = siteConfigResp == null
                ? context.getString(AppResources.StringRes2.business_group_title)
                : siteConfigResp.getTextTitle();

        // The visible title is updated only in text-title mode after a group has been set, using
        // the same fallback rule as setGroupInfo.
        if (this.styleResp != null && !this.styleResp.isTitleImage() && getBinding() != null) {
            getBinding().titleText.setText(TextUtils.isEmpty(styleResp.getTitleText()) ? defaultTitle : styleResp.getTitleText());
        }
        if (adapter != null) {
            adapter.refreshText(siteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        // Both onMoreClick and onItemClick use this activity for the preview hint and for
        // navigation.
        this.activity = activity;
    }
}
