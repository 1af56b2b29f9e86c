/*
 * Renders one commodity-group module as RecyclerView product cards. Each card has a cover,
 * optional category and top-three ranking tags, a price with an enlarged integer part, an optional
 * struck-through list price, optional saving text and a stock or sold line. The constructor fixes
 * the card size, show config and currency once, then loads the localized labels through
 * refreshText; onBindViewHolder reads these fields for every card. Rows arrive through refresh or
 * appendItems, which mark the list as complete, so an empty list shows a single no-data row rather
 * than a loading row. Taps pass through onItemClicked to the listener set with
 * setOnClickItemListener.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageCommodityGroupStyle2TwoItemBinding;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The items list and hasMore come from NoMoreRecyclerAdapter. onBindViewHolder casts every entry
 * to CustomHomeCommodityGroupItemResp, so only that type may be added.
 */
public class CHomePageCommodityGroupStyle2Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {

    private final Context context;

    /**
     * 所在页序号
     */
    private final int pageStart;
    /**
     * 每行数量
     */
    private final int singleLineCount;
    /**
     * 图片宽高比
     */
    private final float imageRatio;
    /**
     * 分割线宽度
     */
    private final float dividerWidth;
    /**
     * 显示配置
     */
    private final CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig;
    /**
     * item宽度
     */
    private final float itemWidth;
    /**
     * 货币符号
     */
    private final String currencySymbol;
    /**
     * 货币简称
     */
    private final String currencyShortName;

    // 自定义文字信息
    /**
     * 无数据文字
     */
    private String noDataText;
    /**
     * 省 几元 参数文字
     */
    private String saveAmountParam;
    /**
     * 仅剩文字
     */
    private String onlyLeftText;
    /**
     * 库存文字
     */
    private String inventoryText;
    /**
     * 已售文字
     */
    private String hasSaleText;
    /**
     * 件文字
     */
    private String jianText;

    /**
     * Called with the adapter position, a fixed code of 0 and the item URL. While it is null, taps
     * do nothing.
     */
    private CodedResultListener<String> itemClickListener;

