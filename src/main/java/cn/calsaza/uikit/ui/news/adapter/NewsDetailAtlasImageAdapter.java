/*
 * Shows a sequence of atlas images as zoomable pages, each holding a cover image view and a
 * SubsamplingScaleImageView. Each bind loads the atlas image as a bitmap through ImageLoader and,
 * once it is ready, hides the cover and hands the bitmap to the scale view. refresh and
 * appendAtlases fill the list. resetImageScale sends a Bundle payload that the payload-aware
 * onBindViewHolder turns into a scale reset without reloading the image. Taps on a page go to the
 * listener set by setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class NewsDetailAtlasImageAdapter extends RecyclerView.Adapter<NewsDetailAtlasImageAdapter.AtlasViewHolder>
    implements ListRefreshable<NewsDetailResp.Atlas> {

    private final List<NewsDetailResp.Atlas> atlases = new ArrayList<>();
    private final Context context;
    /**
     * Receives the position, code 0 and a null value for each page tap; it is public, so it can be
     * assigned directly as well as through the setter.
     */
    public CodedResultListener<Object> onItemClickListener;

    /**
     * Bundle key that marks a reset-scale payload; only the presence of the key is checked, never
     * its stored value.
     */
    private final String RESET_SCALE_KEY = "resetScale";

    public NewsDetailAtlasImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return atlases.size();
    }

    public void appendAtlases(List<NewsDetailResp.Atlas> atlases) {
        if (atlases == null || atlases.isEmpty()) return;
        this.atlases.addAll(atlases);
        // Insertion starts at the old size: with 4 atlases present and 3 appended, the size
        // becomes 7 and rows 4..6 are announced.
        notifyItemRangeInserted(this.atlases.size() - atlases.size(), atlases.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final AtlasViewHolder holder, int position) {
        final NewsDetailResp.Atlas atlas = atlases.get(position);
        // Holders are reused, so the cover is shown again and the scale view recycled before
        // loading; otherwise a page would keep the previous item's image while the new one loads.
        holder.coverView.setVisibility(View.VISIBLE);
        holder.scaleImageView.recycle();
        if (atlas == null) return;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();
        ImageLoader.loadStringAsBitmap(context, atlas.getImage(), options, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                holder.coverView.setVisibility(View.GONE);
                if(resource == null || resource.isRecycled()) {
                    return false;
                }
                // cachedBitmap marks the bitmap as owned elsewhere, so the scale view does not
                // recycle it; returning false still lets Glide deliver the resource to its target.
                ImageSource imageSource = ImageSource.cachedBitmap(resource);
                holder.scaleImageView.setImage(imageSource);
                return false;
            }
        }, holder.coverView);

        holder.scaleImageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onResult(position, 0, null);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull AtlasViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise each payload is cast to a Bundle,
        // and null entries are skipped.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (obj == null) continue;
                Bundle bundle = (Bundle) obj;
                Set<String> keys = bundle.keySet();
                // Only the Bundle's keys are inspected and other keys are ignored; the reset runs
                // only when the view reports a non-zero scale.
                for (String key : keys) {
                    if (RESET_SCALE_KEY.equals(key)) {
                        if (holder.scaleImageView.getScale() != 0) {
                            holder.scaleImageView.resetScaleAndCenter();
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public AtlasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.layout.item_news_detail_atlas_image, parent, false);
        return new AtlasViewHolder(view);
    }

    static class AtlasViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final SubsamplingScaleImageView scaleImageView;

        AtlasViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(NewsResources.id.iv_atlas_cover);
            scaleImageView = itemView.findViewById(NewsResources.id.iv_atlas_image);
        }
    }

    public void resetImageScale(int position) {
        Bundle one = new Bundle();
        // The position stored under the key is never read by the payload handler. The key alone
        // triggers the reset through a partial rebind, so the loaded bitmap stays in place.
        one.putInt(RESET_SCALE_KEY, position);
        notifyItemChanged(position, one);
    }

    @Override
    public void refresh(@Nullable List<NewsDetailResp.Atlas> data) {
        // Clears the list and announces removal of all old rows before appendAtlases adds and
        // announces the new ones; null or empty data leaves the list empty.
        final int oldItemCount = getItemCount();
        if (!atlases.isEmpty()) {
            atlases.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendAtlases(data);
    }

    @Override
    public void updateExposure(Map<NewsDetailResp.Atlas, Boolean> showStatus) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    public void setOnClickItemListener(CodedResultListener<Object> listener) {
        onItemClickListener = listener;
    }
}
