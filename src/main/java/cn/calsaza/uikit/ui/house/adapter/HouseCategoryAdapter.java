/*
 * Shows text-only category items in a RecyclerView and reports the link of a tapped category
 * through OnCategoryClickListener. refresh replaces the whole list with remove-then-insert
 * notifications. Binding reads each category by position, and taps pass a fast-double-click check
 * before the listener is called.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.model.HouseCategory;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

public class HouseCategoryAdapter extends RecyclerView.Adapter<HouseCategoryAdapter.CategoryViewHolder> {
    private final List<HouseCategory> categories = new ArrayList<>();
    private final Context context;
    private OnCategoryClickListener listener;

    public HouseCategoryAdapter(Context context) {
        // Keeps only the application context, which is used for inflating item layouts.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final HouseCategory category = this.categories.get(position);
        // Null entries bind nothing, leaving a recycled row's earlier text and click handler in
        // place.
        if (category == null) return;

        holder.categoryText.setText(category.getCategory());
        // Captures the bound category itself, so the click reports that item's link without
        // looking it up again.
        holder.rootView.setOnClickListener(view -> onItemClick(holder, category, view));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_house_category, parent, false);
        return new CategoryViewHolder(rootView);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void refresh(List<HouseCategory> categories) {
        // The old size is read before clearing so the removal covers exactly the previous rows; a
        // null or empty list ends with zero items.
        final int itemCount = getItemCount();
        if (!this.categories.isEmpty()) this.categories.clear();
        if (itemCount > 0) this.notifyItemRangeRemoved(0, itemCount);
        if (categories != null && !categories.isEmpty()) {
            this.categories.addAll(categories);
            this.notifyItemRangeInserted(0, categories.size());
        }
    }

    private void onItemClick(CategoryViewHolder holder, HouseCategory category, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (listener != null) {
            listener.onClick(category.getLink());
        }
    }

    /**
     * Callback registered via setOnCategoryClickListener; url is the tapped category's link.
     */
    public interface OnCategoryClickListener {
        void onClick(String url);
    }


    /**
     * Caches the item root, which receives the click handler, and the label view, which is found
     * once at creation.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView categoryText;

        CategoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            categoryText = itemView.findViewById(HouseResource.IdRes.category_name);
        }
    }
}
