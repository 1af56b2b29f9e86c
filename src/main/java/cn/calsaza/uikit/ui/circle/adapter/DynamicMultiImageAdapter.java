/*
 * Shows a list of image URLs as square thumbnails whose side is imageSize, inflating a grid cell
 * when imageType is 2 and a row cell otherwise. The list only changes through refresh, which
 * clears the old rows and notifies their removal before appending the new list. The text and
 * exposure hooks of ListRefreshable do nothing here.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicMultiImageAdapter extends RecyclerView.Adapter<DynamicMultiImageAdapter.MultiImageViewHolder>
        implements ListRefreshable<String> {
    private final List<String> items = new ArrayList<>();
    private final Context context;
    /**
     * Side length written into both width and height of each image view on bind and passed to the
     * loader as the target size.
     */
    private final int imageSize;
    private final int imageType;

    public DynamicMultiImageAdapter(Context context, int imageType, int imageSize) {
        this.context = context;
        this.imageType = imageType;
        this.imageSize = imageSize;
    }

    /**
     * Null or empty input changes nothing, so a refresh with no images leaves the list empty.
     */
    private void appendItems(List<String> results) {
        if (null != results && !results.isEmpty()) {
            this.items.addAll(results);
            // Start of the new range is the old size: 3 images plus 4 new gives start 7 - 4 = 3
            // and count 4.
            notifyItemRangeInserted(this.items.size() - results.size(), results.size());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MultiImageViewHolder holder, int position) {
        String url = this.items.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Written on every bind, so each cell is square at imageSize whatever size the inflated
        // layout declares.
        params.width = params.height = imageSize;
        holder.imageView.setLayoutParams(params);
        // An empty URL shows the default image instead of loading.
        if (TextUtils.isEmpty(url)) {
            holder.imageView.setImageResource(CircleResources.DrawableIds.DEFAULT_IMAGE);
            return;
        }
        ImageLoader.loadStringSizedRaw(context, url,
                imageSize, imageSize,
                2,
                RoundedCornersTransformation.CornerType.ALL, 88/4,
                CircleResources.DrawableIds.DEFAULT_IMAGE,
                holder.imageView);
    }

    @NonNull
    @Override
    public MultiImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (2 == imageType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_MULTI_IMAGE_GRID, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_MULTI_IMAGE_ROW, parent, false);
        }
        return new MultiImageViewHolder(view);
    }

    static class MultiImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        MultiImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both cell layouts need a view with this id; without one imageView is null and
            // binding fails on getLayoutParams.
            imageView = itemView.findViewById(CircleResources.ViewIds.MULTI_IMAGE);
        }
    }

    @Override
    public void refresh(List<String> list) {
        // The size is read before clearing, so the removal notice covers exactly the rows shown
        // before.
        int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        appendItems(list);
    }

    @Override
    public void updateExposure(Map<String, Boolean> pool) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }
}
