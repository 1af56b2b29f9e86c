/*
 * Fills a grid of at most three image cells from an array of URLs, loading each with rounded
 * corners and a placeholder. When there are three or more images, the third cell overlays the
 * total count through countFormat. setImages and setCountFormat both rebind the cells shown.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.ui.post.PostResources;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PostMultiImageAdapter extends RecyclerView.Adapter<PostMultiImageAdapter.ImageViewHolder> {

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        private final TextView moreCountView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(PostResources.id.iv_image);
            this.moreCountView = itemView.findViewById(PostResources.id.tv_image_count);
        }
    }

    private final Context context;

    private String[] imageUrls = null;

    /**
     * Full URL count, which may exceed the three cells shown; it is the number written into the
     * overlay.
     */
    private int imageCount = 0;

    private String countFormat;

    public PostMultiImageAdapter(Context context) {
        this.context = context;
        this.countFormat = this.context.getString(PostResources.string.text_img_num);
    }

    @Override
    public int getItemCount() {
        // E.g. 7 URLs give 3 cells, 2 give 2, and null gives 0.
        return this.imageUrls == null ? 0 : Math.min(this.imageUrls.length, 3);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder viewHolder, int position) {
        String imageUrl = this.imageUrls[position];
        // Position 2 is the last cell; with 7 images it shows its own image under an overlay
        // filled with 7, and with exactly 3 the overlay shows 3.
        if (this.imageCount >= 3 && position >= 2) {
            // A null format yields an empty overlay rather than a NullPointerException from
            // String.format.
            viewHolder.moreCountView.setText(String.format(this.countFormat == null ? "" : this.countFormat, this.imageCount));
            viewHolder.moreCountView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreCountView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadStringSigned(
                    this.context, imageUrl,
                    0F, RoundedCornersTransformation.CornerType.ALL, 22,
                    PostResources.drawable.ic_image_placeholder,
                    viewHolder.imageView
            );
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(PostResources.layout.item_post_image, parent, false));
    }

    public void setImages(String[] imageUrls) {
        final int oldCount = getItemCount();
        // The array is kept by reference, not copied.
        this.imageUrls = imageUrls;
        // Only the first min(length, 3) cells are rebound; cells past that count are removed.
        this.imageCount = this.imageUrls == null ? 0 : this.imageUrls.length;

        final int count = getItemCount();
        // E.g. 3 cells shown before and 1 URL now: cells 1 and 2 are removed and cell 0 is
        // rebound.
        if (oldCount > count) {
            notifyItemRangeRemoved(count, oldCount - count);
        }
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    public void setCountFormat(String countFormat) {
        this.countFormat = countFormat;

        final int count = getItemCount();
        // Rebinding redraws the overlay with the new format.
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }
}
