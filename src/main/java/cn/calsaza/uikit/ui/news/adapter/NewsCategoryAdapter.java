/*
 * Draws news category tabs from a list of names. The tab at selectedPosition is styled as selected
 * (bold, 16sp) and the others as normal (15sp). Selection changes and renames are sent as Bundle
 * payloads through notifyItemChanged, so the three-argument onBindViewHolder restyles or renames
 * one row. A full bind sets padding, text, style and the click handler. A click selects the tab
 * and then reports its position and name to the listener with code 0.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.ui.news.NewsResources;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class NewsCategoryAdapter extends RecyclerView.Adapter<NewsCategoryAdapter.NewsCategoryViewHolder> {

    /**
     * Bundle keys for partial updates. A payload holding either key lets onBindViewHolder skip
     * padding and click setup.
     */
    private static final String PAYLOAD_SELECT_STATUS = "refreshSelectStatus";
    private static final String PAYLOAD_CATEGORY_NAME = "refreshCategoryName";

    private final List<String> items = new ArrayList<>();
    private CodedResultListener<String> listener;

    /**
     * Starts at 0, so the first tab is selected with no call needed. refresh and appendItems leave
     * it unchanged.
     */
    private int selectedPosition = 0;

    private final Context context;

    public NewsCategoryAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * setSelected runs first so the tab restyles before the listener reacts. The listener is
     * called even when the tab was already selected.
     */
    private void onItemClicked(int position, String data, View clicked) {
        setSelected(position);
        if (null != listener) {
            listener.onResult(position, 0, data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends after the current names. A null or empty list does nothing.
     */
    public void appendItems(List<String> list) {
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCategoryViewHolder holder, int position) {
        String entity = items.get(position);
        if (null == entity) {
            return;
        }
        //前后边距
        int marginLeft = position == 0
                ? DensityUtil.dpToPx(context, 16.0F)
                : DensityUtil.dpToPx(context, 12.0F);
        int marginRight = position == getItemCount() - 1
                ? DensityUtil.dpToPx(context, 16.0F)
                : DensityUtil.dpToPx(context, 12.0F);
        // The first tab gets 16dp start padding and the last gets 16dp end padding; every other
        // side gets 12dp. With three tabs, positions 0, 1 and 2 get 16/12, 12/12 and 12/16, and a
        // single tab gets 16/16.
        holder.tagContainer.setPaddingRelative(marginLeft, holder.tagContainer.getPaddingTop(),
                marginRight, holder.tagContainer.getPaddingBottom());
        holder.checkBox.setText(entity);
        boolean isSelected = (position == selectedPosition);
        //状态
        if (isSelected) {
            //选中
            holder.applySelectedStyle(context);
        } else {
            //未选中
            holder.applyNormalStyle(context);
        }
        //点击事件
        holder.rootView.setOnClickListener((v) -> onItemClicked(position, entity, v));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound. Otherwise the queued Bundles are merged in
        // order, so the latest value of each key is applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = new Bundle();
            for (Object payload : payloads) bundle.putAll((Bundle) payload);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case PAYLOAD_SELECT_STATUS:
                        boolean isSelected = bundle.getBoolean(PAYLOAD_SELECT_STATUS);
                        if (isSelected) {
                            holder.applySelectedStyle(context);
                        } else {
                            holder.applyNormalStyle(context);
                        }
                        break;
                    case PAYLOAD_CATEGORY_NAME:
                        //变更新闻分区名称
                        String name = items.get(position);
                        // Reads the name from items, which setCategoryName has already updated.
                        holder.checkBox.setText(name);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @NonNull
    @Override
    public NewsCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(NewsResources.LayoutIds.item_news_category, parent, false);
        return new NewsCategoryViewHolder(itemView);
    }

    /**
     * Out-of-range positions are ignored. Otherwise the name is stored and only that row's text is
     * refreshed through the payload.
     */
    public void setCategoryName(int position, String name) {
        if (position >= 0 && position < items.size()) {
            items.set(position, name);
            Bundle payload = new Bundle();
            payload.putString(PAYLOAD_CATEGORY_NAME, name);
            notifyItemChanged(position, payload);
        }
    }

    /**
     * Restyles only the old and new tabs through payloads. Moving from 0 to 2 sends false to row 0
     * and true to row 2, and selectedPosition becomes 2. With a payload, RecyclerView can reuse
     * the same holder and call the payload bind instead of a full bind.
     */
    public void setSelected(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle payload = new Bundle();
            payload.putBoolean(PAYLOAD_SELECT_STATUS, false);
            notifyItemChanged(selectedPosition, payload);
        }
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            Bundle payload = new Bundle();
            payload.putBoolean(PAYLOAD_SELECT_STATUS, true);
            notifyItemChanged(position, payload);
        }
    }

    /**
     * The count is read before clearing so every old row is reported removed. A null or empty list
     * leaves no tabs. selectedPosition is kept, so the tab at the same index is drawn as selected.
     */
    public void refresh(List<String> list) {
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

    public void setListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    static class NewsCategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        //标签容器
        private final ViewGroup tagContainer;
        //标签名称
        private final CheckBox checkBox;

        NewsCategoryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tagContainer = rootView.findViewById(NewsResources.ViewIds.tag_container);
            checkBox = itemView.findViewById(NewsResources.ViewIds.category_name);
        }

        /**
         * Both style methods set the same four properties (colour, checked state, typeface, size),
         * so each one fully replaces the other on a reused holder.
         */
        void applySelectedStyle(Context context) {
            checkBox.setTextColor(ImageUtils.getColorById(context,
                    NewsResources.ColorIds.news_category_selected));
            checkBox.setChecked(true);
            checkBox.setTypeface(Typeface.DEFAULT_BOLD);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }

        void applyNormalStyle(Context context) {
            checkBox.setTextColor(ImageUtils.getColorById(context,
                    NewsResources.ColorIds.news_category_normal));
            checkBox.setChecked(false);
            checkBox.setTypeface(Typeface.DEFAULT);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }

    }

}
