/*
 * Shows a row of buttons in a RecyclerView, each with an icon and a label from a BtnInfo. Two
 * flags shape every cell. textMode chooses a larger label with more top padding over a smaller
 * one. useGlideIcon chooses between a Glide load that is fitted, sized and tinted, with
 * resource-based text color, and a scaled rounded load with a fixed color. refresh and
 * appendOptions manage the list, and setDisplayFlags changes both flags then rebinds existing
 * cells. A tap that passes the double-click guard sends the position and the button's link to the
 * registered listener.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMemberTopSetBtnBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineMemberTopSetBtnInfoAdapter extends RecyclerView.Adapter<MineMemberTopSetBtnInfoAdapter.TopSetBtnViewHolder> implements ListRefreshable<MineMemberCenterCardResp.BtnInfo> {

    private final Context context;
    private final List<MineMemberCenterCardResp.BtnInfo> options = new ArrayList<>();
    private CodedResultListener<String> clickCallback;
    /**
     * Not final, because setDisplayFlags can switch it later. When true, the large label is used;
     * when false, the small one is.
     */
    private boolean textMode;
    /**
     * Also switchable through setDisplayFlags. It picks the icon-loading path and the label color
     * source.
     */
    private boolean useGlideIcon;

    public MineMemberTopSetBtnInfoAdapter(Context context, boolean textMode, boolean useGlideIcon) {
        this.context = context;
        this.textMode = textMode;
        this.useGlideIcon = useGlideIcon;
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    /**
     * Appends at the end and notifies only the added range. Holding 1 button and adding 4 gives a
     * size of 5, inserted from 5 - 4 = 1 with a count of 4. Null or empty input is ignored.
     */
    public void appendOptions(List<MineMemberCenterCardResp.BtnInfo> options) {
        if (null != options && !options.isEmpty()) {
            this.options.addAll(options);
            notifyItemRangeInserted(this.options.size() - options.size(), options.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopSetBtnViewHolder holder, int position) {
        final MineMemberCenterCardResp.BtnInfo option = this.options.get(position);
        // A null BtnInfo returns before binding, so the cell keeps its earlier icon, text and
        // listener.
        if (null == option) {
            return;
        }

        // Only one label view is shown per cell. The other is set to GONE so a recycled cell does
        // not show both.
        if (textMode) {
            holder.binding.largeBtnText.setVisibility(View.VISIBLE);
            holder.binding.btnText.setVisibility(View.GONE);

            final String text = option.getText();
            holder.binding.largeBtnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            holder.binding.largeBtnText.setText(text);
            // This runs after the VISIBLE set above, so an empty or null text ends up hiding the
            // large label.
            holder.binding.largeBtnText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            // In text mode the top padding is 9dp, against 8dp in the small-label branch.
            holder.binding.contentLayout.setPaddingRelative(0, DensityUtil.dpToPx(context, 9.0F), 0, 0);
        } else {
            holder.binding.btnText.setVisibility(View.VISIBLE);
            holder.binding.largeBtnText.setVisibility(View.GONE);
            final String text = option.getText();
            holder.binding.btnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            holder.binding.btnText.setText(text);
            holder.binding.contentLayout.setPaddingRelative(0, DensityUtil.dpToPx(context, 8.0F), 0, 0);
        }

        // Both labels get their color whichever is visible, so switching textMode later still
        // shows the right color.
        if (useGlideIcon) {
            holder.binding.btnText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.C4));
            holder.binding.largeBtnText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.C4));
            // The icon is fit-centered and overridden to 22dp square in pixels for this device.
            ImageLoader.loadStringWithListener(context, option.getIcon(),
                    new RequestOptions().transform(new FitCenter()).override(DensityUtil.dpToPx(context, 22.0F), DensityUtil.dpToPx(context, 22.0F)),
                    new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is tinted in place before Glide shows it. Returning
                            // false lets Glide deliver the resource to the target as usual.
                            ImageUtils.tintDrawable(resource, -1);
                            return false;
                        }
                    }, holder.binding.iconImage);
        } else {
            holder.binding.btnText.setTextColor(Color.parseColor("#45474d"));
            holder.binding.largeBtnText.setTextColor(Color.parseColor("#45474d"));
            // This path uses a fixed label color, and the loader is sized by its width and height
            // arguments rather than a RequestOptions.
            ImageLoader.loadStringSizedScaled(context, option.getIcon(), 22.0F, 22.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.binding.iconImage);
        }

        // The lambda holds this bind's position and option and is replaced whenever the cell is
        // rebound.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, position, option, view));

    }

    private void onItemClick(TopSetBtnViewHolder holder, int position, MineMemberCenterCardResp.BtnInfo option, View view) {
        // A tap that comes too soon after the last one on this root view is dropped.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (null != this.clickCallback) {
            // The listener gets the position, a constant 0, and the button's link, and is skipped
            // when unset.
            this.clickCallback.onResult(position, 0, option.getLink());
        }
    }

    @NonNull
    @Override
    public TopSetBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopSetBtnViewHolder(RecyclerItemMineMemberTopSetBtnBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    /**
     * Both flags are read only during binding, so every existing row is marked changed to apply
     * the new layout and icon path. An empty list skips the notification.
     */
    public void setDisplayFlags(boolean textMode, boolean useGlideIcon) {
        this.textMode = textMode;
        this.useGlideIcon = useGlideIcon;
        int oldItemSize = this.getItemCount();
        if (oldItemSize > 0) {
            notifyItemRangeChanged(0, oldItemSize);
        }
    }

    @Override
    public void refresh(List<MineMemberCenterCardResp.BtnInfo> data) {
        int oldItemSize = this.getItemCount();
        if (!this.options.isEmpty()) {
            this.options.clear();
        }
        if (oldItemSize > 0) {
            notifyItemRangeRemoved(0, oldItemSize);
        }
        this.appendOptions(data);
    }

    @Override
    public void updateExposure(Map<MineMemberCenterCardResp.BtnInfo, Boolean> options) {
        // do nothing
    }

    public void setOnClickItemListener(CodedResultListener<String> clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Keeps the inflated binding so binding can reach the labels, icon and content layout
     * directly.
     */
    static class TopSetBtnViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemMineMemberTopSetBtnBinding binding;

        public TopSetBtnViewHolder(RecyclerItemMineMemberTopSetBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
