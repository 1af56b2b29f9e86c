/*
 * Lists the newest home services on top of NoMoreRecyclerAdapter, whose inherited items list and
 * hasMore flag decide which kinds of row appear. With no items a single placeholder row is shown:
 * a loading row while hasMore is set, and a no-data row otherwise. A NoMore entry in the list is
 * drawn by a NoMoreHolder. updateItems chooses between a full refresh and an append, and
 * appendItems always clears hasMore. Label texts come from refreshText, with string-resource
 * fallbacks when no site config is given.
 */
package cn.calsaza.uikit.ui.homemaking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.TagResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingServiceTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

/**
 * 到家，最新服务
 */
public class HomeMakingNewestServiceAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<HomeMakingServiceResp> {

    /**
     * Read once in the constructor, so later currency changes are not seen by an existing adapter.
     */
    private final String currencySymbol;
    private final Context context;
    private String emptyText;
    private String soldCountText;
    private String freeReservationText;
    private String reservationFeeText;
    private String realPriceText;
    /**
     * Null until set, so clicks are ignored after the double-click check.
     */
    private CodedResultListener<String> clickListener;

    public HomeMakingNewestServiceAdapter(Context context) {
        // Assigned before refreshText, whose fallbacks read strings through this context.
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // 如果获取不到货币信息，设置为人民币
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(NewestServiceViewHolder viewHolder, int position, HomeMakingServiceResp service, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) return;
        if (clickListener != null) {
            // Passes the position first, a fixed code of 0, and the service URL as the payload.
            clickListener.onResult(position, 0, service.getUrl());
        }
    }

