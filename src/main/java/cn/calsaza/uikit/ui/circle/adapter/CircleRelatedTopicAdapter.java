/*
 * Lists related topics with a cover, a formatted title and a formatted involved count, on the
 * item-list and placeholder handling that NoMoreRecyclerAdapter supplies. When the list is empty,
 * the adapter reports one row: a loading view when hasMore is set, otherwise a no-data view. A
 * NoMore entry in the list is drawn as a "no more" footer. updateTopics either replaces the list
 * through refresh or appends through appendTopics, and both clear hasMore, so an empty result ends
 * as the no-data row. Taps pass the position and the topic URL to the listener, unless the tap is
 * a fast repeat.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleRelatedTopicResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCirlceRelatedTopicBinding;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CircleRelatedTopicAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleRelatedTopicResp> {

    private final Context context;
    private String noDataText;
    private String titleFormat;
    private String involvedCountFormat;
    private CodedResultListener<String> itemClickListener;

    public CircleRelatedTopicAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(RelatedTopicHolder holder, int position, CircleRelatedTopicResp topic, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (null != itemClickListener) itemClickListener.onResult(position, 0, topic.getUrl());
    }

    /**
     * When refresh is true the list is replaced. When it is false, the new topics are added after
     * the current items.
     */
    public void updateTopics(boolean refresh, List<CircleRelatedTopicResp> dataList) {
        if (refresh) refresh(dataList);
        else appendTopics(dataList);
    }

    public void appendTopics(List<CircleRelatedTopicResp> dataList) {
        // Clearing hasMore first means an empty list is shown as the no-data row rather than the
        // loading row.
        hasMore = false;

        if (null == dataList || dataList.isEmpty()) {
            // With no items, getItemCount still reports one placeholder row. After refresh has
            // announced the removal of every row, this insert shows that row again.
            if (items.isEmpty()) notifyItemInserted(0);
            return;
        }
        final int count = dataList.size();
        items.addAll(dataList);
        // The inserted range starts at the old size. With 4 items and 3 new ones, the size becomes
        // 7 and the range is positions 4 to 6.
        notifyItemRangeInserted(items.size() - count, count);
    }

    public void setOnItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, so the loading or no-data view has a place.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -2: loading, -1: no data, -4: no more
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) return -4;
        // A real topic uses its own position as its view type. Every non-negative type therefore
        // reaches the default branch of onCreateViewHolder, and RecyclerView keeps holders per
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // The loading, no-data and no-more rows are bound by the inherited bindViewHolder, which
        // is given the current noDataText.
        if (viewType == -1 || viewType == -2 || viewType == -4) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        // The cast expects every item that is not a NoMore to be a CircleRelatedTopicResp.
        final CircleRelatedTopicResp topic = (CircleRelatedTopicResp) items.get(position);
        if (null == topic) return;
        final RelatedTopicHolder topicHolder = (RelatedTopicHolder) holder;
        // Loads the cover at a size of 53 by 53 with a corner radius of 5 on all corners, showing
        // the shared placeholder drawable.
        ImageLoader.loadStringSizedScaled(
                context, topic.getCover(),
                53f, 53f, 5f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                CircleResources.DrawableIds.placeholderImage,
                topicHolder.binding.coverImage
        );
        topicHolder.binding.titleText.setText(String.format(titleFormat, topic.getTitle()));
        // involvedCountFormat is a format string, and the topic's involved count fills its first
        // argument.
        topicHolder.binding.involvedCountText.setText(String.format(involvedCountFormat, topic.getInvolvedCount()));
        // The click lambda keeps the position from bind time and the topic it was bound with.
        topicHolder.binding.getRoot().setOnClickListener(v -> onItemClick(topicHolder, position, topic, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflates the no-data view for -1, the loading view for -2, the no-more binding for -4,
        // and the topic item for any other type.
        switch (viewType) {
            case -1: {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.noDataView, parent, false);
                holder = new NoDataHolder(view);
                break;
            }
            case -2: {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.loadingView, parent, false);
                holder = new LoadingHolder(view);
                break;
            }
            case -4: {
                holder = new NoMoreHolder(ViewNoMoreBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                ));
                break;
            }
            default: {
                holder = new RelatedTopicHolder(RecyclerItemCirlceRelatedTopicBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                ));
            }
        }
        return holder;
    }

    @Override
    public void refresh(List<CircleRelatedTopicResp> dataList) {
        hasMore = false;

        // The count is read before clearing. An empty list still counts as one row, so the
        // placeholder row is removed as well.
        final int count = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        appendTopics(dataList);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // With no site config, the no-data text comes from ImageUtils.getStringById, and the two
        // format strings come from context.getString.
        noDataText = null == textSiteConfig ?
                ImageUtils.getStringById(context, CircleResources.StringIds.noData)
                :
                textSiteConfig.getTextNoData();
        involvedCountFormat = null == textSiteConfig ?
                context.getString(CircleResources.StringIds.topicInvolvedCount)
                :
                textSiteConfig.getTextTopicInvolvedCount();
        titleFormat = null == textSiteConfig ?
                context.getString(CircleResources.StringIds.relatedTopicName)
                :
                textSiteConfig.getTextRelatedTopicName();
        // getItemCount is never below one, so this always rebinds at least the placeholder row.
        // That lets a new no-data text show up.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CircleRelatedTopicResp, Boolean> dataList) {

    }

    /**
     * Wraps the view binding of one related-topic item. The binding root is the row's view.
     */
    static class RelatedTopicHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCirlceRelatedTopicBinding binding;

        RelatedTopicHolder(@NonNull RecyclerItemCirlceRelatedTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
