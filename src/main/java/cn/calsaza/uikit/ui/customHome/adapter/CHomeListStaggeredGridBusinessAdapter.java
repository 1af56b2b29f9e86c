/*
 * Drives a two-column list of business entries in a custom home section, which can be headed by a
 * rotating ad row and can hold NoMore and ListViewMore rows in the same items list. Data arrives
 * through loadData, refresh or appendItems. getItemViewType maps each item's class to a negative
 * view-type code, and plain entries use their own position as type. The constructor works out one
 * column width and, when an image ratio is given, a fixed image height, and the rows reuse these.
 * The ad row sits at position 0, and pauseAdSlide, resumeAdSlide and refreshAdHeight reach it
 * through Bundle payloads that the payload-aware bind reads.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import res.AppResources;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.RecycleAdsHolder;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListStaggeredgridBusinessBinding;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * Uses the items list and hasMore flag inherited from NoMoreRecyclerAdapter. An empty list still
 * reports one row, the loading or no-data placeholder, so position 0 always exists. The TYPE_
 * codes are what the click listener receives and are separate from the negative view-type codes.
 */
public class CHomeListStaggeredGridBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeListBusinessInfoResp>, RecyclerViewHelper {

    /**
     * 查看更多
     */
    public static final int TYPE_MORE = 1;
    /**
     * 广告
     */
    public static final int TYPE_AD = 3;
    /**
     * 列表项
     */
    public static final int TYPE_ITEM = 2;

    private final Context context;
    private final CustomHomeListResp.MoreInfo moreInfo;
    private final CustomHomeListBusinessConfigResp config;
    /**
     * Layout mode from the data config, 2 when none is given. Mode 2 shows title and address on
     * one line without type tags, and it is the only mode in which the ad height follows the first
     * entry.
     */
    private final int listType;
    /**
     * When true, each entry gets a rounded background in listBgColor and only the image's top
     * corners are rounded. Otherwise the row is transparent and all four image corners are
     * rounded.
     */
    private final boolean cardStyle;
    /**
     * Gap in dp. It is the bottom margin of every entry and of the ad row, and it is also the one
     * gap between the two columns when itemWidth is worked out.
     */
    private final float dividerWidth;
    /**
     * Corner radius shared by image loading, card backgrounds, the ad row and the view-more
     * button.
     */
    private final float borderRadius;
    private final String listBgColor;
    private final String dividerColor;
    /**
     * Width-to-height ratio of the entry image, -1 without a config. At or below 0, each image
     * height is measured from the loaded picture instead.
     */
    private final float imageRatio;
    /**
     * 图片总宽度，即：item宽度
     */
    private final float itemWidth;
    /**
     * 图片总高度，即：item高度
     * imageRatio <= 0时，该属性无效
     */
    private final float itemHeight;
    /**
     * Receives position, TYPE_ code and the clicked object. It is null until
     * setOnItemClickListener is called, and clicks are dropped until then.
     */
    private CodedResultListener<Object> listener;
    /**
     * Set true only by setBanners with a non-empty list and never cleared here. It decides whether
     * refresh puts the ad row at position 0.
     */
    private boolean hasAds = false;
    private List<RecycleAd> recycleAds;
    /**
     * Text for the no-data row, filled by refreshText, which the constructor already calls.
     */
    private String noDataText;

    //region Ad recycle bundle
    private static final String KEY_REFRESH_AD_HEIGHT = "refreshRecycleAdHeight";
    /**
     * These Bundle keys are partial-bind payloads for the ad row, and each one maps to one case in
     * the payload-aware onBindViewHolder.
     */
    private static final String KEY_PAUSE_AD_SLIDE = "pauseRecycleAdSlide";
    private static final String KEY_RESUME_AD_SLIDE = "resumeRecycleAdSlide";
    //endregion

