/*
 * Fills a fixed set of five home-screen entries, each pairing an icon drawable with the label at
 * the same index. Labels come from the cached site config, or from string resources when none is
 * cached. refreshText rebuilds the labels and redraws every row. A click reports only its
 * position, with code 0 and a null value, so the listener tells the entries apart by index.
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
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CircleHomeFuncAdapter extends RecyclerView.Adapter<CircleHomeFuncAdapter.FuncViewHolder> {

    /**
     * This order sets the row order and must match the label order built in refreshText.
     */
    private final int[] iconResIds;
    private List<String> labels;
    private final Context context;
    private CodedResultListener<String> listener;

    public CircleHomeFuncAdapter(Context context) {
        this.context = context;
        iconResIds = new int[]{
                CircleResources.DrawableIds.circle_func_concern,
                CircleResources.DrawableIds.circle_func_short_video,
                CircleResources.DrawableIds.circle_func_nearby,
                CircleResources.DrawableIds.circle_func_topic,
                CircleResources.DrawableIds.circle_func_ranking_list
        };
        // iconResIds must be filled before this call, since refreshText calls getItemCount, which
        // reads its length.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(FuncViewHolder holder, int pos, View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports true for the row view.
        if (CommonUtil.isFastDoubleClick(holder.container)) return;
        if (listener != null) {
            listener.onResult(pos, 0, null);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the icons alone, so labels must hold at least as many entries or
        // labels.get fails.
        return iconResIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull FuncViewHolder holder, int position) {
        int resId = iconResIds[position];
        String label = labels.get(position);
        ImageLoader.loadResourceId(context, resId, 0.0F, RoundedCornersTransformation.CornerType.ALL
                , 21, -1, holder.iconView);
        holder.labelView.setText(label);
        // The lambda captures the bound position; each rebind sets a new listener, so the reported
        // index follows the current binding.
        holder.container.setOnClickListener(v -> onItemClicked(holder, position, v));
    }

    @NonNull
    @Override
    public FuncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.recycler_item_circle_home_func, parent, false);
        return new FuncViewHolder(root);
    }

    public void setListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each entry falls back to its own string resource when no site config is given, and the
        // five entries line up by index with iconResIds.
        labels = Arrays.asList(new String[]{
                siteConfig == null ? context.getString(CircleResources.StringIds.concern) : siteConfig.getTextConcern(),
                siteConfig == null ? context.getString(CircleResources.StringIds.short_video) : siteConfig.getTextShortVideo(),
                siteConfig == null ? context.getString(CircleResources.StringIds.nearby) : siteConfig.getTextNearby(),
                siteConfig == null ? context.getString(CircleResources.StringIds.topic) : siteConfig.getTextTopic(),
                siteConfig == null ? context.getString(CircleResources.StringIds.ranking_list) : siteConfig.getTextRankingList()
        });
        notifyItemRangeChanged(0, getItemCount());
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {
        private final View container;
        private final ImageView iconView;
        private final TextView labelView;

        FuncViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView;
            iconView = itemView.findViewById(CircleResources.ViewIds.iv_func_icon);
            labelView = itemView.findViewById(CircleResources.ViewIds.tv_func_label);
        }
    }

}
