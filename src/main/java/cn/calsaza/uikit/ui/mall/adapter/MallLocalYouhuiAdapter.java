/*
 * Shows a list of MallLocalYouhuiResp cards. Store cards and non-store cards each have their own
 * layout. An empty list shows a loading or no-data row instead, and other row kinds are NoMore
 * rows, a news-group row and, for any other object in items, an ExpressAdHolder row. Callers feed
 * pages through setItems, which routes to refresh or appendItems. appendItems puts the news-group
 * row after the first two cards only when a page lands in an empty list and setNewsList was called
 * before with a non-empty list. Each card's discounts are shown by a nested
 * MallLocalYouhuiDiscountAdapter owned by its YouhuiHolder. Card and news clicks all go to one
 * CodedResultListener as (position, code, url), with code 0 for links and NEWS_GROUP_CLICK_TYPE
 * for the news group's more action.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import app.search.realm.CurrencyInfo;

import callback2.CodedResultListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallLocalYouhuiResp;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.MallYouhuiDiscountInfo;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.mall.MallNewsGroupHolder;
import cn.calsaza.uikit.ui.mall.MallNewsHolder;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallLocalYouhuiBinding;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallNewsGroupBinding;
import cn.calsaza.uikit.ui.mall.widget.MallNewsGroupView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallLocalYouhuiAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallLocalYouhuiResp>, RecyclerViewHelper {

    /**
     * Code passed to the click listener when the news group's more action is tapped; card and news
     * link clicks pass 0 instead.
     */
    public static final int NEWS_GROUP_CLICK_TYPE = 11;

    /**
     * Bundle key that the payload bind path reacts to: when present, the news list and click
     * listener are applied again to a news-group row without a full rebind.
     */
    private static final String NEWS_GROUP_PAYLOAD_KEY = "showMallNewsGroup";

    /**
     * Holds one card's binding and its own discount adapter, so each card's discount list is
     * filled and refreshed on its own.
     */
    static class YouhuiHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMallLocalYouhuiBinding binding;
        private final MallLocalYouhuiDiscountAdapter discountAdapter;

        public YouhuiHolder(Context context, @NonNull RecyclerItemMallLocalYouhuiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Strike-through marks the original price; the anti-alias flag is set too because
            // setPaintFlags replaces the whole flag set.
            binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.rvDiscount.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // Dividers are drawn between discount rows but not after the last one.
            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, MallResources.ColorIds.ac, 6f)).showLastDivider(false).build();
            binding.rvDiscount.addItemDecoration(itemDecoration);
            discountAdapter = new MallLocalYouhuiDiscountAdapter(context);
            binding.rvDiscount.setAdapter(discountAdapter);

            // Seeds the discount labels when the holder is created; bindStoreItem applies the
            // adapter's current siteConfig to them again on each bind.
            final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
            discountAdapter.refreshText(siteConfig);
        }
    }

    /**
     * Own copy of the news set through setNewsList; it is read only when a page lands in an empty
     * list in appendItems.
     */
    private final List<MallNewsResp> newsList = new ArrayList<>();

    /**
     * 货币符号
     */
    private final String currencySymbol;
    private final Context context;
    /**
     * Receives (position, code, url) for card and news clicks; while null, clicks are dropped.
     */
    private CodedResultListener<String> itemClickListener;
    private String noDataText;
    private String hasSaleText;
    /**
     * Last config given to refreshText, possibly null; it is handed to each card's discount
     * adapter on bind.
     */
    private TextSiteConfigResp siteConfig;
    private final int coverSize;

    public MallLocalYouhuiAdapter(Context context) {
        this.context = context;
        // The cover is a square as wide as the card: half the window less the grid's 9dp gap and
        // its two 4.5dp edges; a non-positive width falls back to a fixed 171dp.
        int cardWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 18f)) / 2f);
        this.coverSize = cardWidth <= 0 ? DensityUtil.dpToPx(context, 171f) : cardWidth;
        refreshText(LanguageConfigCache.getSiteConfig(context));
        final CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // With no stored currency, prices fall back to the yuan sign.
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
    }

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

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row, which refresh and appendItems take into
        // account when they notify removals and inserts.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Placeholder type: -2 (loading) while more is expected, -1 (no data) otherwise.
            // refresh and appendItems both clear hasMore, so after either runs, an empty list
            // shows the no-data row.
            return hasMore ? -2 : -1;
        } else if (items.get(position) instanceof NoMore) {
            return -4;
        } else if (items.get(position) instanceof MallLocalYouhuiResp) {
            // Each card uses its own position as its view type. onCreateViewHolder's last branch
            // builds a YouhuiHolder for any type not matched before it, and RecyclerView keeps a
            // separate holder pool for each type.
            return position;
        } else if (items.get(position) instanceof MallNewsHolder) {
            return -11;
        }
        // Any other object in items is treated as an ad row.
        return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    private void onItemClick(YouhuiHolder holder, int position, MallLocalYouhuiResp item, View v) {
        // A rapid second tap on the same card is ignored.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (itemClickListener != null) {
            // Reports code 0 and the card's url; the position is the one captured when the card
            // was bound.
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // Placeholder and NoMore rows are bound by the base class, which is given the no-data
        // text.
        if (-1 == type || -2 == type || -4 == type) {
            bindViewHolder(context, holder, position, type, noDataText);
        } else if (-3 == type) {
            // Ad rows are only recorded for exposure here; no content is bound to them in this
            // method.
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
        } else if (-11 == type) {
            MallNewsHolder newsGroup = (MallNewsHolder) items.get(position);
            if (newsGroup == null) return;
            MallNewsGroupHolder newsHolder = (MallNewsGroupHolder) holder;
            newsHolder.binding.newsGroupView.setNewsList(newsGroup.getNews());
            newsHolder.binding.newsGroupView.setOnClickMallNewsGroupListener(new MallNewsGroupView.OnMallNewsGroupClickListener() {
                @Override
                public void onNewsClick(String newsUrl) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // follows inserts and removals made since the row was bound.
                        itemClickListener.onResult(holder.getAdapterPosition(), 0, newsUrl);
                    }
                }

                @Override
                public void onMoreClick() {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(holder.getAdapterPosition(), NEWS_GROUP_CLICK_TYPE, "");
                    }
                }
            });
        } else {
            YouhuiHolder store = (YouhuiHolder) holder;
            final MallLocalYouhuiResp item = (MallLocalYouhuiResp) items.get(position);
            if (item == null) return;

            // The cover height is set to the width worked out in the constructor again on every
            // bind.
            store.binding.ivCover.getLayoutParams().height = coverSize;
            // 商家
            if (item.isStore()) {
                bindStoreItem(store, item);
            }
            // 拼团
            else {
                bindGroupItem(store, item);
            }


            // The click listener is replaced on every bind, so it always holds this bind's item
            // and position.
            store.binding.getRoot().setOnClickListener(v -> onItemClick(store, position, item, v));
        }
    }

    public void bindStoreItem(YouhuiHolder store, MallLocalYouhuiResp item) {
        // Each bind path sets the visibility of both info layouts and the distance view, so the
        // card shows only its own kind's views whatever the holder showed before.
        store.binding.layoutStoreInfo.setVisibility(View.VISIBLE);
        store.binding.tvDistance.setVisibility(View.VISIBLE);
        store.binding.layoutTuanInfo.setVisibility(View.GONE);

        // 封面
        ImageLoader.loadStringSigned(context, item.getStoreCover(), 8f, RoundedCornersTransformation.CornerType.TOP, 22, MallResources.DrawableIds.nh, store.binding.ivCover);
        // 标题
        store.binding.tvTitle.setText(item.getTitle());
        // 距离
        store.binding.tvDistance.setText(item.getDistance());
        // 地址
        store.binding.tvAddress.setText(item.getAddressName());
        // 优惠信息
        List<MallYouhuiDiscountInfo> mList = new ArrayList<>();
        // At most two discount rows, in this order: the Xl entry as type 0 and the Zk entry as
        // type 1. The discount adapter formats each row by its type.
        if (item.isXlExist()) {
            MallYouhuiDiscountInfo info = new MallYouhuiDiscountInfo(item.getXlId(), item.getXlOriginalPrice(), item.getXlSpecialPrice(), item.getXlTitle());
            info.setType(0);
            mList.add(info);
        }
        if (item.isZkExist()) {
            MallYouhuiDiscountInfo info = new MallYouhuiDiscountInfo(item.getZkId(), item.getZkOriginalPrice(), item.getZkSpecialPrice(), item.getZkTitle());
            info.setType(1);
            mList.add(info);
        }
        // With no entries the nested list is hidden; otherwise its rows are replaced and its
        // labels are set again from siteConfig.
        if (mList.isEmpty()) {
            store.binding.rvDiscount.setVisibility(View.GONE);
        } else {
            store.binding.rvDiscount.setVisibility(View.VISIBLE);
            store.discountAdapter.refresh(mList);
            store.discountAdapter.refreshText(siteConfig);
        }
    }


    /**
     * Binds a non-store card: shows layoutTuanInfo, hides the store details and distance, then
     * fills the title, store name, sale count, tuan distance and both prices.
     */
    public void bindGroupItem(YouhuiHolder store, MallLocalYouhuiResp item) {
        store.binding.layoutTuanInfo.setVisibility(View.VISIBLE);
        store.binding.layoutStoreInfo.setVisibility(View.GONE);
        store.binding.tvDistance.setVisibility(View.GONE);

        // 封面
        ImageLoader.loadStringSigned(context, item.getCover(), 8f, RoundedCornersTransformation.CornerType.TOP, 22, MallResources.DrawableIds.nh, store.binding.ivCover);
        // 标题
        store.binding.tvTitle.setText(CommonUtil.normalizeWidth(item.getTitle()));
        // 店名
        store.binding.tvStoreName.setText(item.getStoreName());
        // 销量
        store.binding.tvSaleCount.setText(item.getSaleCountValue() <= 0 ? "" : hasSaleText + item.getSaleCount());
        // A sale count of zero or less clears the text and hides its divider; otherwise the text
        // is hasSaleText followed by getSaleCount().
        store.binding.viewSaleDivider.setVisibility(item.getSaleCountValue() > 0 ? View.VISIBLE : View.GONE);
        // 距离
        store.binding.tvTuanDistance.setText(item.getTuanDistance());
        // 拼团价
        final String tuanPrice = currencySymbol + item.getSpecialPrice();
        // Example with symbol ¥ and special price 12.50: the text is ¥12.50. The symbol at index 0
        // is drawn at 0.7222 size, the dot is found at index 3, and the digits 50 at indices 4 to
        // 5 are drawn at 0.7778 size. The integer part keeps full size.
        final SpannableString sp = new SpannableString(tuanPrice);
        // 货币符号比例
        float ratio = 0.7222f;
        final RelativeSizeSpan rsp = new RelativeSizeSpan(ratio);
        sp.setSpan(rsp, 0, currencySymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The search starts after the symbol, so a dot inside the symbol is not taken as the
        // decimal point. With no dot, only the symbol is shrunk.
        if (tuanPrice.indexOf(".", currencySymbol.length()) >= 0) {
            int dotI = tuanPrice.indexOf(".", currencySymbol.length());
            float ratio1 = 0.7778f;
            final RelativeSizeSpan rsp1 = new RelativeSizeSpan(ratio1);
            sp.setSpan(rsp1, dotI + 1, tuanPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        store.binding.tvSpecialPrice.setText(sp);
        // 原价
        store.binding.tvOriginalPrice.setText(TextUtils.concat(currencySymbol, item.getOriginalPrice()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type map: -11 news group, -4 NoMore, -3 ad, -2 loading, -1 no data.
        if (viewType == -11) {
            final RecyclerItemMallNewsGroupBinding binding = RecyclerItemMallNewsGroupBinding.inflate(LayoutInflater.from(context), parent, false);
            return new MallNewsGroupHolder(binding);
        }
        if (viewType == -4) {
            ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(binding);
        }
        if (viewType == -3) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == -2) {
            View itemView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.Kb, parent, false);
            return new LoadingHolder(itemView);
        }
        if (viewType == -1) {
            View itemView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.kd, parent, false);
            return new NoDataHolder(itemView);
        }
        // Any other type, including the positions that cards use as types, gets a card holder.
        return new YouhuiHolder(context, RecyclerItemMallLocalYouhuiBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * With refresh set, the list is replaced; otherwise the page is appended.
     */
    public void setItems(boolean refresh, List<MallLocalYouhuiResp> youhuiList) {
        if (refresh) {
            refresh(youhuiList);
        } else {
            appendItems(youhuiList);
        }
    }

    @Override
    public void refresh(List<MallLocalYouhuiResp> youhuiList) {
        // hasMore is cleared first so that an empty result shows the no-data row rather than the
        // loading row.
        hasMore = false;
        // The count is read before clearing, so it includes the placeholder row when the list was
        // empty. Once every old row is removed, appendItems can insert from position 0 or put the
        // placeholder back.
        final int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        appendItems(youhuiList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        this.siteConfig = siteConfig;
        // A null config falls back to string resources. Every row, placeholder included, is then
        // rebound so the new texts show.
        this.noDataText = siteConfig == null ? context.getString(MallResources.StringIds.Lg) : siteConfig.getTextNoData();
        this.hasSaleText = siteConfig == null ? context.getString(MallResources.StringIds.U9) : siteConfig.getTextHasSale();
        final int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    public void appendItems(List<MallLocalYouhuiResp> youhuiList) {
        hasMore = false;
        if (youhuiList != null && !youhuiList.isEmpty()) {
            if (items.isEmpty()) {
                int size = youhuiList.size();
                // 插入新闻广告数据
                if (!newsList.isEmpty() && size >= 2) {
                    List<MallLocalYouhuiResp> ys = youhuiList.subList(0, 2);
                    items.addAll(ys);
                    notifyItemRangeInserted(0, 2);
                    items.add(new MallNewsHolder(newsList));
                    notifyItemInserted(2);
                    if (size > 2) {
                        items.addAll(youhuiList.subList(2, size));
                        notifyItemRangeInserted(3, size - 2);
                    }
                } else {
                    items.addAll(youhuiList);
                    notifyItemRangeInserted(0, youhuiList.size());
                }
            } else {
                // Later pages are appended at the end and never get a news row.
                items.addAll(youhuiList);
                notifyItemRangeInserted(items.size() - youhuiList.size(), youhuiList.size());
            }
        } else {
            if (items.isEmpty()) {
                // An empty page on an empty list inserts the single placeholder row again, which
                // refresh removed; it shows as no-data because hasMore was just cleared.
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Copies the given news without notifying; it takes effect only on the next page appended to
     * an empty list. A null argument throws from addAll.
     */
    public void setNewsList(List<MallNewsResp> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // Without payloads, a full bind is done.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Only the first payload is read, as a Bundle, and any key other than
        // NEWS_GROUP_PAYLOAD_KEY is ignored. The row at the position is expected to be a news
        // group.
        for (String payloadType : ((Bundle) payloads.get(0)).keySet()) {
            if (payloadType.equals(NEWS_GROUP_PAYLOAD_KEY)) {
                MallNewsHolder newsGroup = (MallNewsHolder) items.get(position);
                if (newsGroup == null) return;
                MallNewsGroupHolder newsHolder = (MallNewsGroupHolder) holder;
                newsHolder.binding.newsGroupView.setNewsList(newsGroup.getNews());
                newsHolder.binding.newsGroupView.setOnClickMallNewsGroupListener(new MallNewsGroupView.OnMallNewsGroupClickListener() {
                    @Override
                    public void onNewsClick(String newsUrl) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(holder.getAdapterPosition(), 0, newsUrl);
                        }
                    }

                    @Override
                    public void onMoreClick() {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(holder.getAdapterPosition(), NEWS_GROUP_CLICK_TYPE, "");
                        }
                    }
                });
            }
        }
    }


    @Override
    public void updateExposure(Map<MallLocalYouhuiResp, Boolean> map) {

    }
}
