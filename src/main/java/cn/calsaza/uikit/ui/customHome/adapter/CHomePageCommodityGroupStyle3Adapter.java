/*
 * Renders a commodity-group module as RecyclerView product cards with a cover, a title, a price
 * drawn by the trapezium tag view and an optional stock or sold line. The constructor fixes the
 * card width, image ratio, show config and currency symbol once, then loads the localized labels
 * through refreshText; onBindViewHolder reads these fields for each card. Rows arrive through
 * refresh or appendItems, which mark the list as complete, so an empty list shows a single no-data
 * row. A tap passes the item URL to the listener from setOnClickItemListener after a repeated-tap
 * check.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageCommodityGroupStyle3ThreeItemBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding;
import cn.calsaza.uikit.ui.customHome.widget.CHomeCommodityGroupTrapeziumTagView;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * onBindViewHolder casts each entry of the inherited items list to
 * CustomHomeCommodityGroupItemResp, so only that type may be added.
 */
public class CHomePageCommodityGroupStyle3Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {

    private final Context context;

    /**
     * 每行数量
     */
    private final int singleLineCount;
    /**
     * 图片宽高比
     */
    private final float imageRatio;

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

    // 自定义文字信息
    /**
     * 无数据文字
     */
    private String noDataText;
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

    private CodedResultListener<String> itemClickListener;

    /**
     * A null module or moduleData falls back to two per line, an image ratio of 1.5, zero margin
     * and divider, and no show config. Without a show config the stock or sold line is hidden and
     * the title keeps its layout color.
     */
    public CHomePageCommodityGroupStyle3Adapter(Context context, CustomHomeCommodityGroupCardResp module, CustomHomeCommodityStyle2Resp moduleData) {
        this.context = context;

        this.singleLineCount = moduleData == null ? 2 : moduleData.getSingleLineCountValue();
        this.imageRatio = moduleData == null ? 1.5f : moduleData.getImageRatioValue();

        float moduleHorizontalMargin = module == null ? 0f : module.getHorizontalMargin();// 模块的横向边距 (单位dp)
        // The divider width is used only in the width calculation below; this adapter sets no
        // padding per card.
        float dividerWidth = module == null ? 0f : module.getDividerWidth();// 模块间隔宽度 (单位dp)

        showConfig = moduleData == null ? null : moduleData.getCommodityShowConfig();


        // Example: a 1080px window, a 16dp margin, a 6dp divider, three per line and dp2px mapping
        // 1dp to 3px give 32+20+12 = 64dp = 192px, so each card is (1080-192)/3 = 296px wide.
        itemWidth = 1f * (BaseActivity.windowWidth - DensityUtil.dp2px(context, 2 * moduleHorizontalMargin + 20 + dividerWidth * (singleLineCount - 1))) / singleLineCount;

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Only the symbol is kept, falling back to ¥, because this layout shows no saving text
        // that would need a short name.
        this.currencySymbol = currency == null ? "¥" : currency.getSymbol();

        // Sets noDataText and the stock and sold labels before any row is bound.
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
            // -2 is the loading row while hasMore is set, and -1 the no-data row. Every card
            // shares one type, singleLineCount, which selects the layout.
            return this.hasMore ? -2 : -1;
        }
        return singleLineCount;
    }

    /**
     * 初始化 ui
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType) {
            // Placeholder rows are bound by the base class, which gets the localized no-data text.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        // The cast holds because onCreateViewHolder builds a CommodityGroupStyle3ViewHolder for
        // every type other than -1 and -2.
        CommodityGroupStyle3ViewHolder commodityHolder = (CommodityGroupStyle3ViewHolder) holder;
        CustomHomeCommodityGroupItemResp item = (CustomHomeCommodityGroupItemResp) items.get(position);
        if (item == null) return;

        // Only the cover is sized here. For example, a width of 296px at ratio 1.5 becomes 197px
        // tall after the int cast.
        ViewGroup.LayoutParams coverLp = commodityHolder.coverImage.getLayoutParams();
        coverLp.width = (int) itemWidth;
        coverLp.height = (int) (itemWidth / imageRatio);
        commodityHolder.coverImage.setLayoutParams(coverLp);

        ImageLoader.loadStringSigned(context, item.getCover(), 4.0f,
                RoundedCornersTransformation.CornerType.TOP, 22, AppResources.DrawableRes2.default_image, commodityHolder.coverImage);

        // 设置标题
        commodityHolder.titleText.setText(item.getTitle());
        // The color must be a string that Color.parseColor accepts, such as #RRGGBB, or parseColor
        // throws; the same holds for the sale color below.
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            // 后台返回标题颜色
            commodityHolder.titleText.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }

        // 设置价格
        commodityHolder.tagView.setContent(currencySymbol + item.getSpecialPrice());

        // 库存 / 已售 - 根据配置显示，都不显示时隐藏
        String saleText;
        // Stock wins over sold when both flags are on. A stock below 100 uses the only-left
        // wording, so 5 gives onlyLeftText + "5" + jianText, while 100 or more uses inventoryText.
        if (showConfig != null && showConfig.isShowInventory()) {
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

        // 装修件点击事件
        commodityHolder.itemContainer.setOnClickListener(v -> {
            onItemClicked(commodityHolder, position, item, v);
        });
    }

    /**
     * Taps that isFastDoubleClick reports as repeats are dropped. Otherwise the listener receives
     * the position, code 0 and the item URL.
     */
    private void onItemClicked(CommodityGroupStyle3ViewHolder holder, int position, CustomHomeCommodityGroupItemResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemContainer)) return;

        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Types -1 and -2 are the placeholders. Type 2 inflates the two-per-line layout, and any
        // other count inflates the three-per-line layout.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(view);
        }

        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_loading, parent, false);
            return new LoadingHolder(view);
        }

        if (viewType == 2) {
            return new CommodityGroupStyle3ViewHolder(RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new CommodityGroupStyle3ViewHolder(RecyclerItemCustomHomePageCommodityGroupStyle3ThreeItemBinding.inflate(LayoutInflater.from(context), parent, false));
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
            // The inserted range starts at the old size. For example, 3 existing items plus 3 new
            // ones notify positions 3 to 5.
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
     * With a null config, all five labels fall back to the app's string resources; otherwise each
     * label is taken from the config unchanged. Every row is then rebound so the new wording
     * shows.
     */
    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // 更新文字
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
     * Both bindings provide the same five views, so one holder serves the two- and three-per-line
     * layouts.
     */
    static class CommodityGroupStyle3ViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup itemContainer;
        private final ImageView coverImage;
        private final CHomeCommodityGroupTrapeziumTagView tagView;
        private final TextView titleText;
        private final TextView saleText;

        public CommodityGroupStyle3ViewHolder(@androidx.annotation.NonNull RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding itemBinding) {
            super(itemBinding.getRoot());

            this.itemContainer = itemBinding.layoutItem;
            this.coverImage = itemBinding.ivCover;
            this.tagView = itemBinding.tagPrice;
            this.titleText = itemBinding.tvTitle;
            this.saleText = itemBinding.tvSale;
        }

        public CommodityGroupStyle3ViewHolder(@androidx.annotation.NonNull RecyclerItemCustomHomePageCommodityGroupStyle3ThreeItemBinding itemBinding) {
            super(itemBinding.getRoot());

            this.itemContainer = itemBinding.layoutItem;
            this.coverImage = itemBinding.ivCover;
            this.tagView = itemBinding.tagPrice;
            this.titleText = itemBinding.tvTitle;
            this.saleText = itemBinding.tvSale;
        }

    }
}
