/*
 * Shows a page of mall stores in a RecyclerView, each row with a cover, the store name with tuan
 * and recommend badges, a rating, industry, address or distance, one count or coupon line and up
 * to three commodities in a nested MallListBusinessCommodityAdapter. Data comes in through
 * setData, which either refreshes or appends; refresh removes every current row and then appends,
 * and appendList always clears hasMore. When no items are held the adapter still reports one row,
 * a loading or no-results placeholder chosen by hasMore. Store taps and commodity taps both go to
 * the single CodedResultListener, together with the store's position.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallListBusinessResp;
import cn.calsaza.nativeui.server.resp.MallListStoreCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallListBusinessBinding;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListResultsNoDataBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * Rows live in the inherited items list and hasMore flag. The localized texts are cached in the
 * fields below and are replaced together by refreshText.
 */
public class MallListBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallListBusinessResp> {

    private final Context context;
    /**
     * Badge backgrounds are loaded once per adapter and shared by the store-name badges of every
     * row.
     */
    private final Drawable tuanDrawable;
    private final Drawable recommendDrawable;
    /**
     * Receives both store taps and commodity taps. It may stay null, and then taps report nothing.
     */
    private CodedResultListener<String> clickListener;

    /**
     * Filled in by refreshText from the site config or from local resources. shippingCostText,
     * dealCountText and followCountText are format patterns that each take one argument.
     */
    private String noFoundText;
    private String soSorryText;
    private String noRatingText;
    private String freeShipText;
    private String shippingCostText;
    private String couponsText;
    private String recommendText;
    private String tuanText;
    private String dealCountText;
    private String followCountText;

    /**
     * Type codes passed as the second argument to clickListener, so the listener can tell a store
     * tap from a commodity tap.
     */
    public static final int TYPE_BUSINESS = 1;
    public static final int TYPE_COMMODITY = 2;

    public MallListBusinessAdapter(Context context) {
        this.context = context;
        this.tuanDrawable = ImageUtils.getDrawableById(context, MallResources.DrawableRes2.TUAN_ICON);
        this.recommendDrawable = ImageUtils.getDrawableById(context, MallResources.DrawableRes2.RECOMMEND_ICON);

        // Runs after the drawables are loaded and before any data arrives, so every text field is
        // set before the first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void updateExposure(Map<MallListBusinessResp, Boolean> exposureMap) {
        // 不需要实现
    }

    /**
     * An empty adapter is always routed through refresh, which first removes the single
     * placeholder row and then inserts the data. Example: with nothing held, setData(false, three
     * stores) removes row 0 and inserts rows 0 to 2.
     */
    public void setData(boolean isRefresh, List<MallListBusinessResp> data) {
        if (isRefresh || items.isEmpty()) {
            refresh(data);
        } else {
            appendList(data);
        }
    }

    public void appendList(List<MallListBusinessResp> list) {

        // Appending always ends the loading state, so an adapter that is still empty afterwards
        // shows the no-results row (-1) instead of the loading row (-2).
        this.hasMore = false;

        if (list == null || list.isEmpty()) {
            // The placeholder row needs inserting only when nothing is held. A later empty page
            // changes nothing.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        final int position = items.size();
        items.addAll(list);
        notifyItemRangeInserted(position, list.size());

    }

    @Override
    public int getItemCount() {
        // Never returns zero: an empty list still takes one row for the loading or no-results
        // placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Negative codes mark rows that are not stores: -2 loading, -1 no results, -4 the no-more
        // footer, and -3 anything else, which gets an ad holder. Each store row uses its own
        // position as its view type, so its holder is reused only for that same position.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        if (items.get(position) instanceof MallListBusinessResp) {
            return position;
        }
        return -3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final int viewType = getItemViewType(position);

        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder and footer rows go to the inherited helper, which is passed the no-found
            // text. The no-results row then also gets its apology message.
            bindViewHolder(context, holder, position, viewType, noFoundText);
            if (-1 == viewType) {
                ((NoResultsViewHolder) holder).binding.messageText.setText(soSorryText);
            }
            return;
        }

        // Rows of type -3 are left exactly as created.
        if (-3 == viewType) {
            return;
        }

        // Any other type is a non-negative position, so the item at that position is a
        // MallListBusinessResp.
        final MallListBusinessResp resp = (MallListBusinessResp) items.get(position);
        if (resp == null) {
            return;
        }

        final BusinessViewHolder businessViewHolder = (BusinessViewHolder) holder;

