/*
 * Feeds a RecyclerView with marketing commodities whose response class is chosen by commodityType
 * 1 to 4, drawn in the two-, three- or four-commodity full style that contentViewType selects for
 * every row. While the list is empty it shows one placeholder row: a loading row while hasMore is
 * set, otherwise a no-data row with emptyText. Callers push data through setItems, which either
 * refreshes or appends, and refreshText swaps the site text config and rebinds every row. Each
 * content row's click is debounced and reported to the item click listener with the row's current
 * adapter position, code 0 and the commodity's url.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingFourCommodityFullBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingThreeCommodityFullBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingTwoCommodityFullBinding;

import java.util.List;
import java.util.Map;

/**
 * 限时抢购,楼层自定义布局自定义营销多商品布局,(2,3,4商品样式是一个完整样式,包含背景)
 */
public class CHomeMarketingFullMultiAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object> {

        private final Context context;
        /**
         * Last config given to refreshText; each content holder receives it on every bind, through
         * applyTextConfig or loadTexts.
         */
        private TextSiteConfigResp textSiteConfig;
        /**
         * Type returned for every content row. 2 and 3 select the two- and three-commodity
         * holders, and any other value selects the four-commodity one, both in onCreateViewHolder
         * and in onBindViewHolder, so the two switches must stay in step.
         */
        private final int contentViewType;
        private final int columnCount;
        /**
         * Chooses the class every item is cast to when its url is read: 1 flash, 2 QiangGou, 3
         * PinTuan, 4 bargain. An item of any other class than the one chosen throws
         * ClassCastException on bind.
         */
        private final int commodityType;
        /**
         * Given once to each content holder's constructor; per-item data only arrives later
         * through bind.
         */
        private final CustomHomeMarketingResp marketingResp;
        private final float borderRadius;

        private final String currencySymbol; //当前使用货币符号
        private String emptyText; //当前无商品文本

        public CHomeMarketingFullMultiAdapter(Context context, int contentViewType,
                                              int columnCount,
                                              int commodityType,
                                              CustomHomeMarketingResp marketingResp,
                                              float borderRadius) {
            this.context = context;
            this.contentViewType = contentViewType;
            this.columnCount = columnCount;
            this.commodityType = commodityType;
            this.marketingResp = marketingResp;
            this.borderRadius = borderRadius;
            // The symbol comes from the saved currency, and the literal below is kept when none is
            // stored.
            CurrencyInfo ci = AppPreferenceUtils.getCurrency(context);
            String symbol = "\u00A5";
            if (ci != null) {
                symbol = ci.getSymbol();
            }

            this.currencySymbol = symbol;
            // Runs last because refreshText reads context and fills textSiteConfig and emptyText,
            // which binding depends on.
            refreshText(LanguageConfigCache.getSiteConfig(context));
        }

        //******************************************************************************************
        //首页自定义商品区域点击回调,返回 position,0(自定义商品区域点击),item_object_value
        private CodedResultListener<String> itemClickListener;

        /**
         * 设置首页自定义商品区域item响应回调对象
         */
        public void setItemClickListener(CodedResultListener<String> resultListener){
            this.itemClickListener = resultListener;
        }
        //******************************************************************************************
        /**
         * 为holders 加入item
         * @param refreshItem true:刷新列表, false:追加到列表
         * @param list 商品列表
         */
        public void setItems(boolean refreshItem,List<Object> list) {
            // true discards the current rows first; false keeps them and adds the new items after
            // them.
            if (refreshItem){
                refresh( list );
            }else {
                appendItems( list );
            }

        }


        public void appendItems(List<Object> list) {
            //每次加载重置加载更多状态
            this.hasMore = false;
            // A null list and an empty one are handled alike.
            if (list==null || list.isEmpty()){
                //当前为空并且没有加载更多
                if (this.items.isEmpty()){
                    // An empty list shows one placeholder row (see getItemCount), which is already
                    // counted, so it is only rebound, now as the no-data row. Appending nothing to
                    // a non-empty list changes no rows.
                    notifyItemChanged( 0 );
                }
                return;
            }

            // The first items replace the placeholder row.
            if (this.items.isEmpty()) notifyItemRemoved( 0 );
            this.items.addAll(list);
            // Example: with 3 rows held and 2 new items, items grows to 5 and the inserted range
            // starts at 5 - 2 = 3 with a count of 2.
            notifyItemRangeInserted(this.items.size() - list.size(), list.size());

        }

