/*
 * RecyclerView adapter that lists the name/value rows of an order inside a notification. Each
 * appended name is measured with a Paint at 13dp, and every row's name view gets the widest
 * measured width as its minimum, so the value columns line up. Clicks and long clicks are
 * forwarded to one CodedResultListener with the row position and CLICK_ITEM or CLICK_LONG as the
 * code. refresh replaces the contents, while appendItems adds to the end.
 */
package cn.calsaza.uikit.ui.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.OrderItem;

import callback2.CodedResultListener;

import res.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通知订单信息
 */
public class NoticeOrderInfoAdapter extends RecyclerView.Adapter<NoticeOrderInfoAdapter.ItemHolder> implements ListRefreshable<OrderItem> {
    /**
     * Codes passed as the second argument to the listener to tell a click from a long click.
     */
    public static final int CLICK_ITEM = 11;
    public static final int CLICK_LONG = 12;

    static class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;
        private final View itemView;
        ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameView = itemView.findViewById(R.id.order_item_name);
            this.valueView = itemView.findViewById(R.id.order_item_value);
        }

        /**
         * Sets only the bottom padding; start, top and end are forced to 0.
         */
        void setItemPadding(int bottom) {
            itemView.setPaddingRelative(0, 0, 0, bottom);
        }
    }

    private final Context context;
    private CodedResultListener<String> listener;
    private final List<OrderItem> items = new ArrayList<>();
    private final Paint paint;
    /**
     * Only ever increased; refresh does not reset it, so it keeps the widest name measured since
     * construction.
     */
    private float maxNameWidth = 0f;

    NoticeOrderInfoAdapter(Context context) {
        this.context = context;
        this.paint = new Paint();
        // The paint is used only for measuring; the 13dp size converted to pixels sets how wide
        // names measure.
        this.paint.setColor(Color.parseColor("#FF8A8F99"));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(DensityUtil.toPixels(context, 13.0f));
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    private void onItemClicked(ItemHolder holder, int pos, View v) {
        // Rapid repeat clicks on the same row are dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (listener != null) {
            listener.onResult(pos, CLICK_ITEM, "");
        }
    }

    private boolean onItemLongClicked(int pos, View v) {
        if (listener != null) {
            listener.onResult(pos, CLICK_LONG, "");
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加列表数据
     */
    public void appendItems(List<OrderItem> items) {
        if (items != null && !items.isEmpty()) {
            for (OrderItem item : items) {
                maxNameWidth = Math.max(maxNameWidth, paint.measureText(item.getItemName()));
            }
            this.items.addAll(items);
            // The insert range starts at the old size; e.g. 3 existing plus 2 added notifies from
            // index 3 with count 2.
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        OrderItem item = items.get(position);
        if (!items.isEmpty()) {
            // Rows get 12dp bottom spacing except the last; with 4 items, position 3 gets 0.
            holder.setItemPadding(position < items.size() - 1 ? DensityUtil.toPixels(context, 12.0f) : 0);
        }
        // A null entry keeps its padding but gets no text or listeners.
        if (item == null) {
            return;
        }
        holder.nameView.setMinWidth((int) maxNameWidth);
        holder.nameView.setText(item.getItemName());
        holder.valueView.setText(CommonUtil.htmlToText(item.getItemValue()));
        // Both listeners capture the position at bind time.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClicked(position, v));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_order_info, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void refresh(List<OrderItem> list) {
        // The count is taken before clearing so the removal notice covers all old rows.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendItems(list);
    }

    /**
     * 切换语言文案
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp noticeResp) {

    }

    /**
     * No-op; exposure changes have no effect on this adapter.
     */
    @Override
    public void updateExposure(Map<OrderItem, Boolean> map) {

    }

    /**
     * Replaces any earlier listener; null turns off click forwarding.
     */
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }
}
