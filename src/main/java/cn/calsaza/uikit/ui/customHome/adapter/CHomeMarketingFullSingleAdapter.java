/*
 * Feeds a RecyclerView with marketing commodities where each item is its own full single-commodity
 * card, with commodityType 1 to 4 choosing the response class whose url a click reports. While
 * empty it shows one placeholder row: loading while hasMore is set, otherwise no-data with
 * emptyText. setItems goes through refresh when asked to or when nothing is held yet; refresh
 * removes every row before appendItems adds the new ones. Appending also works out one card width
 * from the window width, margins and item count. Binding applies that width and a rounded
 * background, and a debounced click reports position, code 0 and url to the item click listener.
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
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingCommodityFullSingleBinding;

import java.util.List;
import java.util.Map;

/**
 * 限时抢购,楼层自定义布局自定义营销单商品布局,每个商品是一个完整样式,包含背景
 */
public class CHomeMarketingFullSingleAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object> {

    private final Context context;
    /**
     * Passed only to the holder's bind. Row types come from getItemViewType, and the switch in
     * onCreateViewHolder reads its own parameter of the same name, not this field.
     */
    private final int viewType;
    private final int commodityType;
    private final CustomHomeMarketingResp marketingResp;
    /**
     * Taken from marketingResp's bgBorderRadius, or 0 without one; the card background uses a
     * radius 2 smaller.
     */
    private final float borderRadius;

    private TextSiteConfigResp textSiteConfig;
    private String emptyText; //当前无商品文本

    public CHomeMarketingFullSingleAdapter(Context context,int viewType, int commodityType, CustomHomeMarketingResp marketingResp) {
        this.context = context;
        this.viewType = viewType;
        this.commodityType = commodityType;
        this.marketingResp = marketingResp;
        this.borderRadius = marketingResp == null ? 0 : marketingResp.getBgBorderRadius();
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
        // An empty adapter always goes through refresh, so its placeholder row is removed before
        // the first items arrive.
        if (refreshItem || this.items.isEmpty()){
            refresh( list );
        }else {
            appendItems( list );
        }

    }


