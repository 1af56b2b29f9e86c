/*
 * Displays a row of label and number cells, one per DataStyle4Info, styled by the card's
 * NumSetStyle4 and optional divider flag. Rows are replaced with refresh or extended with
 * appendItems. Single cells are updated through Bundle payloads keyed by numPayloadKey or
 * widthPayloadKey, which the three-argument onBindViewHolder reapplies without a full rebind. When
 * fixedWidth is set, every cell gets one third of the screen width less two horizontal margins. A
 * per-holder layout listener tells ItemWidthListener when either text view grows wider than that
 * cell width.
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
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp.DataStyle4Info;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp.NumSetCardStyle;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp.NumSetStyle4;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineMemberDataStyle4Binding;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessMineMemberDataStyle4Adapter extends RecyclerView.Adapter<BusinessMineMemberDataStyle4Adapter.DataStyle4ViewHolder> implements ListRefreshable<DataStyle4Info> {
    private final List<DataStyle4Info> items = new ArrayList<>();
    private final Context context;
    private final NumSetCardStyle numStyle;
    private final boolean textCustomized;
    private final boolean showDivider;
    private final boolean fixedWidth;
    /**
     * True when UserSessionStore has no current user id; every number is then drawn as "0", in
     * full and payload binds alike.
     */
    private final boolean emptyNum;
    /**
     * These payload keys can be switch case labels because they are final fields initialised with
     * constant strings.
     */
    private final String numPayloadKey = "refreshNumValue";
    private final String widthPayloadKey = "refreshItemWidth";
    /**
     * Assigned only in the constructor, so it stays 0 unless fixedWidth is true.
     */
    private int itemWidth;
    private ItemWidthListener widthListener;
    private CodedResultListener<String> clickListener;

    public BusinessMineMemberDataStyle4Adapter(Context context, BusinessMineDataGroupCardResp card, boolean fixedWidth) {
        this.context = context;
        NumSetStyle4 numSetStyle4 = card == null ? null : card.getNumSetStyle4();
        numStyle = numSetStyle4 == null ? null : numSetStyle4.getStyle();
        textCustomized = numSetStyle4 != null && numSetStyle4.isTextCustomized();
        showDivider = card != null && card.isShowDivider();
        this.fixedWidth = fixedWidth;
        emptyNum = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        if (fixedWidth) {
            int horizontalMargin = DensityUtil.dpToPx(context, numStyle == null ? 0 : numStyle.getHorizontalMargin());
            int screenWidth = AppPreferenceUtils.getScreenWidth(context);
            // Example: if the screen width is 1080 px and the margin converts to 36 px, each cell
            // is (1080 - 72) / 3 = 336 px wide.
            this.itemWidth = (screenWidth - horizontalMargin * 2) / 3;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Reapplies the constructor-computed width to one cell through a width payload, and does
     * nothing for an unknown or empty id.
     */
    public void updateItemWidth(String id) {
        int position = findPosition(id);
        if (position < 0) return;
        Bundle bundle = new Bundle();
        bundle.putString(widthPayloadKey, id);
        notifyItemChanged(position, bundle);
    }

    /**
     * Returns the index of the first non-null item whose id equals the given id; returns -1 for an
     * empty id or when nothing matches.
     */
    public int findPosition(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < this.items.size(); i++) {
            DataStyle4Info info = this.items.get(i);
            if (info == null) continue;

            // 找到目标id
            if (id.equals(info.getId())) return i;
        }

        return -1;
    }

    public void appendItems(List<DataStyle4Info> items) {
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
        // The start index is taken after addAll, so 3 existing rows plus 2 new ones give an insert
        // at 3 with a count of 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @NonNull
    @Override
    public DataStyle4ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataStyle4ViewHolder(RecyclerItemBusinessMineMemberDataStyle4Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataStyle4ViewHolder holder, int position) {
        DataStyle4Info item = this.items.get(position);
        if (item == null) return;

        if (fixedWidth) holder.setItemWidth(itemWidth);
        // The divider is hidden on the last row and, when showDivider is off, on every row.
        holder.binding.view.setVisibility((!showDivider || position == getItemCount() - 1) ? View.GONE : View.VISIBLE);
        holder.binding.firstTextView.setText(textCustomized ? item.getShowText() : item.getText());
        // A colour is only applied when configured; otherwise the layout's own colour stays in
        // effect.
        String textColor = numStyle == null ? "" : numStyle.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
        }

        holder.binding.secondTextView.setText(emptyNum ? "0" : item.getNum());
        String numColor = numStyle == null ? "" : numStyle.getNumColor();
        if (!TextUtils.isEmpty(numColor)) {
            holder.binding.secondTextView.setTextColor(Color.parseColor(numColor));
        }

        // Holders are reused, so the listener is attached only once; attaching it on every bind
        // would stack duplicate callbacks.
        if (holder.layoutListener == null) {
            holder.layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onItemLayoutChange(holder, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            holder.binding.linearLayout.addOnLayoutChangeListener(holder.layoutListener);
        }
        // The click handler captures the position and item as they were at bind time.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @Override
    public void refresh(List<DataStyle4Info> items) {
        int oldCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();

        // Removal is announced before appendItems announces the new range, so an empty or null
        // list leaves the adapter empty.
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        appendItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull DataStyle4ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, a full bind is done; otherwise each payload is cast to a Bundle, and
        // only its keys decide what is redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        DataStyle4Info item = this.items.get(position);
        if (item == null) return;

        for (Object object : payloads) {
            if (object == null) continue;
            Bundle bundle = (Bundle) object;

            for (String key : bundle.keySet()) {
                switch (key) {
                    case numPayloadKey: {
                        // The number is read back from the model, which updateNum has already
                        // updated, rather than from the bundle value.
                        String numValue = item.getNum();
                        holder.binding.secondTextView.setText(emptyNum ? "0" : numValue);
                        break;
                    }
                    case widthPayloadKey: {
                        if (fixedWidth) holder.setItemWidth(itemWidth);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        // Nothing
    }

    @Override
    public void updateExposure(Map<DataStyle4Info, Boolean> exposureItems) {
        // Nothing
    }

    public void updateNum(String id, String numValue) {
        int position = findPosition(id);
        if (position < 0) return;

        // The model is updated before notifying, so a later full rebind shows the same value as
        // the payload bind.
        this.items.get(position).setNum(numValue);
        Bundle bundle = new Bundle();
        bundle.putString(numPayloadKey, numValue);
        notifyItemChanged(position, bundle);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    public void setItemWidthListener(ItemWidthListener listener) {
        this.widthListener = listener;
    }

    private void onItemLayoutChange(DataStyle4ViewHolder holder, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int textWidth = Math.max(holder.binding.firstTextView.getWidth(), holder.binding.secondTextView.getWidth());
        // Compares the wider of the two text views with itemWidth; when fixedWidth is off,
        // itemWidth is 0, so any text with a positive width fires the listener.
        if (textWidth > itemWidth && widthListener != null) widthListener.onWidthChanged();
    }

    private void onItemClick(DataStyle4ViewHolder holder, int position, DataStyle4Info item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        // Clicks that isFastDoubleClick flags are dropped; otherwise the item's link is passed
        // with code 0.
        if (clickListener != null) clickListener.onResult(position, 0, item.getLink());
    }

    static class DataStyle4ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineMemberDataStyle4Binding binding;
        private View.OnLayoutChangeListener layoutListener;

        public DataStyle4ViewHolder(RecyclerItemBusinessMineMemberDataStyle4Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The root's layout params are changed in place and then set again so the new width is
         * applied.
         */
        public void setItemWidth(int width) {
            if (binding == null) return;
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = width;
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    public interface ItemWidthListener {
        void onWidthChanged();
    }
}
