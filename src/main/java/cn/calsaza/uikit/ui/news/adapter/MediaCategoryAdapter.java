/*
 * Lists media categories as check boxes and tracks one selected position, whose text is drawn in
 * the selected colour. A checked-change on a row moves the selection there through setSelected,
 * which rebinds the old and new rows. It then passes the position and category to the listener
 * with code 0. refresh replaces the whole list. selectedPosition starts at -1, meaning nothing is
 * selected, and it is kept across refreshes.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import model.MediaCategory;

public class MediaCategoryAdapter extends RecyclerView.Adapter<MediaCategoryAdapter.MediaCategoryViewHolder>
        implements ListRefreshable<MediaCategory> {

    private final List<MediaCategory> items = new ArrayList<>();
    private CodedResultListener<Object> listener;
    /**
     * Stays -1 until the first selection. refresh does not reset it, so the same index in a new
     * list is drawn as selected.
     */
    private int selectedPosition = -1;

    private final Context context;

    public MediaCategoryAdapter(Context context) {
        // Only the application context is kept; it is used to inflate rows and look up colours.
        this.context = context.getApplicationContext();
    }

    /**
     * Runs on every checked-change, whether the box became checked or unchecked. The listener is
     * called even when the row is already selected and setSelected changes nothing.
     */
    private void onItemChecked(int position, MediaCategory data,
                               CompoundButton checkBox, boolean isChecked) {
        setSelected(position);
        if (null != listener) {
            listener.onResult(position, 0, data);
        }
    }

    /**
     * Ignores out-of-range and already-selected positions. Otherwise both rows are rebound so
     * onBindViewHolder recolours them; moving from 1 to 3 rebinds rows 1 and 3.
     */
    private void setSelected(int position) {
        if (position >= 0 && position < items.size()
                && position != selectedPosition) {
            int lastSelected = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastSelected);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MediaCategoryViewHolder holder, int position) {
        MediaCategory entity = items.get(position);
        if (null == entity) {
            return;
        }
        boolean isSelected = (position == selectedPosition);
        holder.checkBox.setText(entity.getName());
        //状态
        if (isSelected) {
            //选中
            holder.checkBox.setTextColor(ImageUtils.getColorById(context,
                    NewsResources.ColorIds.media_category_selected));
        } else {
            //未选中
            holder.checkBox.setTextColor(ImageUtils.getColorById(context,
                    NewsResources.ColorIds.media_category_normal));
        }
        //点击事件
        holder.checkBox.setOnCheckedChangeListener((button, checked) ->
                onItemChecked(position, entity, button, checked));
    }

    @NonNull
    @Override
    public MediaCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(NewsResources.LayoutIds.item_media_category, parent, false);
        return new MediaCategoryViewHolder(itemView);
    }

    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<MediaCategory> list) {
        // The count is read before clearing so the removal covers every old row. A null or empty
        // list leaves the adapter with no rows.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    @Override
    public void updateExposure(Map<MediaCategory, Boolean> map) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textResp) {

    }

    static class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
        //名称
        private final CheckBox checkBox;

        MediaCategoryViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(NewsResources.ViewIds.media_category);
        }
    }

}