        //头像
        ImageLoader.loadStringSizedScaled(context, resp.getCover(), 60.0f, 60.0f,
                3.0f, RoundedCornersTransformation.CornerType.ALL,
                22,
                MallResources.DrawableRes2.PLACEHOLDER, businessViewHolder.binding.image);
        //店铺名称
        businessViewHolder.binding.descriptionText.setLineLimit(1, true);
        // The description view is built up by insert calls, so it is emptied on each bind.
        // Otherwise a rebound holder would show the name and badges again.
        businessViewHolder.binding.descriptionText.clear();
        businessViewHolder.binding.descriptionText.insertText(resp.getStoreName());
        //团
        final boolean isTuanBusiness = resp.isTuanBusiness();
        //推荐
        final boolean recommend = resp.isRec();
        // Badges follow the name, each after two spaces, tuan first and then recommend. A store
        // can show both badges, one or neither.
        if (isTuanBusiness) {
            businessViewHolder.binding.descriptionText.insertText("  ");
            businessViewHolder.binding.descriptionText.insertTextIcon(
                    tuanText,
                    11, Typeface.DEFAULT_BOLD, Color.WHITE,
                    this.tuanDrawable,
                    DensityUtil.dpToPx(context, 2.0f),
                    DensityUtil.dpToPx(context, 2.0f),
                    DensityUtil.dpToPx(context, 16.0f));
        }
        if (recommend) {
            businessViewHolder.binding.descriptionText.insertText("  ");
            businessViewHolder.binding.descriptionText.insertTextIconRounded(
                    recommendText,
                    11, Typeface.DEFAULT_BOLD, Color.WHITE,
                    this.recommendDrawable,
                    DensityUtil.dpToPx(context, 8.0f),
                    DensityUtil.dpToPx(context, 8.0f),
                    DensityUtil.dpToPx(context, 8.0f),
                    DensityUtil.dpToPx(context, 0.0f),
                    DensityUtil.dpToPx(context, 5.0f),
                    DensityUtil.dpToPx(context, 16.0f));
        }
        //评分tag
        if (resp.getRatingValue() <= 0) {
            // A rating of zero or less shows the no-rating text in regular 11sp. A positive rating
            // shows its formatted value in bold 12sp. Both branches set the typeface and size
            // because the holder may still carry the other branch's style.
            businessViewHolder.binding.tagText.setText(noRatingText);
            businessViewHolder.binding.tagText.getPaint().setTypeface(Typeface.DEFAULT);
            businessViewHolder.binding.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        } else {
            businessViewHolder.binding.tagText.setText(resp.getFormatRatingValue());
            businessViewHolder.binding.tagText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            businessViewHolder.binding.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        }
        //商家行业
        businessViewHolder.binding.addressText.setText(resp.getIndustry());
        //地址
        businessViewHolder.binding.nameText.setText(isTuanBusiness ? "" : resp.getElectricityBusinessAddress());

        // Tuan stores show their distance in place of shipping, and their address field is left
        // empty. Other stores show free shipping when the minimum fee is zero or less; otherwise
        // they show the shipping pattern filled with getMinShipFee().
        if (isTuanBusiness) {
            //团购商户距离
            businessViewHolder.binding.distanceText.setText(resp.getDistance());
        } else {
            if (resp.getMinShipFeeValue() <= 0) {
                businessViewHolder.binding.distanceText.setText(freeShipText);
            } else {
                businessViewHolder.binding.distanceText.setText(String.format(shippingCostText, resp.getMinShipFee()));
            }
        }

        // Only one count line is shown, picked in this order: 50 or more deals, then any
        // followers, then coupons, else the line is hidden. Example: 30 deals and 12 followers
        // shows the follower text, since 30 is below 50.
        if (resp.getDealCountValue() >= 50) {
            businessViewHolder.binding.scoreText.setVisibility(View.VISIBLE);
            businessViewHolder.binding.scoreText.setText(String.format(dealCountText, resp.getDealCount()));
        } else if (resp.getFollowCountValue() > 0) {
            businessViewHolder.binding.scoreText.setVisibility(View.VISIBLE);
            businessViewHolder.binding.scoreText.setText(String.format(followCountText, resp.getFollowCount()));
        } else if (resp.hasQuan()) {
            //优惠券
            businessViewHolder.binding.scoreText.setText(couponsText);
            businessViewHolder.binding.scoreText.setVisibility(View.VISIBLE);
        } else {
            businessViewHolder.binding.scoreText.setVisibility(View.GONE);
        }

        final List<MallListStoreCommodityResp> storeCommodityRespList = resp.getStoreCommodityList();
        // A null or empty commodity list only hides the grid and does not refresh its adapter, so
        // the earlier commodities stay in it while hidden.
        if (storeCommodityRespList != null && !storeCommodityRespList.isEmpty()) {
            businessViewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
            businessViewHolder.commodityAdapter.refresh(resp.getStoreCommodityList());
            // Set again on every bind so the callback carries this row's position as the store
            // index.
            businessViewHolder.commodityAdapter.setOnClickItemListener((commodityIndex, code, commodity) -> onCommodityClicked(position, commodityIndex, code, commodity));
        } else {
            businessViewHolder.binding.recyclerView.setVisibility(View.GONE);
        }