    public void appendItems(List<Object> list) {
        //每次加载重置加载更多状态
        this.hasMore = false;
        if (list==null || list.isEmpty()){
            //当前为空并且没有加载更多
            if (this.items.isEmpty()){
                // Once refresh has removed every row, an empty result must announce the
                // placeholder again, because getItemCount reports 1 while the list is empty.
                notifyItemInserted( 0 );
            }
            return;
        }
        //item宽度 = 屏幕宽度 - 2边边距 - 16dp, 多个商品时再减去缩进距离49dp
        float margin = marketingResp == null ? 0 : marketingResp.getHorizontalMargin();
        float itemOffset = 49f;
        // Counts the items already held plus the new ones. Example: margin 10 takes 20 + 16 = 36dp
        // off the window width for a lone item, and 36 + 49 = 85dp once there are two or more.
        if (this.items.size() + list.size() > 1){
            this.itemWidth = BaseActivity.windowWidth - DensityUtil.dip2px(context,margin * 2 + 16 + itemOffset);
        }else {
            this.itemWidth = BaseActivity.windowWidth - DensityUtil.dip2px(context,margin * 2 + 16);
        }

        this.items.addAll(list);
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());

    }


    @Override
    public int getItemCount() {
        // One placeholder row while the list is empty.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!this.items.isEmpty()){
            // Content rows keep the superclass's type, and onCreateViewHolder builds a
            // single-commodity holder for any type other than -2 and -1.
            return super.getItemViewType( position ); //显示当前Item,
        }
        // -2:加载中, -1:无数据
        return this.hasMore ? -2 : -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = this.getItemViewType(position);
        if (-2 == type || -1 == type) {
            // Placeholder rows are filled by the superclass's bindViewHolder with emptyText, and
            // the no-data text alone is restyled to 12sp grey.
            bindViewHolder(context, holder, position, type, emptyText);

            if (-1 == type) {
                NoDataHolder dataHolder = (NoDataHolder) holder;
                dataHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                dataHolder.textView.setTextColor(Color.parseColor("#FF999999"));
            }
            return;
        }

        Object o = this.items.get(position);
        if (o == null) return;

        // Stays empty when commodityType is outside 1 to 4. Items of a class other than the one
        // chosen throw ClassCastException.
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

        CHomeMarketingFullSingleCommodityHolder singleHolder = (CHomeMarketingFullSingleCommodityHolder) holder;
        singleHolder.loadTexts(context,textSiteConfig);

        ViewGroup.LayoutParams params = singleHolder.binding.layoutContent.getLayoutParams();
        // itemWidth is still 0 until a non-empty append has run, and in that case the card fills
        // its parent.
        params.width = itemWidth > 0 ? (int)itemWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        singleHolder.binding.layoutContent.setLayoutParams(params);
        // Applied on every bind, with corners 2 smaller than borderRadius.
        singleHolder.binding.layoutContent.setBackground(ImageUtils.createSolidRoundRect(context, -1,0f,0, borderRadius - 2));

        singleHolder.bind(context,viewType,commodityType, o);
        // Final copy, because the lambda can only capture effectively final variables.
        String finalUrl = url;
        singleHolder.binding.layoutContent.setOnClickListener(view -> onSingleCommodityClick(singleHolder, holder, finalUrl,view));
    }

    /**
     * Card width in pixels shared by every row; appendItems sets it from the total item count, and
     * each bind reads it.
     */
    private float itemWidth = 0 ;

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case -2: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layoutLoading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layoutNoData, parent, false);
                return new NoDataHolder(view);
            }
            default: {
                RecyclerItemCustomHomeMarketingCommodityFullSingleBinding binding = RecyclerItemCustomHomeMarketingCommodityFullSingleBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CHomeMarketingFullSingleCommodityHolder(binding,marketingResp);
            }
        }

    }

    /**
     * 自定义商品点击
     * @param objectValue 商品链接
     */
    private void onSingleCommodityClick(CHomeMarketingFullSingleCommodityHolder h, RecyclerView.ViewHolder holder,String objectValue,View v) {
        // The binding is checked first, so the debounce is never given a null view.
        if (null == h.binding || CommonUtil.isFastDoubleClick(h.binding.layoutContent)) return;
        if (this.itemClickListener != null ){
            // The position is read at click time and may be RecyclerView.NO_POSITION while a
            // layout is pending; 0 marks a commodity-area click.
            this.itemClickListener.onResult(holder.getAdapterPosition(),0, objectValue);
        }
    }


    /**
     * 刷新holder list
     * @param list 商品列表
     */
    @Override
    public void refresh(List<Object> list) {
        // Cleared so that an emptied list shows the no-data row, not the loading row.
        this.hasMore = false;
        // Taken before clearing and never below 1, because an empty list still counts its
        // placeholder. Example: 4 rows remove the range 0 to 3, and an empty list removes its
        // single placeholder.
        int oldCount = this.getItemCount();
        //先清除,在添加
        if (!this.items.isEmpty()){
            this.items.clear();
        }
        if (oldCount > 0){
            notifyItemRangeRemoved( 0, oldCount );
        }
        // appendItems then inserts either the new rows from position 0 or the placeholder again.
        appendItems( list );
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        this.textSiteConfig = textSiteConfig;
        // Falls back to the string resource when no config is given; otherwise whatever the config
        // returns is used.
        this.emptyText = textSiteConfig == null ? context.getString( AppResources.StringRes2.textNoHuodongCommodity ) : textSiteConfig.getTextNoHuodongCommodity();
        // Rebinds every current row, a lone placeholder included, so the new texts and emptyText
        // reach visible holders.
        notifyItemRangeChanged(0,getItemCount());
    }

    @Override
    public void updateExposure(Map<Object, Boolean> map) {

    }
}
