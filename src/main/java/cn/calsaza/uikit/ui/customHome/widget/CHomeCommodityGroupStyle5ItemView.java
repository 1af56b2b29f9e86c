/*
 * Renders one card of a commodity group: a header with a title text or title image, rotating
 * subtitles and an optional "more" link, above a vertical list of goods whose margins and
 * background depend on the response's bgStyle. bindData must run first, because it stores the
 * response, the corner radius and the display cap and creates the list adapter. setCommodities
 * then feeds a capped list to that adapter. After layout has measured the list, it sizes the card
 * root and the background image and paints the background. Clicks on goods and on "more" go
 * through the activity given to setPossessActivity, and in preview mode they only show a hint.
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle5ItemBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityStyle5Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商品组模块的装修组件 样式五的子组件
 */
public class CHomeCommodityGroupStyle5ItemView extends BaseBindingView<ViewCustomHomeCommodityGroupStyle5ItemBinding> {
    /**
     * Corner radius in dp, stored by bindData and reused later by the deferred background drawing
     * in setCommodities.
     */
    private float cornerRadius;
    /**
     * Last non-null response passed to bindData; both the layout callback in setCommodities and
     * refreshText read it.
     */
    private CustomHomeCommodityStyle2Resp resp;
    /**
     * Fallback title shown when the response has no title text; refreshText sets it from the site
     * config or from a string resource.
     */
    private String defaultTitle;
    /**
     * Upper bound on how many goods setCommodities hands to the adapter, taken from the response
     * in bindData.
     */
    private int maxShowCount;
    /**
     * Host used for navigation and preview hints; both click handlers return early while it is
     * null.
     */
    private BaseActivity activity;
    /**
     * Replaced on every non-null bindData; while it is null, setCommodities skips the refresh and
     * refreshText skips forwarding.
     */
    private CHomeCommodityStyle5Adapter adapter;

