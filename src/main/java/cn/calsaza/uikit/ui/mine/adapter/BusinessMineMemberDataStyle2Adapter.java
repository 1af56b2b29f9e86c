/*
 * Shows a list of data items, each with a label, a number and a second number preceded by a
 * configured text, with colours taken from the card response. The caller fills the list through
 * refresh or appendItems. Later, updateNum or updateSecNum finds a row by id and posts a Bundle
 * payload, so only the matching text is rebound. When built with a horizontal margin and a
 * positive visible count, each row gets a fixed width split from the screen width, and a layout
 * listener calls the overflow listener whenever a text is wider than that width.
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
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineMemberDataStyle2Binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds its own item list, and every change to it is followed at once by the matching notify call,
 * so RecyclerView positions stay in step with the list.
 */
public class BusinessMineMemberDataStyle2Adapter extends RecyclerView.Adapter<BusinessMineMemberDataStyle2Adapter.Style2ViewHolder>
        implements ListRefreshable<BusinessMineDataGroupCardResp.DataStyle2Info> {

    private final Context context;
    /**
     * Colour and margin settings. Null when the response or its style-2 settings are missing; then
     * every colour step is skipped and the margin counts as 0.
     */
    private final BusinessMineDataGroupCardResp.NumSetCardStyle cardStyle;
    /**
     * Style-2 settings. Their secData text is put in front of the second number of every row.
     */
    private final BusinessMineDataGroupCardResp.NumSetStyle2 numSetStyle;
    /**
     * Backing list. It may hold null entries: indexOfId skips them and both bind methods return
     * early on them.
     */
    private final List<BusinessMineDataGroupCardResp.DataStyle2Info> items = new ArrayList<>();
    private callback2.CodedResultListener<String> clickListener;
    /**
     * Read once from the session when the adapter is built. While true, every bind shows "0" in
     * place of both item numbers.
     */
    private boolean noCurrentUser = true;

    /**
     * True only when the response asks for dividers, and even then the last row hides its divider.
     */
    private final boolean showDivider;

    /**
     * Bundle keys used as payloads for partial rebinds. Only the key is read; the stored value is
     * ignored and the text is taken again from the item.
     */
    private final String numValueKey = "refreshNumValue";
    private final String numLowerValueKey = "refreshNumLowerValue";

    /**
     * When true, every full bind and every width payload sets the row root to itemWidth.
     */
    private final boolean useFixedWidth;

    private final String itemWidthKey = "refreshItemWidth";
    /**
     * Stays 0 unless the constructor got a horizontal margin and a positive exposeAmount.
     */
    private int itemWidth;
    private Style2WidthOverflowListener overflowListener;

    public BusinessMineMemberDataStyle2Adapter(Context context,
                                               BusinessMineDataGroupCardResp cardResp,
                                               boolean withHorizontalMargin,
                                               int exposeAmount) {
        this.context = context;
        this.numSetStyle = cardResp == null ? null : cardResp.getNumSetStyle2();
        this.cardStyle = numSetStyle == null ? null : numSetStyle.getStyle();
        this.showDivider = cardResp != null && cardResp.isShowDivider();

        this.useFixedWidth = withHorizontalMargin;
        this.noCurrentUser = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        // For example, a 1080 px screen, a margin that converts to 48 px and exposeAmount 4 give
        // (1080 - 96) / 4 = 246 px per item. The cast drops any fraction.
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
     * Posts a width-only payload for the row with this id, so its root is resized to itemWidth
     * without its texts being rebound. An empty or unknown id does nothing.
     */
    public void updateItemWidth(String id) {
        int index = indexOfId(id);
        if (index < 0) return;

        Bundle bundle = new Bundle();
        bundle.putString(itemWidthKey, id);

        notifyItemChanged(index, bundle);
    }

    /**
     * Linear search for the first position whose item id equals the given id; returns -1 for an
     * empty id or no match. With duplicate ids, only the first of those rows is ever reached by
     * the update methods.
     */
    public int indexOfId(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < items.size(); i++) {
            BusinessMineDataGroupCardResp.DataStyle2Info dataInfo = items.get(i);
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
     * Adds to the end and announces only the new range, so existing rows are not rebound. Null or
     * empty input changes nothing and sends no notification.
     */
    public void appendItems(List<BusinessMineDataGroupCardResp.DataStyle2Info> dataInfos) {
        if (dataInfos == null || dataInfos.isEmpty()) {
            return;
        }
        int oldSize = items.size();
        this.items.addAll(dataInfos);
        notifyItemRangeInserted(oldSize, dataInfos.size());
    }

    @NonNull
    @Override
    public BusinessMineMemberDataStyle2Adapter.Style2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                   int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches item views itself;
        // inflating against the parent still gives the root layout params for setWidth to change.
        RecyclerItemBusinessMineMemberDataStyle2Binding binding = RecyclerItemBusinessMineMemberDataStyle2Binding
                .inflate(LayoutInflater.from(context), parent, false);
        Style2ViewHolder holder = new Style2ViewHolder(binding);
        // Added once per holder, so the same listener keeps checking for overflow through every
        // rebind of that holder.
        holder.binding.linearLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                checkOverflow(holder, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        return holder;
    }

    // Notifies the listener when any of the texts is wider than the fixed item width
    private void checkOverflow(Style2ViewHolder holder, View view,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Takes the widest of the three text views as measured in the last layout. While itemWidth
        // is 0, any text view with a nonzero width calls the listener, and the call repeats on
        // each layout pass while the width exceeds itemWidth.
        int max = Collections.max(Arrays.asList(holder.binding.firstTextView.getWidth(),
                holder.binding.secondTextView.getWidth(),
                holder.binding.thirdTextView.getWidth()));
        if (max > itemWidth) {
            if (overflowListener != null) overflowListener.onOverflow();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Style2ViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled holder keeps whatever it showed before.
        BusinessMineDataGroupCardResp.DataStyle2Info dataInfo = this.items.get(position);
        if (dataInfo == null) return;
        if (useFixedWidth) {
            holder.setWidth(itemWidth);
        }
        // Divider shows only when dividers are enabled and this is not the last row at bind time.
        holder.binding.view.setVisibility(showDivider && position != getItemCount() - 1 ? View.VISIBLE : View.GONE);

        holder.binding.firstTextView.setText(dataInfo.getText());
        String textColor = cardStyle == null ? "" : cardStyle.getTextColor();
        // A colour is applied only when the string is non-empty. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
        }

        // Joins the secData prefix and the second number, putting "0" in place of the number while
        // no user was signed in at construction.
        holder.binding.thirdTextView.setText(TextUtils.concat(numSetStyle.getSecData(), noCurrentUser ? "0" : dataInfo.getSecNum()));
        String secDataColor = cardStyle == null ? "" : cardStyle.getSecDataColor();
        if (!TextUtils.isEmpty(secDataColor)) {
            holder.binding.thirdTextView.setTextColor(Color.parseColor(secDataColor));
        }

        holder.binding.secondTextView.setText(noCurrentUser ? "0" : dataInfo.getNum());
        String numColor = cardStyle == null ? "" : cardStyle.getNumColor();
        if (!TextUtils.isEmpty(numColor)) {
            holder.binding.secondTextView.setTextColor(Color.parseColor(numColor));
        }

        // The lambda keeps the position and item of this bind, and these are what the click
        // reports.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, dataInfo, v));
    }

    @Override
    public void onBindViewHolder(@NonNull Style2ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise each Bundle's keys choose the parts
        // to refresh, and payloads posted before the next rebind can arrive here together.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BusinessMineDataGroupCardResp.DataStyle2Info dataInfo = this.items.get(position);
            if (dataInfo == null) return;
            for (Object payload : payloads) {
                // Every payload must be a Bundle; the methods of this adapter post only Bundles.
                Bundle bundle = (Bundle) payload;
                if (bundle == null) continue;
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    switch (key) {
                        case numValueKey:
                            holder.binding.secondTextView.setText(noCurrentUser ? "0" : dataInfo.getNum());
                            break;
                        case numLowerValueKey:
                            holder.binding.thirdTextView.setText(TextUtils.concat(numSetStyle.getSecData(), noCurrentUser ? "0" : dataInfo.getSecNum()));
                            break;
                        // The width key reapplies itemWidth only in fixed-width mode; otherwise it
                        // changes nothing.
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

    @Override
    public void refresh(List<BusinessMineDataGroupCardResp.DataStyle2Info> items) {
        // Reads the count before clearing so the removal notice covers every old row. appendItems
        // then inserts the new rows from position 0, and a null or empty list leaves the adapter
        // empty.
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        this.appendItems(items);
    }

    private void onItemClick(Style2ViewHolder holder, int position, BusinessMineDataGroupCardResp.DataStyle2Info dataInfo, View v) {
        // Taps that CommonUtil.isFastDoubleClick reports for this root view are dropped.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (clickListener != null) {
            // Passes the position, a fixed 0 and the item's link.
            clickListener.onResult(position, 0, dataInfo.getLink());
        }
    }

    /**
     * Exposure and text-config updates are accepted but ignored by this adapter.
     */
    @Override
    public void updateExposure(Map<BusinessMineDataGroupCardResp.DataStyle2Info, Boolean> itemsExposure) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    /**
     * Stores the new number on the item before notifying, because the payload bind reads the
     * number from the item, not from the Bundle. An empty or unknown id does nothing.
     */
    public void updateNum(String id, String num) {
        int index = indexOfId(id);
        if (index < 0) return;
        items.get(index).setNum(num);

        Bundle bundle = new Bundle();
        bundle.putString(numValueKey, num);

        notifyItemChanged(index, bundle);
    }

    /**
     * Same flow for the second number. Its own key leaves the first number's text untouched.
     */
    public void updateSecNum(String id, String secNum) {
        int index = indexOfId(id);
        if (index < 0) return;
        items.get(index).setSecNum(secNum);

        Bundle bundle = new Bundle();
        bundle.putString(numLowerValueKey, secNum);

        notifyItemChanged(index, bundle);
    }

    public void setOnClickItemListener(callback2.CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOverflowListener(Style2WidthOverflowListener overflowListener) {
        this.overflowListener = overflowListener;
    }

    static class Style2ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineMemberDataStyle2Binding binding;

        public Style2ViewHolder(RecyclerItemBusinessMineMemberDataStyle2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Changes only the width of the root's existing layout params and reapplies them so a new
         * layout is requested.
         */
        public void setWidth(int width) {
            if (binding == null) return;
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = width;
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    /**
     * No-argument callback, raised from the layout listener each time a measured text is wider
     * than itemWidth.
     */
    public interface Style2WidthOverflowListener {
        void onOverflow();
    }
}
