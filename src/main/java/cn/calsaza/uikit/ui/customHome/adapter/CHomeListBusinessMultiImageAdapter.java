/*
 * Shows a list of image URLs as equally sized, rounded images inside a business row's grid. Cell
 * width and height are computed once in the constructor from the shared window width, the list's
 * horizontal margin and the image ratio, then applied to every bound image. refresh swaps the
 * whole list, announcing removal of the old rows before addItems inserts the new ones.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoImageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.res.AppResources;

public class CHomeListBusinessMultiImageAdapter extends RecyclerView.Adapter<CHomeListBusinessMultiImageAdapter.ImageViewHolder> implements ListRefreshable<String> {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * Cell width in pixels; it stays 0 when BaseActivity.windowWidth is not positive.
     */
    private float itemWidth;
    /**
     * Holds the cell height: itemWidth divided by imageRatio, also 0 when the window width is not
     * positive.
     */
    private float aspectRatio;

    public CHomeListBusinessMultiImageAdapter(Context context, float imageRatio, float horizontalMargin) {
        this.context = context;
        if (BaseActivity.windowWidth > 0) {
            // Width is what remains of the window after both horizontal margins and fixed spacing
            // of 12 twice plus 8, split into three; the cast truncates before the division. For
            // example, windowWidth 1080 with a converted 192 gives 888 / 3 = 296, and with
            // imageRatio 4/3 the height is 222.
            itemWidth = (int) (BaseActivity.windowWidth - DensityUtil.toPx(context, (2 * horizontalMargin) + (12 * 2) + 8)) / 3.0f;
            aspectRatio = itemWidth / imageRatio;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String item = items.get(position);
        // Empty URLs leave the holder unchanged.
        if (TextUtils.isEmpty(item)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.binding.ivImage.getLayoutParams();
        // Sizes are truncated to whole pixels.
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) aspectRatio;
        holder.binding.ivImage.setLayoutParams(layoutParams);

        ImageLoader.loadStringSigned(context, item, 6, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.drawable.img_placeholder, holder.binding.ivImage);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(RecyclerItemCustomHomeListInfoImageBinding.inflate(LayoutInflater.from(context),
                parent, false));
    }

    @Override
    public void refresh(List<String> list) {
        // The count is taken before clearing so the removal notice matches the rows previously
        // shown.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void updateExposure(Map<String, Boolean> map) {

    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListInfoImageBinding binding;

        ImageViewHolder(@NonNull RecyclerItemCustomHomeListInfoImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }
}