    public CHomeCommodityGroupStyle5ItemView(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityGroupStyle5ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityGroupStyle5ItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Seeds defaultTitle from the cached site text config through the same path used for later
        // config changes.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewCustomHomeCommodityGroupStyle5ItemBinding createBinding() {
        // Inflates the layout and attaches it directly to this view as its parent.
        return ViewCustomHomeCommodityGroupStyle5ItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Stops auto-rotation and removes every child so the subtitles can be rebuilt; a null flipper
     * is ignored.
     */
    private void clearFlipper(ViewFlipper flipper) {
        if (flipper == null) return;
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * Guards run in order: a binding must exist, a double-click debounce keyed on moreLayout must
     * pass, and a host must be set. Preview mode only shows a hint, otherwise the response's
     * more-link info and link go to HomeLinkRouter.
     */
    private void onMoreClicked(CustomHomeCommodityStyle2Resp resp, View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().moreLayout)) return;
        if (activity == null) return;
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
        } else {
            HomeLinkRouter.openLink(activity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    /**
     * The adapter reports group and item indexes, but only goodsId is used, to open the detail
     * page unless preview mode is on.
     */
    private void onItemClick(int groupIndex, int itemIndex, String goodsId) {
        if (activity == null) return;
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
        } else {
            activity.openDetailPage(goodsId);
        }
    }

    /**
     * Relies on bindData having stored resp, cornerRadius and maxShowCount, because the layout
     * callback below reads resp directly. A null or empty list hides the whole card.
     */
    public void setCommodities(List<CustomHomeCommodityGroupItemResp> list) {
        if (getBinding() == null) return;
        if (list == null || list.isEmpty()) {
            getBinding().itemRoot.setVisibility(GONE);
        } else {
            getBinding().itemRoot.setVisibility(VISIBLE);
            if (adapter != null) {
                // Example: with maxShowCount 4, a list of 6 goods passes items 0 to 3 and a list
                // of 2 passes both. The subList is a view backed by the caller's list.
                adapter.refresh(list.subList(0, Math.min(maxShowCount, list.size())));
            }
            // Sizing waits for the next global layout because the container's height is known only
            // after the new items are measured. The listener removes itself on its first call, so
            // it runs once per setCommodities.
            getBinding().listContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getBinding().listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().listContainer.getLayoutParams();
                            // Card height is the container height plus a fixed 43dp plus the
                            // container's vertical margins. Example at density 2 with a 300px
                            // container and margins 0 and 12: 300 + 86 + 12 = 398px.
                            int height = getBinding().listContainer.getHeight() + DensityUtil.dp2px(context, 43) + params.topMargin + params.bottomMargin;
                            ViewGroup.LayoutParams layoutParams = getBinding().itemRoot.getLayoutParams();
                            layoutParams.height = height;
                            getBinding().itemRoot.setLayoutParams(layoutParams);
                            int bgStyle = resp.getBgStyle();
                            ViewGroup.LayoutParams bgLayoutParams = getBinding().bgImage.getLayoutParams();
                            // bgStyle 4 makes the background span the whole card, and any other
                            // value covers the top 44%, e.g. 398px gives (int) 175.12 = 175px.
                            bgLayoutParams.height = bgStyle != 4 ? (int) (height * 0.44f) : height;
                            getBinding().bgImage.setLayoutParams(bgLayoutParams);
                            // An image background is used only when flagged and a URL is present,
                            // and the drawable background is cleared so the two don't stack.
                            // Otherwise a rounded colour rect is drawn (white when no colour is
                            // given) and any loaded image is cleared.
                            if (resp.isBgImage() && !TextUtils.isEmpty(resp.getBgImage())) {
                                // The image is cropped by TopCropArcTransformation and then
                                // rounded on all corners by cornerRadius dp.
                                RequestOptions options = new RequestOptions()
                                        .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(DensityUtil.dp2px(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.ALL));
                                ImageLoader.loadStringWithListener(context, resp.getBgImage(), options, null, getBinding().bgImage);
                                getBinding().bgImage.setBackground(null);
                            } else {
                                String colorStr = TextUtils.isEmpty(resp.getBgColor()) ? "#ffffff" : resp.getBgColor();
                                getBinding().bgImage.setBackground(ImageUtils.createColorRoundRect(context, colorStr, 0, "", cornerRadius));
                                getBinding().bgImage.setImageDrawable(null);
                            }
                        }
                    }
            );
        }
    }

    // 子标题
    public void setSubtitles(List<String> list, String fontColor) {
        if (getBinding() == null) return;
        // Emptying the flipper as well as hiding it keeps old subtitles from rotating in the
        // background.
        if (list == null || list.isEmpty()) {
            getBinding().subtitleFlipper.setVisibility(GONE);
            clearFlipper(getBinding().subtitleFlipper);
        } else {
            getBinding().subtitleFlipper.setVisibility(VISIBLE);
            // An empty listener makes the flipper clickable, so taps on the subtitles are consumed
            // here instead of reaching parent views.
            getBinding().subtitleFlipper.setOnClickListener(v -> {
            });
            // Clearing before adding makes repeated calls replace the subtitles rather than append
            // to them.
            clearFlipper(getBinding().subtitleFlipper);
            for (int i = 0; i < list.size(); i++) {
                // Each subtitle gets its own child view, built by a CustomHomeTitlePresenter with
                // the shared font colour.
                View view = new CustomHomeTitlePresenter(context, list.get(i), fontColor).getRootView();
                getBinding().subtitleFlipper.addView(view);
            }
            getBinding().subtitleFlipper.startFlipping();
            // A single subtitle is shown statically, and rotation stops at once; with three, they
            // keep cycling.
            if (getBinding().subtitleFlipper.getChildCount() <= 1) getBinding().subtitleFlipper.stopFlipping();
        }
    }

    /**
     * Applies one response: it stores state, sets the card margins, header, mask and list layout
     * for bgStyle, and creates a fresh adapter. A null response only hides the card and leaves the
     * stored fields as they were.
     */
    public void bindData(int index, boolean isLast, float cornerRadius, float leftMargin, float rightMargin, CustomHomeCommodityStyle2Resp resp) {
        if (getBinding() == null) return;
        if (resp == null) {
            getBinding().itemRoot.setVisibility(GONE);
        } else {
            this.cornerRadius = cornerRadius;
            this.resp = resp;
            this.maxShowCount = resp.getTotalShowCountValue();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().itemRoot.getLayoutParams();
            // Example with leftMargin 12 and rightMargin 8: the first card gets start 12 and end
            // 8. A middle card gets end 8, and the last gets end 12. Later cards keep the start
            // margin their layout already had.
            if (index == 0) {
                params.setMarginStart(DensityUtil.dp2px(context, leftMargin));
                params.setMarginEnd(DensityUtil.dp2px(context, rightMargin));
            } else {
                if (isLast) {
                    params.setMarginEnd(DensityUtil.dp2px(context, leftMargin));
                } else {
                    params.setMarginEnd(DensityUtil.dp2px(context, rightMargin));
                }
            }
            getBinding().itemRoot.setLayoutParams(params);
            if (resp.isShowMore()) {
                getBinding().moreLayout.setVisibility(VISIBLE);
                getBinding().moreLayout.setOnClickListener(v -> onMoreClicked(resp, v));
                getBinding().moreText.setText(resp.getMoreText());
                if (!TextUtils.isEmpty(resp.getMoreTextColor())) {
                    // A non-empty colour string must be parseable by Color.parseColor, which
                    // throws IllegalArgumentException otherwise; the same holds for the title and
                    // mask colours below.
                    int color = Color.parseColor(resp.getMoreTextColor());
                    getBinding().moreText.setTextColor(color);
                }
                if (resp.isShowMoreArrow()) {
                    getBinding().moreArrow.setVisibility(VISIBLE);
                    ImageUtils.tintImageViewFromHex(getBinding().moreArrow, resp.getMoreArrowColor());
                    // Behind the tinted arrow sits a rounded rect (radius 9.5) filled with the
                    // arrow colour at 15% alpha.
                    getBinding().moreArrow.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.15f, resp.getMoreArrowColor()), 0f, 0, 9.5f));
                } else {
                    getBinding().moreArrow.setVisibility(GONE);
                }
            } else {
                getBinding().moreLayout.setVisibility(GONE);
            }
            // 标题处理
            if (resp.isTitleImage()) {
                getBinding().titleText.setVisibility(GONE);
                getBinding().titleImage.setVisibility(VISIBLE);
                ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0f, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, getBinding().titleImage);
            } else {
                getBinding().titleText.setVisibility(VISIBLE);
                getBinding().titleImage.setVisibility(GONE);
                // Empty title text falls back to defaultTitle; refreshText repeats this rule when
                // the site text config changes.
                getBinding().titleText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
                if (!TextUtils.isEmpty(resp.getTitleTextColor()))
                    getBinding().titleText.setTextColor(Color.parseColor(resp.getTitleTextColor()));
            }
            // 子标题
            setSubtitles(resp.getSubtitleInfoList(), resp.getSubtitleTextColor());
            int bgStyle = resp.getBgStyle();
            // Only styles 1, 2 and 3 show the gradient mask, pushed down from the top by the
            // corner radius. Its colour defaults to white.
            if (bgStyle == 1 || bgStyle == 2 || bgStyle == 3) {
                getBinding().bgMask.setVisibility(VISIBLE);
                ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) getBinding().bgMask.getLayoutParams();
                bgParams.topMargin = DensityUtil.dp2px(context, cornerRadius);
                getBinding().bgMask.setLayoutParams(bgParams);
                String maskColor = TextUtils.isEmpty(resp.getBgMaskColor()) ? "#ffffff" : resp.getBgMaskColor();
                getBinding().bgMask.setGradientWithCorners(Color.TRANSPARENT, Color.parseColor(maskColor), 0.4f, Color.TRANSPARENT, 0f, 0f, DensityUtil.dp2px(context, cornerRadius), DensityUtil.dp2px(context, cornerRadius));
            } else {
                getBinding().bgMask.setVisibility(GONE);
            }
            // The layout manager and decorations are rebuilt on every bind. Removing the old
            // decorations first keeps dividers from stacking when the view is bound again.
            getBinding().commodityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            CommonUtil.removeAllItemDecorations(getBinding().commodityList);
            getBinding().commodityList.addItemDecoration(
                    new HorizontalDividerItemDecoration.b_2(context)
                            .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 8))
                            .J(false)
                            .Y()
            );
            ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().commodityList.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().listContainer.getLayoutParams();
            // The inner panel radius is 2 less than the card radius when that radius exceeds 2,
            // e.g. 8 gives 6 while 2 stays 2. Only styles 2 and 3 use it.
            float r = cornerRadius > 2f ? cornerRadius - 2f : cornerRadius;
            // Style 2 insets a white panel by 6dp on the sides and bottom with 7dp list margins
            // all round. Style 3 keeps the panel flush with list margins of 8, 12, 8 and 8dp. Any
            // other value gets 7dp list margins except at the top and a transparent container.
            switch (bgStyle) {
                default:
                    recyclerLayoutParams.leftMargin = DensityUtil.dp2px(context, 7);
                    recyclerLayoutParams.rightMargin = DensityUtil.dp2px(context, 7);
                    recyclerLayoutParams.topMargin = DensityUtil.dp2px(context, 0);
                    recyclerLayoutParams.bottomMargin = DensityUtil.dp2px(context, 7);
                    getBinding().commodityList.setLayoutParams(recyclerLayoutParams);
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    getBinding().listContainer.setLayoutParams(layoutParams);
                    getBinding().listContainer.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 2:
                    recyclerLayoutParams.leftMargin = DensityUtil.dp2px(context, 7);
                    recyclerLayoutParams.rightMargin = DensityUtil.dp2px(context, 7);
                    recyclerLayoutParams.topMargin = DensityUtil.dp2px(context, 7);
                    recyclerLayoutParams.bottomMargin = DensityUtil.dp2px(context, 7);
                    getBinding().commodityList.setLayoutParams(recyclerLayoutParams);
                    layoutParams.leftMargin = DensityUtil.dp2px(context, 6);
                    layoutParams.rightMargin = DensityUtil.dp2px(context, 6);
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = DensityUtil.dp2px(context, 6);
                    getBinding().listContainer.setLayoutParams(layoutParams);
                    getBinding().listContainer.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, r));
                    break;
                case 3:
                    recyclerLayoutParams.leftMargin = DensityUtil.dp2px(context, 8);
                    recyclerLayoutParams.rightMargin = DensityUtil.dp2px(context, 12);
                    recyclerLayoutParams.topMargin = DensityUtil.dp2px(context, 8);
                    recyclerLayoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
                    getBinding().commodityList.setLayoutParams(recyclerLayoutParams);
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    getBinding().listContainer.setLayoutParams(layoutParams);
                    getBinding().listContainer.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, r));
                    break;
            }
            // The adapter is rebuilt with this bind's radius, margins and response; it stays empty
            // until setCommodities supplies goods.
            adapter = new CHomeCommodityStyle5Adapter(context, cornerRadius, leftMargin, rightMargin, resp);
            getBinding().commodityList.setAdapter(adapter);
            adapter.setOnClickItemListener((groupIndex, itemIndex, goodsId) -> {
                onItemClick(groupIndex, itemIndex, goodsId);
            });
        }
    }

    /**
     * Rotation resumes only with more than one subtitle; otherwise it is made sure to be stopped.
     */
    public void resumeFlipping() {
        if (getBinding() != null) {
            if (getBinding().subtitleFlipper.getChildCount() > 1) {
                getBinding().subtitleFlipper.startFlipping();
            } else {
                pauseFlipping();
            }
        }
    }

    public void pauseFlipping() {
        if (getBinding() != null) {
            getBinding().subtitleFlipper.stopFlipping();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null config falls back to the string resource; otherwise the config's title is used as
        // given. The visible title is updated only while a text title is showing, and only when
        // the response has no own title text.
        this.defaultTitle = siteConfigResp == null ? context.getString(AppResources.StringRes2.commodityGroupDefaultTitle) : siteConfigResp.getTextTitle();
        if (resp != null) {
            if (!resp.isTitleImage() && getBinding() != null) {
                getBinding().titleText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
            }
        }
        if (adapter != null) adapter.refreshText(siteConfigResp);
    }

    /**
     * Until this is set, clicks on goods and on "more" do nothing.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
