/*
 * Displays FuncResp entries as an icon and a name, following the same flow as the config nav
 * adapter but with its own layout and 28 by 28 icons. Null entries and those with isShowFunc false
 * become invisible, keep their slot and lose any click listener. refresh notifies the removal of
 * all old rows, then appendItems adds the new ones at the end and notifies that range. Taps go to
 * onClickItemListener with the position and the entry unless they come as a fast double click.
 */
package cn.calsaza.uikit.ui.home.adapter.navPublish;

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
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import res.R;
import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublishModuleNavAdapter extends RecyclerView.Adapter<PublishModuleNavAdapter.PublishModuleNavViewHolder> implements ListRefreshable<FuncResp> {
    private final Context context;
    private final List<FuncResp> items = new ArrayList<>();
    /**
     * Public and also assignable through setOnClickItemListener; a null value makes taps do
     * nothing.
     */
    public CodedResultListener<FuncResp> onClickItemListener;

    public PublishModuleNavAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the holder's root view is used for the double-click check; the view parameter goes
     * unused.
     */
    private void onItemClick(PublishModuleNavViewHolder holder, int position, FuncResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        // Positions map one-to-one onto list indexes because there is no header.
        return items.size();
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp list) {

    }

    @Override
    public void updateExposure(Map<FuncResp, Boolean> upItems) {
    }

    @Override
    public void refresh(List<FuncResp> list) {
        // Read before the clear so that every displayed row is reported removed.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            // Removal is reported first so new rows are inserted from position 0.
            notifyItemRangeRemoved(0, oldCount);
        }
        appendItems(list);
    }

    public void appendItems(List<FuncResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            // Starts at the first appended index; 2 existing plus 5 new gives size 7, so the start
            // is 2 and the count is 5.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PublishModuleNavViewHolder holder, int pos) {
        FuncResp bean = items.get(pos);
        // A hidden entry stays INVISIBLE rather than GONE, so the layout keeps an empty cell for
        // it.
        if (bean == null || !bean.isShowFunc()) {
            holder.rootView.setVisibility(View.INVISIBLE);
            // Clears a listener the recycled holder may still carry from a visible entry.
            holder.rootView.setOnClickListener(null);
            return;
        }
        // Restores visibility a recycled holder might have lost for a hidden entry.
        holder.rootView.setVisibility(View.VISIBLE);

        // Same loader call as the config nav adapter, but with a 28 by 28 icon size.
        ImageLoader.loadStringSizedScaled(
                context,
                bean.getIconUrl(),
                28, 28,
                0,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                R.drawable.default_list_rectangle, holder.iconImage);
        holder.nameText.setText(bean.getName());
        // The bound position is captured and later reported by onItemClick.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, pos, bean, v));
    }

    @NonNull
    @Override
    public PublishModuleNavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.c_publish_module_nav_item, parent, false);
        return new PublishModuleNavViewHolder(view);
    }

    public void setOnClickItemListener(CodedResultListener<FuncResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class PublishModuleNavViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView nameText;
        private final ImageView iconImage;

        PublishModuleNavViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.name_text);
            iconImage = itemView.findViewById(R.id.icon_image);
        }
    }
}
