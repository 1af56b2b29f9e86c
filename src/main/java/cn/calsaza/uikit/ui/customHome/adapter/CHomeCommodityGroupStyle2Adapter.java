/*
 * Binds product cards into a RecyclerView. Each card is sized to about half the window width and
 * shows a cover, a title, the price, an optional crossed-out original price, the amount saved, a
 * stock or sales line, and category and rank tags, all styled by an optional show config. The
 * constructor works out the card width, image ratio and currency once, then calls refreshText to
 * load the localized labels and rebind every row. refresh clears the rows and hands the list to
 * appendData. When nothing is stored, a single placeholder row appears instead: loading (-2) while
 * hasMore is true, no-data (-1) otherwise. Card taps pass a double-click guard before reaching the
 * listener with the item URL.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeCommodityGroupStyle2Binding;
import app.search.realm.CurrencyInfo;
import res.R;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeCommodityGroupStyle2Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {

    private final Context context;
    private final float imageRatio;
    /**
     * Divider width in dp. Each inner card edge gets half of it as padding, so two neighbouring
     * cards are separated by the full width.
     */
    private final float dividerWidth;
    private final CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig;
    /**
     * Card width in pixels, fixed at construction. Later changes to the window width or margins
     * are not picked up.
     */
    private final float itemWidth;
    private final String symbol;
    /**
     * Fills the second argument of saveAmountText, after the price difference.
     */
    private final String shortName;
    /**
     * These labels come from the site config, or from string resources when no config exists.
     * refreshText replaces them all together.
     */
    private String noDataText;
    private String saveAmountText;
    private String onlyLeftText;
    private String inventoryText;
    private String hasSaleText;
    private String jianText;
    private CodedResultListener<String> itemClickListener;

    public CHomeCommodityGroupStyle2Adapter(Context context, CustomHomeCommodityGroupCardResp cardData, CustomHomeCommodityStyle2Resp style) {
        this.context = context;
        // The ratio is width divided by height. With the 1.5 default, a 300 px wide cover is 200
        // px tall.
        this.imageRatio = style == null ? 1.5f : style.getImageRatioValue();
        this.dividerWidth = cardData == null ? 0 : cardData.getDividerWidth();
        this.showConfig = style == null ? null : style.getCommodityShowConfig();
        float horizontalMargin = cardData == null ? 0 : cardData.getHorizontalMargin();
        // Example: horizontalMargin 8 and dividerWidth 6 give 16 + 12 + 35 = 63 dp. At 3x density
        // that is 189 px, so a 1080 px window yields (1080 - 189) / 2 = 445.5 px per card.
        this.itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, horizontalMargin * 2 + this.dividerWidth * 2 + 10 + 14 + 11))
                / 2.0f;
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // With no stored currency, "¥" and "元" are used.
        this.symbol = currency == null ? "¥" : currency.getSymbol();
        this.shortName = currency == null ? "元" : currency.getShortName();
        // Runs last because it reads strings through context. Its notifyItemRangeChanged call
        // covers the single placeholder row, since the item list is still empty here.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(CommodityViewHolder vh, int position, CustomHomeCommodityGroupItemResp item, View v) {
        // The double-click check is tied to the card layout view, so quick repeated taps on the
        // same card are dropped.
        if (CommonUtil.isFastDoubleClick(vh.binding.itemLayout)) return;
        if (itemClickListener != null) {
            // The listener receives the adapter position, a fixed code of 0 and the item URL.
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    public void appendData(List<CustomHomeCommodityGroupItemResp> list) {
        // Clearing hasMore means an empty result shows the no-data row rather than the loading
        // row.
        hasMore = false;
        if (list == null || list.isEmpty()) {
            if (items.isEmpty()) {
                // After refresh has reported every row removed, this re-announces the one
                // placeholder row that getItemCount still counts.
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(list);
        // New rows start at the old size. For example, 4 existing items plus 3 new ones are
        // inserted at index 4 with a count of 3.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each data row uses its position as view type; negative types mark the loading and empty rows
        int itemViewType = position;
        // Because each data row uses its own position as its view type, RecyclerView's pool only
        // hands a holder back to the same position.
        if (items.isEmpty()) {
            itemViewType = hasMore ? -2 : -1;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type decides the branch: a card for any non-negative type, otherwise the
        // placeholder.
        int itemViewType = getItemViewType(position);
        if (-1 != itemViewType && -2 != itemViewType) {
            CommodityViewHolder vh = (CommodityViewHolder) holder;
            // The base list is cast per row. A null entry stops binding and leaves the holder as
            // it was.
            CustomHomeCommodityGroupItemResp item = (CustomHomeCommodityGroupItemResp) items.get(position);
            if (item == null) return;
            ViewGroup.LayoutParams layoutParams = vh.binding.itemLayout.getLayoutParams();
            layoutParams.width = (int) itemWidth;
            vh.binding.itemLayout.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = vh.binding.ivCover.getLayoutParams();
            layoutParams1.width = (int) itemWidth;
            // Example: a 445 px card with ratio 1.5 gets a 296 px tall cover.
            layoutParams1.height = (int) (itemWidth / imageRatio);
            vh.binding.ivCover.setLayoutParams(layoutParams1);
            //图片
            ImageLoader.loadStringSigned(context, item.getCover(), 4, RoundedCornersTransformation.CornerType.TOP, 22,
                    R.drawable.default_cover_img_rect, vh.binding.ivCover);
            vh.bindTags(context, position, showConfig, item);
            //标题
            vh.binding.tvTitle.setText(item.getTitle());
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so every
            // config color must be a valid color string.
            if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
                vh.binding.tvTitle.setTextColor(Color.parseColor(showConfig.getTitleColor()));
            }
            // Concatenation makes this string non-empty whenever the symbol or the price text has
            // characters, so the else branch is rarely reached.
            String price = symbol + item.getSpecialPrice();
            if (!TextUtils.isEmpty(price)) {
                SpannableString spannableString = new SpannableString(price);
                // The second argument true makes 14 a dip size, not pixels.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                // The size span starts after the currency symbol and stops at the decimal point,
                // so "¥12.50" enlarges only "12". Without a dot, the whole number after the symbol
                // is enlarged.
                int start = String.valueOf(symbol).length();
                int end = price.indexOf(".", start) >= 0 ? price.indexOf(".", start) : price.length();
                spannableString.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                vh.binding.tvPrice.setText(spannableString);
            } else {
                vh.binding.tvPrice.setText(price);
            }
            //折扣价
            if (showConfig != null && !TextUtils.isEmpty(showConfig.getPriceColor())) {
                vh.binding.tvPrice.setTextColor(Color.parseColor(showConfig.getPriceColor()));
            }
            //原价
            if (showConfig == null || !showConfig.isShowCrossedPrice() || item.getOriginalPriceValue() <= item.getSpecialPriceValue()) {
                vh.binding.tvOriginalPrice.setVisibility(View.GONE);
            } else {
                vh.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                vh.binding.tvOriginalPrice.setText(TextUtils.concat(symbol, item.getOriginalPrice()));
                if (!TextUtils.isEmpty(showConfig.getCrossedPriceColor())) {
                    vh.binding.tvOriginalPrice.setTextColor(Color.parseColor(showConfig.getCrossedPriceColor()));
                }
            }
            //节省额
            if (showConfig == null || !showConfig.isShowSaveParam()) {
                vh.binding.tvSaveAmount.setVisibility(View.GONE);
            } else {
                vh.binding.tvSaveAmount.setVisibility(View.VISIBLE);
                // The save format takes two arguments in order: the price difference, then the
                // currency short name.
                vh.binding.tvSaveAmount.setText(String.format(saveAmountText, item.getPriceDifference(), shortName));
                if (!TextUtils.isEmpty(showConfig.getSaveTextColor())) {
                    vh.binding.tvSaveAmount.setTextColor(Color.parseColor(showConfig.getSaveTextColor()));
                    // When a save color is set, the same color is used for the text and for the
                    // outline of the white rounded background.
                    vh.binding.tvSaveAmount.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0.5f,
                            Color.parseColor(showConfig.getSaveTextColor()), 2.0f));
                }
            }
            //库存
            String inventory = "";
            // Stock takes precedence over sales when both are enabled. Stock of 37 uses the "only
            // left" label; stock of 100 or more uses the plain inventory label. Either way the
            // jian label is appended after the number.
            if (showConfig != null && showConfig.isShowInventory()) {
                if (item.getInventoryValue() < 100) {
                    inventory = onlyLeftText
                            + item.getInventory() + jianText;
                } else {
                    inventory = inventoryText
                            + item.getInventory() + jianText;
                }
            } else if (showConfig != null && showConfig.isShowSale()) {
                inventory = hasSaleText
                        + item.getSaleCount() + jianText;
            }
            // With no config, or with neither stock nor sales enabled, the line stays empty and is
            // hidden.
            if (TextUtils.isEmpty(inventory)) {
                vh.binding.tvInventory.setVisibility(View.GONE);
            } else {
                vh.binding.tvInventory.setVisibility(View.VISIBLE);
                vh.binding.tvInventory.setText(inventory);
                if (showConfig != null && !TextUtils.isEmpty(showConfig.getSaleColor())) {
                    vh.binding.tvInventory.setTextColor(Color.parseColor(showConfig.getSaleColor()));
                }
            }
            //分隔线
            if (position == 0) {
                vh.binding.spacingLayout.setPadding((float) DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10),
                        DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10));
            } else if (position == items.size() - 1) {
                vh.binding.spacingLayout.setPadding((float) DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10),
                        DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
            } else {
                vh.binding.spacingLayout.setPadding((float) DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10),
                        DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10));
            }
            // The lambda captures the position and item from this bind. This holds because the
            // holder is only ever reused at this same position.
            vh.binding.itemLayout.setOnClickListener(v -> onItemClick(vh, position, item, v));
            return;
        }
        // Placeholder rows are bound by the base class, and the no-data text is passed along for
        // the -1 row.
        bindViewHolder(context, holder, position, itemViewType, noDataText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -2 inflates the bottom loading view and -1 the no-data page. Any other type, which is a
        // row position, inflates a commodity card.
        switch (viewType) {
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(R.layout.recycler_item_loading_bottom_view, parent, false);
                return new LoadingHolder(loadingView);
            case -1:
                View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_page_no_data, parent, false);
                return new NoDataHolder(noDataView);
            default:
                return new CommodityViewHolder(RecyclerItemCustomHomeCommodityGroupStyle2Binding
                        .inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<CustomHomeCommodityGroupItemResp> list) {
        hasMore = false;
        // The count is read before clearing, so it includes the placeholder row when the list is
        // empty. Example: 5 items removes 5 rows, and an empty list removes the 1 placeholder.
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        // appendData then inserts the new rows, or re-inserts the placeholder when the list is
        // null or empty.
        appendData(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config makes every label fall back to its string resource. A non-null config
        // supplies all six labels.
        this.noDataText = config == null ? context.getString(R.string.data_empty)
                : config.getTextNoData();
        this.saveAmountText = config == null ?
                context.getString(R.string.label_save_amount__param_param)
                : config.getTextSaveAmountParam();
        this.onlyLeftText = config == null ? context.getString(R.string.label_only_left)
                : config.getTextOnlyLeft();
        this.inventoryText = config == null ? context.getString(R.string.label_inventory)
                : config.getTextInventory();
        this.hasSaleText = config == null ? context.getString(R.string.label_has_sale)
                : config.getTextHasSale();
        this.jianText = config == null ? context.getString(R.string.number_jian)
                : config.getTextJian();
        // Every row is rebound so the new labels appear on cards that are already shown.
        int count = getItemCount();
        if (count > 0)
            notifyItemRangeChanged(0, count);
    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        // Passing null turns card taps into no-ops after the double-click check.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeCommodityGroupItemResp, Boolean> exposureMap) {
    }

    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeCommodityGroupStyle2Binding binding;

        public CommodityViewHolder(@NonNull RecyclerItemCustomHomeCommodityGroupStyle2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Strike-through and anti-aliasing are set once per holder, because the original price
            // view is always drawn crossed out.
            this.binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bindTags(Context context, final int position, CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig,
                      CustomHomeCommodityGroupItemResp item) {
            // With no config, both tag views keep whatever visibility the layout or an earlier
            // bind gave them.
            if (showConfig == null) return;
            //商品分类
            boolean hasCategory = showConfig.isShowCommodityCategory() && !TextUtils.isEmpty(item.getTypeName());
            //排名
            boolean hasRanking = showConfig.isShowRanking() && position <= 2;
            if (hasCategory) {
                this.binding.tvCategory.setVisibility(View.VISIBLE);
                this.binding.tvCategory.setText(item.getTypeName());
                if (!TextUtils.isEmpty(showConfig.getCategoryTextColor())) {
                    this.binding.tvCategory.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                }
                // One corner radius depends on the rank tag: 0 when a rank tag is also shown, 4
                // otherwise. The rank tag below mirrors this using hasCategory.
                this.binding.tvCategory.setBackground(ImageUtils.createSolidCornerDrawable(context,
                        ImageUtils.withAlphaHex(showConfig.getCategoryAlpha(), showConfig.getCategoryTagColor()),
                        0, 0, 4,
                        0, hasRanking ? 0 : 4, 0));
            } else {
                this.binding.tvCategory.setVisibility(View.GONE);
            }
            //top3的排名显示
            if (hasRanking && position <= 2) {
                this.binding.tvRanking.setVisibility(View.VISIBLE);
                // Position 0 shows "TOP1", and position 2 shows "TOP3".
                this.binding.tvRanking.setText(String.format("TOP%1$s", (position + 1)));
                if (!TextUtils.isEmpty(showConfig.getRankingTextColor())) {
                    this.binding.tvRanking.setTextColor(Color.parseColor(showConfig.getRankingTextColor()));
                }
                this.binding.tvRanking.setBackground(ImageUtils.createSolidCornerDrawable(context,
                        ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()),
                        0, 0, hasCategory ? 0 : 4,
                        0, 4, 0));
            } else {
                this.binding.tvRanking.setVisibility(View.GONE);
            }
        }
    }
}
