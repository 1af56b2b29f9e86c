/*
 * Binds shop commodities into RecyclerView holders, with an optional banner ad row on top and
 * placeholder, no-more and view-more rows, all styled by list and commodity config read once in
 * the constructor. Callers supply banners with setBanners, then data with refresh or appendItems
 * (setItems picks one of them); refresh adds the ad row only if setBanners already stored banners.
 * Taps on commodities, the ad row and the view-more row all reach the one CodedResultListener with
 * a TYPE_ code and the tapped model. The ad row is driven by Bundle payloads from pauseAdSlide,
 * resumeAdSlide and refreshAdHeight, which the payload overload of onBindViewHolder handles.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import res.AppResources;
import app.search.realm.CurrencyInfo;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListCommodityConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.MallCommodityItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.RecycleAdsHolder;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.databinding.ViewRecycleAdHolderBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.model.RecycleAd;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CHomeListStaggeredGridShopCommodityAdapter
        extends NoMoreRecyclerAdapter
        implements ListRefreshable<MallCommodityItemResp>, RecyclerViewHelper {

    /**
     * Codes passed to the listener's onResult to say what was tapped; they are separate from the
     * negative view types that getItemViewType returns.
     */
    public static final int TYPE_MORE = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_AD = 3;

    private final Context context;
    private final String textColor;
    private final int listType;
    private final boolean cardStyle;
    private final float horizontalMargin;
    private final float dividerWidth;
    private final float borderRadius;
    private final String listBgColor;
    private final String dividerColor;
    private final float imageRatio;

    private final CustomHomeListResp.MoreInfo moreInfo;
    /**
     * Width of one cover in pixels: half the screen after both side margins and one divider are
     * taken off.
     */
    private final float imageWidth;
    /**
     * Fixed cover height derived from imageRatio, or -1 when the ratio is not positive.
     */
    private final float imageHeight;

    private String noDataText;
    private String saleText;
    private String flashSaleText;
    private String groupBuyText;
    private final String currencySymbol;

    /**
     * Bundle keys sent as bind payloads to the ad row; the payload onBindViewHolder switches on
     * them.
     */
    private static final String KEY_PAUSE_AD_SLIDE = "pauseRecycleAdSlide";
    private static final String KEY_RESUME_AD_SLIDE = "resumeRecycleAdSlide";
    private static final String KEY_REFRESH_AD_HEIGHT = "refreshRecycleAdHeight";

    /**
     * Holder for one commodity card; the strike-through on the original price is set once here, so
     * binds never have to set it again.
     */
    static class ShopCommodityHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding binding;

        public ShopCommodityHolder(@NonNull RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * 设置item的背景色
         * @param context
         * @param radius  圆角半径
         * @param color   item的背景色
         */
        public void setCardBackground(Context context, float radius, String color) {
            if (binding == null) {
                return;
            }
            // An empty color leaves the card's current background as it is.
            if (!TextUtils.isEmpty(color)) {
                Drawable shape = ImageUtils.createColorRoundRect(context, color, 0f, "", radius);
                binding.card.setBackground(shape);
            }
        }
    }

    public CHomeListStaggeredGridShopCommodityAdapter(Context context, CustomHomeListResp resp,
                                                      CustomHomeListDataConfigResp dataConfig,
                                                      CustomHomeListCommodityConfigResp commodityConfig) {
        this.context = context;
        textColor = commodityConfig == null ? null : commodityConfig.getTextColor();
        // With no data config, listType falls back to 2, which is the mode where the ad row is
        // sized from the first commodity card.
        listType = dataConfig == null ? 2 : dataConfig.getListTypeValue();
        cardStyle = dataConfig != null && dataConfig.isCardStyle();
        horizontalMargin = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();
        // -1 is the marker for "no configured ratio": bind then measures each cover image instead
        // of using a fixed height.
        imageRatio = commodityConfig == null ? -1f : commodityConfig.getImageRatio();

        moreInfo = resp == null ? null : resp.getMoreInfo();
        // Example: windowWidth 1080, horizontalMargin 12 and dividerWidth 8 give 32 dp; at 3 px
        // per dp that is 96 px, so each cover is (1080 - 96) / 2 = 492 px wide.
        imageWidth = (BaseActivity.windowWidth -DensityUtil.dpToPx(context, horizontalMargin * 2 + dividerWidth)) / 2.0F;
        // Ratio is width over height, so a ratio of 0.75 on a 492 px width gives a 656 px tall
        // cover.
        if (imageRatio > 0) {
            imageHeight = imageWidth / imageRatio;
        } else {
            imageHeight = -1;
        }
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Falls back to the yuan sign when no currency is stored in preferences.
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
        // Fills the localized labels before any bind can read them; the call also notifies a range
        // change over the current rows.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onMoreClicked(int position) {
        if (listener != null) {
            listener.onResult(position, TYPE_MORE, moreInfo);
        }
    }

    /**
     * The ad view reports from and which, but only the tapped ad goes to the listener.
     */
    private void onAdClicked(int position, int from, int which, RecycleAd ad) {
        if (listener != null) {
            listener.onResult(position, TYPE_AD, ad);
        }
    }

    /**
     * The double-click guard is keyed on the card view, and the position is read when the tap
     * happens, so it follows later inserts and removals.
     */
    private void onItemClicked(ShopCommodityHolder holder, MallCommodityItemResp data, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.card)) {
            return;
        }
        if (listener != null) {
            listener.onResult(holder.getAdapterPosition(), TYPE_ITEM, data);
        }
    }

    /**
     * Rebuilds the title from scratch each bind: an optional rounded gradient badge holding
     * topText, one space, then the title, capped at two lines.
     */
    private void bindTitle(Context context, String topText, String bottomText, MixedContentTextView textView) {
        if (textView == null) {
            return;
        }
        textView.clear();

        if (!TextUtils.isEmpty(topText)) {
            GradientDrawable drawable = ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#fff643ff"), Color.parseColor("#ff6730f1")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 3,3,3,3);
            textView.insertTextIconPadded(topText, 11 ,  Typeface.DEFAULT, Color.parseColor("#FFFFFFFF"), drawable, DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 16));
            textView.insertText(" ");
        }
        textView.setLineLimit(2, true);
        textView.insertText(bottomText);
    }

    private void loadCover(ImageView imageView, String cover, RoundedCornersTransformation.CornerType cornerType) {
        // Always rounds with borderRadius; the fixed-size branch of onBindViewHolder calls
        // ImageLoader itself so it can use a different radius.
        ImageLoader.loadStringSigned(context, cover, borderRadius, cornerType, 22, -1, imageView);
    }

    private List<RecycleAd> adList;
    /**
     * Only setBanners sets this, and nothing here clears it, so a later null or empty banner list
     * keeps the earlier ads.
     */
    private boolean hasAdList = false;

    /**
     * Nulls are dropped and each banner becomes one RecycleAd; the list is not shown until the
     * next refresh adds the ad row.
     */
    public void setBanners(List<CustomHomeBannerResp> bannerList) {
        if (bannerList != null && !bannerList.isEmpty()) {
            hasAdList = true;
            adList = bannerList.stream().filter(Objects::nonNull).map(RecycleAd::new).collect(Collectors.toList());
        }
    }

    public void appendItems(List<MallCommodityItemResp> itemList) {
        // Any append ends paging, so an empty list reached through the placeholder now binds as no
        // data instead of loading.
        this.hasMore = false;
        if (itemList != null && !itemList.isEmpty()) {
            // The first items replace the placeholder row.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(itemList);
            // Example: with 4 rows present and 6 appended, 6 rows are reported inserted starting
            // at position 4.
            notifyItemRangeInserted(items.size() - itemList.size(), itemList.size());
        } else if (items.isEmpty()) {
            // The placeholder row is already counted, so it is only rebound, now as the no-data row.
            notifyItemChanged(0);
        }
    }

    public void setItems(boolean refresh, List<MallCommodityItemResp> itemList) {
        if (refresh) {
            refresh(itemList);
        } else {
            appendItems(itemList);
        }
    }

    public void pauseAdSlide() {
        if (!hasAdList) {
            return;
        }
        // Row 0 is the ad row only after a refresh added it; while items are empty row 0 is the
        // placeholder (-1 or -2), and then nothing is sent.
        boolean isAd = -5 == getItemViewType(0);
        if (isAd) {
            Bundle payload = new Bundle();
            payload.putBoolean(KEY_PAUSE_AD_SLIDE, true);
            notifyItemChanged(0, payload);
        }
    }

    /**
     * Sends the height as a payload so only the ad view is resized and its ads set again, without
     * a full rebind of the row.
     */
    public void refreshAdHeight(int adHeight) {
        if (!hasAdList) {
            return;
        }
        boolean isAd = -5 == getItemViewType(0);
        if (isAd) {
            Bundle payload = new Bundle();
            payload.putInt(KEY_REFRESH_AD_HEIGHT, adHeight);
            notifyItemChanged(0, payload);
        }
    }

    public void resumeAdSlide() {
        if (!hasAdList) {
            return;
        }
        boolean isAd = -5 == getItemViewType(0);
        if (isAd) {
            Bundle payload = new Bundle();
            payload.putBoolean(KEY_RESUME_AD_SLIDE, true);
            notifyItemChanged(0, payload);
        }
    }

    /**
     * Single receiver for all tap events; it may stay null, in which case taps are ignored.
     */
    private CodedResultListener<Object> listener;

    public void setOnItemClickListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onReset() {
        // These hooks hand the view or the reset on to helper routines together with this adapter
        // and its shared item list.
        addPlaceholder(this.items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, this.items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, this.items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row: the loading or no-data placeholder chosen by
        // getItemViewType.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        if (items.get(position) instanceof ListViewMore) {
            return -6;
        }
        if (items.get(position) instanceof RecycleAd) {
            return -5;
        }
        // Each commodity row uses its own position as view type; RecyclerView pools holders by
        // type, so a commodity holder is only reused for the same position, and onCreateViewHolder
        // sends every non-negative type to ShopCommodityHolder.
        return position;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, this.items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Loading, no-data and no-more rows are bound entirely by the base adapter's
        // bindViewHolder with the localized no-data text.
        if (-2 == itemViewType || -1 == itemViewType || -4 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, noDataText);
        } else if (-6 == itemViewType) {       //查看更多
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            ListViewMoreHolder moreHolder = (ListViewMoreHolder) holder;
            // Without moreInfo the button gets no arrow, zero height and empty colors and text.
            moreHolder.bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo != null ? DensityUtil.dpToPx(context, moreInfo.getBtnHeight()) : 0,
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo == null ? "" : moreInfo.getTextColor()
            );
            // The click captures the bound position, not the holder's current adapter position.
            moreHolder.setListener(() -> onMoreClicked(position));
        } else if (-5 == itemViewType) {         //广告
            // Without ads the row is left unbound, which can happen when banners were empty while
            // the row was added.
            if (adList == null || adList.isEmpty()) {
                return;
            }
            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
            // In list type 2 the ads are not set here; they arrive through the refresh-height
            // payload once the first commodity card has been measured.
            if (listType != 2) {
                adsHolder.binding.adsView.setAds(adList, imageWidth, borderRadius);
            }
            adsHolder.binding.adsView.setOnClickRecycleAdListener((from, which, model) -> onAdClicked(position, from, which, model));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adsHolder.binding.adsView.getLayoutParams();
            // Top margin is cleared and the divider goes below, so the gap between rows is one
            // divider.
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, dividerWidth);
            layoutParams.topMargin = 0;
            adsHolder.binding.adsView.setLayoutParams(layoutParams);
        } else {
            // A null entry leaves the holder showing whatever it held before.
            MallCommodityItemResp itemResp = (MallCommodityItemResp) items.get(position);
            if (itemResp == null) {
                return;
            }
            ShopCommodityHolder shopCommodityHolder = (ShopCommodityHolder) holder;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shopCommodityHolder.binding.card.getLayoutParams();
            params.bottomMargin = DensityUtil.dpToPx(context, dividerWidth);
            params.topMargin = 0;
            shopCommodityHolder.binding.card.setLayoutParams(params);
            if (cardStyle) {
                // Card style paints a rounded background in listBgColor; otherwise the card is
                // transparent, clearing any background left from an earlier bind.
                shopCommodityHolder.setCardBackground(context, borderRadius, listBgColor);
            } else {
                shopCommodityHolder.binding.card.setBackgroundColor(Color.TRANSPARENT);
            }
            //图片圆角：卡片样式时上方圆角，否则四个角
            RoundedCornersTransformation.CornerType cornerType = cardStyle ? RoundedCornersTransformation.CornerType.TOP : RoundedCornersTransformation.CornerType.ALL;
            String cover = itemResp.getCover(); //商品图片
            // Only a negative ratio takes the measured path; a ratio of exactly 0 goes to the
            // fixed branch with imageHeight -1, which is the value of MATCH_PARENT.
            if (imageRatio < 0) {   //实际尺寸
                // A height other than WRAP_CONTENT means an earlier bind of this same holder
                // already sized the cover, so the image is loaded straight away without measuring
                // it again.
                if (shopCommodityHolder.binding.cover.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    loadCover(shopCommodityHolder.binding.cover, cover, cornerType);
                } else {
                    // Preloads the image first to learn its size, fixes the cover height from
                    // that, then loads it into the view.
                    RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            float height = resource.getIntrinsicHeight();
                            // Intrinsic width over height; a drawable with no intrinsic size gives
                            // -1 here.
                            float ratio = resource.getIntrinsicWidth() / height;
                            float h1 = imageWidth / ratio;
                            float h2 = imageWidth / (3f / 4);
                            float h3 = imageWidth / (4f / 3);
                            ViewGroup.LayoutParams coverParams = shopCommodityHolder.binding.cover.getLayoutParams();
                            coverParams.width = (int) imageWidth;
                            // Clamps the natural height between 3/4 and 4/3 of the width. With a
                            // 492 px width: a 1000x500 image gives 246, raised to 369; a 600x1200
                            // image gives 984, lowered to 656; an 800x1000 image keeps 615.
                            coverParams.height = (int) (h1 <= h3 ? h3 : Math.min(h1, h2));
                            shopCommodityHolder.binding.cover.setLayoutParams(coverParams);
                            // Posting puts the load after the new layout params on the view's
                            // message queue, so the load works with the size just set.
                            shopCommodityHolder.binding.cover.post(() -> loadCoverAfterReady(shopCommodityHolder, cover, cornerType));
                            // False lets Glide still deliver the result to the preload target as
                            // usual.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the cover falls back to a 4:3 landscape height, 369 px
                            // for a 492 px width, and the load is still tried into the view.
                            shopCommodityHolder.binding.cover.getLayoutParams().height = (int) (imageWidth / (4f / 3));
                            shopCommodityHolder.binding.cover.post(() -> loadCoverAfterFailure(shopCommodityHolder, cover, cornerType));
                            return false;
                        }

                        private void loadCoverAfterReady(ShopCommodityHolder holder, String url, RoundedCornersTransformation.CornerType type) {
                            loadCover(holder.binding.cover, url, type);
                        }

                        private void loadCoverAfterFailure(ShopCommodityHolder holder, String url, RoundedCornersTransformation.CornerType type) {
                            loadCover(holder.binding.cover, url, type);
                        }
                    };
                    ImageLoader.preloadDrawable(context, cover, listener);
                }
            } else {        //设置固定尺寸
                ViewGroup.LayoutParams coverParams = shopCommodityHolder.binding.cover.getLayoutParams();
                coverParams.height = (int) imageHeight;
                shopCommodityHolder.binding.cover.setLayoutParams(coverParams);
                // Non-card style uses a fixed 8 radius here, whereas the measured path always uses
                // borderRadius.
                ImageLoader.loadStringSigned(context, cover, cardStyle ? borderRadius : 8, cornerType, 22, -1, shopCommodityHolder.binding.cover);
            }

            if (!TextUtils.isEmpty(textColor)) { //文字颜色
                // Color.parseColor throws IllegalArgumentException if the configured text is not a
                // color it can parse.
                shopCommodityHolder.binding.titleText.setTextColor(Color.parseColor(textColor));
            }
            String title = itemResp.getTitle();
            String huodongType = itemResp.getHuodongType();
            //活动角标：含1为限时抢，含4为拼团
            String topText = "";

            if (!TextUtils.isEmpty(huodongType)) {
                // A type containing "1" wins over "4", so "1,4" shows the flash-sale badge;
                // contains matches substrings, so "14" does too.
                if (huodongType.contains("1")) {
                    topText = flashSaleText;
                } else if (huodongType.contains("4")) {
                    topText = groupBuyText;
                }
            }
            if (listType == 2) {
                // List type 2 also fixes the view at two lines, so every card reserves two title
                // lines even for short titles.
                shopCommodityHolder.binding.titleText.setLines(2);
                bindTitle(context,topText, title, shopCommodityHolder.binding.titleText);
            } else {
                bindTitle(context,topText, title, shopCommodityHolder.binding.titleText);
            }
            String specialPrice = DateFormatUtils.formatDecimal(itemResp.getSpecialPrice());
            SpannableString specialPriceSpannable = new SpannableString(currencySymbol + specialPrice);
            // The spans start after the currency symbol, so the symbol keeps its normal size while
            // the rest is 16dp bold. Example: "¥12.50" leaves "¥" plain and styles "12.50".
            int symbolLength = String.valueOf(currencySymbol).length();
            specialPriceSpannable.setSpan(new AbsoluteSizeSpan(16, true), symbolLength, specialPriceSpannable.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            specialPriceSpannable.setSpan(new StyleSpan(Typeface.BOLD), symbolLength, specialPriceSpannable.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            shopCommodityHolder.binding.priceText.setText(specialPriceSpannable);

            //原价
            if (itemResp.getOriginalPriceValue() > itemResp.getSpecialPriceValue()) {
                shopCommodityHolder.binding.originalPriceText.setVisibility(View.VISIBLE);
                shopCommodityHolder.binding.originalPriceText.setText(TextUtils.concat(currencySymbol, DateFormatUtils.formatDecimal(itemResp.getOriginalPrice())));
            } else {
                shopCommodityHolder.binding.originalPriceText.setVisibility(View.GONE);
            }

            // Visibility depends on the numeric sales count, but the shown text comes from
            // getSales.
            if (itemResp.getSalesCount() <= 0) {
                shopCommodityHolder.binding.salesText.setVisibility(View.GONE);
            } else {
                shopCommodityHolder.binding.salesText.setVisibility(View.VISIBLE);
                shopCommodityHolder.binding.salesText.setText(TextUtils.concat(saleText, itemResp.getSales()));
            }

            shopCommodityHolder.binding.card.setOnClickListener(view -> onItemClicked(shopCommodityHolder, itemResp, view));

            // Position 1 is the first commodity after the ad row at 0; once that card has been
            // laid out, its height is sent to the ad row.
            if (hasAdList && position == 1 && listType == 2) {
                shopCommodityHolder.binding.card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed in its first callback, so each bind reports the height once.
                        shopCommodityHolder.binding.card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        refreshAdHeight(shopCommodityHolder.binding.card.getHeight());
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind; a payload bind only touches the ad view.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Every payload is read in order. Each ad key casts the holder to RecycleAdsHolder, so
            // these keys must only be sent for the ad row.
            for (Object payload : payloads) {
                // Every payload is cast to Bundle, so any non-empty payload sent to this adapter
                // must be one; unknown keys are skipped.
                Bundle bundle = (Bundle) payload;
                for (String key : bundle.keySet()) {
                    switch (key) {
                        case KEY_PAUSE_AD_SLIDE: {
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            adsHolder.binding.adsView.stopAutoPlay();
                        }
                        break;
                        case KEY_REFRESH_AD_HEIGHT: {
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            // -1 is read if the key holds no int.
                            int adHeight = bundle.getInt(KEY_REFRESH_AD_HEIGHT, -1);
                            adsHolder.binding.adsView.setAdHeight(adHeight);
                            // Ads are set again after the height changes; in list type 2 this is
                            // the only place the ad view gets its ads.
                            adsHolder.binding.adsView.setAds(adList, imageWidth, borderRadius);
                        }
                        break;
                        case KEY_RESUME_AD_SLIDE: {
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            adsHolder.binding.adsView.startAutoPlay();
                        }
                        break;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative types map to the special rows; every other type is a commodity position and
        // gets a commodity card.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(view);
        }
        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(view);
        }
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == -6) {
            return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == -5) {
            return new RecycleAdsHolder(ViewRecycleAdHolderBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return new ShopCommodityHolder(RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<MallCommodityItemResp> itemList) {
        // resetItems removes every row and shows the emptied list's placeholder row again.
        resetItems();
        // The ad row always goes first, before any commodity, and takes the placeholder row's place.
        if (hasAdList) { //添加banner
            items.add(new RecycleAd());
            // Reported as a change, not an insert, because the count was already 1 for the
            // placeholder row.
            notifyItemChanged(0);
        }
        // appendItems sees a non-empty list when the ad row was just added, so it inserts after it
        // without removing row 0.
        appendItems(itemList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config the labels come from bundled string resources; otherwise they are
        // taken from the config as given.
        noDataText = siteConfig == null ? context.getString(AppResources.StringIds.no_data_yet) : siteConfig.getTextNoDataYet();
        saleText = siteConfig == null ? context.getString(AppResources.StringIds.has_sale) : siteConfig.getTextHasSale();
        flashSaleText = siteConfig == null ? context.getString(AppResources.StringIds.flash_sale_qiang) : siteConfig.getTextFlashSaleQiang();
        groupBuyText = siteConfig == null ? context.getString(AppResources.StringIds.pin_tuan) : siteConfig.getTextPinTuan();
        // Rebinds every current row so the new labels appear at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<MallCommodityItemResp, Boolean> data) {
    }
}
