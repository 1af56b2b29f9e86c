/*
 * Shows the thumbnails of one second-hand listing inside the grid nested in each listing card.
 * refresh replaces the whole list at once, and there is no placeholder, so an empty list shows no
 * rows. Each bind loads one 82 by 82 rounded thumbnail. The thumbnail view is then made disabled
 * and not clickable after its listener is set. The text and exposure hooks required by
 * ListRefreshable have empty bodies here.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页二手信息图片适配器
 */
public class HomeCResoldImageAdapter extends RecyclerView.Adapter<HomeCResoldImageAdapter.ResoldImageViewHolder>
        implements ListRefreshable<ResoldInfoResp.ResoldImage> {
    private final Context context;
    /**
     * Every row maps one to one to an entry, because getItemCount returns this size with no
     * placeholder.
     */
    private final List<ResoldInfoResp.ResoldImage> images = new ArrayList<>();

    private CodedResultListener<ResoldInfoResp.ResoldImage> clickListener;

    HomeCResoldImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void refresh(List<ResoldInfoResp.ResoldImage> images) {
        // May be 0 here. Removal is only notified when there were rows, and with 2 old and 5 new
        // images rows 0 to 1 are removed, then rows 0 to 4 are inserted.
        final int count = getItemCount();
        this.images.clear();
        if(count > 0){
            notifyItemRangeRemoved(0, count);
        }
        // A null or empty list leaves the adapter with no rows after the removal.
        if(images != null && !images.isEmpty()){
            this.images.addAll(images);
            notifyItemRangeInserted(0, images.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<ResoldInfoResp.ResoldImage> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ResoldImageViewHolder holder, int position) {
        final ResoldInfoResp.ResoldImage data = this.images.get(position);
        // A null entry skips loading, so a recycled thumbnail keeps its earlier image.
        if(data == null) {
            return;
        }
        ImageLoader.loadStringSizedScaled(context, data.getImage(), 82.0F, 82.0F, 0.0F,
                RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, holder.imageView);
        holder.imageView.setOnClickListener(v -> onImageClick(holder, position, v));
        // This comes after setOnClickListener, because setting a listener makes the view
        // clickable. In this order the thumbnail ends up disabled and not clickable.
        holder.imageView.setEnabled(false);
        holder.imageView.setClickable(false);
    }

    private void onImageClick(ResoldImageViewHolder holder, int position, View v) {
        if(CommonUtil.isFastDoubleClick(holder.imageView)) {
            return;
        }
        if(this.clickListener != null){
            // Only the position and code 0 are reported; the image itself is passed as null.
            this.clickListener.onResult(position, 0, null);
        }
    }
    @NonNull
    @Override
    public ResoldImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_home_c_resold_image, parent, false);
        return new ResoldImageViewHolder(view);
    }

    /**
     * No text in this adapter depends on the site config, so nothing is updated.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    @Override
    public void updateExposure(Map<ResoldInfoResp.ResoldImage, Boolean> data) {

    }

    static class ResoldImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        ResoldImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(AppResources.ViewIds.iv_image);
        }
    }
}