        @Override
        public int getItemCount() {
            // Never 0: an empty list still reports one row for the loading or no-data placeholder.
            return this.items.isEmpty() ? 1 : this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // All content rows share one type, so the layout is fixed for the whole adapter, not
            // chosen per item.
            if (!this.items.isEmpty()){
                return contentViewType; //显示当前Item,
            }
            // -2:加载中, -1:无数据
            return this.hasMore ? -2 : -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            int type = this.getItemViewType(position);
            if (-2 == type || -1 == type) {
                // Placeholder rows are filled by the superclass's bindViewHolder with emptyText;
                // no item is read because the list is empty.
                bindViewHolder(context, holder, position, type, emptyText);

                // Only the no-data text is restyled to 12sp grey; the loading row keeps the look
                // its layout gives it.
                if (-1 == type) {
                    NoDataHolder dataHolder = (NoDataHolder) holder;
                    dataHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    dataHolder.textView.setTextColor(Color.parseColor("#FF999999"));
                }
                return;
            }

            Object o = this.items.get(position);
            // A null entry is skipped, so the holder keeps what it showed and the click listener
            // from its earlier bind.
            if (o == null) return;

            // Stays empty when commodityType is outside 1 to 4, and that empty string is then what
            // a click reports.
            String url = "";
            if (1 == this.commodityType){
                CustomHomeFlashCommodityResp rsp = (CustomHomeFlashCommodityResp)o;
                url = rsp.getUrl();
            }else if(2 == this.commodityType){
                CustomHomeQiangGouCommodityResp rsp = (CustomHomeQiangGouCommodityResp)o;
                url = rsp.getUrl();
            }else if(3 == this.commodityType){
                CustomHomePinTuanCommodityResp rsp = (CustomHomePinTuanCommodityResp)o;
                url = rsp.getUrl();
            }else if(4 == this.commodityType){
                CustomHomeBargainCommodityResp rsp = (CustomHomeBargainCommodityResp)o;
                url = rsp.getUrl();
            }
            switch (type){
                case 2: {
                    CHomeMarketingFullTwoCommodityHolder twoHolder = (CHomeMarketingFullTwoCommodityHolder)holder;
                    twoHolder.applyTextConfig(context,textSiteConfig);
                    twoHolder.bind(context,columnCount, commodityType, o, currencySymbol,borderRadius );
                    // Copied to a final local because a lambda can only capture effectively final
                    // variables, and url is reassigned above.
                    String finalUrl = url;
                    // The listener is set again on every bind, so a recycled holder reports this
                    // item's url rather than the one it held before.
                    twoHolder.binding.layoutContent.setOnClickListener(view -> onTwoCommodityClick(twoHolder, holder, finalUrl,view));
                }break;
                case 3: {
                    CHomeMarketingFullThreeCommodityHolder threeHolder = (CHomeMarketingFullThreeCommodityHolder)holder;
                    threeHolder.applyTextConfig(context, textSiteConfig);
                    threeHolder.bindCommodity(context,columnCount,commodityType, o, currencySymbol,borderRadius);
                    String finalUrl = url;
                    threeHolder.binding.layoutContent.setOnClickListener(view -> onThreeCommodityClick(threeHolder, holder, finalUrl,view));
                }break;
                // Reached for any type other than 2 or 3, matching the four-commodity holder that
                // onCreateViewHolder creates for those same types.
                default: {
                    CHomeMarketingFullFourCommodityHolder fourHolder = (CHomeMarketingFullFourCommodityHolder)holder;
                    fourHolder.loadTexts(context,textSiteConfig);
                    fourHolder.bind(context,columnCount,commodityType,  o, currencySymbol,borderRadius);
                    String fourUrl = url;
                    fourHolder.binding.layoutContent.setOnClickListener(view -> onFourCommodityClick(fourHolder,holder, fourUrl,view));
                }break;
            }
        }

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // -2 and -1 only come from getItemViewType while the list is empty; every other value
            // is contentViewType.
            switch (viewType){
                case -2: {
                    View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layoutLoading, parent, false);
                    return new LoadingHolder(view);
                }
                case -1: {
                    View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layoutNoData, parent, false);
                    return new NoDataHolder(view);
                }
                case 2: {
                    RecyclerItemCustomHomeMarketingTwoCommodityFullBinding binding = RecyclerItemCustomHomeMarketingTwoCommodityFullBinding.inflate(LayoutInflater.from(context), parent, false);
                    return new CHomeMarketingFullTwoCommodityHolder(binding,marketingResp);
                }
                case 3: {
                    RecyclerItemCustomHomeMarketingThreeCommodityFullBinding binding = RecyclerItemCustomHomeMarketingThreeCommodityFullBinding.inflate(LayoutInflater.from(context), parent, false);
                    return new CHomeMarketingFullThreeCommodityHolder(binding,marketingResp);
                }
                default: {
                    RecyclerItemCustomHomeMarketingFourCommodityFullBinding binding =
                            RecyclerItemCustomHomeMarketingFourCommodityFullBinding.inflate(LayoutInflater.from(context), parent, false);
                    return new CHomeMarketingFullFourCommodityHolder(binding,marketingResp);
                }
            }

        }

        /**
         * 自定义商品点击
         * @param objectValue 商品链接
         */
        private void onTwoCommodityClick(CHomeMarketingFullTwoCommodityHolder h, RecyclerView.ViewHolder holder,String objectValue,View v) {
            // Debounces on the clicked content view, so a quick second tap returns before the
            // listener is called.
            if (CommonUtil.isFastDoubleClick(h.binding.layoutContent)) return;
            if (this.itemClickListener != null ){
                // getAdapterPosition is read at click time, so it reflects rows inserted or
                // removed since bind, and it can be RecyclerView.NO_POSITION while a layout is
                // pending; 0 marks a commodity-area click.
                this.itemClickListener.onResult(holder.getAdapterPosition(),0, objectValue);
            }
        }

        /**
         * Same flow as onTwoCommodityClick, for the three-commodity holder.
         */
        private void onThreeCommodityClick(CHomeMarketingFullThreeCommodityHolder h, RecyclerView.ViewHolder holder,String objectValue,View v) {
            if (CommonUtil.isFastDoubleClick(h.binding.layoutContent)) return;
            if (this.itemClickListener != null ){
                this.itemClickListener.onResult(holder.getAdapterPosition(),0, objectValue);
            }
        }

        /**
         * Same flow as onTwoCommodityClick, for the four-commodity holder.
         */
        private void onFourCommodityClick(CHomeMarketingFullFourCommodityHolder h, RecyclerView.ViewHolder holder,String objectValue,View v) {
            if (CommonUtil.isFastDoubleClick(h.binding.layoutContent)) return;
            if (this.itemClickListener != null ){
                this.itemClickListener.onResult(holder.getAdapterPosition(),0, objectValue);
            }
        }


    /**
     * 刷新holder list
     * @param list 商品列表
     */
    @Override
    public void refresh(List<Object> list) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendItems then replaces it with the new rows or rebinds it.
        this.resetItems();
        appendItems( list );
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        this.textSiteConfig = textSiteConfig;
        // Falls back to the string resource when no config is given; otherwise whatever the config
        // returns is used.
        this.emptyText = textSiteConfig == null ? context.getString( AppResources.StringRes2.textNoHuodongCommodity ) : textSiteConfig.getTextNoHuodongCommodity();
        // Rebinds every current row, a lone placeholder included, so visible holders pick up the
        // new texts and emptyText.
        notifyItemRangeChanged(0,getItemCount());
    }

    @Override
    public void updateExposure(Map<Object, Boolean> map) {

    }
}
