/*
 * Shows a list of circle topic posts, with one placeholder row standing in for an empty list: a
 * loading row while hasMore is set, otherwise a no-data row. Pages arrive through updateData,
 * which either clears and refills through refresh or adds to the end through appendItems.
 * appendItems clears hasMore, so once any result has come in an empty list shows the no-data text.
 * A NoMore entry in the list gets its own row type, each topic row binds its texts, avatar and an
 * optional cover thumbnail, and a tap passes the row position and topic URL to the listener.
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
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCircleTopicBinding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CircleTopicDynamicAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<CircleDynamicInfoResp> {
    private final Context context;

    private CodedResultListener<String> itemClickListener;
    /**
     * Texts read by refreshText from the site config, or from string resources when there is none;
     * each format receives exactly one count argument in onBindViewHolder.
     */
    private String viewCountFormat, involvedCountFormat, noDataText;

    public CircleTopicDynamicAdapter(Context context) {
        this.context = context;
        // Runs before any row is bound, because onBindViewHolder formats counts with these strings
        // and passes noDataText to the placeholder row.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(TopicViewHolder holder, int position, CircleDynamicInfoResp resp, View view) {
        // Returns without notifying when CommonUtil.isFastDoubleClick flags the row root, so a
        // quick second tap on the same row is dropped.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != itemClickListener) {
            // The code argument is always 0 here; the payload is the topic URL, not the whole
            // response.
            itemClickListener.onResult(position, 0, resp.getTopicUrl());
        }
    }

    /**
     * 更新结果列表
     *
     * @param replace 是否替换现有数据
     * @param results 结果信息
     */
    public void updateData(boolean replace, List<CircleDynamicInfoResp> results) {
        // With replace the old rows are cleared before the new ones are added; without it the
        // results go after the rows already shown.
        if (replace) {
            refresh(results);
        } else {
            appendItems(results);
        }
    }

    /**
     * 加载更多数据
     *
     * @param results 结果信息
     */
    public void appendItems(List<CircleDynamicInfoResp> results) {
        // Cleared on every call, so from here on an empty list reports view type -1 (no data)
        // instead of -2 (loading).
        hasMore = false;
        if (null != results && !results.isEmpty()) {
            if (items.isEmpty()) {
                // The first rows replace the placeholder row.
                notifyItemRemoved(0);
            }
            this.items.addAll(results);
            // The inserted range starts at the old size: with 10 rows and 5 new results the list
            // holds 15, giving start 15 - 5 = 10 and count 5.
            notifyItemRangeInserted(this.items.size() - results.size(), results.size());
        } else if (items.isEmpty()) {
            // Nothing arrived and the list is empty, so the single placeholder row counted by
            // getItemCount is rebound here, now as the no-data row.
            notifyItemChanged(0);
        }
    }

    public void setItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder, so the count is
        // never zero.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Only position 0 exists when the list is empty: -2 is the loading row, -1 the no-data
            // row.
            return hasMore ? -2 : -1;
        }
        // -4 marks a NoMore entry; every other row reports its own position, which is never
        // negative, so onCreateViewHolder treats it as a topic row.
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            // Placeholder and NoMore rows are bound by the base class, which is handed the no-data
            // text.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        // Reached only for entries that are not NoMore, so the entry is taken as a topic response;
        // a null entry leaves the row as it was.
        CircleDynamicInfoResp item = (CircleDynamicInfoResp) items.get(position);
        if (null == item) {
            return;
        }
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        topicViewHolder.binding.content.setText(item.getTopicTitle());
        ImageLoader.loadCircleString(context, item.getAvatar(), 32, 32,44 / 2, CircleResources.DrawableIds.DEFAULT_AVATAR, topicViewHolder.binding.avatar);
        topicViewHolder.binding.commentCount.setText(item.getUsername());
        topicViewHolder.binding.time.setText(item.getPublishDate());
        topicViewHolder.binding.author.setText(item.getPublishDate());
        topicViewHolder.binding.title.setText(item.getContent());
        topicViewHolder.binding.likeCount.setText(String.format(viewCountFormat, item.getViewCount()));
        topicViewHolder.binding.subtitle.setText(String.format(involvedCountFormat, item.getTopicInvolvedCount()));
        String coverImage = item.getVideoCover();
        List<String> images = item.getImages();
        // The cover falls back from the video cover to the first image only: with no video cover
        // and images ["", "b"] the cover stays empty and the thumbnail is hidden.
        if (TextUtils.isEmpty(coverImage)) {
            if (null == images || images.isEmpty() || TextUtils.isEmpty(images.get(0))) {
                coverImage = "";
            } else {
                coverImage = images.get(0);
            }
        }

        if (!TextUtils.isEmpty(coverImage)) {
            ImageLoader.loadStringSizedScaled(context, coverImage,
                    35 * 2, 35 * 2,
                    5,
                    RoundedCornersTransformation.CornerType.ALL, 88/4, CircleResources.DrawableIds.DEFAULT_IMAGE,
                    topicViewHolder.binding.thumbnail);
            topicViewHolder.binding.thumbnail.setVisibility(View.VISIBLE);
        } else {
            topicViewHolder.binding.thumbnail.setVisibility(View.GONE);
        }
        // The listener reports the position this row had when it was bound.
        topicViewHolder.binding.getRoot().setOnClickListener(view -> onItemClick(topicViewHolder, position, item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View types come from getItemViewType: -4 NoMore, -2 loading, -1 no data, and any other
        // value a topic row.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (-2 == viewType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_LOADING, parent, false);
            return new LoadingHolder(view);
        }
        if (-1 == viewType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_NO_DATA, parent, false);
            return new NoDataHolder(view);
        }
        return new TopicViewHolder(RecyclerItemCircleTopicBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void updateExposure(Map<CircleDynamicInfoResp, Boolean> pool) {

    }

    @Override
    public void refresh(List<CircleDynamicInfoResp> list) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendItems then replaces it with the new rows or rebinds it.
        resetItems();
        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text falls back to a string resource only when the whole config is null; with a
        // config present, its values are used just as returned.
        this.noDataText = null == siteConfig ? ImageUtils.getStringById(context, CircleResources.StringIds.NO_DATA_TEXT) : siteConfig.getTextNoData();
        this.viewCountFormat = null == siteConfig ? context.getString(CircleResources.StringIds.VIEW_COUNT_FORMAT) : siteConfig.getTextTopicViewCount();
        this.involvedCountFormat = null == siteConfig ? context.getString(CircleResources.StringIds.INVOLVED_COUNT_FORMAT) : siteConfig.getTextTopicInvolvedCount();
        // Rebinds every row, the placeholder included, so the new texts show at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Keeps the view binding of one topic row; the binding root is the view that takes the row
     * click.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCircleTopicBinding binding;

        TopicViewHolder(@NonNull RecyclerItemCircleTopicBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
