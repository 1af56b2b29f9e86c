/*
 * Lists business entries for a custom home section in a RecyclerView, mixing them with loading,
 * no-data, no-more, ad and view-more rows kept in the inherited items list. The constructor copies
 * layout settings from the data config, and text style and image ratio from the business config.
 * It also takes the more-button settings from the list response, then loads localized texts.
 * getItemViewType picks a row kind per position, onCreateViewHolder builds a matching holder and
 * onBindViewHolder fills it. Business rows show either a single cover image or a three-column
 * image grid, depending on how many banner images they have. Paging goes through updateItems,
 * which either restarts the list through refresh or appends.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import app.res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListBusinessBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CHomeListBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeListBusinessInfoResp>, RecyclerViewHelper {

    /**
     * Result codes passed to the click listener: CLICK_MORE carries moreInfo and CLICK_ITEM
     * carries the tapped business entry.
     */
    public static final int CLICK_MORE = 103;
    public static final int CLICK_ITEM = 102;
    private final Context context;
    /**
     * Chooses between card styling and list styling in applyItemStyle.
     */
    private final boolean cardStyle;
    private final float horizontalMargin;
    private final float dividerWidth;
    private final float marginTop;
    private final float borderRadius;
    private final float imageRatio;
    private final String listBgColor;
    private final String dividerColor;
    private final CustomHomeListResp.MoreInfo moreInfo;
    private String noDataText;
    private final String textColor;
    private final float textSize;
    private String openingTimeText;
    private String noRatingText;
    private CodedResultListener<Object> clickListener;

    public CHomeListBusinessAdapter(Context context, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataConfigResp, CustomHomeListBusinessConfigResp configResp) {
        this.context = context;
        // A null data config falls back to list style with zero margins, spacing and radius, and
        // no colors.
        this.cardStyle = dataConfigResp != null && dataConfigResp.isCardStyle();
        this.horizontalMargin = dataConfigResp == null ? 0 : dataConfigResp.getHorizontalMargin();
        this.dividerWidth = dataConfigResp == null ? 0 : dataConfigResp.getDividerWidth();
        this.marginTop = dataConfigResp == null ? 0 : dataConfigResp.getMarginTop();
        this.borderRadius = dataConfigResp == null ? 0 : dataConfigResp.getBorderRadius();
        this.listBgColor = dataConfigResp == null ? null : dataConfigResp.getListBgColor();
        this.dividerColor = dataConfigResp == null ? null : dataConfigResp.getDividerColor();
        // Used as width divided by height. The default 4/3 turns a cover width of 102 into a
        // height of 76.5 before conversion, and the multi-image adapter uses the ratio the same
        // way.
        this.imageRatio = configResp == null ? (4.0F / 3.0F) : configResp.getImageRatio();
        this.moreInfo = listResp == null ? null : listResp.getMoreInfo();
        this.textColor = configResp == null ? null : configResp.getTextColor();
        this.textSize = configResp == null ? 0 : configResp.getTextSize();
        // Runs last so noDataText, noRatingText and openingTimeText are set before any bind. The
        // notify it sends covers the single placeholder row that an empty list reports.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The index is the position captured when the more row was bound. The listener gets CLICK_MORE
     * with moreInfo, which may be null.
     */
    private void onMoreClick(int index) {
        if (clickListener != null) {
            clickListener.onResult(index, CLICK_MORE, moreInfo);
        }
    }

    /**
     * Unlike onMoreClick, this reads the holder's current adapter position at tap time and passes
     * the entry itself with CLICK_ITEM. Taps flagged by CommonUtil.isFastDoubleClick on the
     * content view are dropped.
     */
    private void onItemClick(CHomeListBusinessAdapter.BusinessViewHolder holder, CustomHomeListBusinessInfoResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.clContent)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(holder.getAdapterPosition(), CLICK_ITEM, item);
        }
    }

    private void applyItemStyle(boolean cardStyle, Context context, int position, ViewGroup clRoot, View divider) {
        if (cardStyle) {
            applyCardStyle(context, position, clRoot, divider);
        } else {
            applyListStyle(context, position, clRoot, divider);
        }
    }

    /**
     * Cards are separated by the transparent divider, whose height is dividerWidth. They get the
     * list background as a rounded shape with borderRadius when a color is set. Only the first
     * card gets a top margin of marginTop; the bottom margin is zeroed and fixed inner padding is
     * set on every bind.
     */
    private void applyCardStyle(Context context, int position, ViewGroup clRoot, View divider) {
        if (divider != null) {
            divider.setBackgroundColor(0);
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.toPx(context, dividerWidth);
            divider.setLayoutParams(params);
        }

        if (clRoot != null) {
            if (!TextUtils.isEmpty(listBgColor)) {
                clRoot.setBackground(ImageUtils.createColorRoundRect(context, listBgColor, 0F, "", borderRadius));
            }
            // The cast requires clRoot's layout params to be margin-capable.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clRoot.getLayoutParams();
            params.topMargin = (position == 0) ? DensityUtil.toPx(context, marginTop) : 0;
            params.bottomMargin = 0;
            clRoot.setLayoutParams(params);

            clRoot.setPaddingRelative(
                    DensityUtil.toPx(context, 14.5f),
                    DensityUtil.toPx(context, 12),
                    DensityUtil.toPx(context, 14.5f),
                    DensityUtil.toPx(context, 12)
            );
        }
    }

    /**
     * List rows split the gap evenly: each gets dividerWidth/2 above and below, plus marginTop
     * above the first. With dividerWidth 10 and marginTop 8, the first row has 13 above and 5
     * below, the following rows 5 and 5, so adjacent rows sit 10 apart.
     */
    private void applyListStyle(Context context, int position, ViewGroup clRoot, View divider) {
        if (clRoot != null) {
            clRoot.setBackgroundColor(0);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clRoot.getLayoutParams();
            params.topMargin = DensityUtil.toPx(context, (dividerWidth / 2) + (position == 0 ? marginTop : 0));
            params.bottomMargin = DensityUtil.toPx(context, dividerWidth / 2);
            clRoot.setLayoutParams(params);

            clRoot.setPaddingRelative(0, 0, 0, 0);
        }

        // In list style the divider is a thin 0.5 line, colored with dividerColor only when one is
        // set.
        if (divider != null) {
            if (!TextUtils.isEmpty(dividerColor)) {
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.toPx(context, 0.5f);
            divider.setLayoutParams(params);
        }
    }

    /**
     * A refresh request or an empty list restarts from the given page; otherwise the page is
     * appended after the current rows.
     */
    public void updateItems(boolean isRefresh, List<CustomHomeListBusinessInfoResp> pageItems) {
        if (isRefresh || items.isEmpty()) {
            refresh(pageItems);
        } else {
            appendItems(pageItems);
        }
    }

    /**
     * Clears the loading flag first so an empty list now shows the no-data row instead of the
     * loading row. When the page is empty and the list is still empty, notifyItemInserted(0)
     * accounts for the single placeholder row that getItemCount reports, matching refresh, which
     * has just announced its removal.
     */
    public void appendItems(List<CustomHomeListBusinessInfoResp> list) {
        this.loading = false;
        if (list == null || list.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }


    public void setOnClickItemListener(CodedResultListener<Object> listener) {
        this.clickListener = listener;
    }

    /**
     * These RecyclerViewHelper callbacks each hand the event and view to an inherited helper,
     * together with the shared items list and this adapter.
     */
    @Override
    public void onReset() {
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

    /**
     * An empty list still reports one row, which shows loading or no data: 0 entries give 1, 5
     * entries give 5.
     */
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    // -1: no data, -2: loading, -3: ad, -4: no more, -6: view more
    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (items.isEmpty()) {
            // While empty, the single row is the loading row when the inherited loading flag is
            // set, else the no-data row.
            itemViewType = loading ? -2 : -1;
        } else {
            if (items.get(position) instanceof NoMore) {
                itemViewType = -4;
            } else if (items.get(position) instanceof ListViewMore) {
                itemViewType = -6;
            } else if (items.get(position) instanceof CustomHomeListBusinessInfoResp) {
                // Business rows use their own position as view type, so every non-negative type
                // reaches the default branch of onCreateViewHolder. Holders are then reused only
                // for the same position; for example, the entry at position 2 gets type 2.
                itemViewType = position;
            } else {
                // Any other object in the list is treated as an ad row.
                itemViewType = -3;
            }
        }
        return itemViewType;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here so the dispatch matches the holder made by
        // onCreateViewHolder.
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder rows are filled by the inherited bindViewHolder, with noDataText used
            // for the no-data case.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        if (-6 == viewType) {
            ListViewMoreHolder viewMoreHolder = (ListViewMoreHolder) holder;
            // With no moreInfo the button gets no arrow, height 0 and empty strings. The corner
            // radius always comes from the list config.
            viewMoreHolder.bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo != null ? DensityUtil.toPx(context, moreInfo.getBtnHeight()) : 0,
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo == null ? "" : moreInfo.getTextColor());
            viewMoreHolder.setListener(() -> onMoreClick(position));
            return;
        }

        if (-3 == viewType) {
            // Ad rows are not filled here; only their exposure is recorded, using the shared
            // RecyclerViewHelper.viewPositions.
            this.recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }


        CustomHomeListBusinessInfoResp item = (CustomHomeListBusinessInfoResp) items.get(position);
        if (item == null) return;

        BusinessViewHolder businessViewHolder = (CHomeListBusinessAdapter.BusinessViewHolder) holder;

        // Styling runs on every bind because the margins depend on whether the row is first.
        applyItemStyle(cardStyle, context, position, businessViewHolder.binding.clRoot, businessViewHolder.binding.vDivider);
        // A text size of 0 or less keeps the layout's title size; otherwise the size is applied in
        // sp.
        if (textSize > 0) {
            businessViewHolder.binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (!TextUtils.isEmpty(textColor)) {
            businessViewHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
        }
        businessViewHolder.binding.tvTitle.setText(item.getTitle());

        List<String> bannerImageList = item.getBannerImageList();
        String openTimeRange = item.getOpenTimeRange().trim();
        // More than one banner image switches the row to the grid layout. The localized
        // openingTimeText label replaces the business-hours line, the cover is hidden and the
        // address may grow to 15 ems.
        if (bannerImageList != null && bannerImageList.size() > 1) {
            businessViewHolder.binding.tvBusinessHours.setVisibility(View.GONE);
            if (TextUtils.isEmpty(openTimeRange)) {
                businessViewHolder.binding.tvOpeningTime.setVisibility(View.GONE);
            } else {
                businessViewHolder.binding.tvOpeningTime.setVisibility(View.VISIBLE);
                businessViewHolder.binding.tvOpeningTime.setText(TextUtils.concat(openingTimeText, "：", openTimeRange));
            }
            businessViewHolder.binding.layoutImages.setVisibility(View.VISIBLE);
            businessViewHolder.binding.ivCover.setVisibility(View.GONE);
            businessViewHolder.binding.tvAddress.setMaxEms(15);
            int size = bannerImageList.size();
            // Only the first three images go to the grid and the rest are counted, so 5 images
            // show 3 plus a "+2" badge.
            List<String> itemImages = bannerImageList.subList(0, Math.min(3, size));
            businessViewHolder.bindImages(itemImages);
            if (size > 3) {
                String moreNum = String.valueOf(size - 3);
                businessViewHolder.binding.tvImageCount.setText(TextUtils.concat("+", moreNum));
                businessViewHolder.binding.tvImageCount.setVisibility(View.VISIBLE);
            } else {
                // The count is cleared as well as hidden so a reused holder shows no stale number.
                businessViewHolder.binding.tvImageCount.setText("");
                businessViewHolder.binding.tvImageCount.setVisibility(View.GONE);
            }
        } else {
            // Zero or one banner image uses the single cover. The address is limited to 10 ems,
            // the hours get a fixed label instead of openingTimeText, and the opening-time line is
            // hidden.
            businessViewHolder.binding.layoutImages.setVisibility(View.GONE);
            businessViewHolder.binding.ivCover.setVisibility(View.VISIBLE);
            businessViewHolder.binding.tvAddress.setMaxEms(10);
            businessViewHolder.binding.tvOpeningTime.setVisibility(View.GONE);
            if (TextUtils.isEmpty(openTimeRange)) {
                businessViewHolder.binding.tvBusinessHours.setVisibility(View.GONE);
            } else {
                businessViewHolder.binding.tvBusinessHours.setVisibility(View.VISIBLE);
                businessViewHolder.binding.tvBusinessHours.setText(TextUtils.concat("营业时间：", openTimeRange));
            }
            //取主图
            ViewGroup.LayoutParams layoutParams = businessViewHolder.binding.ivCover.getLayoutParams();
            // The cover is 102 wide after DensityUtil.toPx, and its height is that width divided
            // by imageRatio, truncated. With the default 4/3 and a converted width of 306, the
            // height is 229.
            layoutParams.width = DensityUtil.toPx(context, 102);
            layoutParams.height = (int) (DensityUtil.toPx(context, 102) / imageRatio);
            businessViewHolder.binding.ivCover.setLayoutParams(layoutParams);

            // Falls back to the logo when there is no banner image; with exactly one banner it
            // uses that image.
            String itemImage = (bannerImageList == null || bannerImageList.isEmpty()) ? item.getLogo() : bannerImageList.get(0);
            ImageLoader.loadStringSigned(context,
                    itemImage, 6, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.drawable.img_placeholder, businessViewHolder.binding.ivCover);
        }


        float ratingValue = item.getRatingValue();
        // Zero or negative ratings show noRatingText with no star. Otherwise the star is placed at
        // the start with padding of 3, and the number is printed as is, for example 4.5.
        if (ratingValue <= 0) {
            businessViewHolder.binding.tvRating.setCompoundDrawablePadding(0);
            businessViewHolder.binding.tvRating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            businessViewHolder.binding.tvRating.setText(noRatingText);
        } else {
            businessViewHolder.binding.tvRating.setCompoundDrawablePadding(DensityUtil.toPx(context, 3));
            businessViewHolder.binding.tvRating.setCompoundDrawablesWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.drawable.ic_rating_star), null, null, null);
            businessViewHolder.binding.tvRating.setText(String.valueOf(ratingValue));
        }

        List<String> typeNameList = item.getTypeNameList();
        if (typeNameList == null || typeNameList.isEmpty()) {
            businessViewHolder.binding.tvType.setVisibility(View.GONE);
        } else {
            // Only the last type name is shown; an empty last name hides the tag even if earlier
            // names exist.
            String typeName = typeNameList.get(typeNameList.size() - 1);
            if (TextUtils.isEmpty(typeName)) {
                businessViewHolder.binding.tvType.setVisibility(View.GONE);
            } else {
                businessViewHolder.binding.tvType.setText(typeName);
                businessViewHolder.binding.tvType.setVisibility(View.VISIBLE);
            }
        }

        // An empty address hides both the text and its icon.
        if (TextUtils.isEmpty(item.getAddress())) {
            businessViewHolder.binding.tvAddress.setVisibility(View.GONE);
            businessViewHolder.binding.ivAddressIcon.setVisibility(View.GONE);
        } else {
            businessViewHolder.binding.tvAddress.setText(item.getAddress());
            businessViewHolder.binding.tvAddress.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDistance())) {
            businessViewHolder.binding.tvDistance.setVisibility(View.GONE);
        } else {
            businessViewHolder.binding.tvDistance.setVisibility(View.VISIBLE);
            businessViewHolder.binding.tvDistance.setText(item.getDistance());
        }

        // The lambda captures this holder and entry; the position is read again at tap time in
        // onItemClick.
        businessViewHolder.binding.clContent.setOnClickListener(view -> onItemClick(businessViewHolder, item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Negative codes select the placeholder, ad and view-more holders. Every business position
        // falls into default, where a new BusinessViewHolder is built with the shared image ratio
        // and horizontal margin.
        switch (viewType) {
            case -2: // loading
                holder = new LoadingHolder(LayoutInflater.from(context).inflate(AppResources.layout.view_loading, parent, false));
                break;
            case -1: // no data
                holder = new NoDataHolder(LayoutInflater.from(context).inflate(AppResources.layout.view_no_data, parent, false));
                break;
            case -4: // no more
                holder = new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            case -3: // ad
                holder = new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            case -6: // view more
                holder = new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            default:
                holder = new BusinessViewHolder(context, imageRatio, horizontalMargin, RecyclerItemCustomHomeListBusinessBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
        }
        return holder;
    }


    /**
     * Clears the loading flag and announces removal of every row counted by getItemCount,
     * including the lone placeholder when empty. appendItems then announces the new page or
     * restores the placeholder.
     */
    @Override
    public void refresh(List<CustomHomeListBusinessInfoResp> pageItems) {
        this.loading = false;
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendItems(pageItems);
    }

    @Override
    public void refreshText(TextSiteConfigResp langConfig) {
        // Each text falls back to the app string resource when no config is given; with a config,
        // its returned value is used. All rows are then rebound so the placeholders and ratings
        // show the new texts.
        this.noDataText = langConfig == null ? context.getString(AppResources.string.text_no_data_yet) : langConfig.getTextNoDataYet();
        this.noRatingText = langConfig == null ? context.getString(AppResources.string.text_no_rating) : langConfig.getTextNoRating();
        this.openingTimeText = langConfig == null ? context.getString(AppResources.string.text_opening_time) : langConfig.getTextOpeningTime();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CustomHomeListBusinessInfoResp, Boolean> map) {

    }


    /**
     * Holds one business row together with its own image grid adapter, created once per holder.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListBusinessBinding binding;
        private final CHomeListBusinessMultiImageAdapter imageAdapter;

        public BusinessViewHolder(Context context, float imageRatio, float horizontalMargin, @NonNull RecyclerItemCustomHomeListBusinessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The nested grid has three columns, matching the at most three images the outer
            // adapter passes in.
            binding.rvImages.setLayoutManager(new GridLayoutManager(context, 3));
            FlexibleDividerDecoration decoration = new VerticalDividerItemDecoration
                    .b_2(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.color.image_divider, 4))
                    .W(PaintFactory.createColorResPaint(context, AppResources.color.image_divider, 0))
                    .J(true)
                    .U();
            binding.rvImages.addItemDecoration(decoration);
            // The image adapter sizes its cells from imageRatio and horizontalMargin at
            // construction, so those sizes stay fixed for the holder's life.
            imageAdapter = new CHomeListBusinessMultiImageAdapter(context, imageRatio, horizontalMargin);
            binding.rvImages.setAdapter(imageAdapter);
        }

        /**
         * Replaces the grid's images through the image adapter's refresh, which removes the old
         * cells before inserting the new ones.
         */
        public void bindImages(List<String> items) {
            if (imageAdapter != null) {
                imageAdapter.refresh(items);
            }
        }

        public void onBindImages(Context context, List<String> items) {


        }
    }


}
