/*
 * Shows the news list of a topic group in a RecyclerView, one row per item, or a single loading or
 * no-data row while the list is empty. Data enters through updateData, refresh or appendData,
 * which change the inherited items list and send matching insert and remove notifications.
 * onCreateViewHolder and onBindViewHolder then pick a row kind from getItemViewType. The no-data
 * text comes from the site language config, with a bundled string as fallback, and refreshText
 * rebinds every row when it changes. Row clicks go to an optional listener with the position and
 * item id.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.databinding.RecyclerItemNewsSpecificDetailGroupNewsBinding;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificGroupNewsResp;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 新闻专题详情页-分组新闻适配器
 */
public class NewsSpecificDetailGroupNewsAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<NewsSpecificGroupNewsResp>, RecyclerViewHelper {

    private final Context context;
    /**
     * Passed to each item's getPublishDate; empty when no app config is stored.
     */
    private final String timeZoneName;

    /**
     * Optional; when null, row taps do nothing after the double-click check.
     */
    private CodedResultListener<String> clickItemListener;
    private String textNoRelatedNews;

    public NewsSpecificDetailGroupNewsAdapter(Context context) {
        this.context = context.getApplicationContext();

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = null == appConfig ? "" : appConfig.getTimeZoneName();
        // Runs before any row is bound, so the no-data text is ready for the first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    static class NewsDetailHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemNewsSpecificDetailGroupNewsBinding binding;

        NewsDetailHolder(@NonNull RecyclerItemNewsSpecificDetailGroupNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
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
        // An empty list still yields one placeholder row: 0 items gives 1, 5 items gives 5.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Empty list: -2 (loading row) while hasMore is true, else -1 (no-data row). Otherwise the
        // type is the position itself, so position 3 gets type 3 and is built by the default
        // branch of onCreateViewHolder.
        return items.isEmpty() ? hasMore ? -2 : -1 : position;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType || -2 == itemViewType) {
            bindViewHolder(context, viewHolder, position, itemViewType, textNoRelatedNews);
            return;
        }

        // The inherited list is cast per item; a null entry leaves the row as it was last bound.
        NewsSpecificGroupNewsResp item = (NewsSpecificGroupNewsResp) items.get(position);
        if (null == item) {
            return;
        }

        NewsDetailHolder holder = (NewsDetailHolder) viewHolder;
        // The source view shows the title, the title view the publish date in the configured time
        // zone, and the time view the browse count.
        holder.binding.sourceView.setText(item.getTitle());
        holder.binding.titleView.setText(item.getPublishDate(timeZoneName));
        holder.binding.timeView.setText(item.getBrowseCount());
        // Loads the image string at 114 by 76 with all corners rounded, with the default news
        // drawable as fallback.
        ImageLoader.loadStringSizedScaled(context, item.getImage(), 114.0F, 76.0F, 0.0F,
                RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.defaultNewsImage, holder.binding.image);

        // Only the first row hides its divider.
        holder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The lambda keeps the position and item from this bind.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    private void onItemClick(NewsDetailHolder holder, int position, NewsSpecificGroupNewsResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (null != clickItemListener) {
            // Code 0 with the item id is the result sent.
            clickItemListener.onResult(position, 0, resp.getId());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemLoading, parent, false);
                return new LoadingHolder(loadingView);
            case -1:
                View noDataView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNoData, parent, false);
                return new NoDataHolder(noDataView);
            default:
                RecyclerItemNewsSpecificDetailGroupNewsBinding b =
                        RecyclerItemNewsSpecificDetailGroupNewsBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NewsDetailHolder(b);
        }
    }

    public void appendData(List<NewsSpecificGroupNewsResp> data) {
        // Every append ends loading mode, so an empty list now shows the no-data row rather than
        // the loading row.
        hasMore = false;
        // Empty or null data adds nothing, but on an empty list it announces the no-data row at
        // index 0.
        if (null == data || data.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        } else {
            items.addAll(data);
            // New items go at the end: with 3 items and 2 appended, rows 3 and 4 are reported
            // inserted.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void refresh(List<NewsSpecificGroupNewsResp> data) {
        hasMore = false;
        // Counted before clearing so the removal covers every shown row: 4 items removes 4 rows,
        // an empty list removes its single placeholder.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // Inserts the new rows, or re-inserts the no-data row when data is empty.
        appendData(data);
    }

    public void updateData(boolean refresh, List<NewsSpecificGroupNewsResp> data) {
        if (refresh) {
            refresh(data);
        } else {
            appendData(data);
        }
    }

    @Override
    public void updateExposure(Map<NewsSpecificGroupNewsResp, Boolean> exposureMap) {
        // Nothing
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled string; rebinding all rows lets a shown
        // placeholder pick up the new text.
        textNoRelatedNews = null == config ? context.getString(NewsResources.StringIds.textNoRelatedNews) : config.getTextNoRelatedNews();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        clickItemListener = listener;
    }
}
