/*
 * Backs a RecyclerView of video filters in which one row at a time is meant to show the selected
 * mark. refresh replaces the list and takes selectedPosition from the first item already flagged.
 * A tap runs selectItem, which clears the flag at the old position, sets it at the new one and
 * notifies both rows, then reports the tap through the CodedResultListener. The flags live on the
 * VideoFilter objects themselves, so they are shared with whoever supplied the list.
 */
package cn.calsaza.uikit.ui.dynamic.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.model.VideoFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private final List<VideoFilter> filters = new ArrayList<>();
    private final Context context;
    /**
     * Holds the index of the item whose flag this adapter last set. After refresh it is 0 when no
     * item is flagged.
     */
    private int selectedPosition = 0;
    private CodedResultListener<VideoFilter> listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        VideoFilter filter = filters.get(position);
        // Null entries are skipped, which leaves the holder as it was last bound.
        if (filter == null){
            return;
        }
        // 绑定封面
        ImageLoader.loadCircleDrawable(
                context,
                ImageUtils.getDrawableById(context, filter.getFilterDrawableRes()),
                56f,
                56f,
                20,
                AppResources.DrawableIds.filter_placeholder,
                holder.iconView
        );
        holder.nameView.setText(filter.getFilterName());
        // 绑定状态
        if (filter.isFilterSelect()){
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, filter, v));
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_video_filter, parent, false);
        return new FilterViewHolder(contentView);
    }

    /**
     * 选中滤镜
     * @param pos     新位置
     */
    void selectItem(int pos){
        // Selecting the current item again changes nothing, but onItemClick still fires the
        // listener afterwards.
        if (pos == selectedPosition){
            return;
        }
        // 恢复上次选中状态
        VideoFilter lastFilter = filters.get(selectedPosition);
        lastFilter.setFilterSelect(false);
        notifyItemChanged(selectedPosition);
        // 更新本次选中状态
        VideoFilter currentFilter = filters.get(pos);
        currentFilter.setFilterSelect(true);
        notifyItemChanged(pos);

        selectedPosition = pos;
    }

    private void onItemClick(int pos, VideoFilter filter, View view){
        // 更新状态
        selectItem(pos);

        // 触发回调
        if (listener != null){
            // The code argument is always 0, and the position and the tapped filter carry the
            // result.
            listener.onResult(pos, 0, filter);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(CodedResultListener<VideoFilter> listener){
        this.listener = listener;
    }

    /**
     * 刷新需要滤镜列表
     */
    public void refresh(List<VideoFilter> list){
        // 清除数据
        int itemCount = getItemCount();
        // Old rows are reported as removed before the new ones are reported as inserted. For
        // example, 5 old and 3 new items give notifyItemRangeRemoved(0, 5) and then
        // notifyItemRangeInserted(0, 3).
        filters.clear();
        selectedPosition = 0;
        if(itemCount > 0){
            notifyItemRangeRemoved(0, itemCount);
        }
        // 设置数据
        if (list != null && !list.isEmpty()){
            // Only references are copied, so selectItem later changes the flags on the caller's
            // own objects.
            filters.addAll(list);
            // Flags false, true, true give selectedPosition 1. Index 2 keeps showing its mark,
            // because selectItem clears only the flag at selectedPosition.
            for (int i = 0; i < filters.size(); i++) {
                VideoFilter item = filters.get(i);
                if (item != null && item.isFilterSelect()) {
                    selectedPosition = i;
                    break;
                }
            }
            // The selected marks come from each item's own isFilterSelect. selectedPosition follows
            // the first item marked selected.
            notifyItemRangeInserted(0,list.size());
        }
    }


    /**
     * Looks up the icon, name and selected-mark views once per inflated row, so binding needs no
     * further lookups.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder{
        private final View itemView;
        private final ImageView iconView;
        private final TextView nameView;
        private final ImageView selectedView;

        FilterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iconView = itemView.findViewById(AppResources.ViewIds.iv_filter_icon);
            this.nameView = itemView.findViewById(AppResources.ViewIds.tv_filter_name);
            this.selectedView = itemView.findViewById(AppResources.ViewIds.iv_filter_selected);
        }
    }

}
