/*
 * Shows company album photos as rounded images whose size is worked out from the screen width,
 * loading each URL with Glide through ImageLoader. A photo becomes tappable only after its image
 * has loaded, and a tap reports the row's current position and URL to one listener. Rows come from
 * refresh, which replaces the list, or addPhotos, which appends to it; both tell RecyclerView the
 * exact ranges that changed. The ListRefreshable text and exposure hooks do nothing here.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.R;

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

import callback2.CodedResultListener;

public class RecruitEnterpriseAlbumAdapter extends RecyclerView.Adapter<RecruitEnterpriseAlbumAdapter.AlbumViewHolder> implements ListRefreshable<String> {

    /**
     * Pixel size shared by every photo, fixed once in the constructor.
     */
    private final float itemWidth;
    private final float itemHeight;
    private final List<String> photos = new ArrayList<>();
    private final Context context;

    private CodedResultListener<String> onClickListener;

    public RecruitEnterpriseAlbumAdapter(Context context) {
        this.context = context;
        // Width is 339/375 of the screen width, and height keeps the 339:190 shape of the fallback
        // (190 / 339 ≈ 0.56047). For example, a 1080 px screen gives 1080 / 375 × 339 ≈ 976.3 px
        // wide and about 547.2 px high, cut to 976 × 547 when bound.
        if (AppPreferenceUtils.getScreenWidth(context) > 0) {
            itemWidth = AppPreferenceUtils.getScreenWidth(context) / 375f * 339f;
            itemHeight = itemWidth * 0.56047195f;
        } else {
            // With no stored screen width, the size falls back to 339 × 190 dp.
            itemWidth = DensityUtil.dp2px(context, 339);
            itemHeight = DensityUtil.dp2px(context, 190);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Returns the adapter's own list, so any edit made through it changes the rows without a
     * notify call.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Reports the insert starting at the old size. For example, 3 photos plus 2 new ones report 2
     * inserts at index 3. A null or empty list does nothing.
     */
    public void addPhotos(List<String> list) {
        if (list != null && !list.isEmpty()) {
            photos.addAll(list);
            notifyItemRangeInserted(photos.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        String url = photos.get(position);
        // Removes the listener left by an earlier bind, so a reused view cannot be tapped until
        // this URL has loaded.
        holder.image.setOnClickListener(null);
        // An empty URL clears the row and skips loading.
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still running for this reused view, so it cannot fill the row after
            // the fact.
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
            return;
        }

        // Resizes the view through its existing layout params, using the int values cut from
        // itemWidth and itemHeight.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = (int) itemWidth;
        params.height = (int) itemHeight;

        // override asks Glide for an image at the same pixel size as the view.
        RequestOptions options = ImageLoader
                .buildRequestOptions(context, 10f, RoundedCornersTransformation.CornerType.ALL, 22, -1)
                .override((int) itemWidth, (int) itemHeight);

        ImageLoader.loadStringWithListener(context, url, options, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's normal failure handling. No click listener is set,
                // so a failed photo stays untappable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The tap handler is attached only on success; returning false still lets Glide
                // put the drawable into the view.
                holder.image.setOnClickListener(v -> onImageClick(holder, url, v));
                return false;
            }

            private void onImageClick(AlbumViewHolder holder, String url, View v) {
                if (CommonUtil.isFastDoubleClick(holder.image)) return;
                if (onClickListener != null) {
                    // getAdapterPosition is read when the tap happens, so the index follows any
                    // later inserts and removals; it is RecyclerView.NO_POSITION when the row is
                    // no longer in the adapter.
                    onClickListener.onResult(holder.getAdapterPosition(), 0, url);
                }
            }
        }, holder.image);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_recruit_enterprise_album, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void refresh(List<String> list) {
        int itemCount = getItemCount();
        if (!photos.isEmpty()) {
            photos.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addPhotos(list);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        onClickListener = listener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
    }

    @Override
    public void updateExposure(Map<String, Boolean> map) {
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.album_image);
        }
    }
}
