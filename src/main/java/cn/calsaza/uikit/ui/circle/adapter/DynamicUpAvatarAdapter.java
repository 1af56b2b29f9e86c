/*
 * Shows the round avatars of up to eight users in a row, from the list last given to refresh.
 * Every item is kept, but getItemCount caps at 8, so only the first eight are shown. Refresh
 * clears the old rows and notifies their removal before appending, and a tap on an avatar reports
 * its position and user id to the listener.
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
import cn.calsaza.nativeui.server.resp.CircleUpperResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class DynamicUpAvatarAdapter extends RecyclerView.Adapter<DynamicUpAvatarAdapter.AvatarViewHolder>
        implements ListRefreshable<CircleUpperResp> {
    private final Context context;

    private final List<CircleUpperResp> items = new ArrayList<>();

    private CodedResultListener<String> itemClickListener;

    DynamicUpAvatarAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(AvatarViewHolder holder, int position, CircleUpperResp resp, View view) {
        // Quick repeated taps on the same row, as flagged by CommonUtil.isFastDoubleClick, are
        // dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, resp.getUserId());
        }
    }

    private void appendItems(List<CircleUpperResp> results) {
        if (null != results && !results.isEmpty()) {
            // Counts go through the capped getItemCount, so the insertion notice covers only rows
            // that become visible: with 6 shown, adding 5 gives 8 - 6 = 2 inserted at 6, and with
            // 8 shown nothing is notified.
            int oldCount = getItemCount();
            this.items.addAll(results);
            int insertedCount = getItemCount() - oldCount;
            if (insertedCount > 0) {
                notifyItemRangeInserted(oldCount, insertedCount);
            }
        }
    }

    @Override
    public int getItemCount() {
        // At most eight rows are shown; items past the eighth stay in the list but are never
        // bound.
        return Math.min(8, this.items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        CircleUpperResp item = this.items.get(position);
        if (null == item) {
            return;
        }
        ImageLoader.loadCircleString(context, item.getAvatar(), 44 / 2, 44 / 2,
                22, CircleResources.DrawableIds.DEFAULT_AVATAR, holder.avatarView);
        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_UP_AVATAR, parent, false);
        return new AvatarViewHolder(view);
    }

    void setItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }


    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        /**
         * Holds the row view under the same name as the field inherited from
         * RecyclerView.ViewHolder, hiding it; both refer to the same view.
         */
        private final View itemView;

        AvatarViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;
            this.avatarView = view.findViewById(CircleResources.ViewIds.AVATAR_IMAGE);
        }
    }

    @Override
    public void refresh(List<CircleUpperResp> list) {
        // The old size is the capped count, matching the rows that were actually shown.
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
    public void updateExposure(Map<CircleUpperResp, Boolean> pool) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }
}
