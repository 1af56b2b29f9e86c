/*
 * Feeds a RecyclerView of takeout stores: each TakeOutBusinessResp row shows cover, name, rating,
 * sales, prices, delivery info, discounts, reservations, browse count, recent orders and a nested
 * food strip run by the WaimaiBusinessFoodAdapter that each BusinessHolder owns. While the item
 * list is empty a single placeholder row stands in, showing loading while hasMore is set and
 * no-data otherwise, so refresh and appendData must remove or rebind that row when results arrive.
 * Display texts and format strings come from the site config or string resources through
 * refreshText, while the currency symbol and short name are read once in the constructor. Shop and
 * food taps reach OnItemActionListener through the two dispatch methods.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.databinding.RecyclerItemWaimaiBusinessBinding;
import cn.calsaza.uikit.ui.takeout.widget.FullReductionTag;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import app.search.realm.CurrencyInfo;
import res.AppResources;
import search.takeout.TakeOutOrderPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * items may hold store entries, NoMore markers or other objects; getItemViewType sends anything
 * that is neither of the first two to the ad view type.
 */
public class WaimaiBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<TakeOutBusinessResp> {

    private final Context context;
    private OnItemActionListener listener;
    private String noDataText;
    private String soldCountFormat;
    private String startPriceFormat;
    private String deliveryPriceFormat;
    /**
     * Fixed at construction from the stored currency, falling back to a built-in symbol when none
     * is stored; used as the first argument of the start and delivery price formats.
     */
    private final String currencySymbol;
    private final String currencyShortName;
    /**
     * Pixel width of one food cell, handed to every BusinessHolder's food adapter, which also uses
     * it as the cover height.
     */
    private final int itemWidth;
    private String fullReductionFormat;
    private String deliveryDurationFormat;
    private String firstDiscountFormat;
    private String zkProductFormat;
    private String inRestText;
    private String firstDiscountText;
    private String zheText;
    private String freeShippingText;
    private String reserveTimeFormat;
    private String browseCountFormat;

