/*
 * Shows a vertical list of navigation rows, each with an optional icon, a title, an optional tip
 * subtitle and a divider, styled from MineListNavCardResp. Binding reads the card config directly,
 * so a non-null config is required. First and last rows get extra padding, and the last row never
 * shows a divider. The list is replaced through refresh or extended through appendItems, and each
 * row reports its position and link to the click listener.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineListNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineListNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineListNavAdapter extends RecyclerView.Adapter<MineListNavAdapter.ListNavViewHolder>
        implements ListRefreshable<MineListNavCardResp.ListNavInfo> {
    private final Context context;
    private final MineListNavCardResp cardResp;

    public MineListNavAdapter(Context context, MineListNavCardResp cardResp) {
        this.context = context;
        this.cardResp = cardResp;
    }

    private final List<MineListNavCardResp.ListNavInfo> items = new ArrayList<>();
    private CodedResultListener<String> clickListener;

    @NonNull
    @Override
    public ListNavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListNavViewHolder(
                RecyclerItemMineListNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineListNavAdapter.ListNavViewHolder holder, int position) {
        MineListNavCardResp.ListNavInfo listNav = items.get(position);
        if (listNav == null) {
            return;
        }
        // The row height is overridden only for a positive value, converted from dp to pixels. The
        // container's layout params are changed in place, so zero or a negative value keeps the
        // layout's own height.
        float listNavHeight = cardResp.getListNavHeight();
        if (listNavHeight > 0) {
            ViewGroup.LayoutParams lp = holder.binding.container.getLayoutParams();
            lp.height = DensityUtil.dp2px(context, listNavHeight);
        }
        // The divider is hidden when the config turns it off, and always on the last row.
        holder.binding.divider.setVisibility(!cardResp.isShowDivider()
                || position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // The first row gets 8dp top padding and the last row gets 8dp bottom padding. Other rows
        // are reset to zero because recycled holders keep old padding. With a single row the first
        // branch wins, so it gets top padding only.
        if (position == 0) {
            holder.binding.getRoot().setPaddingRelative(
                    0, DensityUtil.dp2px(context, 8.0F), 0, 0
            );
        } else if (position == items.size() - 1) {
            holder.binding.getRoot().setPaddingRelative(
                    0, 0, 0, DensityUtil.dp2px(context, 8.0F)
            );
        } else {
            holder.binding.getRoot().setPaddingRelative(0, 0, 0, 0);
        }
        holder.binding.title.setText(listNav.getText());
        // Title colour is applied only when set. Color.parseColor throws on a string it cannot
        // parse.
        String txColor = cardResp.getLayoutTextColor();
        if (!TextUtils.isEmpty(txColor)) {
            holder.binding.title.setTextColor(Color.parseColor(txColor));
        }
        // Only visibility follows the config; the image is loaded into the icon view either way.
        holder.binding.icon.setVisibility(cardResp.isShowListIcon() ? View.VISIBLE : View.GONE);
        ImageLoader.loadStringSizedScaled(context, listNav.getIcon(),
                24.0F, 24.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1,
                holder.binding.icon);
        String tipInfo = listNav.getTipContent();
        boolean isShowTip = listNav.isShowTip();
        // The tip text is set even when the subtitle is hidden, and the tip colour is applied only
        // when configured.
        holder.binding.subtitle.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
        holder.binding.subtitle.setText(tipInfo);
        txColor = cardResp.getTipTextColor();
        if (!TextUtils.isEmpty(txColor)) {
            holder.binding.subtitle.setTextColor(Color.parseColor(txColor));
        }
        // Fast repeat taps are dropped. Otherwise the bound position, code 0 and the row's link go
        // to the listener.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
                return;
            }
            if (clickListener != null) clickListener.onResult(position, 0, listNav.getLink());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ListNavViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMineListNavBinding binding;

        public ListNavViewHolder(RecyclerItemMineListNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> resultListener) {
        this.clickListener = resultListener;
    }

    public void appendItems(List<MineListNavCardResp.ListNavInfo> iconInfoList) {
        if (iconInfoList == null || iconInfoList.isEmpty()) {
            return;
        }
        items.addAll(iconInfoList);
        // Appends at the end and notifies from the old size. Example: 5 rows plus 3 new gives size
        // 8, so 3 rows are inserted at index 5.
        notifyItemRangeInserted(items.size() - iconInfoList.size(), iconInfoList.size());
    }

    @Override
    public void refresh(List<MineListNavCardResp.ListNavInfo> dataList) {
        // The existing count is captured before clearing so the removal notice matches what is on
        // screen. Null or empty data leaves the list empty.
        int existCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (existCount > 0) {
            notifyItemRangeRemoved(0, existCount);
        }
        appendItems(dataList);
    }

    @Override
    public void updateExposure(Map<MineListNavCardResp.ListNavInfo, Boolean> exposureData) {
        // ignore
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp labelData) {
        // ignore
    }
}
