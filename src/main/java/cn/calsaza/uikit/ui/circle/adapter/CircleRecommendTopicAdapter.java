/*
 * Shows at most three recommended topics, each with a cover image, and turns the last shown row
 * into a "more topics" entry in place of a titled topic. refresh removes the rows that were on
 * screen and then hands the new list to addTopics, which appends it and announces only the rows
 * that fall under the three-row cap. refreshText sets the "more" label and the title format from
 * the site config, or from string resources when there is none, and rebinds the visible rows. A
 * tap passes the row position and that topic's URL to the registered listener, unless the tap is a
 * fast repeat.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CircleRecommendTopicAdapter extends RecyclerView.Adapter<CircleRecommendTopicAdapter.RecommendTopicHolder>
        implements ListRefreshable<CircleTopicResp> {

    /**
     * Keeps every topic it was given. getItemCount shows no more than the first three, so the rest
     * are stored but never bound.
     */
    private final List<CircleTopicResp> topics = new ArrayList<>();
    private final Context context;
    private final int itemWidth;
    private final int itemHeight;
    private String moreTopicsText;
    private String topicNameFormat;
    private CodedResultListener<String> itemClickListener;

    public CircleRecommendTopicAdapter(Context context) {
        this.context = context;
        // Splits the window width, less 45dp, into three equal item widths. With windowWidth 1080
        // px and 45dp = 135 px, each item is (1080 - 135) / 3 = 315 px wide.
        itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 45f)) / 3f);
        itemHeight = DensityUtil.dpToPx(context, 105f);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(RecommendTopicHolder holder, int position, CircleTopicResp topic, View v) {
        // A tap that CommonUtil.isFastDoubleClick reports as a rapid repeat on the same item view
        // is dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;
        // Passes the row position, a fixed code of 0 and the topic URL to the listener. With no
        // listener set, the tap does nothing.
        if (null != itemClickListener) itemClickListener.onResult(position, 0, topic.getUrl());
    }

    private void addTopics(List<CircleTopicResp> topicList) {
        // A null or empty list leaves the data alone and sends no notification.
        if (null == topicList || topicList.isEmpty()) return;
        final int count = getItemCount();
        topics.addAll(topicList);
        // The start index is the visible row count before the add, so the range covers exactly the
        // rows that became visible under the cap.
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. With five topics, rows 0 to 2 are shown and row 2 is the
        // "more" entry. With one topic, its only row is the "more" entry.
        return Math.min(3, topics.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendTopicHolder holder, int position) {
        final CircleTopicResp topic = topics.get(position);
        if (null == topic) return;
        // The lambda keeps the position from bind time. This is the value the listener receives.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, topic, v));
        // the last visible item shows the "more topics" entry
        if (position == getItemCount() - 1) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            ImageLoader.loadStringSizedRaw(
                    context, topic.getCover(),
                    itemWidth, itemHeight, 10f,
                    RoundedCornersTransformation.CornerType.ALL, 22,
                    CircleResources.DrawableIds.placeholderImage, holder.moreCoverImage);
            holder.moreText.setText(moreTopicsText);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadStringSizedRaw(
                    context, topic.getCover(),
                    itemWidth, itemHeight, 10f,
                    RoundedCornersTransformation.CornerType.ALL, 22,
                    CircleResources.DrawableIds.placeholderImage, holder.coverImage);
            // topicNameFormat is a format string, and the topic title fills its first argument.
            holder.titleText.setText(String.format(topicNameFormat, topic.getTitle()));
        }
    }

    @NonNull
    @Override
    public RecommendTopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.recommendTopicItem, parent, false);
        return new RecommendTopicHolder(view);
    }

    public void setOnItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refresh(List<CircleTopicResp> dataList) {
        // The count is taken before clearing, so the removal notice covers exactly the rows that
        // were shown, at most three.
        final int count = getItemCount();
        if (!topics.isEmpty()) topics.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        addTopics(dataList);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // With no site config, both texts come from the adapter's string resources.
        moreTopicsText = null == textSiteConfig ? context.getString(CircleResources.StringIds.moreTopics) : textSiteConfig.getTextMoreTopics();
        topicNameFormat = null == textSiteConfig ? context.getString(CircleResources.StringIds.topicName) : textSiteConfig.getTextTopicName();
        // The visible rows are rebound, so the new texts appear at once. With no rows, nothing is
        // sent.
        final int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<CircleTopicResp, Boolean> dataList) {

    }

    /**
     * Caches the views of one item layout. That layout holds both the topic layout and the "more"
     * layout, and onBindViewHolder switches between them.
     */
    static class RecommendTopicHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView coverImage;
        private final TextView titleText;
        private final ViewGroup itemLayout;
        private final ImageView moreCoverImage;
        private final ViewGroup moreLayout;
        private final TextView moreText;

        RecommendTopicHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(CircleResources.ViewIds.coverImage);
            titleText = itemView.findViewById(CircleResources.ViewIds.topicTitle);
            itemLayout = itemView.findViewById(CircleResources.ViewIds.topicLayout);
            moreCoverImage = itemView.findViewById(CircleResources.ViewIds.moreCoverImage);
            moreLayout = itemView.findViewById(CircleResources.ViewIds.moreLayout);
            moreText = itemView.findViewById(CircleResources.ViewIds.moreText);
        }
    }
}
