/*
 * Shows post categories as text chips in a RecyclerView and reports taps to an optional listener.
 * refresh replaces the whole backing list. onBindViewHolder paints each row as selected or normal
 * from the category's own select flag. A tap sets that flag, repaints the tapped row directly and
 * then notifies the listener.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.post.model.PostCategory;
import cn.calsaza.uikit.ui.post.PostResources;

import java.util.ArrayList;
import java.util.List;

public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.CategoryViewHolder> {

    /**
     * Backing list owned by the adapter; refresh copies entries into it rather than keeping the
     * caller's list.
     */
    private final List<PostCategory> categories = new ArrayList<>();
    private final Context context;

    @Nullable
    private OnCategorySelectListener listener;

    SecondCategoryAdapter(final Context context) {
        // Keeps the application context so the adapter holds no reference to an activity; it is
        // used only for colours and for inflating rows.
        this.context = context.getApplicationContext();
    }

    private void selectCategory(final PostCategory category , final CategoryViewHolder holder , final View view) {
        // The model flag is set first so that a later rebind of this row shows it as selected; the
        // row itself is repainted here without any notify call.
        category.setSelect(true);
        holder.textView.setTextColor(ContextCompat.getColor(context, PostResources.ColorRes2.SELECTED_TEXT));
        holder.textView.setBackgroundResource(PostResources.DrawableRes2.SELECTED_BACKGROUND);
        if (listener != null) listener.onCategorySelected(category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull final CategoryViewHolder holder, final int position) {
        final PostCategory category = categories.get(position) ;
        holder.textView.setText(category.getCategoryName());
        // Both branches set colour and background because a recycled holder keeps whatever look
        // the previous category gave it.
        if (category.isSelect()) {
            holder.textView.setTextColor(ContextCompat.getColor(context, PostResources.ColorRes2.SELECTED_TEXT));
            holder.textView.setBackgroundResource(PostResources.DrawableRes2.SELECTED_BACKGROUND);
        } else {
            holder.textView.setBackgroundResource(PostResources.DrawableRes2.NORMAL_BACKGROUND);
            holder.textView.setTextColor(ContextCompat.getColor(context, PostResources.ColorRes2.NORMAL_TEXT));
        }

        holder.textView.setOnClickListener(view -> selectCategory(category , holder , view));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view =
                LayoutInflater.from(context)
                        .inflate(
                                PostResources.LayoutIds.THREAD_ONLY_STYLE_CATEGORY,
                                parent,
                                false);
        return new CategoryViewHolder(view);
    }

    void setListener(@Nullable final OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public void refresh(@Nullable final List<PostCategory> categories){
        // Size is read before clearing so the removal notification covers every old row; for
        // example, 5 rows give notifyItemRangeRemoved(0, 5).
        final int size = getItemCount();
        if (!this.categories.isEmpty()) this.categories.clear();
        if (size > 0) notifyItemRangeRemoved(0, size);
        // A null or empty list leaves the adapter empty after the removal, with no insertion
        // notified.
        if (categories == null || categories.isEmpty()) return;
        this.categories.addAll(categories);
        notifyItemRangeInserted(0, categories.size());
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        CategoryViewHolder(@NonNull final View view) {
            super(view);
            textView = view.findViewById(PostResources.ViewIds.CATEGORY_NAME);
        }
    }

    interface OnCategorySelectListener{
        void onCategorySelected(@NonNull final PostCategory category);
    }

}