    public CHomeListStaggeredGridBusinessAdapter(Context context, CustomHomeListResp data, CustomHomeListDataConfigResp dataConfig, CustomHomeListBusinessConfigResp config) {
        super();
        this.context = context;
        this.config = config;
        this.listType = dataConfig == null ? 2 :  dataConfig.getListTypeValue();
        this.cardStyle = dataConfig != null && dataConfig.isCardStyle();
        float horizontalMargin = dataConfig == null ? 0 :  dataConfig.getHorizontalMargin();
        this.dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        this.borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        this.listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        this.dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();
        this.imageRatio = config == null ? -1 : config.getImageRatio();
        this.moreInfo = data == null ? null : data.getMoreInfo();
        // Column width in px is the screen width minus both outer margins and the single middle
        // gap, halved. Example: on a 1080 px screen with 12 dp margins and an 8 dp gap, where
        // dp2px turns 32 dp into 96 px, itemWidth is (1080 - 96) / 2 = 492.
        this.itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, horizontalMargin * 2 + dividerWidth)) / 2f;
        // With imageRatio 1.5, a 492 px column gives a fixed image height of 328; -1 marks it as
        // unused.
        this.itemHeight = this.imageRatio > 0 ? itemWidth / this.imageRatio : -1;
        // Fills noDataText from the cached site text settings before any row is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    //region event
    private void onMoreClick(int position) {
        // moreInfo may be null here when the section data carried none.
        if (listener != null) {
            listener.onResult(position, TYPE_MORE, moreInfo);
        }
    }

    private void onAdClick(int position, int adType, int index, RecycleAd ad) {
        if (listener != null) {
            // Passes the tapped RecycleAd together with the ad row's position at bind time.
            listener.onResult(position, TYPE_AD, ad);
        }
    }

    private void onItemClick(BusinessViewHolder holder, CustomHomeListBusinessInfoResp item, View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports this container, so a repeated
        // tap does not reach the listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContainer)) {
            return;
        }
        if (listener != null) {
            // getAdapterPosition is read at tap time, so it reflects rows inserted after this
            // entry was bound.
            listener.onResult(holder.getAdapterPosition(), TYPE_ITEM, item);
        }
    }
    //endregion

    //region normal logic
    private void loadCornerImage(ImageView imageView, String url, RoundedCornersTransformation.CornerType cornerType) {
        // Uses borderRadius with the caller's corner type, and serves both outcomes of the
        // measured-height preload.
        ImageLoader.loadStringSigned(context, url, borderRadius, cornerType, 22, -1, imageView);
    }

    public void setBanners(List<CustomHomeBannerResp> banners) {
        // A null or empty list returns here and leaves any earlier ads and hasAds as they were.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        List<RecycleAd> list = new ArrayList<>();
        for (CustomHomeBannerResp resp: banners) {
            // Null banners are skipped. If every banner is null, hasAds still becomes true while
            // recycleAds is empty, and the ad row then binds nothing.
            if (resp == null) {
                continue;
            }
            list.add(new RecycleAd(resp));
        }
        this.hasAds = true;
        this.recycleAds = new ArrayList<>(list);
    }

    public void loadData(boolean isRefresh, List<CustomHomeListBusinessInfoResp> list) {
        // true rebuilds the list; false adds the entries after the current rows.
        if (isRefresh) {
            refresh(list);
        } else {
            appendItems(list);
        }
    }

    public void appendItems(List<CustomHomeListBusinessInfoResp> list) {
        // Cleared first, so an empty page turns the placeholder from the loading row into the
        // no-data row.
        hasMore = false;
        if (list == null || list.isEmpty()) {
            // Nothing new on an empty list leaves the placeholder row (count 1) at 0, which is only
            // rebound, now as the no-data row. If an ad row is already in items, no placeholder is
            // counted.
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(list);
        // Example: holding the ad row and 4 entries and adding 10 new ones, items grows to 15 and
        // positions 5 to 14 are reported as inserted.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * Does nothing without ads or when row 0 is not the ad row, for example while items is empty
     * and row 0 is a placeholder.
     */
    public void pauseAdSlide() {
        if (!hasAds) {
            return;
        }
        //第0项不是广告时不处理
        if (-5 != getItemViewType(0)) {
            return;
        }
        // A payload makes RecyclerView call the three-argument onBindViewHolder, so only auto play
        // changes and the row is not fully rebound.
        Bundle payload = new Bundle();
        payload.putBoolean(KEY_PAUSE_AD_SLIDE, true);
        notifyItemChanged(0, payload);
    }

    /**
     * Called from the layout listener of the first entry. The height in px travels in the payload,
     * and the payload bind hands it to setAdHeight before setting the ads again.
     */
    public void refreshAdHeight(int height) {
        if (!hasAds) {
            return;
        }
        if (-5 != getItemViewType(0)) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putInt(KEY_REFRESH_AD_HEIGHT, height);
        notifyItemChanged(0, payload);
    }

    /**
     * Same guards as pauseAdSlide; the payload asks the ad view to start auto play again.
     */
    public void resumeAdSlide() {
        if (!hasAds) {
            return;
        }
        if (-5 != getItemViewType(0)) {
            return;
        }
        Bundle payload = new Bundle();
        payload.putBoolean(KEY_RESUME_AD_SLIDE, true);
        notifyItemChanged(0, payload);
    }

    public void setOnItemClickListener(CodedResultListener<Object> listener) {
        // Replaces any earlier listener; passing null stops all click delivery.
        this.listener = listener;
    }
    //endregion

    //region Recycle view Helper
    @Override
    public void onReset() {
        // The RecyclerViewHelper callbacks forward to the helper's methods, passing the shared
        // items list and this adapter.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void updateExposure(Map<CustomHomeListBusinessInfoResp, Boolean> map) {

    }
    //endregion

    @Override
    public int getItemCount() {
        // One row stands in for an empty list, so the placeholder view has a position to bind at.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * -1：无数据，-2：加载中，-4：没有更多，-5：广告，-6：查看更多，其余为列表项位置
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // hasMore true means a page is still expected, so the loading row shows; false gives
            // the no-data row.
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
        // Each entry's position is its own view type. RecyclerView therefore pools
        // BusinessViewHolders per position and hands a holder back only to the row at that same
        // position.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.loading, viewGroup, false);
                return new LoadingHolder(loadingView);
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case -1:
                View noData = LayoutInflater.from(context).inflate(AppResources.LayoutIds.noData, viewGroup, false);
                return new NoDataHolder(noData);
            case -6:
                return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case -5:
                return new RecycleAdsHolder(ViewRecycleAdHolderBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        // Any type not listed above, which means any non-negative position type, falls through to
        // an entry holder.
        return new BusinessViewHolder(RecyclerItemCustomHomeListStaggeredgridBusinessBinding.inflate(
                LayoutInflater.from(context), viewGroup, false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (-1 == type || -2 == type || -4 == type) {
            // Placeholder and no-more rows are bound by the base class, which receives the no-data
            // text.
            bindViewHolder(context, viewHolder, position, type, noDataText);
            return;
        }
        if (-6 == type) {
            bindViewHolder(context, viewHolder, position, type, noDataText);
            ListViewMoreHolder holder = (ListViewMoreHolder) viewHolder;
            // When moreInfo is null, each field falls back to no arrow, zero height or an empty
            // string; the button height is converted from dp.
            holder.bindDefault(
                    context,
                    this.moreInfo != null && this.moreInfo.isShowArrow(),
                    this.moreInfo != null ? DensityUtil.dp2px(context, this.moreInfo.getBtnHeight()) : 0,
                    this.moreInfo == null ? "" : this.moreInfo.getBtnBorderColor(),
                    this.moreInfo == null ? "" : this.moreInfo.getBtnBgColor(),
                    this.borderRadius,
                    this.moreInfo == null ? "" : this.moreInfo.getText(),
                    this.moreInfo == null ? "" : this.moreInfo.getTextColor()
            );
            // The click reports the position captured at this bind.
            holder.setListener(() -> onMoreClick(position));
            return;
        }
        if (-5 == type) {
            // Without ads the row stays as it was inflated, with no ads or margin set.
            if (recycleAds != null && !recycleAds.isEmpty()) {
                RecycleAdsHolder holder = (RecycleAdsHolder) viewHolder;
                // The ad view gets the column width, not the full screen width.
                holder.binding.adsView.setAds(recycleAds, itemWidth, this.borderRadius);
                holder.binding.adsView.setOnClickRecycleAdListener((adType, index, ad) -> onAdClick(position, adType, index, ad));
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.binding.adsView.getLayoutParams();
                // Uses the same bottom gap as the entries, so the ad follows the grid spacing.
                margins.bottomMargin = DensityUtil.dp2px(context, dividerWidth);
                margins.topMargin = 0;
                holder.binding.adsView.setLayoutParams(margins);
            }
            return;
        }
        // Any other type is an entry, so the item at this position is cast to
        // CustomHomeListBusinessInfoResp.
        CustomHomeListBusinessInfoResp resp = (CustomHomeListBusinessInfoResp) items.get(position);
        if (resp == null) {
            return;
        }
        BusinessViewHolder holder = (BusinessViewHolder) viewHolder;
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.binding.itemContainer.getLayoutParams();
        // Margins are set on every bind, with the gap below and none above, because the holder
        // keeps the values from its last bind.
        margins.bottomMargin = DensityUtil.dp2px(context, dividerWidth);
        margins.topMargin = 0;
        holder.binding.itemContainer.setLayoutParams(margins);
        if (cardStyle) {
            // setCardBackground leaves the current background in place when listBgColor is empty.
            holder.setCardBackground(context, borderRadius, listBgColor);
        } else {
            holder.binding.itemContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        // A card's image sits at the card's top, so only the top corners round; flat rows round
        // all four corners.
        RoundedCornersTransformation.CornerType cornerType = cardStyle ? RoundedCornersTransformation.CornerType.TOP : RoundedCornersTransformation.CornerType.ALL;
        String logo = resp.getLogo();
        //预加载图片布局高度为 -2
        if (imageRatio <= 0) {
            // WRAP_CONTENT means this holder has not sized its image yet. Once the preload has set
            // a height, later binds of the same holder load straight away with that height.
            if (holder.binding.ivLogo.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                loadCornerImage(holder.binding.ivLogo, logo, cornerType);
            } else {
                // The preload reports the picture's intrinsic size, and the listener turns it into
                // a height before the visible load runs.
                ImageLoader.preloadDrawable(context, logo, new RequestListener<Drawable>() {
                    private void applyCornerOnReady(BusinessViewHolder holder, String logo, RoundedCornersTransformation.CornerType cornerType) {
                        loadCornerImage(holder.binding.ivLogo, logo, cornerType);
                    }

                    private void applyCornerOnFailed(BusinessViewHolder holder, String logo, RoundedCornersTransformation.CornerType cornerType) {
                        loadCornerImage(holder.binding.ivLogo, logo, cornerType);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //实际按比例计算出的高度
                        float ratio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        // A picture with positive width and zero height makes ratio infinite and
                        // realHeight 0, which the clamp below raises to the 4:3 height.
                        float realHeight = itemWidth / ratio;
                        //4:3
                        float ratio43 = itemWidth / (4f / 3f);
                        //3:4
                        float ratio34 = itemWidth / (3f / 4f);
                        //处理特长等额外情况，高度应该在 3:4 到 4:3 之间
                        ViewGroup.LayoutParams layoutParams = holder.binding.ivLogo.getLayoutParams();
                        layoutParams.width = (int) itemWidth;
                        // Clamp example with itemWidth 492: ratio43 is 369 and ratio34 is 656. A
                        // 1000x500 picture gives 246 and is raised to 369, a 500x1000 picture
                        // gives 984 and is cut to 656, and a square one keeps 492.
                        layoutParams.height = (int) (realHeight <= ratio43 ? ratio43 : Math.min(realHeight, ratio34));
                        // The params are changed in place, and the corner load is posted to the
                        // view instead of running inside this Glide callback.
                        holder.binding.ivLogo.post(() -> applyCornerOnReady(holder, logo, cornerType));
                        // Returning false lets Glide still deliver the resource to its target in
                        // the usual way.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewGroup.LayoutParams layoutParams = holder.binding.ivLogo.getLayoutParams();
                        // On failure the height falls back to the 4:3 value, 369 px for a 492 px
                        // column, and the same corner load is still attempted.
                        layoutParams.height = (int) (itemWidth / (4f / 3f));
                        holder.binding.ivLogo.post(() -> applyCornerOnFailed(holder, logo, cornerType));
                        return false;
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams = holder.binding.ivLogo.getLayoutParams();
            // Every image takes the fixed height from the constructor, so all images in this mode
            // share one height.
            layoutParams.height = (int) itemHeight;
            holder.binding.ivLogo.setLayoutParams(layoutParams);
            // This load uses radius 8 outside card style and passes the placeholder drawable,
            // while loadCornerImage passes -1.
            ImageLoader.loadStringSigned(
                    context,
                    logo,
                    cardStyle ? borderRadius : 8,
                    cornerType,
                    22,
                    AppResources.DrawableRes2.imagePlaceholder,
                    holder.binding.ivLogo
            );
        }

        //距离
        String distance = resp.getDistance();
        // A null or empty distance hides the badge, so no blank pill appears.
        if (TextUtils.isEmpty(distance)) {
            holder.binding.tvDistance.setVisibility(View.GONE);
        } else {
            holder.binding.tvDistance.setVisibility(View.VISIBLE);
            holder.binding.tvDistance.setText(distance);
            // The badge fill is built from black at 0.6 alpha.
            holder.binding.tvDistance.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.6f, "#000000"), 0, 0, 9));
        }
        //颜色
        if (this.config != null && !TextUtils.isEmpty(this.config.getTextColor())) {
            // Applied only when a text color is configured; a malformed color string makes
            // Color.parseColor throw.
            holder.binding.tvTitle.setTextColor(Color.parseColor(this.config.getTextColor()));
        }

        if (this.listType == 2) {
            holder.binding.tvTitle.setMaxLines(1);
            holder.binding.tvAddress.setMaxLines(1);
            holder.binding.llTypeNames.setVisibility(View.GONE);
        } else {
            holder.binding.tvTitle.setMaxLines(2);
            holder.binding.tvAddress.setMaxLines(2);
            // Outside mode 2, the type tags are rebuilt from this entry's list, or hidden when it
            // is null or empty.
            holder.bindTypeNames(context, resp.getTypeNameList());
        }
        holder.binding.tvTitle.setText(resp.getTitle());
        holder.binding.tvAddress.setText(resp.getAddress());
        // A new click listener is set on each bind and captures this entry, so a reused holder
        // reports the entry it now shows.
        holder.binding.itemContainer.setOnClickListener(v -> onItemClick(holder, resp, v));
        //有广告时，用第一个列表项布局完成后的高度刷新广告高度
        if (hasAds && position == 1 && listType == 2) {
            // Position 1 is the first entry after the ad row. The listener removes itself on its
            // first layout pass, so the ad height is sent once per such bind.
            holder.binding.itemContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.binding.itemContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    refreshAdHeight(holder.binding.itemContainer.getHeight());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // Without payloads this is a full bind.
            onBindViewHolder(holder, position);
            return;
        }
        // Every payload Bundle is read in order. Each key in it drives one ad action, and the
        // holder is known to be the ad row because the senders checked position 0.
        for (Object payload : payloads) {
            Bundle bundle = (Bundle) payload;
            for (String key: bundle.keySet()) {
                switch (key) {
                    case KEY_PAUSE_AD_SLIDE:
                        RecycleAdsHolder vH = (RecycleAdsHolder) holder;
                        vH.binding.adsView.stopAutoPlay();
                        break;
                    case KEY_REFRESH_AD_HEIGHT:
                        RecycleAdsHolder recycleAdsHolder = (RecycleAdsHolder) holder;
                        // -1 is read when the key holds no int; the ads are set again after the
                        // new height is applied.
                        recycleAdsHolder.binding.adsView.setAdHeight(bundle.getInt(KEY_REFRESH_AD_HEIGHT, -1));
                        recycleAdsHolder.binding.adsView.setAds(recycleAds, itemWidth, borderRadius);
                        break;
                    case KEY_RESUME_AD_SLIDE:
                        RecycleAdsHolder rH = (RecycleAdsHolder) holder;
                        rH.binding.adsView.startAutoPlay();
                        break;
                }
            }
        }
    }

    @Override
    public void refresh(List<CustomHomeListBusinessInfoResp> items) {
        // resetItems removes every row and shows the emptied list's placeholder row again.
        resetItems();
        // The ad row is always position 0, and only refresh adds it, in the placeholder row's place.
        // Calling setBanners alone does not show it until the next refresh.
        if (hasAds) {
            this.items.add(new RecycleAd());
            notifyItemChanged(0);
        }
        // appendItems clears hasMore, so an empty refresh ends on the no-data row without ads, and
        // on the ad row alone with ads.
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Without a site config, the app's built-in no-data string is used.
        noDataText = config == null ? context.getString(AppResources.StringRes2.noDataYet) : config.getTextNoDataYet();
        // Rebinds every current row, at least the one placeholder, so the new text shows at once.
        notifyItemRangeChanged(0, getItemCount());
    }


    //region ViewHolder
    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListStaggeredgridBusinessBinding binding;

        public BusinessViewHolder(@NonNull RecyclerItemCustomHomeListStaggeredgridBusinessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTypeNames(Context context, List<String> typeNameList) {
            if (typeNameList == null || typeNameList.isEmpty()) {
                binding.llTypeNames.setVisibility(View.GONE);
                return;
            }
            // Old tags are removed before new ones are added, so a reused holder never stacks tags
            // from an earlier entry. If every name is empty, the row stays visible with no tags.
            binding.llTypeNames.setVisibility(View.VISIBLE);
            //动态添加
            binding.llTypeNames.removeAllViews();
            for (String typeName : typeNameList) {
                if (TextUtils.isEmpty(typeName)) {
                    continue;
                }
                // Each tag is 11 sp grey text on a light rounded fill, with 7 dp side padding, 18
                // dp height and a 4 dp right margin.
                TextView tv = new TextView(context);
                tv.setBackground(ImageUtils.createColorRoundRect(context, "#FFF2F5FA", 0, "", 3));
                tv.setTextColor(Color.parseColor("#FF7A8199"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tv.setPaddingRelative(
                        DensityUtil.dp2px(context, 7),
                        0,
                        DensityUtil.dp2px(context, 7),
                        0
                );
                tv.setGravity(Gravity.CENTER);
                tv.setText(typeName);
                ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dp2px(context, 18)
                );
                margins.setMargins(0, 0, DensityUtil.dp2px(context, 4), 0);
                // LinearLayout params are built from the margins, so the right margin carries over
                // into the container.
                tv.setLayoutParams(new LinearLayout.LayoutParams(margins));
                binding.llTypeNames.addView(tv);
            }
        }

        /**
         * Returns without change when there is no binding or no color, so the holder keeps its
         * current background.
         */
        public void setCardBackground(Context context, float radius, String color) {
            if (binding == null) {
                return;
            }
            if (TextUtils.isEmpty(color)) {
                return;
            }
            binding.itemContainer.setBackground(ImageUtils.createColorRoundRect(context, color, 0, "", radius));
        }
    }
    //endregion
}
