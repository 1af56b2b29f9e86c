/*
 * Shows up to eight special-offer products, each with a cover image, a stock line, a special price
 * and a struck-through original price. When the list is empty, a single no-data row is shown in
 * their place. Each offer position gets its own view type, and -1 marks the placeholder, which
 * decides both which holder is created and which bind branch runs. Texts come from the cached site
 * config or from local string resources. Taps pass a fast-double-click check and reach the
 * listener with the bound position and code 0.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeoutSpecialOfferInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 特惠商品适配器
 */
public class TakeoutSpecialOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<TakeoutSpecialOfferInfoResp> {

    /**
     * All loaded offers. Only the first eight are shown.
     */
    private final List<TakeoutSpecialOfferInfoResp> offers = new ArrayList<>();
    // 上下文
    private final Context context;
    // 货币符号
    private final String currencySymbol;
    // 子项目点击监听器
    private CodedResultListener<TakeoutSpecialOfferInfoResp> itemClickListener;
    // 显示的文本
    private String noDataText;
    private String offerCountText;
    private String offerCountLessText;
    private String soldOutText;

    /**
     * 初始化适配器。
     *
     * @param context 上下文。
     */
    public TakeoutSpecialOfferAdapter(Context context) {
        this.context = context;
        CurrencyInfo info = AppPreferenceUtils.getCurrency(context);
        // When no currency is stored, the symbol falls back to "¥".
        this.currencySymbol = info == null ? "¥" : info.getSymbol();
        // Fills all four text fields from the site config, or from local string resources when the
        // config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 子项目点击事件。
     * @param vh 视图持有者。
     * @param position 数据项目位置。
     * @param offer 数据项目。
     * @param v 点击的子项目视图。
     */
    private void onOfferClick(OfferViewHolder vh, int position, TakeoutSpecialOfferInfoResp offer, View v) {
        // A repeated tap inside the fast-double-click window is ignored.
        if (CommonUtil.isFastDoubleClick(vh.itemView)) {
            return;
        }
        if (null != this.itemClickListener) {
            this.itemClickListener.onResult(position, 0, offer);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the no-data placeholder. Otherwise the count is
        // capped at 8. For example, 12 offers give 8 rows and 3 offers give 3.
        return this.offers.isEmpty() ? 1 : Math.min(this.offers.size(), 8);
    }

    @Override
    public int getItemViewType(int position) {
        // Every offer position is its own view type. RecyclerView pools holders by view type, so a
        // holder made for position 3 is only reused at position 3.
        return this.offers.isEmpty() ? -1 : position;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View type -1 gets the no-data layout. Every other type gets an offer row.
        if (-1 == viewType) {
            View emptyView = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.layout_no_data, parent, false);
            vh = new NoDataHolder(emptyView);

        } else {
            View offerView = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.recycler_item_takeout_special_offer, parent, false);
            vh = new OfferViewHolder(this.context, offerView);
        }
        return vh;
    }

