/*
 * Shows commodity cards in a two-column list, each card half the window width left after the side
 * margins and the divider, plus special rows for loading, no data, no more, view more and a
 * carousel ad. Data enters through refresh, appendItems or applyItems into the inherited items
 * list; getItemViewType gives each special row a negative code and each commodity row its own
 * position, onCreateViewHolder builds the matching holder and onBindViewHolder fills it. The ad
 * row appears at position 0 only when setBanners runs before refresh; pauseAdSlide, resumeAdSlide
 * and refreshAdHeight then reach it through Bundle payloads handled by the payload overload of
 * onBindViewHolder. All clicks go to one CodedResultListener, tagged with a CLICK_ code.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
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

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.databinding.ViewRecycleAdHolderBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.model.RecycleAd;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

/**
 * The items list and the hasMore flag are inherited and shared with the helper methods called from
 * the RecyclerViewHelper hooks below.
 */
public class CHomeListStaggeredGridTuanCommodityAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallCommodityItemResp>, RecyclerViewHelper {

    /**
     * Passed as the second argument of listener.onResult; the third argument is then the MoreInfo,
     * the commodity or the RecycleAd.
     */
    public static final int CLICK_MORE = 1; // 点击“查看更多”
    public static final int CLICK_COMMODITY = 2; // 点击商品
    public static final int CLICK_AD = 3; // 点击广告

    /**
     * Keys of the Bundle payloads sent to row 0 and read by the payload overload of
     * onBindViewHolder.
     */
    private final static String RESUME_SLIDE_KEY = "resumeRecycleAdSlide"; // 恢复轮播
    private final static String PAUSE_SLIDE_KEY = "pauseRecycleAdSlide"; // 暂停轮播
    private final static String REFRESH_HEIGHT_KEY = "refreshRecycleAdHeight"; // 刷新高度

    private final Context context;
    private final CustomHomeListCommodityConfigResp commodityConfig; // 商品配置
    private final int listType; // 列表类型
    private final boolean cardStyle; // 卡片样式
    private final float horizontalMargin; // 水平处的布局左右边距，dp
    private final float dividerWidth; // 水平布局时列表之间分割区，dp
    private final float borderRadius; // 卡片圆角尺寸
    private final String listBgColor; // 列表背景色
    private final String dividerColor; // 分割线颜色
    private final float imageRatio; // 商品图片宽高比
    private final CustomHomeListResp.MoreInfo moreInfo; // 更多按钮信息
    /**
     * Derived in pixels: with a 1080px window, 12dp margins and an 8dp divider giving 96px, (1080
     * - 96) / 2 = 492.
     */
    private final float itemWidth; // 每个item的宽度
    /**
     * For a ratio of 1.5 and a 492px item width this is 328; -1 when the ratio is zero or below,
     * which makes covers size themselves.
     */
    private final float itemHeight; // 封面图片高度
    private final Handler mainHandler; // 主线程Handler
    private final String currencySymbol; // 币种符号
    private String emptyText; // 文案：“暂无数据”
    private String salesPrefix; // 销量前缀文案
    private CodedResultListener<Object> listener; // 点击回调
    /**
     * Set to true only in setBanners; nothing here sets it back to false.
     */
    private boolean hasAds = false;
    private List<RecycleAd> recycleAds; // 轮播广告


