/*
 * Lists first-level post categories, each row holding a title, a check icon and a horizontal list
 * of its lower categories. Tapping a row flips the select flag on its PostCategory and rebinds the
 * row, which swaps the icon and shows or hides the lower list. Picks made in a lower list are
 * forwarded to the OnCategorySelectListener set here; tapping a first-level row never calls it.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.model.PostCategory;

import java.util.ArrayList;
import java.util.List;

public class FirstCategoryAdapter extends RecyclerView.Adapter<FirstCategoryAdapter.CategoryViewHolder> {

    public interface OnCategorySelectListener {
        void onSelect(PostCategory category);
    }

    /**
     * refresh copies references into this list, so the select flags written here live on the
     * caller's PostCategory objects.
     */
    private final List<PostCategory> categories = new ArrayList<>();
    private final Context context;
    private OnCategorySelectListener listener;

    public FirstCategoryAdapter(Context context) {
        // Only the application context is kept; it inflates rows and is handed to every nested
        // SecondCategoryAdapter.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the tapped category changes, so several rows may be expanded at once; notifyItemChanged
     * makes onBindViewHolder redraw that row from the new flag.
     */
    private void toggleSelect(PostCategory category, CategoryViewHolder viewHolder, View view) {
        if (category.isSelect()) {
            // 原本选中的话，取消选中
            category.setSelect(false);
            notifyItemChanged(viewHolder.getAdapterPosition());
        } else {
            category.setSelect(true);
            notifyItemChanged(viewHolder.getAdapterPosition());
        }
    }

    private void dispatchSelect(PostCategory category) {
        if (listener != null) {
            listener.onSelect(category);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        PostCategory category = categories.get(position);

        holder.titleView.setText(category.getCategoryName());

        // Both branches set the icon and the visibility, since a recycled holder may still show
        // another category's state.
        if (category.isSelect()) {
            holder.checkIcon.setImageResource(PostResources.drawable.ic_category_selected);
            holder.subRecycler.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setImageResource(PostResources.drawable.ic_category_unselected);
            holder.subRecycler.setVisibility(View.GONE);
        }

        holder.subAdapter.refresh(category.getLowerCategoryList());

        holder.itemView.setOnClickListener(view -> toggleSelect(category, holder, view));

        // Picks in the lower list go to dispatchSelect, which does nothing while no listener is
        // set.
        holder.subAdapter.setListener(this::dispatchSelect);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(PostResources.layout.item_first_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public void refresh(List<PostCategory> categories) {
        // Counted before clearing so the removal covers the rows that were shown; e.g. 4 old and 2
        // new categories send remove(0, 4) then insert(0, 2), and null or empty input leaves the
        // list empty.
        final int count = getItemCount();

        if (!this.categories.isEmpty()) {
            this.categories.clear();
        }

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        if (categories != null && !categories.isEmpty()) {
            this.categories.addAll(categories);
            notifyItemRangeInserted(0, categories.size());
        }
    }

    /**
     * Not static, so it can hand the outer adapter's context to its nested adapter.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final TextView titleView;

        private final ImageView checkIcon;
        private final RecyclerView subRecycler;

        private final SecondCategoryAdapter subAdapter;

        CategoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.titleView = itemView.findViewById(PostResources.id.tv_category_name);
            this.checkIcon = itemView.findViewById(PostResources.id.iv_category_check);
            this.subRecycler = itemView.findViewById(PostResources.id.rv_second_category);

            this.subRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL));
            this.subAdapter = new SecondCategoryAdapter(context);
            this.subRecycler.setAdapter(this.subAdapter);
        }
    }
}
