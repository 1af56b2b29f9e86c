/*
 * Shows local album categories as rows, each with a cover image and a title built from the
 * category name and its item count. Tapping a row sends its position and category to a
 * CodedResultListener with code 0, and refresh replaces the whole list, notifying removals before
 * insertions.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.AlbumCategory;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 本地专辑分类adapter
 */
public class AlbumCategoryAdapter extends RecyclerView.Adapter<AlbumCategoryAdapter.CategoryViewHolder> {
    
    private final Context context;
    private CodedResultListener<AlbumCategory> categoryListener;
    private final List<AlbumCategory> categories = new ArrayList<>();
    
    public AlbumCategoryAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final AlbumCategory category = categories.get(position);
        // A null entry is skipped, so its row keeps whatever it showed before it was recycled.
        if (category == null) {
            return;
        }
        //显示分类信息
        holder.titleText.setText(ImageUtils.getFormattedStringArgs(context, AppResources.StringRes2.album_category_format, category.getCategory(), category.getCount()));
        //加载第一张图作为封面图
        if (category.getAlbumList() != null && !category.getAlbumList().isEmpty()) {
            final List<Album> albumList = category.getAlbumList();
            if (albumList != null && !albumList.isEmpty()) {
                final Album album = albumList.get(0);
                ImageLoader.loadStringSizedScaled(context, album.getPath(), 80F, 80F, 8F, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.album_placeholder, holder.coverImage);
            }
        } else {
            holder.coverImage.setImageDrawable(null);
        }
        // The click lambda captures the position from this bind.
        holder.root.setOnClickListener(v -> onCategoryClicked(position, category, v));
    }

    private void onCategoryClicked(int position, AlbumCategory category, View v) {
        if (categoryListener != null) {
            // Code 0 is always sent; listeners tell rows apart by position and category.
            categoryListener.onResult(position, 0, category);
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_album_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategoryClickListener(CodedResultListener<AlbumCategory> categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * 刷新分类列表
     * @param categories 分类列表
     */
    public void refresh(List<AlbumCategory> categories) {
        // The old size is read before clearing, so the removal notice covers every old row; null
        // or empty input leaves the list empty.
        final int count = getItemCount();
        this.categories.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        if (categories == null || categories.isEmpty()) {
            return;
        }
        this.categories.addAll(categories);
        notifyItemRangeInserted(0, categories.size());
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * 封面图
         */
        private final ImageView coverImage;
        /**
         * 标题、个数
         */
        private final TextView titleText;
        /**
         * 根view
         */
        private final View root;

        CategoryViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            coverImage = itemView.findViewById(AppResources.ViewIds.iv_category_cover);
            titleText = itemView.findViewById(AppResources.ViewIds.tv_category_title);
        }
    }
}