    public CHomeListStaggeredGridTuanCommodityAdapter(Context context, CustomHomeListResp resp, CustomHomeListDataConfigResp dataConfig, CustomHomeListCommodityConfigResp commodityConfig) {
        super();
        this.context = context;
        this.commodityConfig = commodityConfig;
        // Without a data config the list type defaults to 2, which enables two-line titles and
        // sizing the ad row from the card after it.
        this.listType = dataConfig == null ? 2 : dataConfig.getListTypeValue();
        this.cardStyle = dataConfig != null && dataConfig.isCardStyle();
        this.horizontalMargin = dataConfig == null ? 0F : dataConfig.getHorizontalMargin();
        this.dividerWidth = dataConfig == null ? 0F : dataConfig.getDividerWidth();
        this.borderRadius = dataConfig == null ? 0F : dataConfig.getBorderRadius();
        this.listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        this.dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();
        this.imageRatio = commodityConfig == null ? -1F : commodityConfig.getImageRatio();
        this.moreInfo = resp != null ? resp.getMoreInfo() : null;
        this.itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2 + dividerWidth)) / 2F;
        this.itemHeight = imageRatio > 0F ? itemWidth / imageRatio : -1F;
        this.mainHandler = new Handler(Looper.getMainLooper());
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = currency == null ? "¥" : currency.getSymbol();
        // Must run here so emptyText and salesPrefix are set before the first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    @Override
    public void onReset() {
        // These hooks hand the shared items list and this adapter to the helper's methods.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View viewToAttach) {
        insertView(viewToAttach, items, this);
    }

    @Override
    public void onViewDetached(View viewToDetach) {
        removeView(viewToDetach, items, this);
    }

    private void fireMoreClick(int pos) {
        if (listener != null) {
            listener.onResult(pos, CLICK_MORE, moreInfo);
        }
    }

    private void fireAdClick(int pos, int adType, int jumpType, RecycleAd recycleAd) {
        if (listener != null) {
            listener.onResult(pos, CLICK_AD, recycleAd);
        }
    }

    /**
     * The position is read at click time, so it follows later inserts, unlike the position
     * captured by fireMoreClick at bind time.
     */
    private void fireCommodityClick(CommodityViewHolder commodityViewHolder, MallCommodityItemResp commodity, View v) {
        if (CommonUtil.isFastDoubleClick(commodityViewHolder.binding.layoutItem)) {
            return;
        }
        if (listener != null) {
            listener.onResult(commodityViewHolder.getAdapterPosition(), CLICK_COMMODITY, commodity);
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the loading or no-data placeholder can be drawn.
        return items.isEmpty() ? 1 : items.size(); // 显示占位图
    }

    /**
     * Codes: -2 loading, -1 no data, -4 no more, -6 view more, -5 ad; every commodity row returns
     * its own position, so commodity holders are only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2：加载中占位，-1：暂无数据占位
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        } else if (items.get(position) instanceof ListViewMore) {
            return -6;
        } else if (items.get(position) instanceof RecycleAd) {
            return -5;
        }
        return position;
    }

    @Override
    public void onViewRecycled(View viewToAppend) {
        appendView(viewToAppend, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Placeholder and no-more rows are filled by the inherited bindViewHolder, which receives
        // emptyText.
        if (-1 == itemViewType || -2 == itemViewType || -4 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, emptyText);
            return;
        } else if (-6 == itemViewType) {
            // 查看更多
            bindViewHolder(context, holder, position, itemViewType, emptyText);
            ListViewMoreHolder moreHolder = (ListViewMoreHolder) holder;
            // Without moreInfo the button gets no arrow, a height of 0 and empty colors and text.
            moreHolder.bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo != null ? DensityUtil.dpToPx(context, moreInfo.getBtnHeight()) : 0,
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo == null ? "" : moreInfo.getTextColor());
            // The lambda keeps the position from this bind.
            moreHolder.setListener(() -> fireMoreClick(position));
            return;
        } else if (-5 == itemViewType) {
            // 轮播广告
            if (recycleAds == null || recycleAds.isEmpty()) {
                return;
            }
            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
            // For list type 2 the ads are set only when a height payload arrives, since their
            // height comes from the card after the ad row.
            if (listType != 2) {
                adsHolder.binding.adsView.setAds(recycleAds, itemWidth, borderRadius);
            }
            adsHolder.binding.adsView.setOnClickRecycleAdListener((adType, jumpType, recycleAd) -> fireAdClick(position, adType, jumpType, recycleAd));
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) adsHolder.binding.adsView.getLayoutParams();
            // Same spacing as commodity cards: the divider below, nothing above.
            mlp.bottomMargin = DensityUtil.dpToPx(context, dividerWidth);
            mlp.topMargin = 0;
            adsHolder.binding.adsView.setLayoutParams(mlp);
            return;
        }
        // Any row that is not a special row is taken to be a commodity.
        MallCommodityItemResp commodity = (MallCommodityItemResp) items.get(position);
        if (commodity == null) {
            return;
        }
        CommodityViewHolder commodityViewHolder = (CommodityViewHolder) holder;
        // 间距
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) commodityViewHolder.binding.layoutItem.getLayoutParams();
        // Margins are set on every bind because holders are reused.
        mlp.bottomMargin = DensityUtil.dpToPx(context, dividerWidth);
        mlp.topMargin = 0;
        commodityViewHolder.binding.layoutItem.setLayoutParams(mlp);
        // 背景
        if (cardStyle) {
            // 卡片模式
            commodityViewHolder.bindBackground(context, borderRadius, listBgColor);
        } else {
            // 非卡片模式
            commodityViewHolder.binding.layoutItem.setBackgroundColor(Color.TRANSPARENT);
        }
        // 封面
        CornerType cornerType = cardStyle ? CornerType.TOP : CornerType.ALL;
        String cover = commodity.getCover();
        // A ratio of zero or below selects adaptive height.
        if (imageRatio <= 0F) {
            // 自适应
            if (commodityViewHolder.binding.ivCover.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                loadCover(commodityViewHolder.binding.ivCover, cover, cornerType);
            } else {
                // The drawable is fetched first so its size can set the cover height before the
                // rounded image is loaded.
                ImageLoader.preloadDrawable(context, commodity.getCover(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        commodityViewHolder.fitCover(resource, itemWidth);
                        // Posting to the main looper makes the load run after this callback has
                        // returned.
                        mainHandler.post(() -> applyCover(commodityViewHolder, cover, cornerType));
                        // Returning false leaves Glide's normal handling of the result in place.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 商品图片加载失败
                        commodityViewHolder.binding.ivCover.getLayoutParams().height = (int) (itemWidth / (4f / 3f));
                        mainHandler.post(() -> applyCoverAfterFailure(commodityViewHolder, cover, cornerType));
                        return false;
                    }
                });
            }
        } else {
            // 指定宽高比
            ViewGroup.LayoutParams coverLayoutParams = commodityViewHolder.binding.ivCover.getLayoutParams();
            // Fixed height from itemHeight, so all covers in this mode match.
            coverLayoutParams.height = (int) itemHeight;
            commodityViewHolder.binding.ivCover.setLayoutParams(coverLayoutParams);
            ImageLoader.loadStringSigned(
                    context,
                    cover,
                    cardStyle ? borderRadius : 8L,
                    cornerType,
                    22,
                    -1,
                    commodityViewHolder.binding.ivCover);
        }
        // 标题
        if (commodityConfig != null && !TextUtils.isEmpty(commodityConfig.getTextColor())) {
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid color.
            commodityViewHolder.binding.tvTitle.setTextColor(Color.parseColor(commodityConfig.getTextColor()));
        }
        commodityViewHolder.binding.tvTitle.setText(commodity.getTitle());
        if (listType == 2) {
            // Two-line titles apply only to list type 2.
            commodityViewHolder.binding.tvTitle.setLines(2);
        }
        // 特价
        String specialPrice = DateFormatUtils.formatDecimal(commodity.getSpecialPrice());
        String specialPriceFormatted = currencySymbol + specialPrice;
        SpannableString specialPriceSS = new SpannableString(specialPriceFormatted);
        // The span starts after the currency symbol, so only the price is drawn at 16sp and bold.
        int symbolLength = specialPriceFormatted.length() - specialPrice.length();
        specialPriceSS.setSpan(new AbsoluteSizeSpan(16, true), symbolLength, specialPriceSS.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        specialPriceSS.setSpan(new StyleSpan(Typeface.BOLD), symbolLength, specialPriceSS.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        commodityViewHolder.binding.tvSpecialPrice.setText(specialPriceSS);
        // The original price shows only when strictly above the special price; the strike-through
        // comes from the holder constructor.
        if ((commodity.getOriginalPriceValue() > commodity.getSpecialPriceValue())) {
            commodityViewHolder.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.tvOriginalPrice.setText(TextUtils.concat(currencySymbol, DateFormatUtils.formatDecimal(commodity.getOriginalPrice())));
        } else {
            commodityViewHolder.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // 销量
        if (commodity.getSalesCount() <= 0) {
            commodityViewHolder.binding.tvSales.setVisibility(View.GONE);
        } else {
            commodityViewHolder.binding.tvSales.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.tvSales.setText(TextUtils.concat(salesPrefix, commodity.getSales()));
        }
        // 商家
        commodityViewHolder.binding.tvStoreName.setText(commodity.getStoreName());
        // 地址
        commodityViewHolder.binding.tvAddress.setText(commodity.getAddress());
        // 距离
        if (TextUtils.isEmpty(commodity.getDistance())) {
            // The distance icon and text hide and show together.
            commodityViewHolder.binding.ivDistance.setVisibility(View.GONE);
            commodityViewHolder.binding.tvDistance.setVisibility(View.GONE);
        } else {
            commodityViewHolder.binding.ivDistance.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.tvDistance.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.tvDistance.setText(commodity.getDistance());
        }
        // 点击
        commodityViewHolder.binding.layoutItem.setOnClickListener(v -> fireCommodityClick(commodityViewHolder, commodity, v));

        // 以第二个商品的高度作为轮播广告的高度
        if (hasAds && position == 1 && listType == 2) {
            // With the ad row at position 0, position 1 is the card right after it; its height
            // once laid out becomes the ad height.
            commodityViewHolder.binding.layoutItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so it reports once per bind.
                    commodityViewHolder.binding.layoutItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    refreshAdHeight(commodityViewHolder.binding.layoutItem.getHeight());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Mirrors getItemViewType; any other type, which means any commodity position, gets a
        // CommodityViewHolder.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.NO_DATA, viewGroup, false);
            return new NoDataHolder(view);
        }
        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.LOADING, viewGroup, false);
            return new LoadingHolder(view);
        }
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        if (viewType == -6) {
            return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        if (viewType == -5) {
            return new RecycleAdsHolder(ViewRecycleAdHolderBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        return new CommodityViewHolder(RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    /**
     * A null or empty list changes nothing and keeps any earlier ads. Null entries are skipped,
     * yet hasAds still turns true when every entry is null, and the ad row then binds to nothing.
     * The row itself appears only on the next refresh.
     */
    public void setBanners(List<CustomHomeBannerResp> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        List<RecycleAd> ads = new ArrayList<>();
        for (CustomHomeBannerResp banner : bannerList) {
            if (banner == null) {
                continue;
            }
            RecycleAd recycleAd = new RecycleAd(banner);
            ads.add(recycleAd);
        }
        hasAds = true;
        this.recycleAds = new ArrayList<>(ads);
    }

    public void appendItems(List<MallCommodityItemResp> products) {
        // Clearing hasMore first makes an empty result show the no-data row instead of the loading
        // row.
        hasMore = false;
        if (products == null || products.isEmpty()) {
            if (items.isEmpty()) {
                // The placeholder row is already counted, so it is only rebound, now as the no-data
                // row.
                notifyItemChanged(0);
            }
        } else {
            // The first items replace the placeholder row.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(products);
            notifyItemRangeInserted(items.size() - products.size(), products.size());
        }
    }

    /**
     * cleanOld replaces all rows through refresh; otherwise the products are appended.
     */
    public void applyItems(final boolean cleanOld, List<MallCommodityItemResp> products) {
        if (cleanOld) {
            refresh(products);
        } else {
            appendItems(products);
        }
    }

    /**
     * Acts only when row 0 is the ad row, and sends a payload so the row is not fully rebound.
     */
    public void pauseAdSlide() {
        if (!hasAds) {
            return;
        }
        int itemViewType = getItemViewType(0);
        if (-5 != itemViewType) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(PAUSE_SLIDE_KEY, true);
        notifyItemChanged(0, bundle);
    }

    /**
     * Same guard as pauseAdSlide; the height in pixels is applied by the payload handler, which
     * also sets the ads again.
     */
    public void refreshAdHeight(int height) {
        if (!hasAds) {
            return;
        }
        int itemViewType = getItemViewType(0);
        if (-5 != itemViewType) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(REFRESH_HEIGHT_KEY, height);
        notifyItemChanged(0, bundle);
    }

    /**
     * Same guard and payload route as pauseAdSlide, with the resume key.
     */
    public void resumeAdSlide() {
        if (!hasAds) {
            return;
        }
        int itemViewType = getItemViewType(0);
        if (-5 != itemViewType) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(RESUME_SLIDE_KEY, true);
        notifyItemChanged(0, bundle);
    }

    /**
     * Replaces any earlier listener; with null, clicks are ignored.
     */
    public void setClickListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<MallCommodityItemResp> data) {
        // resetItems removes every row and shows the emptied list's placeholder row again.
        resetItems();
        // The ad row is added at position 0 only if banners were set before this refresh, and takes
        // the placeholder row's place.
        if (hasAds) {
            // This empty RecycleAd only marks the row; the ads shown come from recycleAds. Because
            // items is no longer empty, appendItems then inserts the products after it.
            items.add(new RecycleAd());
            notifyItemChanged(0);
        }
        appendItems(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Without a site config, the app's string resources are used.
        this.emptyText = textSiteConfig == null ? context.getString(AppResources.StringRes2.NO_DATA_YET) : textSiteConfig.getTextNoDataYet();
        this.salesPrefix = textSiteConfig == null ? context.getString(AppResources.StringRes2.HAS_SALE) : textSiteConfig.getTextHasSale();
        // Rebinds every row so the new text appears.
        notifyItemRangeChanged(0, getItemCount()); // 刷新所有
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // No payload means a full bind.
            onBindViewHolder(holder, position);
        } else {
            // Every payload bundle is read in order, so keys merged from later notifications of
            // the same pass are applied too.
            for (Object payload : payloads) {
                Bundle bundle = (Bundle) payload;
                for (String key : bundle.keySet()) {
                    switch (key) {
                        case PAUSE_SLIDE_KEY: { // 暂停轮播
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            adsHolder.binding.adsView.stopAutoPlay();
                        }
                        break;
                        case RESUME_SLIDE_KEY: { // 恢复轮播
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            adsHolder.binding.adsView.startAutoPlay();
                        }
                        break;
                        case REFRESH_HEIGHT_KEY: {
                            RecycleAdsHolder adsHolder = (RecycleAdsHolder) holder;
                            // -1 is used if the key carries no int.
                            adsHolder.binding.adsView.setAdHeight(bundle.getInt(REFRESH_HEIGHT_KEY, -1));
                            adsHolder.binding.adsView.setAds(recycleAds, itemWidth, borderRadius);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure(Map<MallCommodityItemResp, Boolean> exposures) {

    }

    /**
     * The constructor sets strike-through and anti-aliasing on the original price once per holder.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding binding;

        public CommodityViewHolder(@NonNull RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Clamps the cover height between 4:3 and 3:4 of the item width. For 492px: 800x600 gives
         * 369; 1000x500 gives 246, raised to 369; 600x1200 gives 984, capped at 656.
         */
        void fitCover(Drawable coverDrawable, float itemWidth) {
            float coverRatio = coverDrawable.getIntrinsicWidth() / (float) coverDrawable.getIntrinsicHeight();
            float coverHeight4_3 = itemWidth / (4f / 3f);
            float coverHeightAuto = itemWidth / coverRatio;
            float coverHeight = coverHeightAuto <= coverHeight4_3 ? coverHeight4_3 : Math.min(coverHeightAuto, itemWidth / (3f / 4f));
            ViewGroup.LayoutParams coverLayoutParams = binding.ivCover.getLayoutParams();
            coverLayoutParams.width = (int) itemWidth;
            coverLayoutParams.height = (int) coverHeight;
        }

        /**
         * An empty color leaves the current background in place.
         */
        public void bindBackground(Context context, float borderRadius, String listBgColor) {
            if (binding == null) {
                return;
            }
            if (!TextUtils.isEmpty(listBgColor)) {
                binding.layoutItem.setBackground(ImageUtils.createColorRoundRect(context,
                        listBgColor,
                        0,
                        "",
                        borderRadius));
            }
        }
    }

    /**
     * Always uses borderRadius, unlike the fixed-ratio branch, which uses 8 outside card mode.
     */
    private void loadCover(ImageView ivCover, String cover, CornerType cornerType) {
        ImageLoader.loadStringSigned(
                context,
                cover,
                borderRadius,
                cornerType,
                22,
                -1,
                ivCover);
    }

    /**
     * Runs from the posted callback after fitCover has set the cover size.
     */
    private void applyCover(CommodityViewHolder commodityViewHolder, String cover, CornerType cornerType) {
        loadCover(commodityViewHolder.binding.ivCover, cover, cornerType);
    }

    /**
     * Runs from the posted failure callback after the 4:3 fallback height is set, and tries the
     * same load again.
     */
    private void applyCoverAfterFailure(CommodityViewHolder commodityViewHolder, String cover, CornerType cornerType) {
        loadCover(commodityViewHolder.binding.ivCover, cover, cornerType);
    }

}