    /**
     * module and moduleData may each be null. Rows then fall back to two per line, an image ratio
     * of 1.5, zero margin and divider, and no show config. Without a show config the crossed price
     * and saving text are hidden, the stock line is hidden and the tag views are left untouched.
     */
    public CHomePageCommodityGroupStyle2Adapter(Context context, int pageStart, CustomHomeCommodityGroupCardResp module, CustomHomeCommodityStyle2Resp moduleData) {
        this.context = context;
        this.pageStart = pageStart;

        this.singleLineCount = moduleData == null ? 2 : moduleData.getSingleLineCountValue();
        this.imageRatio = moduleData == null ? 1.5f : moduleData.getImageRatioValue();

        float moduleHorizontalMargin = module == null ? 0f : module.getHorizontalMargin();// 模块的横向边距 (单位dp)
        dividerWidth = module == null ? 0f : module.getDividerWidth();// 模块间隔宽度 (单位dp)

        showConfig = moduleData == null ? null : moduleData.getCommodityShowConfig();


        // The margins on both sides, a fixed 20dp and one divider between each pair of cards are
        // removed from the window width, and the rest is split evenly. Example: a 1080px window, a
        // 12dp margin, an 8dp divider, two per line and dp2px mapping 1dp to 3px give 24+20+8 =
        // 52dp = 156px, so each card is (1080-156)/2 = 462px wide. The 20dp equals the two 10dp
        // outer paddings set on the end cards below.
        itemWidth = 1f * (BaseActivity.windowWidth - DensityUtil.dp2px(context, 2 * moduleHorizontalMargin + 20 + dividerWidth * (singleLineCount - 1))) / singleLineCount;

        // When no currency is stored, the symbol falls back to ¥ and the short name to 元.
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = currency == null ? "¥" : currency.getSymbol();

        this.currencyShortName = currency == null ? "元" : currency.getShortName();

        // Sets noDataText and the other labels before any row is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which is the loading or no-data placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    /**
     * 根据数据源确定 如果是为no more或为loading时 返回不同的状态值，否则按照每行显示几个item赋值显示数量
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            // hasMore picks the placeholder: -2 is the loading row and -1 the no-data row. Every
            // card shares one type, singleLineCount, and onCreateViewHolder uses it to choose the
            // two- or three-per-line layout.
            return this.hasMore ? -2 : -1;
        }
        return singleLineCount;
    }

    /**
     * 初始化分割线 & ui
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows are bound by the base class, which gets the localized no-data text.
        if (-1 == viewType || -2 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        // The cast holds because onCreateViewHolder builds a CommodityGroupStyle2ViewHolder for
        // every type other than -1 and -2.
        CommodityGroupStyle2ViewHolder commodityHolder = (CommodityGroupStyle2ViewHolder) holder;
        CustomHomeCommodityGroupItemResp item = (CustomHomeCommodityGroupItemResp) items.get(position);
        if (item == null) return;

        // The container and the cover both take the computed width, and the cover height follows
        // imageRatio. For example, 462px wide at ratio 1.5 gives a height of 308px.
        ViewGroup.LayoutParams containerLp = commodityHolder.itemContainer.getLayoutParams();
        containerLp.width = (int) itemWidth;
        containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        commodityHolder.itemContainer.setLayoutParams(containerLp);

        ViewGroup.LayoutParams lp = commodityHolder.coverImage.getLayoutParams();
        lp.width = (int) itemWidth;
        lp.height = (int) (itemWidth / imageRatio);
        commodityHolder.coverImage.setLayoutParams(lp);

        ImageLoader.loadStringSigned(context, item.getCover(), 4.0f,
                RoundedCornersTransformation.CornerType.TOP, 22, AppResources.DrawableRes2.default_image, commodityHolder.coverImage);

        // 设置标签 - 类别 & 排名
        commodityHolder.bindTags(context, pageStart * singleLineCount + position, showConfig, item);

        // 标题
        commodityHolder.titleText.setText(item.getTitle());
        // Each configured color must be a string that Color.parseColor accepts, such as #RRGGBB,
        // or parseColor throws IllegalArgumentException. This holds for every configured color in
        // this adapter.
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            // 后台返回标题颜色
            commodityHolder.titleText.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }

        // 价格
        String priceText = currencySymbol + item.getSpecialPrice();
        if (!TextUtils.isEmpty(priceText)) {
            SpannableString ss = new SpannableString(priceText);
            int start = String.valueOf(currencySymbol).length();
            // The dot is searched for only after the symbol, so a dot inside the currency symbol
            // cannot move the end of the span.
            boolean hasDot = priceText.indexOf(".", start) >= 0;
            // 整数部分放大显示
            int end = hasDot ? priceText.indexOf(".", start) : priceText.length();
            // The span starts after the currency symbol, so the symbol keeps its normal size. Only
            // the integer digits before the first dot after it, or up to the end when there is no
            // dot, are drawn at 14dp. Example: "¥12.50" enlarges "12".
            ss.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            commodityHolder.priceText.setText(ss);
        } else {
            commodityHolder.priceText.setText(priceText);
        }
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getPriceColor())) {
            // 后台返回价格颜色
            commodityHolder.priceText.setTextColor(Color.parseColor(showConfig.getPriceColor()));
        }

        // 标价 - 根据价格差
        if (showConfig != null && showConfig.isShowCrossedPrice() && item.getOriginalPriceValue() > item.getSpecialPriceValue()) {
            // The list price is shown only when it is strictly higher than the special price. For
            // example, original 99 and special 79 show a struck-through ¥99, while equal prices
            // hide it.
            commodityHolder.crossedPriceText.setVisibility(View.VISIBLE);
            // setPaintFlags replaces all existing paint flags with strike-through plus anti-alias.
            commodityHolder.crossedPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            commodityHolder.crossedPriceText.setText(TextUtils.concat(currencySymbol, item.getOriginalPrice()));
            if (!TextUtils.isEmpty(showConfig.getCrossedPriceColor())) {
                // 后台返回标价颜色
                commodityHolder.crossedPriceText.setTextColor(Color.parseColor(showConfig.getCrossedPriceColor()));
            }
        } else {
            // The view is hidden explicitly because a recycled holder may come from a card that
            // showed it.
            commodityHolder.crossedPriceText.setVisibility(View.GONE);
        }

        // 省 几 元 - 三列样式没有此控件
        if (commodityHolder.saveText != null) {
            // saveAmountParam is a format pattern filled first with the price difference, then
            // with the short currency name. Its placeholders must accept those two arguments in
            // that order.
            if (showConfig != null && showConfig.isShowSaveParam()) {
                // 展示省 几 元 - 后台返回才展示
                commodityHolder.saveText.setVisibility(View.VISIBLE);
                // 根据价格差
                commodityHolder.saveText.setText(String.format(saveAmountParam, item.getPriceDifference(), currencyShortName));
                if (!TextUtils.isEmpty(showConfig.getSaveTextColor())) {
                    // 显示省 x的全部颜色进行赋色
                    commodityHolder.saveText.setTextColor(Color.parseColor(showConfig.getSaveTextColor()));

                    // 背景设置为白底描边 描边颜色为省文本的颜色 圆角设置为2dp
                    commodityHolder.saveText.setBackground(ImageUtils.createSolidRoundRect(context,
                            Color.WHITE, 0.5f, Color.parseColor(showConfig.getSaveTextColor()), 2));
                }
            } else {
                commodityHolder.saveText.setVisibility(View.GONE);
            }
        }

        // 库存 / 已售 - 根据配置显示，都不显示时隐藏
        String saleText;
        // Stock takes priority: when both the stock and the sold flag are on, only the stock
        // wording is used.
        if (showConfig != null && showConfig.isShowInventory()) {
            // Example: a stock of 37 gives onlyLeftText + "37" + jianText, and a stock of 250
            // gives inventoryText + "250" + jianText. The test is strict, so a stock of exactly
            // 100 uses the inventory wording.
            if (item.getInventoryValue() < 100) {
                // 库存小于100，显示仅剩
                saleText = onlyLeftText + item.getInventory() + jianText;
            } else {
                // 库存不小于100，显示库存信息
                saleText = inventoryText + item.getInventory() + jianText;
            }
        } else if (showConfig != null && showConfig.isShowSale()) {
            // 显示已售
            saleText = hasSaleText + item.getSaleCount() + jianText;
        } else {
            // An empty string is what hides the line below.
            saleText = "";
        }

        if (TextUtils.isEmpty(saleText)) {
            commodityHolder.saleText.setVisibility(View.GONE);
        } else {
            commodityHolder.saleText.setVisibility(View.VISIBLE);
            commodityHolder.saleText.setText(saleText);
            // 后台返回已售量颜色
            if (showConfig != null && !TextUtils.isEmpty(showConfig.getSaleColor())) {
                commodityHolder.saleText.setTextColor(Color.parseColor(showConfig.getSaleColor()));
            }
        }

        // 调整间隔宽度
        if (position == 0) {// 第1个 左右padding的差为分隔符宽度
            // With an 8dp divider, the first card gets 10dp on the left and 4dp on the right,
            // middle cards get 4dp on each side, and the last card gets 4dp on the left and 10dp
            // on the right. Neighbouring cards therefore sit 8dp apart. A single card matches
            // position 0 first, so it gets 10dp on the left and half the divider on the right.
            commodityHolder.shadowLayout.setPadding((float)
                    DensityUtil.dp2px(context,10),
                    DensityUtil.dp2px(context,10),
                    DensityUtil.dp2px(context,dividerWidth/2),
                    DensityUtil.dp2px(context,10));
        } else if (position == items.size() - 1) {// 最后一个 左右padding的差为分隔符宽度
            commodityHolder.shadowLayout.setPadding((float)
                    DensityUtil.dp2px(context,dividerWidth/2),
                    DensityUtil.dp2px(context,10),
                    DensityUtil.dp2px(context,10),
                    DensityUtil.dp2px(context,10));
        } else {// 左右padding都为分隔符宽度的一半
            commodityHolder.shadowLayout.setPadding((float)
                    DensityUtil.dp2px(context,dividerWidth/2),
                    DensityUtil.dp2px(context,10),
                    DensityUtil.dp2px(context,dividerWidth/2),
                    DensityUtil.dp2px(context,10));
        }

        // 装修件点击事件
        commodityHolder.itemContainer.setOnClickListener(v -> {
            onItemClicked(commodityHolder, position, item, v);
        });


    }

    /**
     * Taps that isFastDoubleClick reports as repeats on the same container are dropped. Otherwise
     * the listener receives the position, code 0 and the item URL.
     */
    private void onItemClicked(CommodityGroupStyle2ViewHolder holder, int position, CustomHomeCommodityGroupItemResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemContainer)) return;

        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Types -1 and -2 are the placeholders from getItemViewType. Type 2 inflates the
        // two-per-line layout, and every other count, such as 3 or 4, inflates the three-per-line
        // layout, which has no save view.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(view);
        }

        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_loading, parent, false);
            return new LoadingHolder(view);
        }

        if (viewType == 2) {
            return new CommodityGroupStyle2ViewHolder(RecyclerItemCustomHomePageCommodityGroupStyle2TwoItemBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new CommodityGroupStyle2ViewHolder(RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<CustomHomeCommodityGroupItemResp> newList) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendItems then replaces it with the new rows or rebinds it.
        resetItems();
        appendItems(newList);
    }

    public void appendItems(List<CustomHomeCommodityGroupItemResp> list) {
        // hasMore is cleared on every call, so a list that stays empty shows the no-data row
        // instead of the loading row.
        hasMore = false;
        if (list != null && !list.isEmpty()) {
            // The first items replace the placeholder row.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(list);
            // The inserted range starts at the old size. For example, 4 existing items plus 2 new
            // ones notify positions 4 and 5.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // Nothing was added to an empty list; its placeholder row is already counted, so it
            // is only rebound, now as the no-data row.
            notifyItemChanged(0);
        }
    }

    @Override
    public void updateExposure(Map<CustomHomeCommodityGroupItemResp, Boolean> exposureMap) {
    }

    /**
     * With a null config, all six labels fall back to the app's string resources; otherwise each
     * label is taken from the config unchanged. Every row is then rebound, including a lone
     * placeholder, so the new wording shows.
     */
    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // 更新文字
        this.saveAmountParam = configResp == null ? context.getString(AppResources.StringRes2.save_amount_param) : configResp.getTextSaveAmountParam();
        this.noDataText = configResp == null ? context.getString(AppResources.StringRes2.no_data) : configResp.getTextNoData();
        this.onlyLeftText = configResp == null ? context.getString(AppResources.StringRes2.only_left) : configResp.getTextOnlyLeft();
        this.inventoryText = configResp == null ? context.getString(AppResources.StringRes2.inventory) : configResp.getTextInventory();
        this.hasSaleText = configResp == null ? context.getString(AppResources.StringRes2.has_sale) : configResp.getTextHasSale();
        this.jianText = configResp == null ? context.getString(AppResources.StringRes2.jian) : configResp.getTextJian();

        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Replaces any earlier listener, and null turns tap callbacks off.
     */
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds either row layout behind one set of fields. The three-per-line layout has no save
     * view, so saveText is null there and onBindViewHolder checks for it.
     */
    static class CommodityGroupStyle2ViewHolder extends RecyclerView.ViewHolder {

        private final ShadowLayout shadowLayout;
        private final ViewGroup itemContainer;
        private final ImageView coverImage;
        private final TextView categoryText;
        private final TextView rankingText;
        private final TextView titleText;
        private final TextView priceText;
        private final TextView crossedPriceText;
        private final TextView saveText;
        private final TextView saleText;

        public CommodityGroupStyle2ViewHolder(@androidx.annotation.NonNull RecyclerItemCustomHomePageCommodityGroupStyle2TwoItemBinding itemBinding) {
            super(itemBinding.getRoot());

            this.shadowLayout = itemBinding.shadowLayout;
            this.itemContainer = itemBinding.layoutItem;
            this.coverImage = itemBinding.ivCover;
            this.categoryText = itemBinding.tvCategory;
            this.rankingText = itemBinding.tvRanking;
            this.titleText = itemBinding.tvTitle;
            this.priceText = itemBinding.tvPrice;
            this.crossedPriceText = itemBinding.tvCrossedPrice;
            this.saveText = itemBinding.tvSave;
            this.saleText = itemBinding.tvSale;
        }

        public CommodityGroupStyle2ViewHolder(@androidx.annotation.NonNull RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding itemBinding) {
            super(itemBinding.getRoot());

            this.shadowLayout = itemBinding.shadowLayout;
            this.itemContainer = itemBinding.layoutItem;
            this.coverImage = itemBinding.ivCover;
            this.categoryText = itemBinding.tvCategory;
            this.rankingText = itemBinding.tvRanking;
            this.titleText = itemBinding.tvTitle;
            this.priceText = itemBinding.tvPrice;
            this.crossedPriceText = itemBinding.tvCrossedPrice;
            this.saveText = null;
            this.saleText = itemBinding.tvSale;
        }

        /**
         * 设置不同的标签内容
         */
        public void bindTags(Context context, int rankPosition, CustomHomeCommodityStyle2Resp.CommodityShowConfig showConfig, CustomHomeCommodityGroupItemResp item) {
            // Without a show config, both tag views keep whatever state they already had.
            if (showConfig == null) return;

            boolean showCategory = showConfig.isShowCommodityCategory() && !TextUtils.isEmpty(item.getTypeName());
            // A category tag needs its flag and a non-empty type name, and a ranking tag needs its
            // flag and a rank from 0 to 2. With two per line, page 0 position 1 gives rank 1
            // (TOP2), page 1 position 0 gives rank 2 (TOP3), and page 2 position 0 gives rank 4,
            // which is hidden.
            boolean showRanking = showConfig.isShowRanking() && rankPosition <= 2;

            // 类别
            if (showCategory) {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(item.getTypeName());

                if (!TextUtils.isEmpty(showConfig.getCategoryTextColor())) {
                    // 后台返回类别文本颜色
                    categoryText.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                }
                // One of the four radius arguments switches from 4 to 0 when the ranking tag is
                // also shown. The ranking tag below does the same when the category tag is shown.
                categoryText.setBackground(ImageUtils.createSolidCornerDrawable(context,
                        ImageUtils.withAlphaHex(showConfig.getCategoryAlpha(), showConfig.getCategoryTagColor()),
                        0, 0,
                        4, 0, 0, showRanking ? 0 : 4));
            } else {
                categoryText.setVisibility(View.GONE);
            }

            // 排名 - 只显示前三名
            if (showRanking && rankPosition <= 2) {
                rankingText.setVisibility(View.VISIBLE);
                // The rank is zero-based, so rank 0 is shown as TOP1.
                rankingText.setText(String.format("TOP%1$s", rankPosition + 1));
                if (!TextUtils.isEmpty(showConfig.getRankingTextColor())) {
                    // 后台返回排名文本颜色
                    rankingText.setTextColor(Color.parseColor(showConfig.getRankingTextColor()));
                }
                rankingText.setBackground(ImageUtils.createSolidCornerDrawable(context,
                        ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()),
                        0, 0,
                        showCategory ? 0 : 4, 0, 4, 0));
            } else {
                rankingText.setVisibility(View.GONE);
            }
        }
    }
}
