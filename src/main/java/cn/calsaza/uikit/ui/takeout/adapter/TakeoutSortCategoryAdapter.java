/*
 * Lists sort categories in a RecyclerView built on NoMoreRecyclerAdapter, whose items list holds
 * the data and is cast to TakeoutSortCategory on each read. Exactly one category is selected and
 * shown in the selected style, starting with index 0. A tap, once past a fast-double-click check,
 * moves the selection with Bundle payloads that only restyle the old and new rows. It then tells
 * the CategorySelectListener both the new and the previous category. refresh replaces all data,
 * and clearSelection returns the selection to the first category.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.TakeoutSortCategory;
import cn.calsaza.uikit.ui.takeout.databinding.RecyclerItemTakeoutSortCategoryBinding;

import java.util.List;
import java.util.Map;

/**
 * 外卖商铺分类适配器。
 */
public class TakeoutSortCategoryAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<TakeoutSortCategory> {

    // 数据项目发生变化的搜索键值。
    private static final String PAYLOAD_SELECT_STATUS = "refreshSelectStatus";

    // 上下文
    private final Context context;
    // 当前选择的位置
    private int selectedPosition = 0;
    /**
     * Told of every tap that passes the double-click check, including a tap on the category
     * already selected.
     */
    private CategorySelectListener categorySelectListener;

    /**
     * 初始化外卖分类适配器
     */
    public TakeoutSortCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分类点击事件。
     * @param vh 视图持有者。
     * @param position 数据项目位置。
     * @param category 当前分类对象。
     * @param v 点击的子项目视图。
     */
    private void onCategoryClick(CategoryViewHolder vh, int position, TakeoutSortCategory category, View v) {
        // The fast-double-click check is done against the row's root view.
        if (CommonUtil.isFastDoubleClick(vh.binding.getRoot())) {
            return;
        }
        // The previous category is read before the selection moves, so the listener gets the old
        // and new categories. This needs selectedPosition to index an existing item. When the
        // tapped row is already selected, both arguments are the same category.
        TakeoutSortCategory lastCategory = (TakeoutSortCategory) this.items.get(this.selectedPosition);
        if (this.selectedPosition != position) {
            setSelectedPosition(position);
        }
        if (null != this.categorySelectListener) {
            this.categorySelectListener.onCategorySelected(position, category, lastCategory);
        }
    }

    /**
     * 添加数据。
     * @param items 新数据。
     */
    public void addCategories(List<TakeoutSortCategory> items) {
        // Same append rule as in the other adapters: a null or empty list is ignored, and the
        // insert starts at the old size. For example, 6 held plus 2 added inserts at 6 with a
        // count of 2.
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public @NonNull CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemTakeoutSortCategoryBinding binding = RecyclerItemTakeoutSortCategoryBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CategoryViewHolder(binding);
    }

    /**
     * 选中第一个分类
     */
    public void clearSelection() {
        // Moves the selection back to index 0. It does nothing when 0 is already selected or when
        // the list is empty.
        setSelectedPosition(0);
    }

    /**
     * 设置选中的位置。
     * @param position 要设置选中的位置。
     */
    public void setSelectedPosition(int position) {
        // Positions that are already selected or outside the list are ignored.
        if (selectedPosition == position || position < 0 || position >= this.items.size()) {
            return;
        }
        // 取消之前的分类选中样式
        if (selectedPosition >= 0 && selectedPosition < this.items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(PAYLOAD_SELECT_STATUS, false);
            notifyItemChanged(selectedPosition, bundle);
        }
        // 加载选择样式
        Bundle payload = new Bundle();
        payload.putBoolean(PAYLOAD_SELECT_STATUS, true);
        notifyItemChanged(position, payload);
        // selectedPosition is updated after the notify calls. This works because the payload binds
        // run later and compare against the field rather than the Boolean in the Bundle.
        selectedPosition = position;
    }

    /**
     * 设置分类选中监听器。
     *
     * @param listener 分类选中监听器。
     */
    public void setOnCategorySelectListener(CategorySelectListener listener) {
        this.categorySelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TakeoutSortCategory category = (TakeoutSortCategory) this.items.get(position);
        // Items that are null or have an empty name are not bound.
        if (null == category || TextUtils.isEmpty(category.getCategoryName())) return;

        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.binding.tvCategoryName.setText(category.getCategoryName());
        vh.setSelectedStyle(this.selectedPosition == position);
        // The click listener is attached to the whole row, not just the name text.
        vh.binding.getRoot().setOnClickListener(v -> onCategoryClick(vh, position, category, v));
    }

    // 数据刷新
    @Override
    public void refresh(List<TakeoutSortCategory> list) {
        // The count is taken before clearing so every old row is reported removed before the new
        // categories are inserted.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        addCategories(list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every non-null payload is read as a Bundle. Each one holding the selection key restyles
        // the row from selectedPosition, so the true or false value stored in the Bundle is not
        // used.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object object : payloads) {
                if (null == object) {
                    continue;
                }
                Bundle bundle = (Bundle) object;
                CategoryViewHolder vh = (CategoryViewHolder) holder;
                for (String key : bundle.keySet()) {
                    if (PAYLOAD_SELECT_STATUS.equals(key)) {
                        vh.setSelectedStyle(this.selectedPosition == position);
                    }
                }
            }
        }
    }

    // 刷新文本
    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {

    }

    @Override
    public void updateExposure(Map<TakeoutSortCategory, Boolean> newExposureInfoMap) {

    }

    /**
     * 视图持有者
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        // 布局
        private final RecyclerItemTakeoutSortCategoryBinding binding;

        /**
         * 构造函数。
         * @param binding 子项目布局。
         */
        CategoryViewHolder(@NonNull RecyclerItemTakeoutSortCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 设置选择状态
         * @param selected 选择状态。
         */
        void setSelectedStyle(boolean selected) {
            // The selected state sets a highlight colour and bold text. The other branch sets the
            // normal colour and the default typeface.
            if (selected) {
                this.binding.tvCategoryName.setTextColor(Color.parseColor("#FFFFA800"));
                this.binding.tvCategoryName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                this.binding.tvCategoryName.setTextColor(Color.parseColor("#FF212121"));
                this.binding.tvCategoryName.getPaint().setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * 监听分类选择。
     */
    public interface CategorySelectListener {
        /**
         * 选择了分类。
         * @param position 分类位置。
         * @param selectedCategory 当前选择的分类。
         * @param lastCategory 之前选择的分类。
         */
        void onCategorySelected(int position, TakeoutSortCategory selectedCategory, TakeoutSortCategory lastCategory);
    }
}
