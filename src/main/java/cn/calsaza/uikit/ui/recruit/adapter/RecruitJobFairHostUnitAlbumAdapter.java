/*
 * Shows a list of image URLs as rounded photos sized from the screen width. When there is more
 * than one photo, each carries an index/total badge. The size is computed once in the constructor
 * and used both for the row layout and for Glide's decode size. A photo becomes clickable only
 * after its image has loaded, and taps pass a fast-double-click guard before reporting the
 * holder's current position and URL. refresh replaces the URLs, and appendImageUrls adds to the
 * end.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairHostUnitAlbumBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairHostUnitAlbumAdapter extends RecyclerView.Adapter<RecruitJobFairHostUnitAlbumAdapter.AlbumViewHolder> implements ListRefreshable<String> {

    private final List<String> items = new ArrayList<>();
    private final Context context;
    /**
     * Example for a 1080px screen: width is 1080 / 375 * 335 = 964.8 and height is 964.8 *
     * 0.64179105 ≈ 619.2. These become 964 and 619 when cast to int. The ratio matches the 335 by
     * 215 dp fallback.
     */
    private final float itemWidth;
    private final float itemHeight;

    private CodedResultListener<String> onClickItemListener;

    public RecruitJobFairHostUnitAlbumAdapter(Context context) {
        this.context = context;

        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        // A screen width that is not positive falls back to a fixed 335dp by 215dp.
        if (screenWidth > 0) {
            this.itemWidth = (screenWidth / 375f * 335f);
            this.itemHeight = (itemWidth * 0.64179105f);
        } else {
            this.itemWidth = DensityUtil.dp2px(context, 335f);
            this.itemHeight = DensityUtil.dp2px(context, 215f);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getImageUrls() {
        return items;
    }

    public void appendImageUrls(List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        String item = items.get(position);
        // The old listener is removed first, so a recycled row cannot be tapped before its new
        // image is ready, or at all when its URL is empty.
        holder.binding.ivPhoto.setOnClickListener(null);
        // An empty URL clears the photo and skips loading.
        if (TextUtils.isEmpty(item)) {
            // Any pending Glide load on the view is cancelled before the drawable is cleared. Size
            // and badge are not updated for this row.
            Glide.with(context).clear(holder.binding.ivPhoto);
            holder.binding.ivPhoto.setImageDrawable(null);
            return;
        }

        ViewGroup.LayoutParams layoutParams = holder.binding.getRoot().getLayoutParams();
        // The root's size is set from the computed width and height, truncated to whole pixels.
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) itemHeight;

        if (getItemCount() <= 1) { // 1张时隐藏
            holder.binding.layoutIndex.setVisibility(View.GONE);
        } else {
            holder.binding.layoutIndex.setVisibility(View.VISIBLE);
            // The index is 1-based: position 0 of 3 shows 1 and 3.
            holder.binding.tvIndex.setText(String.valueOf(position + 1));
            holder.binding.tvTotal.setText(String.valueOf(getItemCount()));
        }

        // All corners are rounded by 10, and the decode is overridden to the row size so the
        // bitmap matches the view.
        RequestOptions requestOptions = ImageLoader.buildRequestOptions(context, 10f, RoundedCornersTransformation.CornerType.ALL, 22, -1)
                        .override((int) itemWidth, (int) itemHeight);

        ImageLoader.loadStringWithListener(context, item, requestOptions, new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The click listener is attached only once the image is ready. Returning false
                // lets Glide still place the drawable on the view.
                holder.binding.ivPhoto.setOnClickListener(view -> onItemClick(holder, item, view));
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load leaves the photo unclickable. Returning false keeps Glide's normal
                // failure handling.
                return false;
            }
        }, holder.binding.ivPhoto);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(RecyclerItemRecruitJobFairHostUnitAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<String> items) {
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendImageUrls(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<String, Boolean> map) {}

    /**
     * The position is read from the holder when it is tapped, not when it was bound, so it
     * reflects any later inserts or removals.
     */
    private void onItemClick(AlbumViewHolder holder, String item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.ivPhoto)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(holder.getAdapterPosition(), 0, item);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        onClickItemListener = listener;
    }

    /**
     * Keeps the binding, which gives access to the photo and badge views.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitJobFairHostUnitAlbumBinding binding;

        public AlbumViewHolder(RecyclerItemRecruitJobFairHostUnitAlbumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
