/*
 * Lists MallMapStoreResp stores, or a single no-data row when there are none. addStores appends
 * pages and removes the no-data row when the first stores arrive. refresh removes every shown row
 * and loads again, and refreshText sets labels and count formats from the site config or string
 * resources. Each store row shows its cover, name, rating, address and distance, an optional tuan
 * label and at most one count line. A click reports (position, 0, url) to the listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallMapStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<MallMapStoreResp> {
    private final List<MallMapStoreResp> stores = new ArrayList<>();
    private final Context context;
    private String noDataText;
    private String tuanText;
    /**
     * Format strings that String.format fills with one int count each when a store is bound.
     */
    private String followCountFormat;
    private String consumeCountFormat;
    private String youhuiCountFormat;
    /**
     * While null, row clicks are dropped.
     */
    private CodedResultListener<String> itemClickListener;

    public MallMapStoreAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one no-data row, which addStores and refresh account for.
        return stores.isEmpty() ? 1 : stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the no-data row. Each store uses its position as its view type, and
        // onCreateViewHolder builds a StoreHolder for any type other than -1.
        return stores.isEmpty() ? -1 : position;
    }

    public void addStores(List<MallMapStoreResp> stores) {
        // With nothing to add and nothing shown, the no-data row is already counted, so it is only
        // rebound. Otherwise null or empty input changes nothing. The first stores replace it.
        if (stores == null || stores.isEmpty()) {
            if (this.stores.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // Example: with no stores shown and 3 added, the no-data row at 0 is removed, then rows 0
        // to 2 are inserted. With 4 shown and 2 added, rows 4 to 5 are inserted.
        if (this.stores.isEmpty()) notifyItemRemoved(0);
        this.stores.addAll(stores);
        notifyItemRangeInserted(this.stores.size() - stores.size(), stores.size());
    }


    private void onItemClick(StoreHolder holder, int position, MallMapStoreResp item, View v) {
        // A rapid second tap on the same row is ignored.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (itemClickListener != null) {
            // The position is the one captured when the row was bound.
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }
        final MallMapStoreResp store = stores.get(position);
        if (store == null) return;
        final StoreHolder storeHolder = (StoreHolder) holder;
        // 封面
        ImageLoader.loadStringSizedScaled(context, store.getCover(), 75f, 75f, 5f, RoundedCornersTransformation.CornerType.ALL, 22, MallResources.DrawableIds.nh, storeHolder.coverView);
        // 店名
        storeHolder.nameView.setText(store.getStoreName());
        // 评分
        storeHolder.ratingView.setText(store.getFormatStoreRating());
        // 地址
        storeHolder.addressView.setText(store.getAddressName());

        int countOfResume = store.getConsumeCountValue();
        int countOfFollowPerson = store.getCollectCountValue();
        int countOfYouhui = store.getYouhuiCountValue();
        // Only one count line shows, chosen in this order: consume count above 5, else follow
        // count above 0, else youhui count above 0, else none. For example, consume 3, follow 2
        // and youhui 4 show the follow text in countView and hide youhuiView.
        if (countOfResume > 5) {
            storeHolder.countView.setText(String.format(consumeCountFormat, countOfResume));
            storeHolder.countView.setVisibility(View.VISIBLE);
            storeHolder.youhuiView.setVisibility(View.GONE);
        } else if (countOfFollowPerson > 0) {
            storeHolder.countView.setText(String.format(followCountFormat, countOfFollowPerson));
            storeHolder.countView.setVisibility(View.VISIBLE);
            storeHolder.youhuiView.setVisibility(View.GONE);
        } else if (countOfYouhui > 0) {
            storeHolder.youhuiView.setText(String.format(youhuiCountFormat, countOfYouhui));
            storeHolder.youhuiView.setVisibility(View.VISIBLE);
            storeHolder.countView.setVisibility(View.GONE);
        } else {
            storeHolder.countView.setVisibility(View.GONE);
            storeHolder.youhuiView.setVisibility(View.GONE);
        }

        // 团购
        storeHolder.tuanView.setText(this.tuanText);
        // The tuan text is set on every row but shown only when isTuanAvailable is true.
        storeHolder.tuanView.setVisibility(store.isTuanAvailable() ? View.VISIBLE : View.GONE);

        // 距离
        storeHolder.distanceView.setText(store.getDistance());

        // The click listener is replaced on every bind, so it holds this bind's store and
        // position.
        storeHolder.rootView.setOnClickListener(v -> onItemClick(storeHolder, position, store, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.kd, parent, false);
            return new NoDataHolder(itemView);
        }
        // Every non-placeholder type gets a store row.
        View rootView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.a8, parent, false);
        return new StoreHolder(rootView);
    }

    @Override
    public void refresh(List<MallMapStoreResp> stores) {
        // getItemCount() is at least 1, so this removal also covers the no-data row when stores
        // was empty. The emptied list's no-data row is inserted again.
        final int oldSize = getItemCount();
        if (!this.stores.isEmpty()) {
            this.stores.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
            notifyItemInserted(0);
        }
        addStores(stores);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to string resources for all five texts.
        youhuiCountFormat = siteConfig == null ? context.getString(MallResources.StringIds.x4) : siteConfig.getTextCountOfYouhui();
        consumeCountFormat = siteConfig == null ? context.getString(MallResources.StringIds.Vl) : siteConfig.getTextRecentCountOfResume();
        followCountFormat = siteConfig == null ? context.getString(MallResources.StringIds.q4) : siteConfig.getTextCountOfPersonFollow();
        tuanText = siteConfig == null ? context.getString(MallResources.StringIds.Ks) : siteConfig.getTextTuan();
        noDataText = siteConfig == null ? context.getString(MallResources.StringIds.Lg) : siteConfig.getTextNoData();
        // Every row, the no-data row included, is rebound so the new texts show.
        final int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void updateExposure(Map<MallMapStoreResp, Boolean> map) {

    }

    /**
     * Caches the row's views, looked up once when the holder is created; rootView also receives
     * the click listener.
     */
    static class StoreHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView coverView;
        private final TextView nameView;
        private final TextView ratingView;
        private final TextView countView;
        private final TextView youhuiView;
        private final TextView addressView;
        private final TextView distanceView;
        private final TextView tuanView;

        public StoreHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverView = rootView.findViewById(MallResources.ViewIds.ma);
            nameView = rootView.findViewById(MallResources.ViewIds.yy);
            ratingView = rootView.findViewById(MallResources.ViewIds.Aw);
            youhuiView = rootView.findViewById(MallResources.ViewIds.UA);
            countView = rootView.findViewById(MallResources.ViewIds.ir);
            addressView = rootView.findViewById(MallResources.ViewIds.pu);
            distanceView = rootView.findViewById(MallResources.ViewIds.Mr);
            tuanView = rootView.findViewById(MallResources.ViewIds.Yz);
        }
    }
}
