/*
 * Shows navigation shortcuts as icon-and-label cells. Each cell's width is set at holder creation
 * to a fifth of the window width minus 8 dp. Items come in through refresh, which clears and
 * re-appends, or through appendItems. Binding loads the icon from a URL when one is present,
 * otherwise from a drawable id, and a tap reports the position and link to the listener after a
 * double-click check. Text and exposure updates do nothing.
 */
package cn.calsaza.uikit.ui.homemaking.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class HomeMakingNavAdapter extends RecyclerView.Adapter<HomeMakingNavAdapter.NavViewHolder> implements ListRefreshable<NavFuncResp> {

    private final List<NavFuncResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Null until setOnClickItemListener is called.
     */
    private CodedResultListener<String> clickListener;

    public HomeMakingNavAdapter(Context context) {
        this.context = context;
    }

    private void onItemClicked(NavViewHolder viewHolder, int position, NavFuncResp nav, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) return;
        if (clickListener != null) {
            // Passes the position first, a fixed code of 0, and the nav link as the payload.
            clickListener.onResult(position, 0, nav.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<NavFuncResp> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        items.addAll(newItems);
        // With 5 items held and 5 appended, positions 5 to 9 are reported inserted.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder viewHolder, int position) {

        final NavFuncResp nav = items.get(position);
        // Null entries are skipped.
        if (nav == null) return;

        // A non-empty URL wins over a drawable id; with neither, no image load is started for this
        // bind.
        if (!TextUtils.isEmpty(nav.getIconUrl())) {
            ImageLoader.loadStringSizedScaled(context, nav.getIconUrl(), 46, 46, 0,
                    RoundedCornersTransformation.CornerType.ALL,
                    20,
                    HomeMakingResource.Drawable2.G7, viewHolder.icon);
        } else if (nav.getIconDrawableId() != 0) {
            // A drawable id of 0 counts as no icon.
            ImageLoader.loadResourceId(context, nav.getIconDrawableId(), 0,
                            RoundedCornersTransformation.CornerType.ALL, 20,
                            HomeMakingResource.Drawable2.G7, viewHolder.icon);
        }


        viewHolder.label.setText(nav.getName());

        viewHolder.root.setOnClickListener(v -> {
            onItemClicked(viewHolder, position, nav, v);
        });
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.l7, parent, false);
        return new NavViewHolder(context, view);
    }

    @Override
    public void refresh(List<NavFuncResp> items) {
        // The count is read before clearing so every old row is reported removed; a null or empty
        // list then leaves the adapter empty.
        int previousSize = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (previousSize > 0) notifyItemRangeRemoved(0, previousSize);
        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfigResp) {

    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void updateExposure(Map<NavFuncResp, Boolean> exposureResult) {

    }

    static class NavViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView label;
        private final ImageView icon;

        NavViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.label = itemView.findViewById(HomeMakingResource.Id.Js);
            this.icon = itemView.findViewById(HomeMakingResource.Id.x8);

            // Example: a window width of 1080 px with 8 dp at 3x density (24 px) gives (1080 - 24)
            // / 5 = 211 px per cell, since integer division drops the remainder.
            int itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 8)) / 5;
            // Uses the params the inflated layout already carries; only the width is replaced, and
            // the height stays as laid out.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = itemWidth;
            itemView.setLayoutParams(lp);
        }
    }

}