    public WaimaiBusinessAdapter(Context context) {
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = null == currencyInfo ? "￥" : currencyInfo.getSymbol();
        this.currencyShortName = null == currencyInfo ? "元" : currencyInfo.getShortName();
        // Three cells share the window width minus 60 dp of margins; for example, with windowWidth
        // 1080 and dp2px returning 180, itemWidth is (1080 - 180) / 3 = 300.
        this.itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 15 * 2 + 15 * 2)) / 3f);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Routes a page of results: a refresh replaces all rows, anything else appends to the end.
     */
    public void setData(boolean isRefresh, List<TakeOutBusinessResp> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendData(list);
        }
    }

    public void appendData(List<TakeOutBusinessResp> list) {
        // hasMore is cleared first so that, if nothing arrives, the placeholder rebinds as the
        // no-data view rather than loading.
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            // An empty list was showing one placeholder row at position 0; it is removed before
            // real rows are inserted so the announced count matches getItemCount.
            if (this.items.isEmpty()) notifyItemRemoved(0);
            this.items.addAll(list);
            // Example: 5 existing rows plus 3 new ones give 8 items, so rows 5 to 7 are announced
            // as inserted.
            notifyItemRangeInserted(this.items.size() - list.size(), list.size());
        } else if (this.items.isEmpty()) {
            // Nothing arrived and nothing is shown, so the placeholder is rebound; with hasMore
            // now false it reports view type -1 and shows noDataText.
            notifyItemChanged(0);
        }
    }

    /**
     * Receives taps on a whole store row or on one of its foods, both with the store's adapter
     * position as captured at bind time.
     */
    public interface OnItemActionListener {
        void onShopClick(int position, TakeOutBusinessResp takeOutBusinessResp);

        void onFoodClick(int storePosition, TakeOutBusinessResp takeOutBusinessResp, TakeOutBusinessResp.FoodInfo foodInfo);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -1 无数据，-2 加载中，-3 广告，-4 没有更多，-6 查看更多
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            return hasMore ? -2 : -1;
        } else if (this.items.get(position) instanceof NoMore) {
            return -4;
        } else if (this.items.get(position) instanceof TakeOutBusinessResp) {
            // A store row's view type is its own position, never negative, so onCreateViewHolder
            // falls through to BusinessHolder and recycled holders are only matched to the same
            // position.
            return position;
        } else {
            return -3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            // Placeholder and no-more rows are bound by the base class, which receives noDataText
            // for the empty message.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        // -6 and -3 rows are left as created; nothing item-specific is bound to them.
        if (-6 == viewType) {
            return;
        }
        if (-3 == viewType) {
            return;
        }
        // Reaching here means the view type was a position, so the item is a TakeOutBusinessResp
        // and the holder is the BusinessHolder built for it.
        TakeOutBusinessResp businessInfo = (TakeOutBusinessResp) items.get(position);
        if (null == businessInfo) {
            return;
        }


        BusinessHolder bindingHolder = (BusinessHolder) holder;
        // 设置店铺封面图
        ImageLoader.loadStringSizedScaled(context, businessInfo.getImgUrl(),
                84.5F, 84.5F, 5,
                RoundedCornersTransformation.CornerType.ALL, 22,
                TakeoutResources.DrawableResources.image_placeholder, bindingHolder.binding.ivBusiness);
        // 设置店铺是否为推荐店铺，如果是，显示推荐标签
        bindingHolder.binding.viewRecBrand.setVisibility(businessInfo.isRecBrand() ? View.VISIBLE : View.GONE);
        // A closed store shows the inRestText label; an open one hides it.
        if (businessInfo.isOpen()) {
            bindingHolder.binding.tvInRest.setVisibility(View.GONE);
        } else {
            bindingHolder.binding.tvInRest.setText(inRestText);
            bindingHolder.binding.tvInRest.setVisibility(View.VISIBLE);
        }

        // 设置店铺名
        bindingHolder.binding.tvBusinessName.setText(businessInfo.getBusinessName());
        // 设置店铺星级
        bindingHolder.binding.tvRating.setText(businessInfo.getRating());
        // 设置销量
        bindingHolder.binding.tvSoldCount.setText(String.format(null == soldCountFormat ? "" : soldCountFormat, businessInfo.getSale()));
        // 设置起送价
        String startPrice = String.format(startPriceFormat, currencySymbol, businessInfo.getStartPrice());
        // The start price format receives the currency symbol first and the store's start price
        // second.
        bindingHolder.binding.tvStartPrice.setText(startPrice);
        // 设置配送价
        if (businessInfo.getDeliveryPriceValue() <= 0) {
            // A delivery price value of zero or less shows freeShippingText instead of a formatted
            // price.
            bindingHolder.binding.tvDeliveryPrice.setText(freeShippingText);
        } else {
            String deliveryPrice = String.format(deliveryPriceFormat, currencySymbol, businessInfo.getDeliveryPrice());
            bindingHolder.binding.tvDeliveryPrice.setText(deliveryPrice);
        }
        bindingHolder.binding.tvDistance.setText(businessInfo.getDistance());
        // 设置配送时长
        String deliveryDuration = businessInfo.getDeliveryDuration();
        // With no duration the label is removed from layout entirely, unlike the delivery service
        // label below, which keeps its space.
        if (TextUtils.isEmpty(deliveryDuration)) {
            bindingHolder.binding.tvDeliveryDuration.setVisibility(View.GONE);
        } else {
            bindingHolder.binding.tvDeliveryDuration.setVisibility(View.VISIBLE);
            bindingHolder.binding.tvDeliveryDuration.setText(String.format(null == deliveryDurationFormat ? "" : deliveryDurationFormat, deliveryDuration));
        }

        // 如果没有配送方式，需要显示占位
        if (TextUtils.isEmpty(businessInfo.getDeliveryService())) {
            bindingHolder.binding.tvDeliveryService.setVisibility(View.INVISIBLE);
        } else {
            bindingHolder.binding.tvDeliveryService.setVisibility(View.VISIBLE);
            bindingHolder.binding.tvDeliveryService.setText(businessInfo.getDeliveryService());
        }

        // The discounted-product block appears only when getZkProduct returns text, which is then
        // passed through zkProductFormat.
        String goodsTip = businessInfo.getZkProduct();
        if (TextUtils.isEmpty(goodsTip)) {
            bindingHolder.binding.layoutZkProduct.setVisibility(View.GONE);
        } else {
            bindingHolder.binding.tvZhe.setText(zheText);
            bindingHolder.binding.layoutZkProduct.setVisibility(View.VISIBLE);
            bindingHolder.binding.tvZkProduct.setText(String.format(null == zkProductFormat ? "" : zkProductFormat, businessInfo.getZkProduct()));
        }
        // 设置首单优惠信息
        if (businessInfo.isOpenFirstDiscount()) {
            bindingHolder.binding.tvFirstDiscountLabel.setText(firstDiscountText);
            bindingHolder.binding.layoutFirstDiscount.setVisibility(View.VISIBLE);
            // refreshText inserted %2$s after %1$s in the config format, so the currency short
            // name follows the discount detail; a null format yields empty text.
            bindingHolder.binding.tvFirstDiscount.setText(String.format(null == firstDiscountFormat? "" : firstDiscountFormat, businessInfo.getFirstDiscountDetail(), currencyShortName));
        } else {
            bindingHolder.binding.layoutFirstDiscount.setVisibility(View.GONE);
        }

        // 设置满减
        // 如果没有开启满减，则隐藏整个满减容器
        if (businessInfo.isOpenPromotion()) {
            bindingHolder.binding.layoutPromotion.setVisibility(View.VISIBLE);
            // Each non-null promotion becomes one string from fullReductionFormat, with the man
            // value as first argument and the jian value as second; null entries are skipped.
            TakeOutBusinessResp.EachPromotion[] eachPromotions = businessInfo.getPromotions();

            List<String> manjianInfo = new ArrayList<>();
            for (TakeOutBusinessResp.EachPromotion eachPromotion : eachPromotions) {
                if (null != eachPromotion) {
                    manjianInfo.add(String.format(null == fullReductionFormat ? "" : fullReductionFormat, eachPromotion.getMan(), eachPromotion.getJian()));
                }
            }
            // bindPromotions hides the tag flow again if every entry was null and the list came
            // out empty.
            bindingHolder.bindPromotions(context, manjianInfo);
        } else {
            bindingHolder.binding.layoutPromotion.setVisibility(View.GONE);
        }

        // The reservation block appears only for stores that accept reservations and are currently
        // closed.
        if (businessInfo.isOpenReserve() && !businessInfo.isOpen()) {
            bindingHolder.binding.layoutReserve.setVisibility(View.VISIBLE);
            String reserveTime = businessInfo.getReserveTime();
            if (TextUtils.isEmpty(reserveTime)) {
                // Without a reserve time only the tag is shown, on a round rect from
                // createColorRoundRect, and the time text is hidden.
                bindingHolder.binding.layoutReserveTag.setBackground(ImageUtils.createColorRoundRect(context, "#FF00A9FF", 0, null, 3));
                bindingHolder.binding.tvReserveTime.setVisibility(View.GONE);
            } else {
                // With a reserve time the tag gets a drawable from createCornerColorDrawable with
                // separate corner values, and the time text is filled from reserveTimeFormat and
                // shown.
                bindingHolder.binding.layoutReserveTag.setBackground(ImageUtils.createCornerColorDrawable(context, "#FF00A9FF",
                        0, null, 3,0,0,
                        3));
                bindingHolder.binding.tvReserveTime.setText(String.format(reserveTimeFormat, reserveTime));
                bindingHolder.binding.tvReserveTime.setVisibility(View.VISIBLE);
            }
        } else {
            bindingHolder.binding.layoutReserve.setVisibility(View.GONE);
        }

        String totalBrowseCount = businessInfo.getTotalBrowseCount();
        // The count is compared as a string, so only an empty value or exactly "0" hides it; "00"
        // would still show.
        if (TextUtils.isEmpty(totalBrowseCount) || totalBrowseCount.equals("0")) {
            bindingHolder.binding.tvBrowseCount.setVisibility(View.GONE);
        } else {
            bindingHolder.binding.tvBrowseCount.setText(String.format(browseCountFormat, totalBrowseCount));
            bindingHolder.binding.tvBrowseCount.setVisibility(View.VISIBLE);
        }

        List<TakeOutBusinessResp.OrderInfo> orderInfoList = businessInfo.getOrderList();
        if (null == orderInfoList || orderInfoList.isEmpty()) {
            bindingHolder.binding.orderListView.setVisibility(View.GONE);
        } else {
            // One TakeOutOrderPresenter view is built per order, in the same order, so
            // orderListView receives two lists of equal length; new views are built on every bind.
            List<View> orderViewList = new ArrayList<>();
            for (TakeOutBusinessResp.OrderInfo eachOrderInfo : orderInfoList) {
                View rootView = (new TakeOutOrderPresenter(context, eachOrderInfo).getRootView());
                orderViewList.add(rootView);
            }
            bindingHolder.binding.orderListView.setOrders(orderInfoList, orderViewList);
            bindingHolder.binding.orderListView.setVisibility(View.VISIBLE);
        }

        // 设置最多显示3个菜品
        bindingHolder.bindFoods(businessInfo.getFoodList());
        // The listener is replaced on every bind so a recycled holder reports the store it now
        // shows; position and businessInfo are fixed at bind time.
        bindingHolder.foodAdapter.setFoodListener((storePosition, goodsPosition, foodInfo) ->
                dispatchFoodClick(position, businessInfo, storePosition, goodsPosition, foodInfo));

        // The whole row's click also captures the bind-time position and store.
        bindingHolder.binding.getRoot().setOnClickListener(view -> dispatchShopClick(bindingHolder, position, businessInfo, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(view);
        } else if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(view);
        } else if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-6 == viewType) {
            return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        // Every other view type is a store row position, so it gets a BusinessHolder whose food
        // cells use itemWidth.
        return new BusinessHolder(context, RecyclerItemWaimaiBusinessBinding.inflate(LayoutInflater.from(context), parent, false), itemWidth);
    }

    @Override
    public void refresh(List<TakeOutBusinessResp> list) {
        hasMore = false;
        // Counted before clearing: with items present this is their count, and when already empty
        // it is 1 for the placeholder.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // Removes every visible row, including the placeholder, and inserts the emptied list's
        // placeholder row, which appendData replaces with the new rows or rebinds.
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        appendData(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text comes from the site config when one exists and otherwise from the takeout
        // string resources; several bind steps guard their format against null and fall back to
        // empty text.
        noDataText = null == siteConfig ? context.getString(TakeoutResources.StringRes2.no_data_yet) : siteConfig.getTextNoDataYet();
        soldCountFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.sold_count) : siteConfig.getTextSoldCount();
        startPriceFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.start_price) : siteConfig.getTextStartPrice();
        deliveryPriceFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.delivery_price) : siteConfig.getTextDeliveryPrice();
        deliveryDurationFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.delivery_duration) : siteConfig.getTextDeliveryDuration();
        fullReductionFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.full_reduction) : siteConfig.getTextFullReduction();
        // The config text gets %2$s inserted right after %1$s so binding can append the currency
        // short name; for example "Save %1$s on first order" becomes "Save %1$s%2$s on first
        // order". An empty config text becomes an empty format.
        firstDiscountFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.first_discount_info) : (TextUtils.isEmpty(siteConfig.getTextFirstDiscountInfo()) ? "" : siteConfig.getTextFirstDiscountInfo().replace("%1$s", "%1$s%2$s"));
        zkProductFormat = null == siteConfig ? context.getString(TakeoutResources.StringRes2.zk_product) : siteConfig.getTextZkProduct();
        inRestText = null == siteConfig ? context.getString(TakeoutResources.StringRes2.in_rest) : siteConfig.getTextInRest();
        // firstDiscountText, reserveTimeFormat and browseCountFormat come from resources whether
        // or not a site config exists.
        firstDiscountText = context.getString(TakeoutResources.StringRes2.first_discount);
        zheText = null == siteConfig ? context.getString(TakeoutResources.StringRes2.zhe) : siteConfig.getTextZhe();
        freeShippingText = null == siteConfig ? context.getString(TakeoutResources.StringRes2.free_shipping_fee) : siteConfig.getTextFreeShippingFee();
        reserveTimeFormat = context.getString(TakeoutResources.StringRes2.reserve_time);
        browseCountFormat = context.getString(TakeoutResources.StringRes2.browse_count);

        // Rebinds every row, the placeholder included, so the new texts appear at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Holds one store row's binding plus a horizontal food list whose adapter lives as long as the
     * holder and is reused across stores.
     */
    static class BusinessHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemWaimaiBusinessBinding binding;
        private final WaimaiBusinessFoodAdapter foodAdapter;

        BusinessHolder(Context context, RecyclerItemWaimaiBusinessBinding binding, int itemWidth) {
            super(binding.getRoot());
            this.binding = binding;
            // Layout manager, divider decoration and adapter are set once here rather than on each
            // bind, since addItemDecoration would stack another divider on every call.
            binding.rvFoods.setHasFixedSize(true);
            binding.rvFoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.rvFoods.addItemDecoration(
                    new VerticalDividerItemDecoration.b_2(context)
                            .G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.divider, 8.5f))
                            .W(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.divider, 11.5f))
                            .J(true)
                            .U()
            );
            this.foodAdapter = new WaimaiBusinessFoodAdapter(context, itemWidth);
            binding.rvFoods.setAdapter(this.foodAdapter);
        }

        /**
         * Hands the store's foods to foodAdapter.refresh, which replaces whatever the previous
         * store left there.
         */
        public void bindFoods(List<TakeOutBusinessResp.FoodInfo> list) {
            if (null == this.binding) {
                return;
            }
            if (null == list || list.isEmpty()) {
                this.binding.rvFoods.setVisibility(View.GONE);
                return;
            }
            this.binding.rvFoods.setVisibility(View.VISIBLE);
            this.foodAdapter.refresh(list);
        }

        public void bindPromotions(Context context, List<String> list) {
            if (null == this.binding) {
                return;
            }
            if (null == list || list.isEmpty()) {
                this.binding.flowPromotion.setVisibility(View.GONE);
                return;
            }
            this.binding.flowPromotion.setVisibility(View.VISIBLE);
            // A reused holder still carries the previous store's tags, so they are removed before
            // new ones are added.
            this.binding.flowPromotion.removeAllViews();
            this.binding.flowPromotion.setMaxLineCount(1);
            for (int i = 0; i < list.size(); i++) {
                String eachPromotion = list.get(i);
                // Empty strings are skipped but the index still advances, so createLabel's flag is
                // false only for index 0, even when that entry was skipped and a later one is the
                // first shown.
                if (!TextUtils.isEmpty(eachPromotion)) {
                    this.binding.flowPromotion.addView(FullReductionTag.createLabel(context, eachPromotion, i != 0));
                }
            }
        }
    }

    /**
     * Forwards a food tap with the store row position captured at bind time; the storePosition and
     * goodsPosition values coming from the food adapter are not passed on.
     */
    private void dispatchFoodClick(int position, TakeOutBusinessResp takeOutBusinessResp, int storePosition, int goodsPosition, TakeOutBusinessResp.FoodInfo foodInfo) {
        if (null != listener) {
            listener.onFoodClick(position, takeOutBusinessResp, foodInfo);
        }
    }

    private void dispatchShopClick(BusinessHolder holder, int position, TakeOutBusinessResp takeOutBusinessResp, View view) {
        // A tap that CommonUtil.isFastDoubleClick flags for this row's root view is dropped before
        // reaching the listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != listener) {
            listener.onShopClick(position, takeOutBusinessResp);
        }
    }

    @Override
    public void updateExposure(Map<TakeOutBusinessResp, Boolean> exposeItemMap) {
    }
}
