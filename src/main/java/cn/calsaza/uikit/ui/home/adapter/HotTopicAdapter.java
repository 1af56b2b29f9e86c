/*
 * Shows a list of topic titles, each marked with exactly one of three labels, and reports a tap on
 * a title as its position and URL. The label is chosen at bind time: recommended first, then hot
 * when the topic count is above topicThreshold, otherwise normal. refresh replaces the topics and
 * keeps the threshold, while setTopics replaces both.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopicResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import callback2.CodedResultListener;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.TopicViewHolder>
        implements ListRefreshable<TopicResp> {

    private final Context context;
    private final List<TopicResp> items = new ArrayList<>();
    /**
     * Compared with each topic's count using strict greater-than; set by the constructor and by
     * setTopics.
     */
    private float topicThreshold;
    private CodedResultListener<String> onClickItemListener;

    public HotTopicAdapter(Context context, float threshold) {
        this.context = context;
        this.topicThreshold = threshold;
    }

    @Override
    public void refresh(List<TopicResp> listData) {
        int itemCount = getItemCount();
        // The count is read before clearing so the removal covers every old row.
        items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (listData == null || listData.isEmpty())
            return;
        items.addAll(listData);
        // Inserted from 0 because the list was emptied just above.
        notifyItemRangeInserted(0, listData.size());
    }

    @Override
    public void updateExposure(Map<TopicResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        TopicResp itemBean = items.get(position);
        if (itemBean == null)
            return;
        holder.titleView.setText(itemBean.getTitle());
        // Only the title view is clickable, so taps elsewhere in the row do not reach the
        // listener.
        holder.titleView.setOnClickListener(view -> onItemClick(holder, position, itemBean, view));
        // topics above the threshold count are marked hot
        if (itemBean.isRec()) {
            // isRec is checked first, so a recommended topic shows the recommend label whatever
            // its count.
            holder.showRecommendState();
        } else if (itemBean.getTopicCount() > topicThreshold) {
            // With a threshold of 1000, a count of 1500 is hot, while a count of exactly 1000
            // falls through to normal.
            holder.showHotState();
        } else {
            holder.showNormalState();
        }
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_hot_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    private void onItemClick(TopicViewHolder holder, int index, TopicResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.titleView))
            return;
        if (onClickItemListener != null) {
            // The listener gets the bound index, a code of 0 and the topic's URL.
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    public void setTopics(List<TopicResp> items,float threshold) {
        int itemCount = getItemCount();
        this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list returns here, before the threshold is stored, so the old threshold
        // stays in place.
        if (items == null || items.isEmpty())
            return;
        this.items.addAll(items);
        this.topicThreshold = threshold;
        notifyItemRangeInserted(0, items.size());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        onClickItemListener = listener;
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView recommendLabel;
        private final TextView hotLabel;
        private final TextView normalLabel;
        private final TextView titleView;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            hotLabel = itemView.findViewById(ViewIds.tv_hot);
            recommendLabel = itemView.findViewById(ViewIds.tv_recommend);
            normalLabel = itemView.findViewById(ViewIds.tv_normal);
            titleView = itemView.findViewById(ViewIds.tv_topic_title);
        }

        /**
         * Each show method sets all three labels, so a reused holder never keeps a label from its
         * previous topic.
         */
        void showRecommendState() {
            recommendLabel.setVisibility(View.VISIBLE);
            hotLabel.setVisibility(View.GONE);
            normalLabel.setVisibility(View.GONE);
        }

        void showHotState() {
            recommendLabel.setVisibility(View.GONE);
            hotLabel.setVisibility(View.VISIBLE);
            normalLabel.setVisibility(View.GONE);
        }

        void showNormalState() {
            recommendLabel.setVisibility(View.GONE);
            hotLabel.setVisibility(View.GONE);
            normalLabel.setVisibility(View.VISIBLE);
        }
    }
}
