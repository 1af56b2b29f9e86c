/*
 * Binds commodity items into RecyclerView rows. Each row has a cover image, optional category and
 * top-three ranking tags, a title, and a price with its integer part enlarged; it can also show a
 * crossed-out original price, a savings note and an inventory or sales line. The constructor reads
 * the background style, image ratio, display config and currency once, then loads the wording
 * through refreshText. refresh clears the inherited items list and hands the new list to
 * appendData. getItemCount and getItemViewType turn an empty list into one loading (-2) or empty
 * (-1) row, chosen by hasMore. Clicks are throttled and passed to the listener from
 * setOnClickItemListener with the row position and item URL.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeCommodityStyle5Binding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页功能组件 - 商品组件 - 样式5 适配器
 */
public class CHomeCommodityStyle5Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {

    /**
     * Used for layout inflation, string resources, dp-to-px conversion and image loading.
     */
    private final Context context;

    private final float itemWidth; // item宽度
    private final float itemHeight; // item高度
    private final float extraSpacing;

    /**
     * Background style from the data, or 1 when the data is null. Values 1 and 4 give every row a
     * white rounded background plus padding in onBindViewHolder.
     */
    private final int bgStyle;
    /**
     * Cover width multiplier: the cover is 75dp tall and 75dp times this value wide. It is 1.5
     * when there is no data.
     */
    private final float imageRatio;
    /**
     * Per-field display switches and colors. When null, bindTags returns early, and the crossed
     * price, savings and inventory/sales views are hidden.
     */
    private final CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig;

    /**
     * Currency symbol put before every price; the short name goes into the savings text. They fall
     * back to "¥" and "元" when no currency is stored.
     */
    private final String currencySymbol;
    private final String currencyShortName;

    /**
     * Localized texts, reassigned by refreshText. Each one falls back to a string resource when no
     * site config is available.
     */
    private String noDataText;
    private String saveAmountFormat;
    private String onlyLeftText;
    private String inventoryText;
    private String hasSaleText;
    private String unitText;


    /**
     * Reads every per-adapter setting once, so later changes to commodityData do not reach this
     * adapter. A null commodityData gives style 1, ratio 1.5 and no display config.
     */
    public CHomeCommodityStyle5Adapter(Context mContext, float itemWidth, float itemHeight, float extraSpacing, CustomHomeCommodityStyle2Resp commodityData) {
        this.context = mContext;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.extraSpacing = extraSpacing;
        bgStyle = commodityData == null ? 1 : commodityData.getBgStyle();
        imageRatio = commodityData == null ? 1.5f : commodityData.getImageRatioValue();
        showConfig = commodityData == null ? null : commodityData.getCommodityShowConfig();

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        currencyShortName = currencyInfo == null ? "元" : currencyInfo.getShortName();

        refreshText(LanguageConfigCache.getSiteConfig(mContext));
    }

    /**
     * Receives item clicks. While it is null, taps that pass the double-click check are dropped.
     */
    private CodedResultListener<String> clickListener;

    @Override
    public void updateExposure(Map<CustomHomeCommodityGroupItemResp, Boolean> updateItems) {
    }

    /**
     * Holds the generated binding for one commodity row; the adapter reaches the row's views
     * directly through it.
     */
    static class CommodityHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeCommodityStyle5Binding binding;

        public CommodityHolder(@NonNull RecyclerItemCustomHomeCommodityStyle5Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Strike-through is set once per holder because the flag never changes while the
            // holder is reused for other rows.
            binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }


