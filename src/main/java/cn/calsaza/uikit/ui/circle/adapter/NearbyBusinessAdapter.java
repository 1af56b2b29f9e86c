/*
 * Shows nearby business covers as images of a fixed cell size, with one placeholder row when the
 * list is empty: loading while hasMore is set, the no-data text otherwise. refresh clears old rows
 * and hands the new list to appendItems, which clears hasMore, so an empty result turns the
 * placeholder into the no-data row. A tap on a cover reports its position and URL to the listener,
 * and quick repeated taps are dropped.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NearbyBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleBusinessResp> {
    private final Context context;
    /**
     * Cell size written into every BusinessImageViewHolder's image view when it is created.
     */
    private final int imageHeight, imageWidth;

    private String emptyText;

    private CodedResultListener<String> itemClickListener;

    public NearbyBusinessAdapter(Context context, int cellWidth, int cellHeight) {
        this.context = context;
        this.imageWidth = cellWidth;
        this.imageHeight = cellHeight;
        // Runs before any row is bound, because the placeholder row is bound with emptyText.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(BusinessImageViewHolder holder, int position, CircleBusinessResp resp, View view) {
        // The double-tap check is made against the image view, the same view that carries the
        // click listener.
        if (CommonUtil.isFastDoubleClick(holder.imageView)) {
            return;
        }
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, resp.getUrl());
        }
    }

    /**
     * 加载更多数据
     *
     * @param results 结果信息
     */
    private void appendItems(List<CircleBusinessResp> results) {
        // Cleared on every call, so from here on an empty list reports view type -1 (no data).
        hasMore = false;
        if (null != results && !results.isEmpty()) {
            this.items.addAll(results);
            // The new range starts at the old size: 4 rows plus 2 new gives start 6 - 2 = 4 and
            // count 2.
            notifyItemRangeInserted(this.items.size() - results.size(), results.size());
        } else if (items.isEmpty()) {
            notifyItemInserted(0);
        }
    }

    public void setItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        // A non-empty list uses the base class's view type; onCreateViewHolder treats any value
        // other than -1 and -2 as a business image.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType) {
            // Placeholder rows are bound by the base class, which is handed the empty-list text.
            bindViewHolder(context, holder, position, viewType, emptyText);
            return;
        }
        CircleBusinessResp item = (CircleBusinessResp) items.get(position);
        if (null == item) {
            return;
        }
        BusinessImageViewHolder imageViewHolder = (BusinessImageViewHolder) holder;
        ImageLoader.loadStringSigned(context, item.getCover(),
                2, RoundedCornersTransformation.CornerType.ALL, 88/4,
                CircleResources.DrawableIds.DEFAULT_IMAGE,
                imageViewHolder.imageView);
        // The click listener sits on the image view, not on the row root.
        imageViewHolder.imageView.setOnClickListener(view -> onItemClick(imageViewHolder, position, item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (-2 == viewType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_LOADING, parent, false);
            return new LoadingHolder(view);
        }
        if (-1 == viewType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_NO_DATA, parent, false);
            return new NoDataHolder(view);
        }
        view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_NEARBY_BUSINESS, parent, false);
        return new BusinessImageViewHolder(view, imageWidth, imageHeight);
    }

    @Override
    public void refresh(List<CircleBusinessResp> list) {
        hasMore = false;
        // When the list was empty this count is the placeholder's 1, so the placeholder's removal
        // is notified too.
        int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        appendItems(list);
    }

    @Override
    public void updateExposure(Map<CircleBusinessResp, Boolean> pool) {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // The string resource is used only when the whole config is null; otherwise the config's
        // text is used just as returned.
        this.emptyText = null == siteConfig ? ImageUtils.getStringById(context, CircleResources.StringIds.NO_DATA_TEXT) : siteConfig.getTextNoData();
        // Rebinds every row, the placeholder included, so the new text shows at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class BusinessImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        /**
         * The layout must hold a view with BUSINESS_IMAGE id; its size is set once here, so every
         * recycled holder keeps the cell size.
         */
        BusinessImageViewHolder(@NonNull View itemView, int itemWidth, int itemHeight) {
            super(itemView);
            this.imageView = itemView.findViewById(CircleResources.ViewIds.BUSINESS_IMAGE);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            imageView.setLayoutParams(params);
        }
    }
}