    /**
     * 填充视图持有者。
     * @param holder 视图持有者。
     * @param position 数据位置。
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 无数据显示默认布局
        if (-1 == getItemViewType(position)) {
            NoDataHolder vh = (NoDataHolder) holder;
            // The placeholder row only shows the current no-data text.
            vh.textView.setText(this.noDataText);

        } else {
            TakeoutSpecialOfferInfoResp offer = this.offers.get(position);
            if (null == offer) {
                return;
            }

            OfferViewHolder vh = (OfferViewHolder) holder;
            int drawableSize = 70;
            // The cover is requested at 70 by 70 with rounded corners on all sides and a
            // placeholder drawable.
            ImageLoader.loadStringSizedScaled(context, offer.getCover(), drawableSize, drawableSize, 5f, RoundedCornersTransformation.CornerType.ALL,
                    22, TakeoutResources.DrawableResources.ic_offer_placeholder, vh.coverImage);
            int stock = offer.getStock();
            // Stock of 0 or less shows the sold-out text. Stock of 1 to 10 shows the low-stock
            // line, for example 7 formatted into offerCountLessText. Stock above 10 shows the
            // normal count. Each branch hides the other stock view so a recycled row never shows
            // both.
            if (stock <= 0) {
                vh.stockText.setText(this.soldOutText);
                vh.stockText.setVisibility(View.VISIBLE);
                vh.stockLowText.setVisibility(View.GONE);
            } else {
                if (stock <= 10) {
                    vh.stockLowText.setText(String.format(this.offerCountLessText, stock));
                    vh.stockLowText.setVisibility(View.VISIBLE);
                    vh.stockText.setVisibility(View.GONE);
                } else {
                    vh.stockText.setText(String.format(this.offerCountText, stock));
                    vh.stockText.setVisibility(View.VISIBLE);
                    vh.stockLowText.setVisibility(View.GONE);
                }
            }
            // oldPrice holds the special price and price holds the original price, each with the
            // currency symbol in front.
            String oldPrice = this.currencySymbol + offer.getSpecialPrice();
            String price = this.currencySymbol + offer.getOriginalPrice();
            SpannableString spannableString = new SpannableString(oldPrice);
            if (spannableString.length() > 1) {
                // Only the first character is shrunk to 0.7143 of the text size, for example the
                // "¥" in "¥9.9".
                spannableString.setSpan(new RelativeSizeSpan(0.7143f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            vh.specialPriceText.setText(spannableString);
            vh.originalPriceText.setText(price);
            // The click listener is set again on each bind so it captures this row's offer and
            // position.
            vh.itemView.setOnClickListener(v -> TakeoutSpecialOfferAdapter.this.onOfferClick(vh, position, offer, v));
        }
    }

    /**
     * 添加数据。
     * @param items 新数据。
     */
    public void addOffers(List<TakeoutSpecialOfferInfoResp> items) {
        // With no new offers and nothing held, one row is inserted at index 0 so the placeholder
        // appears. This is the case after refresh has removed every row.
        if (null == items || items.isEmpty()) {
            if (this.offers.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        // start is taken before adding, so when eight rows are already shown the insert count is
        // 0.
        int start = Math.min(this.offers.size(), 8);
        this.offers.addAll(items);
        // Inserted range starts after the old offers and stops at the cap of 8. For example, 3
        // held and 2 added inserts at index 3 with a count of 2.
        notifyItemRangeInserted(start, Math.min(this.offers.size(), 8) - start);
    }

    /**
     * 设置无数据的提示文字。
     * @param noDataText 无数据的提示文字。
     */
    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
        // Rebinds every shown row, which makes the placeholder pick up the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 设置子项目点击监听器。
     *
     * @param itemClickListener 子项目点击监听器。
     */
    public void setOnClickItemListener(CodedResultListener<TakeoutSpecialOfferInfoResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 数据刷新
    @Override
    public void refresh(List<TakeoutSpecialOfferInfoResp> list) {
        // The count is taken before clearing, and it includes the placeholder row when the list
        // was empty. For example, with 8 of 12 shown and an empty new list, 8 rows are removed and
        // then addOffers inserts the placeholder at 0.
        int count = getItemCount();
        if (!this.offers.isEmpty()) {
            this.offers.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        addOffers(list);
    }

    // 刷新文本
    @Override
    public void refreshText(TextSiteConfigResp text) {
        // Each text uses the config's value when a config is given, otherwise the local resource.
        // All shown rows are then rebound to pick up the new strings.
        this.noDataText = null == text ? context.getString(TakeoutResources.StringRes2.text_no_data) : text.getTextNoData();
        this.offerCountText = null == text ? context.getString(TakeoutResources.StringRes2.text_special_offer_count) : text.getTextSpecialOfferCount();
        this.offerCountLessText = null == text ? context.getString(TakeoutResources.StringRes2.text_special_offer_count_less) : text.getTextSpecialOfferCountLess();
        this.soldOutText = null == text ? context.getString(TakeoutResources.StringRes2.text_sold_out) : text.getTextSoldOut();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<TakeoutSpecialOfferInfoResp, Boolean> newExposureInfoMap) {

    }

    /**
     * 视图持有者
     */
    static class OfferViewHolder extends RecyclerView.ViewHolder {

        // 子项目视图
        private final View itemView;
        // 商品图片
        private final ImageView coverImage;
        // 库存数量
        private final TextView stockText;
        // 库存少
        private final TextView stockLowText;
        // 原价格
        private final TextView originalPriceText;
        // 特惠价格
        private final TextView specialPriceText;
        // 价格容器视图
        private final RelativeLayout priceContainer;

        /**
         * 构造函数
         */
        OfferViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(TakeoutResources.ViewIds.iv_offer_cover);
            stockText = itemView.findViewById(TakeoutResources.ViewIds.tv_offer_stock);
            stockLowText = itemView.findViewById(TakeoutResources.ViewIds.tv_offer_stock_low);
            originalPriceText = itemView.findViewById(TakeoutResources.ViewIds.tv_offer_original_price);
            // The original-price text is drawn struck through, with anti-aliasing.
            originalPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            specialPriceText = itemView.findViewById(TakeoutResources.ViewIds.tv_offer_special_price);
            priceContainer = itemView.findViewById(TakeoutResources.ViewIds.rl_offer_price);
            // 价格区域过宽时隐藏原价
            priceContainer.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = priceContainer.getMeasuredWidth();
                    if (width > DensityUtil.dpToPx(context, 70f)) {
                        originalPriceText.setVisibility(View.GONE);
                        priceContainer.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } else if (width > 0) {
                        originalPriceText.setVisibility(View.VISIBLE);
                        priceContainer.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }
}