        /**
         * Shows the category tag when it is enabled and the item has a type name, and a ranking
         * tag for positions 0 to 2 when ranking is enabled. Each tag background is a top-to-bottom
         * gradient from the configured color at the configured alpha to 0 (transparent). The
         * radius arguments change with whether the other tag is also shown, so the two tags are
         * rounded differently when they appear together.
         */
        public void bindTags(Context context, int itemPosition, CustomHomeCommodityStyle2Resp.CommodityShowConfig commodityShowConfig, @NonNull CustomHomeCommodityGroupItemResp commodityItem) {
            if (commodityShowConfig == null) {
                return;
            }
            // 商品分类
            boolean showType = commodityShowConfig.isShowCommodityCategory() && !TextUtils.isEmpty(commodityItem.getTypeName());
            // Only positions 0, 1 and 2 can rank; position 3 and beyond never show a ranking tag.
            boolean showRank = commodityShowConfig.isShowRanking() && itemPosition <= 2;
            if (showType) {
                binding.tvCategory.setVisibility(View.VISIBLE);
                binding.tvCategory.setText(commodityItem.getTypeName());
                // 标签文字颜色
                if (!TextUtils.isEmpty(commodityShowConfig.getCategoryTextColor())) {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                    // config colors must be valid color strings.
                    binding.tvCategory.setTextColor(Color.parseColor(commodityShowConfig.getCategoryTextColor()));
                }
                int[] colorArray = new int[]{ImageUtils.withAlphaHex(commodityShowConfig.getCategoryAlpha(), commodityShowConfig.getCategoryTagColor()), 0};
                GradientDrawable gradientDrawable = ImageUtils.createGradientDrawable(context, colorArray, GradientDrawable.Orientation.TOP_BOTTOM,
                        0, 0, 4, showRank ? 0 : 4, 0, 0);
                binding.tvCategory.setBackground(gradientDrawable);
            } else {
                binding.tvCategory.setVisibility(View.GONE);
            }

            // 排名
            // 仅展示前三排名
            if (showRank && itemPosition <= 2) {
                binding.tvRanking.setVisibility(View.VISIBLE);
                // Positions are zero-based, so position 0 shows "TOP1" and position 2 shows
                // "TOP3".
                binding.tvRanking.setText(String.format("TOP%1$s", itemPosition + 1));
                if (!TextUtils.isEmpty(commodityShowConfig.getRankingTextColor())) {
                    binding.tvRanking.setTextColor(Color.parseColor(commodityShowConfig.getRankingTextColor()));
                }
                int[] colorArray = new int[]{ImageUtils.withAlphaHex(commodityShowConfig.getRankingAlpha(), commodityShowConfig.getRankingTagColor()), 0};
                GradientDrawable gradientDrawable = ImageUtils.createGradientDrawable(context, colorArray, GradientDrawable.Orientation.TOP_BOTTOM,
                        0, 0, showType ? 0 : 4, showType ? 4 : 0, 0, 0);
                binding.tvRanking.setBackground(gradientDrawable);
            } else {
                binding.tvRanking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores taps judged a fast double click on layoutContent. Otherwise it reports the position
     * captured at bind time, code 0 and the item URL.
     */
    private void onItemClick(CommodityHolder holder, int position, CustomHomeCommodityGroupItemResp commodity, View view) {
        // 处理点击事件
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutContent)) {
            return;
        }

        if (null != clickListener) {
            clickListener.onResult(position, 0, commodity.getUrl());
        }
    }