    public void updateItems(boolean pullRefresh, List<HomeMakingServiceResp> items) {
        // A pull-to-refresh, or an adapter showing only its placeholder, replaces everything;
        // otherwise the page is added to the end. Example: with 20 rows held and a next page of
        // 10, pullRefresh false gives rows 0 to 29.
        if (pullRefresh || this.items.isEmpty()) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    public void appendItems(List<HomeMakingServiceResp> items) {
        // Cleared before anything else, so after any append, even an empty one, an empty list
        // shows the no-data row rather than the loading row.
        this.hasMore = false;
        if (items == null || items.isEmpty()) {
            // 如果当前没有条目，需要显示无数据条目
            // The placeholder row is already counted, so it is only rebound, now as the no-data row.
            if (this.items.isEmpty()) notifyItemChanged(0);
            return;
        }
        // The first items replace the placeholder row.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // The start index is the old size: 20 rows plus 10 gives positions 20 to 29.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public int getItemCount() {
        // Never below 1, since an empty list still has its placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // 没有数据时显示空页面，但在有刷新需求时显示正在刷新
            return this.hasMore ? -2 : -1;
        }
        // Service rows use their position as view type, so negative values stay free for -1 (no
        // data), -2 (loading) and -4 (no more). A service holder is only reused at the same
        // position.
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // All three special rows are bound by the inherited bindViewHolder, which receives the
        // current empty text.
        if (viewType == -1 || viewType == -2 || viewType == -4) {
            bindViewHolder(context, holder, position, viewType, emptyText);
            return;
        }

        // The inherited list holds plain objects, so service rows are cast; this is only reached
        // for positions whose type is not -4.
        final HomeMakingServiceResp service = (HomeMakingServiceResp) items.get(position);
        if (service == null) return;

        final NewestServiceViewHolder viewHolder = (NewestServiceViewHolder) holder;
        ImageLoader.loadStringSizedScaled(context, service.getCover(),
                110, 110,
                5,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                HomeMakingResource.Drawable2.G7, viewHolder.cover);
        // Uses GONE, so a row that is not recommended leaves no space for the badge.
        viewHolder.recommendBadge.setVisibility(service.isRecommend() ? View.VISIBLE : View.GONE);
        viewHolder.title.setText(service.getTitle());
        viewHolder.symbol.setText(currencySymbol);
        viewHolder.price.setText(service.getPrice());
        // soldCountText is used as a format string, so whether it comes from the site config or
        // from resources it needs a specifier that fits the type getSaleCount returns, or
        // String.format throws while binding.
        viewHolder.saleCount.setText(String.format(soldCountText, service.getSaleCount()));
        viewHolder.storeName.setText(service.getStoreName());
        TagResp afterMarketTag = service.getAfterMarketTag();
        // A null tag and a tag with an empty value are treated alike: the view is hidden.
        if (afterMarketTag == null || TextUtils.isEmpty(afterMarketTag.getValue())) {
            viewHolder.afterMarketTag.setVisibility(View.GONE);
        } else {
            viewHolder.afterMarketTag.setVisibility(View.VISIBLE);
            viewHolder.afterMarketTag.setText(afterMarketTag.getValue());
        }
        TagResp suiXinTuiTag = service.getSuiXinTuiTag();
        if (suiXinTuiTag == null || TextUtils.isEmpty(suiXinTuiTag.getValue())) {
            viewHolder.suiXinTuiTag.setVisibility(View.GONE);
        } else {
            viewHolder.suiXinTuiTag.setVisibility(View.VISIBLE);
            viewHolder.suiXinTuiTag.setText(suiXinTuiTag.getValue());
        }

        // 获取类型对应的标签文本
        String serviceType;
        // Type 0 gives the free-reservation text, 1 the reservation-fee text and 2 the real-price
        // text; anything else gives no type tag.
        if (service.getType() == 0) {
            serviceType = freeReservationText;
        } else if (service.getType() == 1) {
            serviceType = reservationFeeText;
        } else if (service.getType() == 2) {
            serviceType = realPriceText;
        } else {
            // 默认不进行处理
            serviceType = "";
        }
        String doorTimeDesc = service.getFirstFlag();
        // Either text may be empty, and addServiceTags then adds only the other or none.
        viewHolder.addServiceTags(context, serviceType, doorTimeDesc);
        viewHolder.root.setOnClickListener(v -> {
            onItemClicked(viewHolder, position, service, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checked first because -4 only occurs when items are present. -1 and -2 only occur when
        // the list is empty, and any other value is a service row.
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        // 没有数据时显示空页面
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.Wa, parent, false);
            return new NoDataHolder(view);
        }
        // 没有数据时显示空页面，正在刷新
        if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.fb, parent, false);
            return new LoadingHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.m7, parent, false);
        return new NewestServiceViewHolder(view);
    }

    @Override
    public void refresh(List<HomeMakingServiceResp> items) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendItems then replaces it with the new rows or rebinds it.
        resetItems();
        appendItems(items);
    }


    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // 空数据提示文字
        this.emptyText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.Lg
        ) : siteConfigResp.getTextNoData();

        // 已售
        this.soldCountText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.gq
        ) : siteConfigResp.getTextSoldCount();
        // 免费预约
        this.freeReservationText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.C8
        ) :
                siteConfigResp.getTextFreeReservation();
        // 预约费
        this.reservationFeeText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.wn
        ) :
                siteConfigResp.getTextReservationFee();
        // 实付价格
        this.realPriceText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.Nl
        ) :
                siteConfigResp.getTextRealPrice();

        // Rebinds every current row, including a lone placeholder, so new texts show without
        // reloading data.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void updateExposure(Map<HomeMakingServiceResp, Boolean> exposureResult) {

    }


    static class NewestServiceViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView cover;
        private final ImageView recommendBadge;
        private final TextView title;
        private final TextView afterMarketTag;
        private final TextView suiXinTuiTag;
        private final TextView symbol;
        private final TextView price;
        private final TextView saleCount;
        private final SingleLineFlowLayout tagFlowLayout;
        private final TextView storeName;

        NewestServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.cover = itemView.findViewById(HomeMakingResource.Id.m7);
            this.recommendBadge = itemView.findViewById(HomeMakingResource.Id.Q8);
            this.title = itemView.findViewById(HomeMakingResource.Id.ux);
            this.afterMarketTag = itemView.findViewById(HomeMakingResource.Id.Pn);
            this.suiXinTuiTag = itemView.findViewById(HomeMakingResource.Id.Xu);
            this.symbol = itemView.findViewById(HomeMakingResource.Id.Ep);
            this.price = itemView.findViewById(HomeMakingResource.Id.Yt);
            this.saleCount = itemView.findViewById(HomeMakingResource.Id.Wv);
            this.tagFlowLayout = itemView.findViewById(HomeMakingResource.Id.O4);
            this.storeName = itemView.findViewById(HomeMakingResource.Id.Mv);
        }

        /**
         * Builds at most two tags, the type tag first and the door-time tag second, so the flow
         * layout always shows them in that order.
         */
        public void addServiceTags(Context context, String serviceType, String firstFlag) {
            // 先清空旧标签，避免复用条目时残留
            tagFlowLayout.removeAllViews();
            // With both texts empty, the layout is left with no tags.
            if (TextUtils.isEmpty(serviceType) && TextUtils.isEmpty(firstFlag)) {
                return;
            }
            if (!TextUtils.isEmpty(serviceType)) {
                HomeMakingServiceTag tag = HomeMakingServiceTag.createHomeMakingTypeTag(context, serviceType);
                tagFlowLayout.addView(tag);
            }
            if (!TextUtils.isEmpty(firstFlag)) {
                HomeMakingServiceTag tag = HomeMakingServiceTag.createDoorTimeTag(context, firstFlag);
                tagFlowLayout.addView(tag);
            }
        }
    }


}
