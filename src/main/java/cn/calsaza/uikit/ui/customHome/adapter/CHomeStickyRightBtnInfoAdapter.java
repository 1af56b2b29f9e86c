/*
 * Shows the search bar's right-hand buttons as icon cells in a RecyclerView, with styling taken
 * from a search bar response through applyRightBtnsInfo. The list changes through refresh or
 * appendItems, which send range notifications, and applyRightBtnsInfo rebinds every row so a new
 * icon tint takes effect. Icons load at a fixed 22dp square and are tinted once the image is
 * ready. A click passes a double-click guard and then reaches the listener in one of two ways: the
 * item's link with TYPE_LINK, or the whole item with TYPE_INFO, depending on whether the item
 * carries link info.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchRightBtnInfo;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeStickyRightBtnBinding;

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

import res.AppResources;
import callback2.CodedResultListener;

public class CHomeStickyRightBtnInfoAdapter extends RecyclerView.Adapter<CHomeStickyRightBtnInfoAdapter.StickyRightBtnViewHolder> implements ListRefreshable<CustomHomeSearchRightBtnInfo> {

    /**
     * These are the result codes passed to the click listener. TYPE_INFO comes with the item
     * itself, and TYPE_LINK comes with only its link.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_LINK = 2;

    private final Context context;
    private final List<CustomHomeSearchRightBtnInfo> items = new ArrayList<>();
    private int btnTextStyle;
    /**
     * iconColor is read inside the image callback when a load finishes, not when the row is bound.
     */
    private String iconColor, textColor;
    /**
     * The listener is typed Object because its payload is either a link value or a whole item.
     */
    private CodedResultListener<Object> clickListener;

    /**
     * Until applyRightBtnsInfo runs, iconColor is null, so loaded icons have any color filter
     * cleared rather than tinted.
     */
    public CHomeStickyRightBtnInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<CustomHomeSearchRightBtnInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        // The start index is the old size. For example, 4 existing items plus 3 appended report
        // positions 4 to 6 as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull StickyRightBtnViewHolder holder, int position) {
        CustomHomeSearchRightBtnInfo item = items.get(position);
        // Hidden entries clear the icon and the click listener, then return.
        if (item == null || !item.isShow()) {
            // Clearing also cancels a request still in flight for an earlier item, which would
            // otherwise finish into this recycled view.
            Glide.with(context).clear(holder.binding.icon);
            holder.binding.container.setOnClickListener(null);
            return;
        }

        // The options are rebuilt on each bind. override fixes the decoded size at 22dp square,
        // and 0f keeps the corners square.
        RequestOptions options = ImageLoader.buildRequestOptions(context, 0f, RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.image_placeholder)
                .override(DensityUtil.dpToPx(context, 22), DensityUtil.dpToPx(context, 22));
        ImageLoader.loadStringWithListener(context, item.getIcon(), options, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual, showing its error or
                // placeholder drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The tint is applied to the ImageView. Clearing the filter when no color is set
                // removes a tint left by a previous item on a recycled holder.
                if (!TextUtils.isEmpty(iconColor)) {
                    ImageUtils.tintImageViewFromHex(holder.binding.icon, iconColor);
                } else {
                    holder.binding.icon.clearColorFilter();
                }

                // Returning false lets Glide set the loaded drawable on the view itself.
                return false;
            }
        }, holder.binding.icon);

        // A listener is set only for shown, non-null items, so onItemClick never receives a hidden
        // entry.
        holder.binding.container.setOnClickListener(v -> onItemClick(holder, item, position, v));
    }

    @NonNull
    @Override
    public StickyRightBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickyRightBtnViewHolder(RecyclerItemCustomHomeStickyRightBtnBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * A null response or a response without right-button info resets the style to 0 and both
     * colors to "", which means the icons are not tinted.
     */
    public void applyRightBtnsInfo(CustomHomeSearchBarResp searchBarResp) {
        CustomHomeSearchBarResp.RightBtnsInfo btnsInfo = searchBarResp == null ? null : searchBarResp.getRightBtnsInfo();
        btnTextStyle = btnsInfo == null ? 0 : btnsInfo.getBtnTextStyle();
        iconColor = btnsInfo == null ? "" : btnsInfo.getIconColor();
        textColor = btnsInfo == null ? "" : btnsInfo.getTextColor();

        int count = getItemCount();
        if (count > 0) {
            // Every row is rebound so the new iconColor is applied on the next image load.
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp site) {
    }

    @Override
    public void refresh(List<CustomHomeSearchRightBtnInfo> data) {
        // The count is taken before clearing so that the removal notification covers the old rows,
        // and it is sent before appendItems reports its insert from 0.
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        appendItems(data);
    }

    public void setOnClickItemListener(CodedResultListener<Object> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeSearchRightBtnInfo, Boolean> exposureMap) {
    }

    private void onItemClick(StickyRightBtnViewHolder holder, CustomHomeSearchRightBtnInfo item, int position, View view) {
        // The guard is keyed on the row's container view, the same view that holds the click
        // listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.container)) {
            return;
        }

        if (this.clickListener == null) {
            return;
        }

        // With no link info, the listener gets only item.getLink(); otherwise it gets the whole
        // item, so callers must check the code before casting the payload.
        if (item.getLinkInfo() == null) {
            this.clickListener.onResult(position, TYPE_LINK, item.getLink());
        } else {
            this.clickListener.onResult(position, TYPE_INFO, item);
        }
    }

    static class StickyRightBtnViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeStickyRightBtnBinding binding;

        public StickyRightBtnViewHolder(@NonNull RecyclerItemCustomHomeStickyRightBtnBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
