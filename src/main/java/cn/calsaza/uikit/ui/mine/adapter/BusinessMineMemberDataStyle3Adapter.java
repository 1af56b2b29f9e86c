/*
 * Shows a list of data items, each a label and a "+"-prefixed number whose alignment depends on
 * its value, with colours taken from the card response. Rows come from refresh or appendItems.
 * Later, updateNum rewrites one item's number by id and posts a Bundle payload, so only that text
 * and its gravity are rebound. With a horizontal margin and a positive visible count, rows split
 * the screen width evenly, and a layout listener set at each bind reports when the label or the
 * number is wider than that share.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineMemberDataStyle3Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps its own item list, and each change to it is followed at once by a notify call covering
 * exactly the changed positions.
 */
public class BusinessMineMemberDataStyle3Adapter extends RecyclerView.Adapter<BusinessMineMemberDataStyle3Adapter.Style3ViewHolder>
        implements ListRefreshable<BusinessMineDataGroupCardResp.DataStyle3Info> {

    private final Context context;
    /**
     * Backing list. Null entries are skipped by indexOfId and left unbound by both bind methods.
     */
    private final List<BusinessMineDataGroupCardResp.DataStyle3Info> items = new ArrayList<>();
    /**
     * Null when the response or its style-3 settings are absent; then colours are left as the
     * layout sets them and the margin counts as 0.
     */
    private final BusinessMineDataGroupCardResp.NumSetCardStyle cardStyle;
    private final BusinessMineDataGroupCardResp.NumSetStyle3 numSetStyle;
    /**
     * Read once in the constructor. While true, every bind shows "+0" instead of the item's
     * number.
     */
    private boolean noCurrentUser = true;

    /**
     * Enabled by the response; the last row never shows its divider.
     */
    private final boolean showDivider;

    /**
     * Payload key for a number-only rebind. Its value is not read, since the number comes from the
     * item.
     */
    private final String numValueKey = "refreshNumValue";

    private final boolean useFixedWidth;

    private final String itemWidthKey = "refreshItemWidth";
    /**
     * Remains 0 unless a horizontal margin and a positive exposeAmount were given.
     */
    private int itemWidth;
    private Style3WidthOverflowListener overflowListener;
    private callback2.CodedResultListener<String> clickListener;

    public BusinessMineMemberDataStyle3Adapter(Context context,
                                               BusinessMineDataGroupCardResp cardResp,
                                               boolean withHorizontalMargin,
                                               int exposeAmount) {
        this.context = context;
        this.numSetStyle = cardResp == null ? null : cardResp.getNumSetStyle3();
        this.cardStyle = numSetStyle == null ? null : numSetStyle.getStyle();
        this.showDivider = cardResp != null && cardResp.isShowDivider();

        this.useFixedWidth = withHorizontalMargin;
        this.noCurrentUser = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        // For example, a 720 px screen with a margin that converts to 32 px and exposeAmount 2
        // gives (720 - 64) / 2 = 328 px per item.
        if (withHorizontalMargin && exposeAmount > 0) {
            // Screen width minus both horizontal margins, shared evenly by the visible items
            int margin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
            float width = AppPreferenceUtils.getScreenWidth(context) - 2 * margin;
            this.itemWidth = (int) (width / exposeAmount);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Requests a width-only rebind of the row with this id. An empty or unknown id does nothing.
     */
    public void updateItemWidth(String id) {
        int index = indexOfId(id);
        if (index < 0) return;

        Bundle bundle = new Bundle();
        bundle.putString(itemWidthKey, id);

        notifyItemChanged(index, bundle);
    }

    /**
     * Returns the first index whose non-null item has this id, or -1 when the id is empty or not
     * found.
     */
    public int indexOfId(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < items.size(); i++) {
            BusinessMineDataGroupCardResp.DataStyle3Info dataInfo = items.get(i);
            if (dataInfo == null ) {
                continue;
            }
            if (id.equals(dataInfo.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends and notifies only the inserted range. Null or empty input is ignored without any
     * notification.
     */
    public void appendItems(List<BusinessMineDataGroupCardResp.DataStyle3Info> dataInfos) {
        if (dataInfos == null || dataInfos.isEmpty()) {
            return;
        }
        int oldSize = items.size();
        this.items.addAll(dataInfos);
        notifyItemRangeInserted(oldSize, dataInfos.size());
    }

    @NonNull
    @Override
    public Style3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root gets layout params that
        // setWidth can change later.
        RecyclerItemBusinessMineMemberDataStyle3Binding binding = RecyclerItemBusinessMineMemberDataStyle3Binding
                .inflate(LayoutInflater.from(context), parent, false);
        return new Style3ViewHolder(binding);
    }

    // Notifies the listener when any of the texts is wider than the fixed item width
    private void checkOverflow(Style3ViewHolder holder, View view,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the wider of the two text views with itemWidth. At the default itemWidth of 0,
        // any measured text view triggers the listener.
        int max = Math.max(holder.binding.firstTextView.getWidth(), holder.binding.secondTextView.getWidth());
        if (max > itemWidth) {
            if (overflowListener != null) overflowListener.onOverflow();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Style3ViewHolder holder, int position) {
        BusinessMineDataGroupCardResp.DataStyle3Info dataInfo = this.items.get(position);
        if (dataInfo == null) return;
        if (this.useFixedWidth) {
            holder.setWidth(itemWidth);
        }
        // Divider shown only with dividers enabled and not on the last position at bind time.
        holder.binding.view.setVisibility(showDivider && position != getItemCount() - 1 ? View.VISIBLE : View.GONE);

        holder.binding.firstTextView.setText(dataInfo.getText());
        String textColor = cardStyle == null ? "" : cardStyle.getTextColor();
        // Non-empty colours are parsed by Color.parseColor, which throws IllegalArgumentException
        // on a string it cannot parse.
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
        }

        // Without a signed-in user the number is forced to "0", so it is centred below.
        String num = noCurrentUser ? "0" : dataInfo.getNum();
        holder.binding.secondTextView.setText(TextUtils.concat("+", num));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.binding.secondTextView.getLayoutParams();
        // Only the exact string "0" is centred. For example, "12" shows as "+12" aligned to the
        // start, while "0" shows as "+0" centred.
        if ("0".equals(num)) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        holder.binding.secondTextView.setLayoutParams(params);

        String numColor = cardStyle == null ? "" : cardStyle.getNumColor();
        if (!TextUtils.isEmpty(numColor)) {
            holder.binding.secondTextView.setTextColor(Color.parseColor(numColor));
        }

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, dataInfo, v));
        // The holder stores its listener so a rebind first removes the one added by the previous
        // bind; without this, listeners would pile up on recycled holders and overflow would be
        // reported once per stacked listener.
        if (holder.layoutListener != null) {
            holder.binding.frameLayout.removeOnLayoutChangeListener(holder.layoutListener);
        }
        holder.layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                checkOverflow(holder, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        holder.binding.frameLayout.addOnLayoutChangeListener(holder.layoutListener);
    }

    @Override
    public void refresh(List<BusinessMineDataGroupCardResp.DataStyle3Info> items) {
        // Counts before clearing so every old row is reported removed. appendItems then inserts
        // from 0, and a null or empty list leaves the adapter empty.
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        this.appendItems(items);
    }

    private void onItemClick(Style3ViewHolder holder, int position, BusinessMineDataGroupCardResp.DataStyle3Info dataInfo, View v) {
        // Taps that CommonUtil.isFastDoubleClick reports for this root view are ignored.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (clickListener != null) {
            // Reports the position and item captured at bind time, a fixed 0, and the item's link.
            clickListener.onResult(position, 0, dataInfo.getLink());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Style3ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payloads means a full bind. Otherwise the keys of each Bundle decide what is
        // refreshed; payloads posted before the next rebind can arrive here together.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BusinessMineDataGroupCardResp.DataStyle3Info dataInfo = this.items.get(position);
            if (dataInfo == null) return;
            for (Object payload : payloads) {
                // Payloads are cast to Bundle, matching the only type this adapter posts.
                Bundle bundle = (Bundle) payload;
                if (bundle == null) continue;
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    switch (key) {
                        case numValueKey:
                            // Repeats the full bind's number text and gravity rule, so a payload
                            // update aligns the text just as a full bind would.
                            String num = noCurrentUser ? "0" : dataInfo.getNum();
                            holder.binding.secondTextView.setText(TextUtils.concat("+", num));

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.secondTextView.getLayoutParams();
                            if ("0".equals(num)) {
                                layoutParams.gravity = Gravity.CENTER;
                            } else {
                                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            }
                            holder.binding.secondTextView.setLayoutParams(layoutParams);
                            break;
                        case itemWidthKey:
                            if (useFixedWidth) {
                                holder.setWidth(itemWidth);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Text-config and exposure updates are accepted but have no effect here.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    @Override
    public void updateExposure(Map<BusinessMineDataGroupCardResp.DataStyle3Info, Boolean> itemsExposure) {
    }

    public void updateNum(String id, String num) {
        int index = indexOfId(id);
        if (index < 0 || index >= items.size()) return;
        // An empty or null number is stored as "0", so the payload bind shows "+0" centred rather
        // than a bare "+".
        String n = TextUtils.isEmpty(num) ? "0" : num;
        items.get(index).setNum(n);

        Bundle bundle = new Bundle();
        bundle.putString(numValueKey, TextUtils.isEmpty(num) ? "0" : num);

        notifyItemChanged(index, bundle);
    }

    public void setOnClickItemListener(callback2.CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOverflowListener(Style3WidthOverflowListener overflowListener) {
        this.overflowListener = overflowListener;
    }

    static class Style3ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineMemberDataStyle3Binding binding;
        private View.OnLayoutChangeListener layoutListener;

        public Style3ViewHolder(RecyclerItemBusinessMineMemberDataStyle3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Overwrites only the width in the root's current layout params and sets them back to
         * request a new layout.
         */
        public void setWidth(int width) {
            if (binding == null) return;
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = width;
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    /**
     * Raised with no arguments from the per-bind layout listener whenever a text view is measured
     * wider than itemWidth.
     */
    public interface Style3WidthOverflowListener {
        void onOverflow();
    }
}
