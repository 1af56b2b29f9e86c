/*
 * Binds business items into fixed-width cards and shows a single loading or no-data row when the
 * list is empty. The card width comes from the window width, the side margins, the dividers and
 * the column count. Column count, image ratio and display config are read once from the style
 * response, with 2 and 1.5 as defaults when it is null, and the column count doubles as the view
 * type that picks the two- or three-item layout. refresh clears the rows and re-inserts them
 * through appendItems, and refreshText rebinds every row with the new empty text. A click reports
 * the item URL to the listener after a double-click check.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageBusinessGroupStyle1ThreeItemBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding;
import cn.calsaza.uikit.ui.widget.HNRatingBar;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CHomePageBusinessGroupStyle1Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeBusinessGroupItemResp> {

    /**
     * Offsets the rank that bindInfo receives, so ranking continues across pages: rank = pageIndex
     * * spanCount + position.
     */
    private final int pageIndex;
    /**
     * Columns per row; it also divides the card width and is returned as the view type of every
     * data row.
     */
    private final int spanCount;
    private final float horizontalMargin;
    private final float dividerWidth;
    private final float imageRatio;
    /**
     * Null when the style response is null, and every config-driven color, tag and address choice
     * then falls back to the layout or default branch.
     */
    private final CustomHomeBusinessStyleResp.BusinessShowConfig showConfig;
    private CodedResultListener<String> itemClickListener;
    /**
     * Text handed to the no-data placeholder holder; it is set only by refreshText.
     */
    private String noDataText;
    private final Context context;

    /**
     * All layout numbers are read here once, so later changes to the responses are not picked up.
     * refreshText runs last so that noDataText is set before the first bind.
     */
    public CHomePageBusinessGroupStyle1Adapter(Context context, int pageIndex, CustomHomeBusinessGroupResp groupResp, CustomHomeBusinessStyleResp businessStyleResp) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.spanCount = businessStyleResp == null ? 2 : businessStyleResp.getSingleLineCountValue();
        this.imageRatio = businessStyleResp == null ? 1.5f : businessStyleResp.getImageRatioValue();
        this.horizontalMargin = groupResp == null ? 0 : groupResp.getHorizontalMargin();
        this.dividerWidth = groupResp == null ? 0 : groupResp.getDividerWidth();
        this.showConfig = businessStyleResp == null ? null : businessStyleResp.getBusinessShowConfig();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (-1 == type || -2 == type) {
            // Placeholder rows are delegated to the base class with the current empty text and
            // skip all card binding.
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }

        BusinessItemViewHolder viewHolder = (BusinessItemViewHolder) holder;
        CustomHomeBusinessGroupItemResp businessItem = (CustomHomeBusinessGroupItemResp) items.get(position);
        // A null entry returns early and leaves whatever a recycled holder last showed.
        if (businessItem == null) {
            return;
        }

        // Item width: screen width minus side margins, fixed padding and dividers, split across the columns
        float imageWidth = (float) (BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2 + 20 + dividerWidth * (spanCount - 1))) / spanCount;
        // Example: with windowWidth 1080, margin 12, divider 8 and 2 columns, the dp term is 24 +
        // 20 + 8 = 52. If dpToPx turns that into 156 px, each card is (1080 - 156) / 2 = 462 px
        // wide and its cover is 462 / 1.5 = 308 px tall.
        ViewGroup.LayoutParams layoutParams = viewHolder.container.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        viewHolder.container.setLayoutParams(layoutParams);
        layoutParams = viewHolder.cover.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) (imageWidth / imageRatio);
        viewHolder.cover.setLayoutParams(layoutParams);
        // The logo gets rounded top corners and shows the placeholder drawable until it loads.
        ImageLoader.loadStringSigned(context, businessItem.getLogo(), 4f, RoundedCornersTransformation.CornerType.TOP, 22, AppResources.drawable.img_placeholder, viewHolder.cover);
        // With spanCount 2, position 0 on pageIndex 1 becomes rank 2, which bindInfo labels TOP3.
        viewHolder.bindInfo(context, pageIndex * spanCount + position, showConfig, businessItem);
        viewHolder.titleView.setText(businessItem.getTitle());
        // A config color is applied only when it is non-empty; otherwise the view keeps its layout
        // color, or the color a recycled holder last got.
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            viewHolder.titleView.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }
        viewHolder.distanceView.setText(businessItem.getDistance());
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getDistanceColor())) {
            viewHolder.distanceView.setTextColor(Color.parseColor(showConfig.getDistanceColor()));
        }
        String address;
        // Address style 2 shows the detailed address and 3 shows the area. Any other value, and a
        // null config (treated as 1), shows the nearby location and falls back to the area when
        // that is empty.
        switch (showConfig == null ? 1 : showConfig.getAddressStyleValue()) {
            case 2:
                address = businessItem.getDetailedAddress();
                break;
            case 3:
                address = businessItem.getArea();
                break;
            default:
                address = TextUtils.isEmpty(businessItem.getNearbyLoc()) ? businessItem.getArea() : businessItem.getNearbyLoc();
                break;
        }
        viewHolder.addressView.setText(address);
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getLocationColor())) {
            viewHolder.addressView.setTextColor(Color.parseColor(showConfig.getLocationColor()));
        }
        // The text rating style shows the score as text beside a single star, with a fixed
        // placeholder string when the rating value is 0 or below. The other style hides the text
        // and draws five stars filled to the rating over a fixed background color.
        if (showConfig != null && showConfig.isRatingTextStyle()) {
            viewHolder.ratingText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(showConfig.getRatingColor())) {
                viewHolder.ratingText.setTextColor(Color.parseColor(showConfig.getRatingColor()));
            }
            viewHolder.ratingText.setText(businessItem.getRatingValue() <= 0 ? "暂无评分" : businessItem.getRating());
            viewHolder.ratingBar.setNumberOfStars(1);
            if (!TextUtils.isEmpty(showConfig.getStarColor())) {
                viewHolder.ratingBar.setStarBackgroundColor(Color.parseColor(showConfig.getStarColor()));
            }
        } else {
            viewHolder.ratingText.setVisibility(View.GONE);
            viewHolder.ratingBar.setNumberOfStars(5);
            viewHolder.ratingBar.setRating(businessItem.getRatingValue());
            viewHolder.ratingBar.setStarBackgroundColor(Color.parseColor("#FFE5E5E5"));
        }
        // The star fill color from the config applies to both rating styles.
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getStarColor())) {
            viewHolder.ratingBar.setFillColor(Color.parseColor(showConfig.getStarColor()));
        }
        // Padding is in dp. The first card gets 10 on its left, the last card gets 10 on its
        // right, and inner edges get half the divider each, so two neighbouring cards add up to
        // one full divider width. With a single item the position-0 branch wins, so its right side
        // gets only half the divider.
        if (position == 0) {
            viewHolder.card.setPadding((float)
                    DensityUtil.dpToPx(context, 10),
                    DensityUtil.dpToPx(context, 10),
                    DensityUtil.dpToPx(context, dividerWidth / 2f),
                    DensityUtil.dpToPx(context, 10));
        } else if (position == items.size() - 1) {
            viewHolder.card.setPadding((float)
                    DensityUtil.dpToPx(context, dividerWidth / 2f),
                    DensityUtil.dpToPx(context, 10),
                    DensityUtil.dpToPx(context, 10),
                    DensityUtil.dpToPx(context, 10));
        } else {
            viewHolder.card.setPadding((float) DensityUtil.dpToPx(context, dividerWidth / 2f),
                    DensityUtil.dpToPx(context, 10),
                    DensityUtil.dpToPx(context, dividerWidth / 2f),
                    DensityUtil.dpToPx(context, 10));
        }
        // The position is captured at bind time, so the listener receives the index the card had
        // when it was last bound.
        viewHolder.container.setOnClickListener((v) -> onItemClick(viewHolder, position, businessItem, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types -2 and -1 are the placeholder rows, 2 picks the two-item layout, and any other
        // column count falls to the three-item layout.
        switch (viewType) {
            case -2:
                return new LoadingHolder(LayoutInflater.from(context).inflate(AppResources.layout.recycler_item_loading, parent, false));
            case -1:
                return new NoDataHolder(LayoutInflater.from(context).inflate(AppResources.layout.recycler_item_no_data, parent, false));
            case 2:
                return new BusinessItemViewHolder(RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding.inflate(LayoutInflater.from(context), parent, false));
            default:
                return new BusinessItemViewHolder(RecyclerItemCustomHomePageBusinessGroupStyle1ThreeItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    /**
     * Clicks inside the fast-double-click window of the same container are dropped. Otherwise the
     * listener gets the position, code 0 and the item URL.
     */
    private void onItemClick(BusinessItemViewHolder holder, int position, @NonNull CustomHomeBusinessGroupItemResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.container)) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the loading or no-data placeholder has a
        // slot.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public void refresh(List<CustomHomeBusinessGroupItemResp> dataList) {
        // hasMore is cleared first, so an empty result resolves to the no-data type (-1) and not
        // to loading.
        hasMore = false;
        // oldCount is at least 1 because an empty list counts its placeholder row, so the removal
        // always covers that row as well.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        // appendItems inserts either the new data from index 0 or, for an empty result, the
        // placeholder row again, which keeps the notified counts matching getItemCount.
        appendItems(dataList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null site config falls back to the app's own string resource.
        if (siteConfigResp == null) {
            this.noDataText = context.getString(AppResources.string.text_no_data);
        } else {
            this.noDataText = siteConfigResp.getTextNoData();
        }
        // Every row is notified, including the placeholder, so a visible no-data row picks up the
        // new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CustomHomeBusinessGroupItemResp, Boolean> map) {

    }

    /**
     * Appends after the existing items and notifies only the new range. For null or empty input
     * nothing is added, and if the list is still empty, row 0 is announced as inserted so the
     * placeholder that refresh removed comes back.
     */
    public void appendItems(List<CustomHomeBusinessGroupItemResp> dataList) {
        hasMore = false;
        if (dataList == null || dataList.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        items.addAll(dataList);
        notifyItemRangeInserted(items.size() - dataList.size(), dataList.size());
    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // -2: loading, -1: no data, otherwise the column count selects the item layout
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        // Every data row has the same type, so one adapter never mixes the two layouts.
        return spanCount;
    }

    /**
     * Holds the same set of views from either layout binding, so the bind code does not need to
     * know which layout was inflated; both layouts must provide views under these ids.
     */
    static class BusinessItemViewHolder extends RecyclerView.ViewHolder {
        private final ShadowLayout card;
        private final ViewGroup container;
        private final ImageView cover;
        private final TextView categoryTag;
        private final TextView rankingTag;
        private final TextView titleView;
        private final TextView ratingText;
        private final TextView distanceView;
        private final TextView addressView;
        private final HNRatingBar ratingBar;
        private final TextView categoryTagAlt;

        public BusinessItemViewHolder(@NonNull RecyclerItemCustomHomePageBusinessGroupStyle1ThreeItemBinding binding) {
            super(binding.getRoot());
            this.card = binding.shadowLayout;
            this.container = binding.layoutContainer;
            this.cover = binding.ivCover;
            this.categoryTag = binding.tvCategoryTag;
            this.rankingTag = binding.tvRankingTag;
            this.titleView = binding.tvTitle;
            this.ratingText = binding.tvRating;
            this.ratingBar = binding.ratingBar;
            this.addressView = binding.tvAddress;
            this.distanceView = binding.tvDistance;
            this.categoryTagAlt = binding.tvCategory;
        }

        public BusinessItemViewHolder(@NonNull RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding binding) {
            super(binding.getRoot());
            this.card = binding.shadowLayout;
            this.container = binding.layoutContainer;
            this.cover = binding.ivCover;
            this.categoryTag = binding.tvCategoryTag;
            this.rankingTag = binding.tvRankingTag;
            this.titleView = binding.tvTitle;
            this.ratingText = binding.tvRating;
            this.ratingBar = binding.ratingBar;
            this.addressView = binding.tvAddress;
            this.distanceView = binding.tvDistance;
            this.categoryTagAlt = binding.tvCategory;
        }

        /**
         * Shows the category and ranking tags according to the config. With a null config it
         * returns before touching any tag view, so those views keep their current state.
         */
        public void bindInfo(Context context, int position, CustomHomeBusinessStyleResp.BusinessShowConfig showConfig, @NonNull CustomHomeBusinessGroupItemResp businessItem) {
            if (showConfig == null) {
                return;
            }
            // The category shows only when it is enabled and the item has a type name. The ranking
            // shows only when it is enabled and the rank is 0, 1 or 2.
            boolean show_category = showConfig.isShowCategory() && !TextUtils.isEmpty(businessItem.getTypeName());
            boolean showRanking = showConfig.isShowRanking() && position <= 2;
            if (show_category) {
                categoryTag.setText(businessItem.getTypeName());
                categoryTagAlt.setText(businessItem.getTypeName());
                if (!TextUtils.isEmpty(showConfig.getCategoryTextColor())) {
                    categoryTag.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                    categoryTagAlt.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                }
                // The tag style shows the overlay tag on a tinted background built from the
                // category alpha and color, and hides the plain category text. The other style
                // does the reverse. One corner radius argument is 0 when a ranking tag also shows
                // and 4 otherwise.
                if (showConfig.isCategoryTagStyle()) {
                    categoryTag.setVisibility(View.VISIBLE);
                    categoryTagAlt.setVisibility(View.GONE);
                    categoryTag.setBackground(ImageUtils.createSolidCornerDrawable(
                            context, ImageUtils.withAlphaHex(showConfig.getCategoryAlpha(), showConfig.getCategoryTagColor()),
                            0, 0, 4, 0, showRanking ? 0f : 4f, 0
                    ));
                } else {
                    categoryTag.setVisibility(View.GONE);
                    categoryTagAlt.setVisibility(View.VISIBLE);
                }
            } else {
                categoryTag.setVisibility(View.GONE);
                categoryTagAlt.setVisibility(View.GONE);
            }
            if (showRanking && position <= 2) {
                rankingTag.setVisibility(View.VISIBLE);
                // The label is 1-based: rank 0 shows TOP1 and rank 2 shows TOP3.
                rankingTag.setText(String.format("TOP%1$s", position + 1));
                if (!TextUtils.isEmpty(showConfig.getRankingTextColor())) {
                    rankingTag.setTextColor(Color.parseColor(showConfig.getRankingTextColor()));
                }
                // The tag style uses a solid background whose corner argument is 0 when a category
                // tag shows and 4 otherwise. The other style uses a top-to-bottom gradient from
                // the ranking color to 0, which is fully transparent.
                if (showConfig.isCategoryTagStyle()) {
                    rankingTag.setBackground(ImageUtils.createSolidCornerDrawable(
                            context, ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()),
                            0, 0, show_category ? 0 : 4, 0, 4, 0
                    ));
                } else {
                    rankingTag.setBackground(ImageUtils.createGradientDrawable(
                            context, new int[]{ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()), 0},
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            0, 0, 4, 0, 0, 0
                    ));
                }
            } else {
                rankingTag.setVisibility(View.GONE);
            }
        }
    }
}
