/*
 * Shows a row of data cells, each with a label and a number, styled from the card's first
 * number-set style. In fixed-width mode the constructor divides the screen width, less twice the
 * style's horizontal margin, evenly across the expected item count, and each full bind applies
 * that width to the cell's root. A layout-change listener on every cell compares its wider text
 * view with that width and calls the WidthOverflowListener when the text is wider; updateItemWidth
 * re-applies the width through a payload. updateNum and the payload bind change only the number
 * text, and clicks pass the item's link to the click listener.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineMemberDataStyle1Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class BusinessMineMemberDataStyle1Adapter extends RecyclerView.Adapter<BusinessMineMemberDataStyle1Adapter.ItemViewHolder>
        implements ListRefreshable<BusinessMineDataGroupCardResp.DataStyle1Info> {

    private final Context context;
    private final List<BusinessMineDataGroupCardResp.DataStyle1Info> items = new ArrayList<>();
    private CodedResultListener<String> clickListener;
    /**
     * Called from each cell's layout-change listener whenever its wider text view exceeds
     * itemWidth. It can fire again on each later layout pass of a cell that still overflows.
     */
    private WidthOverflowListener overflowListener;
    private final BusinessMineDataGroupCardResp.NumSetCardStyle style;
    private final boolean fixedWidth;
    private final boolean hideNum;
    private final boolean customTextEnabled;
    /**
     * Stays 0 unless fixedWidth is true and itemCount is positive. Only the constructor assigns
     * it.
     */
    private int itemWidth;
    private final boolean showDivider;

    /**
     * Payload keys. The number key carries the new number and the width key carries the id, but
     * the partial bind checks only the key names and reads the number from the stored item.
     */
    private final String refreshNumValueKey = "refreshNumValue";
    private final String refreshWidthKey = "refreshItemWidth";

    /**
     * A null card, or one with no first number-set style, leaves style null, custom text off and
     * the divider hidden. Colors then keep the layout's defaults and the margin counts as 0.
     */
    public BusinessMineMemberDataStyle1Adapter(Context context, BusinessMineDataGroupCardResp card, boolean fixedWidth, int itemCount) {
        this.context = context;
        this.style = card == null
                ? null
                : (card.getNumSetStyle1() == null ? null : card.getNumSetStyle1().getStyle());
        this.customTextEnabled = card != null && card.getNumSetStyle1() != null && card.getNumSetStyle1().isTextCustomized();
        this.showDivider = card != null && card.isShowDivider();

        this.fixedWidth = fixedWidth;
        this.hideNum = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));

        if (fixedWidth && itemCount > 0) {
            // Worked example: a 1080px screen with a 12dp margin at density 3 gives 36px per side,
            // so 1080 - 72 = 1008. With 4 items, each cell is 1008 / 4 = 252px, and any remainder
            // after integer truncation is dropped.
            final int screenWidth = AppPreferenceUtils.getScreenWidth(context) - (int) (DensityUtil.dp2px(this.context, this.style == null ? 0 : this.style.getHorizontalMargin()) * 2);
            this.itemWidth = (int) (((float) screenWidth) / itemCount);
        }
    }

    /**
     * Measures the wider of the two text views after a layout pass. When fixedWidth is false,
     * itemWidth is 0, so any text with a positive width calls the listener.
     */
    private void onItemLayoutChange(@NonNull ItemViewHolder holder, View v,
                                    int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int contentWidth = Math.max(holder.binding.firstTextView.getWidth(), holder.binding.secondTextView.getWidth());
        if (contentWidth > this.itemWidth) {
            // 最宽的文本内容，如果大于固定宽度，则需要重新计算整体宽度
            if (this.overflowListener != null) {
                this.overflowListener.onOverflow();
            }
        }
    }

    private void onItemClick(@NonNull ItemViewHolder holder, int position, BusinessMineDataGroupCardResp.DataStyle1Info item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (this.clickListener != null) {
            this.clickListener.onResult(position, 0, item.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Posts a width payload; in the partial bind, a fixed-width cell's root width is set to
     * itemWidth.
     */
    public void updateItemWidth(String id) {
        // An empty or unknown id leaves everything unchanged.
        final int position = findPositionById(id);
        if (position < 0)
            return;

        Bundle bundle = new Bundle();
        bundle.putString(this.refreshWidthKey, id);
        notifyItemChanged(position, bundle);
    }

    /**
     * Linear scan that returns the first index whose non-null item has a matching id, or -1 for an
     * empty id or no match.
     */
    public int findPositionById(String id) {
        if (TextUtils.isEmpty(id))
            return -1;

        for (int i = 0; i < this.items.size(); ++i){
            BusinessMineDataGroupCardResp.DataStyle1Info item = this.items.get(i);
            if (item != null && id.equals(item.getId())) {
                return i;
            }
        }

        return -1;
    }

    public void addItems(List<BusinessMineDataGroupCardResp.DataStyle1Info> items) {
        if (items == null || items.isEmpty())
            return;

        this.items.addAll(items);

        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final BusinessMineDataGroupCardResp.DataStyle1Info item = this.items.get(position);
        if (item == null)
            return;

        // Applies the width on every full bind, because a recycled root may carry a width from an
        // earlier layout.
        if (this.fixedWidth) {
            holder.setItemWidth(this.itemWidth);
        }

        // The last cell never shows a divider, even when the card enables dividers.
        holder.binding.view.setVisibility(this.showDivider && position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // When custom text is on, showText is used for every item with no fallback to text, even
        // when showText is empty.
        holder.binding.firstTextView.setText(this.customTextEnabled ? item.getShowText() : item.getText());
        final String textColor = this.style == null ? "" : this.style.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
        }

        // When a user id is stored, the number is shown as stored, even if it is empty.
        holder.binding.secondTextView.setText(this.hideNum ? "0" : item.getNum());
        final String numColor = this.style == null ? "" : this.style.getNumColor();
        if (!TextUtils.isEmpty(numColor)) {
            holder.binding.secondTextView.setTextColor(Color.parseColor(numColor));
        }

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The number comes from the stored item, which updateNum has already changed, not from
            // the Bundle value.
            final BusinessMineDataGroupCardResp.DataStyle1Info item = this.items.get(position);
            if (item == null) {
                return;
            }

            for (Object payload: payloads) {
                if (payload == null) {
                    continue;
                }

                // Any non-Bundle payload would throw ClassCastException here.
                Bundle data = (Bundle) payload;
                for (String key : data.keySet()) {
                    switch (key) {
                        // These case labels compile because the keys are final fields initialized
                        // with string literals, which makes them constant expressions.
                        case refreshNumValueKey:
                            // 只更新相关数据
                            holder.binding.secondTextView.setText(this.hideNum ? "0" : item.getNum());
                            break;
                        case refreshWidthKey:
                            if (this.fixedWidth) {
                                holder.setItemWidth(this.itemWidth);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Clears and notifies the removal before appending. The count is read before clearing, because
     * getItemCount would return 0 afterwards.
     */
    @Override
    public void refresh(List<BusinessMineDataGroupCardResp.DataStyle1Info> dataStyle1Infos) {
        final int count = getItemCount();
        if (!this.items.isEmpty()) {
            items.clear();
        }

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        addItems(dataStyle1Infos);
    }

    @Override
    public void updateExposure(Map<BusinessMineDataGroupCardResp.DataStyle1Info, Boolean> cards) {
        // do nothing
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // do nothing
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemViewHolder holder = new ItemViewHolder(RecyclerItemBusinessMineMemberDataStyle1Binding.inflate(LayoutInflater.from(context), parent, false));
        // Attached once per holder at creation, so the listener follows the holder through
        // recycling and checks whatever text is currently bound.
        holder.binding.linearLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onItemLayoutChange(holder, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        return holder;
    }

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Writes the number into the stored item so a later full bind agrees, then posts a payload
     * that updates only the number text. An empty or unknown id does nothing.
     */
    public void updateNum(String id, String num) {
        final int position = findPositionById(id);
        if (position < 0)
            return;

        BusinessMineDataGroupCardResp.DataStyle1Info item = this.items.get(position);
        item.setNum(num);

        Bundle bundle = new Bundle();
        bundle.putString(this.refreshNumValueKey, num);
        notifyItemChanged(position, bundle);
    }

    public void setOverflowListener(WidthOverflowListener overflowListener) {
        this.overflowListener = overflowListener;
    }

    public interface WidthOverflowListener {

        void onOverflow();

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineMemberDataStyle1Binding binding;

        public ItemViewHolder(RecyclerItemBusinessMineMemberDataStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Edits and reassigns the root's layout params, and setLayoutParams requests a new layout.
         * The params exist because the root is inflated against the parent.
         */
        public void setItemWidth(int width) {
            if (binding == null)
                return;

            final ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = width;
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