    /**
     * Sets hasMore to false, so an empty result shows the empty row rather than loading. For a
     * null or empty list with nothing stored, it announces row 0, because getItemCount still
     * reports one placeholder row; with items already stored it does nothing. Otherwise it appends
     * the list and notifies the new range: 4 stored plus 3 new notifies 3 rows starting at index
     * 4.
     */
    public void appendData(List<CustomHomeCommodityGroupItemResp> list) {
        hasMore = false;

        if (null == list || list.isEmpty()) {
            // 如果列表为空，判断是否有数据，有数据就不做处理，否则就通知列表为空
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        // 添加更多
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }


    /**
     * Never returns 0: an empty list still yields one placeholder row.
     */
    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            // 无数据时显示一个加载中或空列表的占位
            return 1;
        }
        return items.size();
    }

    /**
     * With data, each position is its own view type, so every value other than -1 and -2 creates a
     * commodity holder in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2：加载中，-1：空列表
            if (hasMore) {
                return -2;
            } else {
                return -1;
            }
        }
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from current state. Placeholder rows are bound by the inherited
        // bindViewHolder, which receives the empty-list text.
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType || -2 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }

        // 这里是正常数据
        CustomHomeCommodityGroupItemResp item = (CustomHomeCommodityGroupItemResp) items.get(position);
        // A null entry leaves the recycled holder showing whatever it showed before.
        if (null == item) {
            return;
        }

        CommodityHolder commodityHolder = (CommodityHolder) holder;

        // 判断背景色
        if (bgStyle == 1 || bgStyle == 4) {
            commodityHolder.binding.layoutContent.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, itemWidth - 4));
            // 内部padding 5 5 10 5
            commodityHolder.binding.layoutContent.setPaddingRelative(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 5));
        }

        // 可使用宽度
        float layoutWidth = DensityUtil.dpToPx(context, 75) * imageRatio;
        // 根据上方模块宽度改变标签模块的宽度
        ViewGroup.LayoutParams lp = commodityHolder.binding.layoutTag.getLayoutParams();
        lp.width = (int) layoutWidth;
        commodityHolder.binding.layoutTag.setLayoutParams(lp);

        // 设置图片数据
        ViewGroup.LayoutParams imgLp = commodityHolder.binding.ivCover.getLayoutParams();
        imgLp.width = (int) layoutWidth;
        imgLp.height = DensityUtil.dpToPx(context, 75);
        commodityHolder.binding.ivCover.setLayoutParams(imgLp);
        ImageLoader.loadStringSigned(context, item.getCover(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, commodityHolder.binding.ivCover);

        // 绑定标签
        commodityHolder.bindTags(context, position, showConfig, item);


        // 绑定标题数据
        commodityHolder.binding.tvTitle.setText(item.getTitle());
        // 是否设置了标题颜色
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            commodityHolder.binding.tvTitle.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }

        // 绑定价格
        String mSpecialPrice = currencySymbol + item.getSpecialPrice();
        if (!TextUtils.isEmpty(mSpecialPrice)) {
            // 判断金额整数的范围
            SpannableString spanSpecialPrice = new SpannableString(mSpecialPrice);
            // Length of the prefix, found as total length minus the price text length. Example:
            // symbol "¥" and price "12.50" give "¥12.50", and 6 minus 5 is 1.
            int symbolLength = mSpecialPrice.length() - String.valueOf(item.getSpecialPrice()).length();
            // End of the integer part: the first "." after the prefix, or the string end if there
            // is none. For "¥12.50" this is 3, so "12" is drawn at 14sp; for "¥12" the whole "12"
            // is enlarged.
            int endIndex = mSpecialPrice.indexOf(".", symbolLength) >= 0 ? mSpecialPrice.indexOf(".", symbolLength) : mSpecialPrice.length();
            // The start index skips the whole currency symbol, whatever its length.
            spanSpecialPrice.setSpan(new AbsoluteSizeSpan(14, true), symbolLength, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            commodityHolder.binding.tvSpecialPrice.setText(spanSpecialPrice);
        } else {
            commodityHolder.binding.tvSpecialPrice.setText(mSpecialPrice);
        }
        // 是否设置了特价颜色
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getPriceColor())) {
            commodityHolder.binding.tvSpecialPrice.setTextColor(Color.parseColor(showConfig.getPriceColor()));
        }

        // 是否需要显示划线价
        if (showConfig != null && showConfig.isShowCrossedPrice() && item.getOriginalPriceValue() > item.getSpecialPriceValue()) {
            commodityHolder.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            commodityHolder.binding.tvOriginalPrice.setText(TextUtils.concat(currencySymbol, item.getOriginalPrice()));
            if (!TextUtils.isEmpty(showConfig.getCrossedPriceColor())) {
                commodityHolder.binding.tvOriginalPrice.setTextColor(Color.parseColor(showConfig.getCrossedPriceColor()));
            }
        } else {
            commodityHolder.binding.tvOriginalPrice.setVisibility(View.GONE);
        }

        // 是否显示省
        if (showConfig != null && showConfig.isShowSaveParam() && !TextUtils.isEmpty(item.getPriceDifference())) {
            commodityHolder.binding.tvSave.setVisibility(View.VISIBLE);
            // saveAmountFormat must accept two format arguments in this order: the price
            // difference, then the currency short name.
            commodityHolder.binding.tvSave.setText(String.format(saveAmountFormat, item.getPriceDifference(), currencyShortName));
            if (!TextUtils.isEmpty(showConfig.getSaveTextColor())) {
                commodityHolder.binding.tvSave.setTextColor(Color.parseColor(showConfig.getSaveTextColor()));
                // The savings background is built from white and the same color as the savings
                // text, and is only set when that color is configured.
                commodityHolder.binding.tvSave.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0.5f, Color.parseColor(showConfig.getSaveTextColor()), 2f));
            }
        } else {
            commodityHolder.binding.tvSave.setVisibility(View.GONE);
        }

        // 是否显示库存/销量
        String inventoryStr = "";
        // 优先展示库存
        if (showConfig != null && showConfig.isShowInventory()) {
            // Below 100 the "only left" wording is used: inventory 37 gives onlyLeftText + "37" +
            // unitText. Values of 100 and above use the plain inventory wording.
            if (item.getInventoryValue() < 100) {
                inventoryStr = onlyLeftText + item.getInventory() + unitText;
            } else {
                inventoryStr = inventoryText + item.getInventory() + unitText;
            }
        } else {
            // 展示销量
            if (showConfig != null && showConfig.isShowSale()) {
                inventoryStr = hasSaleText + item.getSaleCount() + unitText;
            }
        }

        // The string stays empty when showConfig is null or neither switch is on, and then the
        // line is hidden.
        if (TextUtils.isEmpty(inventoryStr)) {
            commodityHolder.binding.tvSale.setVisibility(View.GONE);
        } else {
            commodityHolder.binding.tvSale.setVisibility(View.VISIBLE);
            commodityHolder.binding.tvSale.setText(inventoryStr);
            if (showConfig != null && !TextUtils.isEmpty(showConfig.getSaleColor())) {
                commodityHolder.binding.tvSale.setTextColor(Color.parseColor(showConfig.getSaleColor()));
            }
        }

        // 监听点击事件
        commodityHolder.binding.layoutContent.setOnClickListener(v -> onItemClick(commodityHolder, position, item, v));
    }

    /**
     * Types -2 and -1 inflate the shared loading and empty layouts. Every other type, which means
     * every data position, gets a fresh commodity binding.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-2 == viewType) {
            View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_loading, parent, false);
            return new LoadingHolder(itemView);
        }

        if (-1 == viewType) {
            View emptyView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_no_data, parent, false);
            return new NoDataHolder(emptyView);
        }

        RecyclerItemCustomHomeCommodityStyle5Binding binding = RecyclerItemCustomHomeCommodityStyle5Binding.inflate(
                LayoutInflater.from(context), parent, false);
        return new CommodityHolder(binding);
    }

    /**
     * Removes every row currently counted, including a lone placeholder; appendData then re-adds
     * either the new items or the placeholder. Example: with 5 items, 5 rows are removed, and an
     * empty new list then inserts row 0.
     */
    @Override
    public void refresh(List<CustomHomeCommodityGroupItemResp> list) {
        hasMore = false;
        // The count is read before clearing, because once items is empty getItemCount reports 1.
        int size = getItemCount();

        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }

        appendData(list);
    }

    /**
     * Replaces each text from the site config, or from string resources when the config is null.
     * It then notifies every counted row as changed so visible rows pick up the new wording.
     */
    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        noDataText = textConfig == null ? context.getString(AppResources.StringRes2.text_no_data) : textConfig.getTextNoData();
        saveAmountFormat = textConfig == null ? context.getString(AppResources.StringRes2.text_save_amount_param) : textConfig.getTextSaveAmountParam();
        onlyLeftText = textConfig == null ? context.getString(AppResources.StringRes2.text_only_left) : textConfig.getTextOnlyLeft();
        inventoryText = textConfig == null ? context.getString(AppResources.StringRes2.text_inventory) : textConfig.getTextInventory();
        hasSaleText = textConfig == null ? context.getString(AppResources.StringRes2.text_has_sale) : textConfig.getTextHasSale();
        unitText = textConfig == null ? context.getString(AppResources.StringRes2.text_jian) : textConfig.getTextJian();

        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

}
