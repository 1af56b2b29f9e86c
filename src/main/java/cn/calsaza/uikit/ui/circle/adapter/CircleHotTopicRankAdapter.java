/*
 * Shows the top three hot topics as a ranked list, with a placeholder row when the list is empty.
 * List storage, the hasMore flag and placeholder binding come from NoMoreRecyclerAdapter.
 * getItemViewType picks loading or no-data for the placeholder and uses the position for topic
 * rows. Each topic row gets a rank icon for its place, the formatted title, and a hot count shown
 * only when it holds a value other than "0". refresh clears the list and re-adds through
 * appendTopics, and a click passes the topic URL to the listener.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCircleHotTopicRankBinding;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class CircleHotTopicRankAdapter
        extends NoMoreRecyclerAdapter implements ListRefreshable<CircleTopicResp> {

    private String noDataText;
    private String topicNameFormat;

    private final Context context;
    private CodedResultListener<String> listener;

    public CircleHotTopicRankAdapter(Context context) {
        this.context = context;
        // context is assigned first because refreshText may read resources and calls getItemCount
        // for its notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onTopicClicked(HotTopicRankViewHolder holder, int pos, CircleTopicResp topic, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (listener != null) {
            // Reports the topic URL as the result value, with code 0.
            listener.onResult(pos, 0, topic.getUrl());
        }
    }

    private void appendTopics(List<CircleTopicResp> data) {
        // Clearing hasMore makes an empty list bind the no-data row and not the loading row.
        hasMore = false;
        if (data != null && !data.isEmpty()) {
            // start is taken before addAll. Example: 1 held plus 4 added gives start 1 and 5
            // items, so the count is 3 minus 1 = 2 and rows 1 and 2 are inserted. With 3 already
            // held, the count is 0 and nothing is notified.
            int start = Math.min(3, items.size());
            items.addAll(data);
            int count = Math.min(3, items.size()) - start;
            if (count > 0)
                notifyItemRangeInserted(start, count);
        } else if (items.isEmpty()) {
            // Nothing was added and the list is empty, so the no-data placeholder row is inserted
            // at 0.
            notifyItemInserted(0);
        }
    }

    public void setListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, for the placeholder.
        return items.isEmpty() ? 1 : Math.min(3, items.size());
    }

    // -1: no data, -2: loading, -4: no more; any other type is the topic position.
    @Override
    public int getItemViewType(int pos) {
        if (items.isEmpty()) return hasMore ? -2 : -1;
        // Each topic row's view type is its position, so a holder is reused only for that same
        // position.
        return items.get(pos) instanceof NoMore ? -4 : pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        int type = getItemViewType(pos);
        if (-1 == type
                || -2 == type
                || -4 == type) {
            bindViewHolder(context, holder, pos, type, noDataText);
            return;
        }
        CircleTopicResp topic = (CircleTopicResp) items.get(pos);
        if (topic == null) return;
        HotTopicRankViewHolder rankHolder = (HotTopicRankViewHolder) holder;
        // pos is at most 2 here, since getItemCount caps the rows at three.
        rankHolder.setRankIcon(pos);
        rankHolder.binding.subtitleText.setText(String.format(topicNameFormat, topic.getTitle()));
        // A null, empty or "0" hot count hides the title view instead of showing it blank or as
        // zero.
        if (topic.getHotCount() != null && !TextUtils.isEmpty(topic.getHotCount()) && !"0".equals(topic.getHotCount())) {
            rankHolder.binding.titleText.setText(topic.getHotCount());
            rankHolder.binding.titleText.setVisibility(View.VISIBLE);
        } else {
            rankHolder.binding.titleText.setVisibility(View.GONE);
        }
        rankHolder.binding.getRoot().setOnClickListener(v -> onTopicClicked(rankHolder, pos, topic, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-4 == viewType) {
            ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(binding);
        }
        if (-2 == viewType) {
            View root = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(root);
        }
        if (-1 == viewType) {
            View root = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(root);
        }
        RecyclerItemCircleHotTopicRankBinding binding = RecyclerItemCircleHotTopicRankBinding.inflate(LayoutInflater.from(context), parent, false);
        return new HotTopicRankViewHolder(binding);
    }

    @Override
    public void updateExposure(Map<CircleTopicResp, Boolean> removeMap) {
    }

    @Override
    public void refresh(List<CircleTopicResp> data) {
        hasMore = false;
        // Read before clearing so a lone placeholder row is removed too.
        int size = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (size > 0)
            notifyItemRangeRemoved(0, size);
        appendTopics(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        noDataText = siteConfig == null ? ImageUtils.getStringById(context, CircleResources.StringIds.no_data) : siteConfig.getTextNoData();
        topicNameFormat = siteConfig == null ? context.getString(CircleResources.StringIds.topic_name) : siteConfig.getTextTopicName();
        notifyItemRangeChanged(0, getItemCount());
    }

    static class HotTopicRankViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCircleHotTopicRankBinding binding;

        HotTopicRankViewHolder(@NonNull RecyclerItemCircleHotTopicRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void setRankIcon(int pos) {
            // Only positions 0 to 2 set an icon; any other position keeps the layout's own image.
            if (pos == 0)
                binding.icon.setImageResource(CircleResources.DrawableIds.hot_topic_rank_1);
            if (pos == 1)
                binding.icon.setImageResource(CircleResources.DrawableIds.hot_topic_rank_2);
            if (pos == 2)
                binding.icon.setImageResource(CircleResources.DrawableIds.hot_topic_rank_3);
        }

    }

}
