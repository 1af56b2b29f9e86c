/*
 * Renders a configurable coupon card from a CustomHomeCouponCardResp: margins, a title as text or
 * image, an optional subtitle, a background from a color or a remote image, an optional "more"
 * button, and a horizontal coupon list. bindCardData applies one response and stores it in
 * cardData; asynchronous image and color callbacks compare cardData with the response they
 * captured and do nothing if another response has been bound since. initConfigBeforeView creates
 * the main-thread handler those callbacks post to and sets the default title. Clicks go through
 * the activity given to setPossessActivity and show a hint instead of navigating in preview mode.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeCouponCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCouponCardBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCouponAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeCouponCardView extends BaseBindingView<ViewCustomHomeCouponCardBinding> {

    /**
     * Used only to post delayed Runnables, since handleMessage does nothing; the base class is
     * given the main looper and this view.
     */
    static class CardHandler extends WeakReferenceHandler<CHomeCouponCardView>{

        public CardHandler(Looper mainLooper, CHomeCouponCardView cHomeCouponCardView) {
            super(mainLooper, cHomeCouponCardView);
        }

        @Override
        protected void handleMessage(CHomeCouponCardView cHomeCouponCardView, Message message) {

        }
    }

    /**
     * Created in initConfigBeforeView; the background-image path posts the final image load to it.
     */
    CardHandler uiHandler;

    /**
     * Fallback title when the response has no title text; set by refreshText.
     */
    private String defaultTitle;
    /**
     * The response last bound; callbacks compare it by identity with their captured response to
     * detect a newer bind.
     */
    private CustomHomeCouponCardResp cardData;

    @Override
    protected ViewCustomHomeCouponCardBinding createBinding() {
        // Inflates the layout and attaches it directly to this view.
        return ViewCustomHomeCouponCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public CHomeCouponCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeCouponCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCouponCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Target for navigation; while null, the more-button and coupon clicks do nothing.
     */
    private BaseActivity activity;


    public void bindCardData(CustomHomeCouponCardResp resp) {
        // With no binding there are no views to fill, so the call is ignored.
        if (getBinding() == null) return;
        // A null response hides the whole card; cardData keeps its previous value.
        if (resp == null) {
            getBinding().rootFrame.setVisibility(GONE);
            return;
        }
        this.cardData = resp;
        getBinding().rootFrame.setVisibility(VISIBLE);
        float mH = resp.getHorizontalMargin();
        float mT = resp.getMarginTop();
        // The cast requires the frame's layout params to be MarginLayoutParams. Margins are
        // converted from dp, e.g. a horizontal margin of 12 on a density of 3 gives 36 px on each
        // side.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().rootFrame.getLayoutParams();
        lp.leftMargin = DensityUtil.dpToPx(context, mH);
        lp.rightMargin = DensityUtil.dpToPx(context, mH);
        lp.topMargin = DensityUtil.dpToPx(context, mT);
        getBinding().rootFrame.setLayoutParams(lp);

        // An empty background or border color falls back to white.
        String bgColor = TextUtils.isEmpty(resp.getBgColor()) ? "#ffffff" : resp.getBgColor();
        String borderColor = TextUtils.isEmpty(resp.getBorderColor()) ? "#ffffff" : resp.getBorderColor();
        float bRadius = resp.getBorderRadius();

        // A null coupon list counts as zero; the divider is shown only for more than two coupons.
        int couponListSize = resp.getCouponList() == null ? 0 : resp.getCouponList().size();

        // An image title hides the text title, and the reverse.
        if (resp.isTitleImage()) {
            getBinding().secondText.setVisibility(GONE);
            getBinding().thirdImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL,
                    20, -1, getBinding().thirdImage);
        } else {
            getBinding().secondText.setVisibility(VISIBLE);
            getBinding().thirdImage.setVisibility(GONE);
            // An empty title text falls back to defaultTitle.
            getBinding().secondText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
            // With no title color the text keeps whatever color it already had.
            if (!TextUtils.isEmpty(resp.getTitleColor())) {
                getBinding().secondText.setTextColor(Color.parseColor(resp.getTitleColor()));
            }
        }

        // The subtitle is hidden when its text is empty.
        if (TextUtils.isEmpty(resp.getSubTitleText())) {
            getBinding().firstText.setVisibility(GONE);
        } else {
            getBinding().firstText.setVisibility(VISIBLE);
            getBinding().firstText.setText(resp.getSubTitleText());
            if (!TextUtils.isEmpty(resp.getSubTitleColor())) {
                getBinding().firstText.setTextColor(Color.parseColor(resp.getSubTitleColor()));
            }
        }

        // With a background image the frame gets a drawable built from the border color and
        // radius, and the image is first preloaded as a bitmap.
        if (resp.isBgImage()) {
            getBinding().divider.setVisibility(couponListSize > 2 ? VISIBLE : GONE);
            getBinding().rootFrame.setBackground(ImageUtils.createSolidRoundRect(context, 0, 1, Color.parseColor(borderColor), bRadius));

            ImageLoader.preloadBitmap(context, resp.getBgImage(),null,new RequestListener<Bitmap>(){



                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Stops here if a different response was bound while the bitmap loaded.
                    if (cardData != resp) return false;
                    // The image height depends on the laid-out content, so the work waits for a
                    // layout pass.
                    getBinding().relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int h = getBinding().relativeLayout.getHeight();
                            // Heights of 10 px or less are treated as not yet laid out; the
                            // listener is removed only after a real height, so it acts once.
                            // Example: a 300 px content height on a density of 3 gives an image
                            // height of 300 + 210 = 510 px.
                            if (h > 10) {
                                getBinding().relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                ViewGroup.LayoutParams lp = getBinding().firstImage.getLayoutParams();
                                lp.height = getBinding().relativeLayout.getHeight() + DensityUtil.dpToPx(context, 70);
                                getBinding().firstImage.setLayoutParams(lp);

                                // The image load into firstImage runs 100 ms later on uiHandler
                                // and checks again that the response is still current.
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cardData != resp) return;
                                        ImageLoader.loadStringSigned(context, resp.getBgImage(), bRadius, RoundedCornersTransformation.CornerType.ALL,
                                                22, -1, getBinding().firstImage);
                                    }
                                }, 100);
                            }
                        }
                    });

                    // For more than two coupons the divider becomes a gradient from transparent to
                    // the dominant color taken from the bitmap; a null or recycled bitmap leaves
                    // the divider's background unchanged.
                    if (couponListSize > 2){
                        getBinding().divider.setVisibility(VISIBLE);
                        if (resource != null && !resource.isRecycled()) {
                            // 从背景图提取颜色
                            ImageUtils.extractDominantColor(resource,c -> {
                                // The color arrives in a callback, so staleness is checked again
                                // before it is applied.
                                if (cardData != resp) return;
                                getBinding().divider.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.TRANSPARENT, c}, GradientDrawable.Orientation.LEFT_RIGHT,
                                        0, 0, 0, 0, 0, 0
                                ));
                            });
                        }
                    }else {
                        getBinding().divider.setVisibility(GONE);
                    }

                    // Returning false lets Glide also deliver the bitmap through its normal path.
                    return false;
                }});



        } else {
            getBinding().divider.setVisibility(couponListSize > 2 ? VISIBLE : GONE);
            if (couponListSize > 2) {
                getBinding().divider.setVisibility(VISIBLE);
                // Without an image the divider fades from transparent on the left to the card's
                // background color on the right.
                getBinding().divider.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.TRANSPARENT, Color.parseColor(bgColor)}, GradientDrawable.Orientation.LEFT_RIGHT,
                        0, 0, 0, 0, 0, 0
                ));
            } else {
                getBinding().divider.setVisibility(GONE);
            }
            // The frame background is built from the background color, the border color and the
            // radius.
            getBinding().rootFrame.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 1, borderColor, bRadius));
            getBinding().firstImage.setBackground(ImageUtils.createSolidRoundRect(context, 0, 0, 0, bRadius));


        }

        if (resp.isShowMore()) {
            getBinding().secondLinearLayout.setVisibility(VISIBLE);
            getBinding().secondLinearLayout.setOnClickListener(view -> handleMoreClick(resp, view));

            getBinding().thirdText.setText(resp.getMoreText());
            String textColor = resp.getMoreTextColor();
            if (!TextUtils.isEmpty(textColor)) {
                getBinding().thirdText.setTextColor(Color.parseColor(textColor));
            }
            if (!TextUtils.isEmpty(resp.getMoreBtnBgColor())) {
                // The button gradient runs from a value produced by withAlphaHex with 0.8 to the
                // full button color, with 12.5 passed for each of the four corners.
                getBinding().secondLinearLayout.setBackground(ImageUtils.createGradientDrawable(context, new int[]{ImageUtils.withAlphaHex(0.8f, resp.getMoreBtnBgColor()), Color.parseColor(resp.getMoreBtnBgColor())},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 12.5f, 12.5f, 12.5f, 12.5f));
            }
            // With the arrow shown, the end padding drops to 5.5 dp; without it both sides use
            // 13.5 dp.
            if (resp.isShowMoreArrow()) {
                getBinding().secondImage.setVisibility(VISIBLE);
                ImageUtils.tintImageViewFromHex(getBinding().secondImage, resp.getMoreArrColor());
                getBinding().secondLinearLayout.setPaddingRelative(DensityUtil.dpToPx(context, 13.5f), 0, DensityUtil.dpToPx(context, 5.5f), 0);
            } else {
                getBinding().secondImage.setVisibility(View.GONE);
                getBinding().secondLinearLayout.setPaddingRelative(DensityUtil.dpToPx(context, 13.5f), 0, DensityUtil.dpToPx(context, 13.5f), 0);
            }
        } else {
            getBinding().secondLinearLayout.setVisibility(GONE);
        }


        // Every bind creates a new layout manager and adapter; the item decoration is added only once.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (getBinding().recyclerView.getItemDecorationCount() == 0) {
            // Inner dividers and the edges get separate paints made from the same color resource.
            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.couponDividerColor, 7))
                    .edgePaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.couponDividerColor, 10))
                    .showEdge(true)
                    .build();
            getBinding().recyclerView.addItemDecoration(itemDecoration);
        }
        couponAdapter = new CHomeCouponAdapter(context, resp);
        getBinding().recyclerView.setAdapter(couponAdapter);
        // Coupon taps go to handleCouponClick with the group and item index and the coupon.
        couponAdapter.setOnClickItemListener((groupIndex, itemIndex, couponInfo) -> handleCouponClick(groupIndex, itemIndex, couponInfo));
        couponAdapter.setCoupons(true, resp.getCouponList());
    }

    /**
     * Replaced on every bind and null until the first one, which is why refreshText checks for
     * null.
     */
    private CHomeCouponAdapter couponAdapter;

    @Override
    public void initConfigBeforeView() {
        // The handler has to exist before a background-image bind posts its delayed load.
        uiHandler = new CardHandler(Looper.getMainLooper(), this);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void refreshText(TextSiteConfigResp data) {
        // A null config falls back to the string resource; otherwise the site config's title text
        // is used.
        defaultTitle = data == null ? context.getString(AppResources.StringRes2.defaultCouponTitle) : data.getTextTitle();
        // The new default is applied at once only if a response is bound and it shows a text
        // title.
        if (this.cardData != null && !this.cardData.isTitleImage() && getBinding() != null) {
            getBinding().secondText.setText(TextUtils.isEmpty(this.cardData.getTitleText()) ? defaultTitle : this.cardData.getTitleText());
        }
        if (couponAdapter != null) {
            couponAdapter.refreshText(data);
        }
    }

    private void handleMoreClick(CustomHomeCouponCardResp resp, View view) {
        // Taps repeated too quickly on the more button are ignored.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().secondLinearLayout)) return;
        if (activity == null) return;
        // In preview mode a hint is shown instead of opening the link.
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        // Opens the response's more-link on the current activity.
        HomeLinkRouter.openLink(activity, resp.getMoreLinkInfo(), resp.getMoreLink());
    }

    private void handleCouponClick(int groupIndex, int itemIndex, CustomHomeCouponCardResp.CouponInfo couponInfo) {
        // In preview mode a coupon tap shows the hint; otherwise it opens the coupon's link, and
        // with no activity it does nothing.
        if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        if (activity != null) {
            activity.openDetailPage(couponInfo.getLink());
        }
    }


    /**
     * Must be called for any click on this card to take effect.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

}
