/*
 * Binds a list of commodity group items to fixed-width cards. Each card has a cover image,
 * optional category and TOP ranking tags, a price whose whole-number part is enlarged, an optional
 * crossed-out price, a savings badge and a stock or sales line, each controlled by one shared
 * display config. Sizes, currency and localized texts are worked out once in the constructor and
 * reused on every bind, and refreshText swaps the texts and rebinds all rows. An empty list shows
 * a single placeholder row: loading while hasMore is set, no-data otherwise. refresh and
 * appendData switch between these states and notify the RecyclerView, and a card click passes its
 * position and URL to the listener unless a fast double click is detected.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeCommodityGroupStyle4Binding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeCommodityGroupStyle4Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {
    private final Context context;
    private final CustomHomeCommodityGroupCardResp cardResp;
    private final CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig;
    /**
     * Cover width in px: 75dp times the image ratio, so the default ratio of 1.5 gives the pixel
     * size of 112.5dp.
     */
    private final float imageWidth;
    /**
     * Card width in px: the window width minus the outer margins, divider and fixed spacing.
     */
    private final float itemWidth;
    private final String priceSymbol;
    private final String currencyShortName;


    private CodedResultListener<String> clickListener; //点击商品卡片监听
    /**
     * Divider width in dp; inner cards get half of it as padding on each side.
     */
    private final float dividerWidth;

    private String noDataText; //无数据
    private String saveAmountText; //省xx元
    private String onlyLeftText; //仅剩n件
    private String inventoryText; //库存n件
    private String hasSaleText; //已售n件
    private String jianText; //件

    public CHomeCommodityGroupStyle4Adapter(Context context, CustomHomeCommodityGroupCardResp cardResp, CustomHomeCommodityStyle2Resp style2Resp) {
        this.context = context;
        this.cardResp = cardResp;
        // Without a style config the cover is 1.5 times as wide as it is tall.
        float imageRatio = style2Resp == null ? 1.5f : style2Resp.getImageRatioValue();
        this.showConfig = style2Resp == null ? null : style2Resp.getCommodityShowConfig();
        float horizontalMargin = cardResp == null ? 0.0f : cardResp.getHorizontalMargin();
        this.dividerWidth = cardResp == null ? 0.0f : cardResp.getDividerWidth();
        // The cover height is fixed at 75dp when binding, so imageRatio acts as the
        // width-to-height ratio.
        this.imageWidth = DensityUtil.dpToPx(context, 75) * imageRatio;
        // The dp amounts are summed before one conversion; for example, margin 12 and divider 8
        // subtract 12*2+8+8+65 = 105dp from the window width.
        this.itemWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context,
                (horizontalMargin * 2) + 8 + dividerWidth + 65);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Without a stored currency the price symbol and the unit name fall back to fixed
        // defaults.
        this.priceSymbol = currency == null ? "¥" : currency.getSymbol();
        this.currencyShortName = currency == null ? "元" : currency.getShortName();
        // Loads the localized texts so the first bind already has them.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which holds the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A data row's view type is its own position, which is never negative, so it can't clash
        // with -1 (no data) or -2 (loading). A holder is only reused for the same position.
        return items.isEmpty() ? (hasMore ? -2 : -1) : position;
    }

    @Override
    public void refresh(List<CustomHomeCommodityGroupItemResp> newList) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendData then replaces it with the new rows or rebinds it.
        resetItems();
        appendData(newList);
    }

    public void appendData(List<CustomHomeCommodityGroupItemResp> newList) {
        // Clearing hasMore first means an empty result rebinds the placeholder as view type -1 (no
        // data), not -2 (loading).
        this.hasMore = false;
        if (newList == null || newList.isEmpty()) {
            if (items.isEmpty()) {
                // An empty or null result rebinds the placeholder row at position 0, now as the
                // no-data row.
                notifyItemChanged(0);
            }
            return;
        }

        // This must be checked before addAll, while the placeholder row still counts as row 0.
        if (items.isEmpty()) {
            // The first rows replace the placeholder row.
            notifyItemRemoved(0);
        }
        items.addAll(newList);
        // New rows start at the old size; with 3 rows and 2 new ones, the insert covers positions
        // 3 and 4.
        notifyItemRangeInserted(items.size() - newList.size(), newList.size());
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // Each text takes the site config value, or the bundled string resource when no config is
        // given.
        this.noDataText = textConfig == null ? context.getString(AppResources.string.text_no_data) : textConfig.getTextNoData();
        this.saveAmountText = textConfig == null ? context.getString(AppResources.string.text_save_amount_param) : textConfig.getTextSaveAmountParam();
        this.onlyLeftText = textConfig == null ? context.getString(AppResources.string.text_only_left) : textConfig.getTextOnlyLeft();
        this.inventoryText = textConfig == null ? context.getString(AppResources.string.text_inventory) : textConfig.getTextInventory();
        this.hasSaleText = textConfig == null ? context.getString(AppResources.string.text_has_sale) : textConfig.getTextHasSale();
        this.jianText = textConfig == null ? context.getString(AppResources.string.text_jian) : textConfig.getTextJian();
        // getItemCount is at least 1, so this also rebinds a lone placeholder row with the new
        // no-data text.
        int oldSize = getItemCount();
        if (oldSize > 0) {
            notifyItemRangeChanged(0, oldSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows are bound by the base class, which receives the localized no-data text.
        if (-1 == viewType || -2 == viewType) {
            //提供无数据、加载更多视图
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        CustomHomeCommodityGroupItemResp item = (CustomHomeCommodityGroupItemResp) items.get(position);
        // A null entry leaves the card as it was inflated.
        if (item == null) {
            return;
        }

        //商品卡片
        CommodityViewHolder commodityHolder = (CommodityViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = commodityHolder.binding.layoutItem.getLayoutParams();
        // The card width is reapplied on every bind, so it comes from itemWidth and not from the
        // layout file.
        layoutParams.width = (int) itemWidth;
        commodityHolder.binding.layoutItem.setLayoutParams(layoutParams);

        // The corner radius is given in dp and converted together with the fixed shadow sizes.
        float borderRadius = cardResp == null ? 0f : cardResp.getBorderRadius();
        commodityHolder.binding.shadowLayout.setShadow(1,
                Color.parseColor("#0804002E"),
                Color.WHITE, 0,
                DensityUtil.dpToPx(context, 3.5f),
                DensityUtil.dpToPx(context, 10),
                DensityUtil.dpToPx(context, borderRadius));

        //图片区域宽度
        layoutParams = commodityHolder.binding.layoutImage.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        commodityHolder.binding.layoutImage.setLayoutParams(layoutParams);

        //商品封面
        layoutParams = commodityHolder.binding.ivCover.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        // The height matches the 75dp used for imageWidth, which keeps the configured ratio.
        layoutParams.height = DensityUtil.dpToPx(context, 75);
        commodityHolder.binding.ivCover.setLayoutParams(layoutParams);
        ImageLoader.loadStringSigned(context, item.getCover(),
                4, RoundedCornersTransformation.CornerType.ALL,
                22, AppResources.drawable.image_placeholder, commodityHolder.binding.ivCover);

        //商品标签及显示配置绑定
        commodityHolder.bindConfig(context, position, showConfig, item);

        //商品标题
        commodityHolder.binding.tvTitle.setText(item.getTitle());
        //标题颜色
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            // Without a configured color the title keeps the layout's color.
            commodityHolder.binding.tvTitle.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }

        //商品售价
        String xxPrice = priceSymbol + (item.getSpecialPrice());
        if (!TextUtils.isEmpty(xxPrice)) {
            SpannableString spannableString = new SpannableString(xxPrice);
            // The span starts just past the symbol and ends before the decimal point. For
            // "¥12.50", only "12" is enlarged to 14sp; the decimals keep the layout size.
            int start = String.valueOf(priceSymbol).length();
            spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                    start, xxPrice.indexOf(".", start) >= 0 ? xxPrice.indexOf(".", start) : xxPrice.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commodityHolder.binding.tvPrice.setText(spannableString);
        } else {
            commodityHolder.binding.tvPrice.setText(xxPrice);
        }
        //价格颜色
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getPriceColor())) {
            commodityHolder.binding.tvPrice.setTextColor(Color.parseColor(showConfig.getPriceColor()));
        }

        //展示原价（划线）
        if (showConfig != null && showConfig.isShowCrossedPrice() && item.getOriginalPriceValue() > item.getSpecialPriceValue()) {
            commodityHolder.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            // The strike-through comes from the paint flags set once in the holder constructor.
            commodityHolder.binding.tvOriginalPrice.setText(TextUtils.concat(priceSymbol, item.getOriginalPrice()));
            //划线价颜色
            if (!TextUtils.isEmpty(showConfig.getCrossedPriceColor())) {
                commodityHolder.binding.tvOriginalPrice.setTextColor(Color.parseColor(showConfig.getCrossedPriceColor()));
            }
        } else {
            commodityHolder.binding.tvOriginalPrice.setVisibility(View.GONE);
        }

        //省xx元
        if (showConfig != null && showConfig.isShowSaveParam() && !TextUtils.isEmpty(item.getPriceDifference())) {
            commodityHolder.binding.tvSaveAmount.setVisibility(View.VISIBLE);
            // The save text is a format pattern filled with the price difference first and the
            // currency short name second.
            commodityHolder.binding.tvSaveAmount.setText(String.format(saveAmountText, item.getPriceDifference(), currencyShortName));
            //省xx（元）颜色
            if (!TextUtils.isEmpty(showConfig.getSaveTextColor())) {
                commodityHolder.binding.tvSaveAmount.setTextColor(Color.parseColor(showConfig.getSaveTextColor()));
                // The badge border uses the same config color as its text, on a white fill.
                commodityHolder.binding.tvSaveAmount.setBackground(
                        ImageUtils.createSolidRoundRect(context, Color.WHITE, 0.5f,
                                Color.parseColor(showConfig.getSaveTextColor()), 2));
            }
        } else {
            commodityHolder.binding.tvSaveAmount.setVisibility(View.GONE);
        }

        //商品已售、库存
        String inventory = "";
        // Stock takes precedence over sales, and the sold count shows only when stock display is
        // off.
        if (showConfig != null && showConfig.isShowInventory()) {
            // Below 100 the "only left" wording is used: 99 gives onlyLeftText+99+jianText, while
            // 100 switches to inventoryText.
            if (item.getInventoryValue() < 100) {
                inventory = onlyLeftText + item.getInventory() + jianText;
            } else {
                inventory = inventoryText + item.getInventory() + jianText;
            }
        } else if (showConfig != null && showConfig.isShowSale()) {
            inventory = hasSaleText + item.getSaleCount() + jianText;
        }
        // The line is empty when there is no config or both flags are off, and then the view is
        // hidden.
        if (TextUtils.isEmpty(inventory)) {
            commodityHolder.binding.tvSaleInfo.setVisibility(View.GONE);
        } else {
            commodityHolder.binding.tvSaleInfo.setVisibility(View.VISIBLE);
            commodityHolder.binding.tvSaleInfo.setText(inventory);
            //已售、库存文字颜色
            if (showConfig != null && !TextUtils.isEmpty(showConfig.getSaleColor())) {
                commodityHolder.binding.tvSaleInfo.setTextColor(Color.parseColor(showConfig.getSaleColor()));
            }
        }

        //卡片边距
        if (position == 0) {
            commodityHolder.binding.shadowLayout.setPadding((float)
                    DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, dividerWidth / 2), DensityUtil.dpToPx(context, 8));
        } else if (position == items.size() - 1) {
            commodityHolder.binding.shadowLayout.setPadding((float)
                    DensityUtil.dpToPx(context, dividerWidth / 2), DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8));
        } else {
            commodityHolder.binding.shadowLayout.setPadding((float)
                    DensityUtil.dpToPx(context, dividerWidth / 2), DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, dividerWidth / 2), DensityUtil.dpToPx(context, 8));
        }

        //点击项目
        commodityHolder.binding.layoutItem.setOnClickListener(v -> onItemClicked(commodityHolder, position, item, v));
    }

    private void onItemClicked(CommodityViewHolder commodityHolder, int position, CustomHomeCommodityGroupItemResp item, View v) {
        // The fast double-click check is keyed on the card layout view.
        if (CommonUtil.isFastDoubleClick(commodityHolder.binding.layoutItem)) {
            return;
        }

        if (clickListener != null) {
            // The listener gets the bound position, a fixed code of 0 and the item's URL.
            clickListener.onResult(position, 0, item.getUrl());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The branches follow getItemViewType: -1 and -2 are placeholders, and every other value
        // is a data position.
        switch (viewType) {
            case -1 -> {
                //no data
                View v = LayoutInflater.from(context).inflate(AppResources.layout.layout_no_data, viewGroup, false);
                return new NoDataHolder(v);
            }
            case -2 -> {
                //loading
                View v = LayoutInflater.from(context).inflate(AppResources.layout.layout_loading, viewGroup, false);
                return new LoadingHolder(v);
            }
            default -> {
                //商品卡片
                return new CommodityViewHolder(RecyclerItemCustomHomeCommodityGroupStyle4Binding.inflate(LayoutInflater.from(context), viewGroup, false));
            }
        }
    }

    @Override
    public void updateExposure(Map<CustomHomeCommodityGroupItemResp, Boolean> exposureMap) {
    }

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    //商品卡片
    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeCommodityGroupStyle4Binding binding;

        public CommodityViewHolder(@NonNull RecyclerItemCustomHomeCommodityGroupStyle4Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The strike-through is set once at creation; the holder is rebound later without
            // resetting it.
            binding.tvOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void bindConfig(Context context, int position,
                               CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig, @NonNull CustomHomeCommodityGroupItemResp item) {
            // Without a config both tags keep their inflated visibility.
            if (showConfig == null) {
                return;
            }

            // The category tag needs both the config flag and a non-empty type name.
            boolean showCategory = showConfig.isShowCommodityCategory() && !TextUtils.isEmpty(item.getTypeName());
            boolean showRanking = showConfig.isShowRanking();
            if (showCategory) {

                binding.tvCategory.setVisibility(View.VISIBLE);
                binding.tvCategory.setText(item.getTypeName());
                //分类tag颜色
                if (!TextUtils.isEmpty(showConfig.getCategoryTextColor())) {
                    binding.tvCategory.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                }
                //分类tag背景
                binding.tvCategory.setBackground(
                        ImageUtils.createGradientDrawable(context,
                                new int[]{ImageUtils.withAlphaHex(showConfig.getCategoryAlpha(), showConfig.getCategoryTagColor()), Color.TRANSPARENT},
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                0.0f, 0,
                                4f, (showRanking && position <= 2) ? 0f : 4f, 0f, 0f));
            } else {
                binding.tvCategory.setVisibility(View.GONE);
            }

            // Only the first three positions, 0 to 2, get a ranking tag.
            if (showRanking && position <= 2) {
                binding.tvRanking.setVisibility(View.VISIBLE);
                // The displayed rank is one-based: position 0 shows TOP1.
                binding.tvRanking.setText(String.format("TOP%1$s", position + 1));
                //TopX文字颜色
                if (!TextUtils.isEmpty(showConfig.getRankingTextColor())) {
                    binding.tvRanking.setTextColor(Color.parseColor(showConfig.getRankingTextColor()));
                }

                //Topx背景
                ViewGroup.LayoutParams layoutParams = binding.tvRanking.getLayoutParams();
                // Without a category tag the ranking tag fills the row's width; otherwise it wraps
                // its text.
                layoutParams.width = showCategory ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                binding.tvRanking.setLayoutParams(layoutParams);
                binding.tvRanking.setBackground(
                        ImageUtils.createGradientDrawable(context, new int[]{
                                        ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()), Color.TRANSPARENT},
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                0f, 0, showCategory ? 0f : 4f, 4f, 0f, 0f));
            } else {
                binding.tvRanking.setVisibility(View.GONE);
            }
        }
    }
}
