/*
 * Displays a row of buttons, each an icon with a label taken from BtnInfo. The styleType value
 * picks which text view, if any, shows the label and sets the top padding. The styled flag chooses
 * between a white-tinted icon with the C4 text colour and a rounded-corner icon with a fixed dark
 * text colour. setStyle swaps both settings and rebinds every row. Clicks hand the BtnInfo and its
 * position to the registered CodedResultListener.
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
import cn.calsaza.nativeui.server.resp.BusinessMineMemberCenterCardResp.BtnInfo;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMemberTopSetBtnBinding;

import callback2.CodedResultListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineMemberSetBtnInfoAdapter extends RecyclerView.Adapter<BusinessMineMemberSetBtnInfoAdapter.BtnViewHolder> implements ListRefreshable<BtnInfo> {

    private final List<BtnInfo> items = new ArrayList<>();
    private final Context context;
    private final String emptyText;
    /**
     * 11 dp converted once to pixels and used as start and end padding for each button.
     */
    private final int paddingPx;
    private int styleType;
    private boolean styled;
    private CodedResultListener<BtnInfo> clickListener;

    public BusinessMineMemberSetBtnInfoAdapter(Context context, int styleType, boolean styled) {
        this.context = context;
        this.styleType = styleType;
        this.styled = styled;
        // Label shown when an item's text is empty or null.
        emptyText = context.getString(AppResources.StringRes2.set_btn_default_text);
        paddingPx = DensityUtil.dpToPx(context, 11);
    }

    public void setStyle(int styleType, boolean styled) {
        this.styleType = styleType;
        this.styled = styled;
        int itemCount = getItemCount();
        // Changes are announced only when rows exist, so calling setStyle on an empty adapter is a
        // no-op apart from storing the values.
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refresh(List<BtnInfo> datas) {
        // Existing rows are cleared and reported as removed before the new list is appended, so a
        // null or empty list leaves no rows.
        int oldCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();

        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        appendItems(datas);
    }

    public void appendItems(List<BtnInfo> datas) {
        if (datas == null || datas.isEmpty()) return;
        this.items.addAll(datas);
        // The insert range starts at the old size, computed after addAll as the new size minus the
        // number added.
        notifyItemRangeInserted(items.size() - datas.size(), datas.size());
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        // Nothing
    }

    @Override
    public void updateExposure(Map<BtnInfo, Boolean> exposureItems) {
        // Nothing
    }

    public void setOnClickItemListener(CodedResultListener<BtnInfo> listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public BtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemMineMemberTopSetBtnBinding binding = RecyclerItemMineMemberTopSetBtnBinding.inflateAttached(LayoutInflater.from(context), parent, false);
        return new BtnViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BtnViewHolder holder, int position) {
        BtnInfo item = items.get(position);
        if (item == null) return;

        String text = item.getText();
        // Style 1 shows the label in firstTextView with 8 dp top padding. Style 2 shows it in
        // secondTextView at 12 sp with 9 dp. Any other value hides both labels and keeps only the
        // icon.
        switch (styleType) {
            case 1: { // 样式一
                holder.binding.firstTextView.setVisibility(View.VISIBLE);
                holder.binding.secondTextView.setVisibility(View.GONE);
                // secondTextView is hidden in this style, so this size only matters if the same
                // view is shown later.
                holder.binding.secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.binding.firstTextView.setText(TextUtils.isEmpty(text) ? emptyText : text);
                holder.binding.container.setPaddingRelative(0, DensityUtil.dpToPx(context, 8), 0, 0);
                break;
            }
            case 2: { // 样式二
                holder.binding.secondTextView.setVisibility(View.VISIBLE);
                holder.binding.firstTextView.setVisibility(View.GONE);
                holder.binding.secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.binding.secondTextView.setText(TextUtils.isEmpty(text) ? emptyText : text);
                holder.binding.container.setPaddingRelative(0, DensityUtil.dpToPx(context, 9), 0, 0);
                break;
            }
            default: { // 其他样式
                holder.binding.secondTextView.setVisibility(View.GONE);
                holder.binding.firstTextView.setVisibility(View.GONE);
                holder.binding.container.setPaddingRelative(0, DensityUtil.dpToPx(context, 9), 0, 0);
                break;
            }
        }

        if (styled) {
            holder.binding.firstTextView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.C4));
            holder.binding.secondTextView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.C4));
            RequestOptions options = new RequestOptions().transform(new FitCenter());
            // The listener tints the loaded drawable white. Returning false from both callbacks
            // lets Glide go on to set the image or handle the failure as usual.
            ImageLoader.loadStringWithListener(context, item.getIcon(), options, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    ImageUtils.tintDrawable(drawable, Color.WHITE);
                    return false;
                }
            }, holder.binding.imageView);
        } else {
            holder.binding.firstTextView.setTextColor(Color.parseColor("#45474d"));
            holder.binding.secondTextView.setTextColor(Color.parseColor("#45474d"));
            ImageLoader.loadStringSigned(context, item.getIcon(), 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, holder.binding.imageView);
        }

        // Runs after the switch because it keeps the top padding set there; every button gets
        // start padding paddingPx, and every button except the last also gets end padding
        // paddingPx.
        holder.binding.container.setPaddingRelative(paddingPx, holder.binding.container.getPaddingTop(), position == getItemCount() - 1 ? 0 : paddingPx, holder.binding.container.getPaddingBottom());

        holder.binding.container.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    private void onItemClick(BtnViewHolder holder, int position, BtnInfo item, View view) {
        // Clicks that isFastDoubleClick flags on the container are ignored; the listener receives
        // the bind-time position, code 0 and the item.
        if (CommonUtil.isFastDoubleClick(holder.binding.container)) return;
        if (this.clickListener != null) {
            this.clickListener.onResult(position, 0, item);
        }
    }

    static class BtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMineMemberTopSetBtnBinding binding;

        public BtnViewHolder(RecyclerItemMineMemberTopSetBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
