/*
 * Lists hot topics on the circle home screen, showing at most six, with one placeholder row when
 * the list is empty. The shared list, the hasMore flag and placeholder binding come from
 * NoMoreRecyclerAdapter. getItemViewType picks loading or no-data for the placeholder, and
 * onCreateViewHolder and onBindViewHolder switch on the same negative codes. refresh removes all
 * shown rows, clears the list and calls appendTopics, which notifies only the rows that fall
 * within the six-row cap. A topic click passes that topic's URL to the listener.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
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
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCircleHomeHotTopicBinding;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class CircleHomeHotTopicAdapter
        extends NoMoreRecyclerAdapter implements ListRefreshable<CircleTopicResp> {

    private String noDataText;
    private String topicNameFormat;

    private final Context context;
    private CodedResultListener<String> listener;

    public CircleHomeHotTopicAdapter(Context context) {
        this.context = context;
        // context is set first because refreshText may read string resources and notifies rows
        // through getItemCount.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onTopicClicked(HotTopicViewHolder holder, int pos, CircleTopicResp topic, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (listener != null) {
            // Reports the topic URL as the result value, with code 0.
            listener.onResult(pos, 0, topic.getUrl());
        }
    }

    private void appendTopics(List<CircleTopicResp> data) {
        // Clearing hasMore makes an empty list show the no-data row rather than the loading row.
        hasMore = false;
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            // Row where new items begin, capped at six. Example: 4 held plus 5 new gives 9 items
            // and start 4, and 6 minus 4 inserts rows 4 and 5. With 6 or more already held, the
            // count is 0.
            int start = Math.min(6, items.size() - data.size());
            notifyItemRangeInserted(start, Math.min(6, items.size()) - start);
        } else if (items.isEmpty()) {
            // The list stayed empty, so the no-data placeholder row is put back at 0.
            notifyItemInserted(0);
        }
    }

    public void setListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : Math.min(6, items.size());
    }

    // -1: no data, -2: loading, -4: no more; any other type is the topic position.
    @Override
    public int getItemViewType(int pos) {
        if (items.isEmpty()) return hasMore ? -2 : -1;
        // Because each topic row uses its position as its view type, a holder is reused only for
        // that same position.
        return items.get(pos) instanceof NoMore ? -4 : pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        int type = getItemViewType(pos);
        if (-1 == type
                || -2 == type
                || -4 == type) {
            // Placeholder and no-more rows are bound by the base class, which receives noDataText
            // for the no-data case.
            bindViewHolder(context, holder, pos, type, noDataText);
            return;
        }
        CircleTopicResp topic = (CircleTopicResp) items.get(pos);
        if (topic == null) return;
        HotTopicViewHolder hotTopicHolder = (HotTopicViewHolder) holder;
        // topicNameFormat receives the title as its one argument.
        hotTopicHolder.binding.topicText.setText(String.format(topicNameFormat, topic.getTitle()));
        hotTopicHolder.binding.getRoot().setOnClickListener(v -> onTopicClicked(hotTopicHolder, pos, topic, v));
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
        RecyclerItemCircleHomeHotTopicBinding binding = RecyclerItemCircleHomeHotTopicBinding.inflate(LayoutInflater.from(context), parent, false);
        return new HotTopicViewHolder(context, binding);
    }

    @Override
    public void updateExposure(Map<CircleTopicResp, Boolean> removeMap) {
    }

    @Override
    public void refresh(List<CircleTopicResp> data) {
        hasMore = false;
        // Read before clearing so the removal also covers a lone placeholder row when the list was
        // empty.
        int size = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (size > 0)
            notifyItemRangeRemoved(0, size);
        appendTopics(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        noDataText = siteConfig == null ? context.getString(CircleResources.StringIds.no_data) : siteConfig.getTextNoData();
        topicNameFormat = siteConfig == null ? context.getString(CircleResources.StringIds.topic_name) : siteConfig.getTextTopicName();
        notifyItemRangeChanged(0, getItemCount());
    }

    static class HotTopicViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCircleHomeHotTopicBinding binding;

        HotTopicViewHolder(Context context, @NonNull RecyclerItemCircleHomeHotTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Registered on the root view's observer at construction, so it runs on the first
            // layout pass after the holder is made.
            ViewTreeObserver vto = binding.topicText.getRootView().getViewTreeObserver();
            // Once laid out, keep room beside the topic text while the cover image is shown.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int topicTextWidth = binding.topicText.getMeasuredWidth();
                    int rootWidth = binding.getRoot().getMeasuredWidth();
                    // Example: cover shown, root 300 px, and 22 dp equal to 44 px. A 280 px text
                    // gives 324, which is over 300, so the max width becomes 256 px.
                    if (binding.coverImage.getVisibility() == View.VISIBLE
                            && topicTextWidth + DensityUtil.dp2px(context, 22.0F) > rootWidth) {
                        binding.topicText.setMaxWidth(rootWidth - DensityUtil.dp2px(context, 22.0F));
                    }
                    // Removes itself after the first pass, so the check runs once per holder and
                    // not on later layouts or rebinds.
                    binding.topicText.getRootView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

}
