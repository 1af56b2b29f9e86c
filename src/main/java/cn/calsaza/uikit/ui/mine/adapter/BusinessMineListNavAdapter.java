/*
 * Shows navigation rows, each with an optional icon, a title, an optional tip and an optional
 * divider, all styled by the card given at construction. refresh swaps the whole list and addItems
 * appends with a range-insert notice. The first and last rows get extra padding so the list has
 * 8dp of space at its top and bottom edges. A click that is not a fast double click passes the
 * whole NavInfo item and its bind-time position to the listener from setOnClickItemListener.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.BusinessMineListNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineListNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class BusinessMineListNavAdapter extends RecyclerView.Adapter<BusinessMineListNavAdapter.ItemViewHolder>
        implements ListRefreshable<BusinessMineListNavCardResp.NavInfo> {

    private final Context context;
    private final List<BusinessMineListNavCardResp.NavInfo> items = new ArrayList<>();
    /**
     * Read on every bind without a null check, so a non-null card is needed before any row is
     * bound.
     */
    private final BusinessMineListNavCardResp card;
    private CodedResultListener<BusinessMineListNavCardResp.NavInfo> clickListener;

    public BusinessMineListNavAdapter(Context context, BusinessMineListNavCardResp card) {
        this.context = context;
        this.card = card;
    }

    private void onItemClick(@NonNull ItemViewHolder holder, int position, BusinessMineListNavCardResp.NavInfo item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (this.clickListener != null) {
            this.clickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void addItems(List<BusinessMineListNavCardResp.NavInfo> items) {
        if (items == null || items.isEmpty())
            return;

        this.items.addAll(items);

        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final BusinessMineListNavCardResp.NavInfo item = this.items.get(position);
        if (item == null)
            return;

        // A height of 0 or less keeps the layout's own height. A positive value is in dp and is
        // converted to pixels. The layout params are edited in place.
        float height = card.getNavHeight();
        if (height > 0) {
            holder.binding.container.getLayoutParams().height = DensityUtil.dp2px(context, height);
        }

        // The last row never shows a divider, even when the card turns dividers on.
        holder.binding.divider.setVisibility(card.isShowDivider() && position != this.items.size() - 1 ? View.VISIBLE : View.GONE);

        // The first row gets 8dp of top padding and the last row 8dp of bottom padding. With a
        // single row, position 0 matches first, so that row gets only top padding. Middle rows
        // reset to zero because a recycled view may come from an end row.
        if (position == 0) {
            holder.binding.getRoot().setPaddingRelative(0, DensityUtil.dp2px(context, 8), 0, 0);
        } else if (position == this.items.size() - 1) {
            holder.binding.getRoot().setPaddingRelative(0, 0, 0, DensityUtil.dp2px(context, 8));
        } else {
            holder.binding.getRoot().setPaddingRelative(0, 0, 0, 0);
        }

        holder.binding.title.setText(item.getText());
        final String textColor = card.getNavTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.title.setTextColor(Color.parseColor(textColor));
        }

        holder.binding.icon.setVisibility(card.isShowIcon() ? View.VISIBLE : View.GONE);
        // The icon is loaded whether or not it is visible.
        ImageLoader.loadStringSizedScaled(context, item.getIcon(), 24, 24, 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.binding.icon);

        final String tipName = item.getTipName();
        // Visibility follows each item's showTip flag, while the tip color comes from the card and
        // applies to every row.
        holder.binding.subtitle.setVisibility(item.isShowTip() ? View.VISIBLE : View.GONE);
        holder.binding.subtitle.setText(tipName);
        final String tipColor = card.getTipColor();
        if (!TextUtils.isEmpty(tipColor)) {
            holder.binding.subtitle.setTextColor(Color.parseColor(tipColor));
        }

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    /**
     * Removes every row and notifies before appending the new list. The count is read before
     * clearing, because getItemCount would return 0 afterwards.
     */
    @Override
    public void refresh(List<BusinessMineListNavCardResp.NavInfo> navInfos) {
        final int count = getItemCount();
        if (!this.items.isEmpty()) {
            items.clear();
        }

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        addItems(navInfos);
    }

    @Override
    public void updateExposure(Map<BusinessMineListNavCardResp.NavInfo, Boolean> cards) {
        // do nothing
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // do nothing
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(RecyclerItemMineListNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setOnClickItemListener(CodedResultListener<BusinessMineListNavCardResp.NavInfo> clickListener) {
        this.clickListener = clickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMineListNavBinding binding;

        public ItemViewHolder(RecyclerItemMineListNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