        // The listener captures the position and resp from bind time, so a tap reports the data
        // last bound to this holder.
        businessViewHolder.binding.getRoot().setOnClickListener(v -> onBusinessClicked(businessViewHolder, position, resp, v));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each code from getItemViewType to a holder. Every non-negative code, that is every
        // store position, gets a store row.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(this.context), parent, false));
        } else if (-2 == viewType) {
            final View v = LayoutInflater.from(this.context).inflate(MallResources.LayoutIds.LOADING_LAYOUT, parent, false);
            return new LoadingHolder(v);
        } else if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(this.context), parent, false));
        } else if (-1 == viewType) {
            return new NoResultsViewHolder(ViewMallListResultsNoDataBinding.inflate(LayoutInflater.from(this.context), parent, false));
        }
        return new BusinessViewHolder(context, RecyclerItemMallListBusinessBinding.inflateAttached(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<MallListBusinessResp> items) {

        // Clearing hasMore here as well means a refresh never leaves the loading row on screen.
        this.hasMore = false;
        // Counted before clearing, so the removal also covers the placeholder row. An empty
        // adapter reports one row, and that row is removed before appendList inserts again.
        final int length = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (length > 0) {
            notifyItemRangeRemoved(0, length);
        }
        appendList(items);

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

        // Each text comes from the site config when one is given, otherwise from the local string
        // resource. A config is taken whole, with no fallback field by field.
        noFoundText = resp == null ?
                context.getString(MallResources.StringIds.NO_FOUND_RELATED) : resp.getTextNoFoundRelatedCommodityAndChangeKeywordToTry();
        soSorryText = resp == null ?
                context.getString(MallResources.StringIds.SO_SORRY) : resp.getTextSoSorry();
        noRatingText = resp == null ?
                context.getString(MallResources.StringIds.NO_RATING) : resp.getTextNoRating();
        freeShipText = resp == null ?
                context.getString(MallResources.StringIds.FREE_SHIP) : resp.getTextFreeShipForWholeShop();
        shippingCostText = resp == null ?
                context.getString(MallResources.StringIds.SHIPPING_COST) : resp.getTextShippingCostStartAt();
        couponsText = resp == null ?
                context.getString(MallResources.StringIds.COUPONS) : resp.getTextCoupons();
        recommendText = resp == null ?
                context.getString(MallResources.StringIds.RECOMMEND) : resp.getTextRecommend();
        tuanText = resp == null ?
                context.getString(AppResources.StringRes2.TUAN) : resp.getTextTuan();
        dealCountText = resp == null ?
                context.getString(MallResources.StringIds.RECENT_DEAL_COUNT) : resp.getTextRecentDealCount();
        followCountText = resp == null ?
                context.getString(MallResources.StringIds.FOLLOW_COUNT) : resp.getTextCountOfPeopleHasFollowed();

        // Rebinds every row so the visible rows pick up the new texts.
        final int length = getItemCount();
        if (length > 0) {
            notifyItemRangeChanged(0, length);
        }

    }

    /**
     * Keeps its binding so onBindViewHolder can set the message text of the no-results row.
     */
    static class NoResultsViewHolder extends NoDataHolder {

        private final ViewMallListResultsNoDataBinding binding;

        public NoResultsViewHolder(@NonNull ViewMallListResultsNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemMallListBusinessBinding binding;
        private final MallListBusinessCommodityAdapter commodityAdapter;

        /**
         * Each store holder owns its own three-column commodity grid and adapter. They are set up
         * once here and only refilled on bind.
         */
        public BusinessViewHolder(Context context, @NonNull RecyclerItemMallListBusinessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            this.binding.recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 5.0f))
                    .marginPaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 5.0f))
                    .showLastDivider(true)
                    .build();
            this.binding.recyclerView.addItemDecoration(decoration);
            this.commodityAdapter = new MallListBusinessCommodityAdapter(context);
            this.binding.recyclerView.setAdapter(this.commodityAdapter);
        }
    }

    /**
     * 点击商品事件
     *
     * @param businessIndex        商品所属商家在列表中的位置
     * @param commodityIndex       商品在商家中的位置
     * @param type                 商品列表回调的类型码
     * @param mallListStoreCommodityResp {@link MallListStoreCommodityResp}
     */
    private void onCommodityClicked(int businessIndex, int commodityIndex, int type, MallListStoreCommodityResp mallListStoreCommodityResp) {

        // The commodity adapter's own type code is dropped. The listener gets the store index,
        // TYPE_COMMODITY and the commodity id.
        if (this.clickListener != null) {
            this.clickListener.onResult(businessIndex, TYPE_COMMODITY, mallListStoreCommodityResp.getId());
        }

    }

    private void onBusinessClicked(BusinessViewHolder holder, int businessIndex, MallListBusinessResp businessResp, View v) {
        // Rapid repeat taps on the row are ignored before anything is reported.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onResult(businessIndex, TYPE_BUSINESS, businessResp.getUrl());
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being reported.
     */
    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

}
