/*
 * Shows a topic's group names as a list with one selected entry, tracked by selectedPosition. A
 * tap notifies the listener and then calls setSelectedPosition, which sends Bundle payloads to the
 * old row and the new row. The payload bind changes only the selection icon and the text colour. A
 * full bind sets the name, the selection state and the click listener. refresh clears the names
 * and adds them again, with no placeholder row, so an empty list shows nothing.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.databinding.RecyclerItemNewsSpecificDetailGroupNameBinding;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificDetailResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专题分组列表
 */
public class NewsSpecificDetailGroupNameAdapter extends RecyclerView.Adapter<NewsSpecificDetailGroupNameAdapter.GroupNameHolder> implements
        ListRefreshable<NewsSpecificDetailResp.NewsSpecificGroupName> {
    /**
     * Backing list; getItemCount is exactly its size.
     */
    private final List<NewsSpecificDetailResp.NewsSpecificGroupName> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<NewsSpecificDetailResp.NewsSpecificGroupName> onClickItemListener;
    /**
     * Starts at 0, so the first name shows as selected on its first full bind. refresh leaves this
     * value as it is.
     */
    private int selectedPosition = 0; // 当前选中的位置
    /**
     * Bundle key for selection payloads; its boolean value is the row's new selected state.
     */
    private final String SELECT_STATUS_KEY = "refreshSelectStatus";

    public NewsSpecificDetailGroupNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * The listener gets code 0 and the tapped position before the selection moves, so
     * selectedPosition still holds the old value while the listener runs.
     */
    private void onItemClicked(GroupNameHolder holder, int position, NewsSpecificDetailResp.NewsSpecificGroupName item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, 0, item);
        }
        setSelectedPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inserts a non-empty page after the current rows; null or empty input changes nothing and
     * sends no notification.
     */
    public void appendItems(List<NewsSpecificDetailResp.NewsSpecificGroupName> list) {
        if (null != list && !list.isEmpty()) {
            final int startPos = items.size();
            items.addAll(list);
            notifyItemRangeInserted(startPos, items.size() - startPos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupNameHolder holder, int position) {
        NewsSpecificDetailResp.NewsSpecificGroupName item = items.get(position);
        if (null == item) {
            return;
        }

        holder.binding.nameView.setText(item.getName());

        // 根据选中状态更新UI
        boolean isSelected = (selectedPosition == position);
        holder.updateSelectedState(isSelected);

        // position is captured at bind time and is what both the listener and setSelectedPosition
        // receive.
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(holder, position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupNameHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        for (Object payload : payloads) {
            if (null == payload) {
                continue;
            }

            // Non-null payloads are cast to Bundle, and only SELECT_STATUS_KEY is acted on.
            Bundle bundle = (Bundle) payload;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if (SELECT_STATUS_KEY.equals(key)) {
                    holder.updateSelectedState(bundle.getBoolean(SELECT_STATUS_KEY));
                }

            }
        }
    }

    @NonNull
    @Override
    public GroupNameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupNameHolder(RecyclerItemNewsSpecificDetailGroupNameBinding
                .inflate(LayoutInflater.from(context), parent, false));

    }

    /**
     * Example: with 0 selected, choosing 2 sends false to row 0, stores 2, then sends true to row
     * 2. If the old position lies outside the list, the first notify is skipped.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition == position) {
            return; // 如果位置没有变化，不需要更新
        }
        
        // 更新之前的选中项（取消选中）
        if (this.selectedPosition >= 0 && this.selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(SELECT_STATUS_KEY, false);
            notifyItemChanged(this.selectedPosition, bundle);
        }
        
        // 更新新的选中项并发送局部刷新通知
        if (position >= 0 && position < items.size()) {
            this.selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(SELECT_STATUS_KEY, true);
            notifyItemChanged(position, bundle);
        }
    }

    @Override
    public void refresh(List<NewsSpecificDetailResp.NewsSpecificGroupName> list) {
        // Here size is the real row count, because this adapter has no placeholder row.
        final int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<NewsSpecificDetailResp.NewsSpecificGroupName, Boolean> record) {

    }

    public void setOnClickItemListener(CodedResultListener<NewsSpecificDetailResp.NewsSpecificGroupName> l) {
        this.onClickItemListener = l;
    }


    /**
     * Keeps the binding so both bind paths can reach the name and icon views.
     */
    static class GroupNameHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemNewsSpecificDetailGroupNameBinding binding;

        public GroupNameHolder(@NonNull RecyclerItemNewsSpecificDetailGroupNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 更新选中状态
         */
        void updateSelectedState(boolean isSelected) {
            // 根据选中状态设置图标可见性
            binding.image.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            
            // 根据选中状态设置文字颜色
            if (isSelected) {
                binding.nameView.setTextColor(Color.parseColor("#FF2B2B2B"));
            } else {
                binding.nameView.setTextColor(Color.parseColor("#FFA6A7AB"));
            }
        }
    }
}
