/*
 * Feeds a RecyclerView of system notifications, and shows a single placeholder row with a no-data
 * hint when the list is empty. Each row binds a date, a title and a body. The body is shown either
 * as plain text or, when the JSON body has a "first" key, as key/value lines in a nested
 * NoticeOrderInfoAdapter. A long press on a row, or a long-press action from the nested list,
 * marks one row as selected and reveals its delete button. The selected and previousSelected
 * fields track this, and a Bundle payload under DELETE_KEY tells the partial bind to hide the
 * button again. Taps and deletions are reported through one CodedResultListener, with code 1 for a
 * tap and 2 for a delete.
 */
package cn.calsaza.uikit.ui.message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.SystemNotificationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.OrderItem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SystemNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<SystemNotificationResp> {
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_EXTRA = 2;

    private final Context context;
    /**
     * Rows in display order. addItems reverses each incoming batch before inserting it at the
     * front, so a batch [A, B] shows as B, A above any older rows.
     */
    private final List<SystemNotificationResp> mItems = new ArrayList<>();

    /**
     * Payload key read by the three-argument onBindViewHolder. When it is present, the row's
     * delete button is hidden without a full rebind.
     */
    private final static String DELETE_KEY = "delete";


    private String noDataHint;
    private String viewDetailLabel;
    private String deleteLabel;

    private CodedResultListener<SystemNotificationResp> clickListener;

    /**
     * Adapter position of the row whose delete button was shown before the current one, or -1.
     * refreshSelection uses it to hide that older button.
     */
    private int previousSelected = -1;
    /**
     * Adapter position whose delete button is visible, or -1 when none. onBindViewHolder compares
     * it with the bind position, so the button stays visible through a full rebind.
     */
    private int selected = -1;


    public SystemNoticeAdapter(Context context) {
        this.context = context;

        // Loads the three labels before any row is bound, from the cached site config or from
        // string resources when that config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    // type 11: 点击, 12: 长按
    private void onActionClick(int position, SystemNotificationResp data, int viewAdapterPosition,
                               ItemHolder holder, int itemPosition, int type, String value) {
        // Gives nested-list events the same effects as the row's own listeners. 11 mirrors
        // onItemClick without its double-tap guard, 12 mirrors onItemLongClick, and any other type
        // does nothing.
        switch (type) {
            case 11: {
                // Hides any visible delete button before the tap is reported.
                clearSelection();

                // 1: 点击
                if (clickListener != null) {
                    clickListener.onResult(position, 1, data);
                }
                break;
            }
            case 12: {
                selectItem(viewAdapterPosition);

                holder.deleteContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    private void onItemClick(ItemHolder holder, int position, SystemNotificationResp data, View view) {
        // Ignores the tap when CommonUtil.isFastDoubleClick returns true for this container.
        if (CommonUtil.isFastDoubleClick(holder.itemContainer)) {
            return;
        }

        clearSelection();

        if (clickListener != null) {
            clickListener.onResult(position, 1, data);
        }
    }

    /**
     * Returning true consumes the long press, so the row's click listener does not also fire.
     */
    private boolean onItemLongClick(int viewAdapterPosition, ItemHolder holder, View view) {
        selectItem(viewAdapterPosition);

        holder.deleteContainer.setVisibility(View.VISIBLE);
        return true;
    }


    /**
     * Steps run in this order: clear the selection, notify and remove the row at the position
     * captured at bind time, then report code 2 with the bind position.
     */
    private void onDeleteClick(SystemNoticeAdapter.ItemHolder holder, int viewAdapterPosition, int position, SystemNotificationResp data, View view) {
        if (CommonUtil.isFastDoubleClick(holder.deleteContainer)) {
            return;
        }

        clearSelection();

        notifyItemRangeRemoved(viewAdapterPosition, 1);
        mItems.remove(viewAdapterPosition);

        // 2: 删除
        if (clickListener != null) {
            clickListener.onResult(position, 2, data);
        }
    }


    /**
     * Moves the selection to position and hides the delete button of the row selected before it.
     * Example: long-pressing row 3 and then row 5 leaves previousSelected 3 and selected 5, and
     * row 3 receives the hide payload.
     */
    private void selectItem(int position) {
        previousSelected = selected;
        selected = position;

        refreshSelection();
    }

    private void refreshSelection() {
        // A value of -1 means nothing was selected before, so no row needs hiding.
        if (previousSelected >= 0) {
            Bundle payload = new Bundle();
            payload.putBoolean(DELETE_KEY, true);
            notifyItemChanged(previousSelected, payload);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder.
        return mItems.isEmpty() ? 1 : mItems.size();
    }

    // -1 为无数据占位视图
    @Override
    public int getItemViewType(int position) {
        // Real rows use their own position as the view type, so a holder is only reused at the
        // same position. Type -1 selects the placeholder layout in onCreateViewHolder.
        return mItems.isEmpty() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;

            emptyHolder.textView.setText(noDataHint);
            return;
        }

        SystemNoticeAdapter adapter = this;

        // Looks up the data by the holder's current adapter position, not by the bind argument.
        // Both positions and the data are captured by the listeners set below.
        int viewAdapterPosition = holder.getAdapterPosition();
        SystemNotificationResp data = mItems.get(viewAdapterPosition);
        if (null == data) {
            return;
        }


        ItemHolder vh = (ItemHolder) holder;

        if (!mItems.isEmpty()) {
            int topMargin;
            // The first row has no top margin, and later rows get -19dp so each card overlaps the
            // one above. applyTopMargin also resets the bottom margin to 0, which stops the 20dp
            // below from accumulating when a row is rebound.
            if (viewAdapterPosition == 0) {
                topMargin = 0;
            } else {
                topMargin = DensityUtil.dpToPx(context, -19);
            }
            vh.applyTopMargin(topMargin);
        }

        // Only the last row gets extra space below. For example, with 3 items the row at index 2
        // ends with a 20dp bottom margin.
        if (viewAdapterPosition == getItemCount() - 1) {
            vh.applyBottomMargin(DensityUtil.dpToPx(context, 20));
        }

        vh.dateView.setText(data.getDate());

        vh.bindBody(data);

        vh.viewDetailView.setText(viewDetailLabel);
        vh.deleteText.setText(deleteLabel);


        // Restores the delete button's visibility after a full rebind by comparing this position
        // with the selected one.
        if (selected == position) {
            vh.deleteContainer.setVisibility(View.VISIBLE);
        } else {
            vh.deleteContainer.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind, so their captured positions and data match the row
        // just bound.
        vh.orderAdapter.setOnClickItemListener((itemPosition, type, value) -> adapter.onActionClick(position, data, viewAdapterPosition, vh, itemPosition, type, value));

        vh.itemContainer.setOnClickListener(view -> adapter.onItemClick(vh, position, data, view));
        vh.itemContainer.setOnLongClickListener(view -> adapter.onItemLongClick(viewAdapterPosition, vh, view));

        vh.deleteContainer.setOnClickListener(view -> adapter.onDeleteClick(vh, viewAdapterPosition, position, data, view));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type -1 inflates the placeholder layout, and every other type, meaning every real
        // position, inflates the notice card.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.layout.item_search_trans_end, parent, false);
            viewHolder = new EmptyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(AppResources.layout.item_notice, parent, false);
            viewHolder = new ItemHolder(context, view);
        }
        return viewHolder;
    }


    @Override
    public void refresh(List<SystemNotificationResp> items) {
        // This count includes the placeholder, so an empty adapter removes its one placeholder row
        // before the new items are inserted.
        int lastCount = getItemCount();
        if (!mItems.isEmpty()) {
            mItems.clear();
        }

        if (lastCount > 0) {
            notifyItemRangeRemoved(0, lastCount);
        }

        addItems(items);
    }

    @Override
    public void updateExposure(Map<SystemNotificationResp, Boolean> headerMap) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // Each label falls back to the bundled string resource only when the whole config is null;
        // a non-null config supplies all three labels.
        noDataHint = null == textConfig ? context.getString(AppResources.StringRes2.notification_no_data_hint) : textConfig.getTextNotificationNoDataHint();
        viewDetailLabel = null == textConfig ? context.getString(AppResources.StringRes2.view_detail) : textConfig.getTextViewDetail();
        deleteLabel = null == textConfig ? context.getString(AppResources.StringRes2.delete) : textConfig.getTextDelete();

        // Rebinds every row, including the placeholder, so the new labels appear.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void addItems(List<SystemNotificationResp> items) {
        // A null or empty batch keeps the existing rows. It inserts the placeholder row, and only
        // when the list is empty.
        if (null == items || items.isEmpty()) {
            if (mItems.isEmpty()) {
                notifyItemInserted(0);
            }

            return;
        }

        // Reverses the caller's list in place, so the caller also sees the reversed order
        // afterwards.
        Collections.reverse(items);

        // Both branches insert the batch at index 0, ahead of any existing rows.
        if (mItems.isEmpty()) {
            mItems.addAll(items);

            notifyItemRangeInserted(0, items.size());
        } else {
            int position = 0;
            mItems.addAll(position, items);
            notifyItemRangeInserted(position, items.size());
        }
    }


    public void setOnClickItemListener(CodedResultListener<SystemNotificationResp> listener) {
        clickListener = listener;
    }

    /**
     * Sends the hide payload to both the previous and the current selection, then resets both to
     * -1 so no row shows a delete button.
     */
    public void clearSelection() {
        if (previousSelected >= 0) {
            Bundle payload = new Bundle();
            payload.putBoolean(DELETE_KEY, true);
            notifyItemChanged(previousSelected, payload);
        }

        if (selected >= 0) {
            Bundle payload = new Bundle();
            payload.putBoolean(DELETE_KEY, true);
            notifyItemChanged(selected, payload);
        }

        selected = -1;
        previousSelected = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is read, and
        // it must be a Bundle sent by this adapter.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            ItemHolder vh = (ItemHolder) holder;
            for (String key : bundle.keySet()) {
                if (DELETE_KEY.equals(key)) {
                    vh.deleteContainer.setVisibility(View.GONE);
                }
            }
        }
    }


    static class EmptyHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        EmptyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppResources.id.widget_text);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView dateView;
        private final ViewGroup itemContainer;
        private final TextView titleView;
        private final TextView bodyView;
        private final TextView viewDetailView;

        private final ViewGroup plainContainer;

        private final ViewGroup orderContainer;
        private final TextView orderTitle;
        private final NoticeOrderInfoAdapter orderAdapter;

        private final ViewGroup deleteContainer;
        private final TextView deleteText;


        ItemHolder(Context context, @NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            dateView = itemView.findViewById(AppResources.id.tv_date);
            itemContainer = itemView.findViewById(AppResources.id.layout_item);

            titleView = itemView.findViewById(AppResources.id.tv_title);
            bodyView = itemView.findViewById(AppResources.id.tv_content);
            viewDetailView = itemView.findViewById(AppResources.id.tv_view_detail);


            plainContainer = itemView.findViewById(AppResources.id.layout_content);


            orderTitle = itemView.findViewById(AppResources.id.tv_order_title);
            RecyclerView orderInfoRecyclerView = itemView.findViewById(AppResources.id.list_order_info);
            orderInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            orderAdapter = new NoticeOrderInfoAdapter(context);
            orderInfoRecyclerView.setAdapter(orderAdapter);
            orderContainer = itemView.findViewById(AppResources.id.layout_order_content);


            deleteContainer = itemView.findViewById(AppResources.id.layout_delete);
            deleteText = itemView.findViewById(AppResources.id.tv_delete);
        }


        /**
         * Chooses the layout from the JSON body. A null body hides both containers, an object with
         * a "first" key uses the order layout, and any other object, array or primitive is shown
         * as plain text.
         */
        void bindBody(SystemNotificationResp data) {
            JsonElement bodyElement = data.getBody();
            if (null == bodyElement) {
                orderContainer.setVisibility(View.GONE);
                plainContainer.setVisibility(View.GONE);
                return;
            }

            if (bodyElement.isJsonObject()) {
                JsonObject bodyObject = bodyElement.getAsJsonObject();
                if (bodyObject.has("first")) {
                    bindOrder(data);
                } else {
                    bindPlain(data);
                }
            } else {
                bindPlain(data);
            }
        }


        void applyBottomMargin(int bottomMargin) {
            // Adds to the existing bottom margin, keeps the top margin and sets the left and right
            // margins to zero.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

            layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin + bottomMargin);
        }

        void applyTopMargin(int topMargin) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Replaces all four margins, so only the top one remains.
            layoutParams.setMargins(0, topMargin, 0, 0);
        }

        void bindPlain(SystemNotificationResp data) {
            plainContainer.setVisibility(View.VISIBLE);
            orderContainer.setVisibility(View.GONE);

            titleView.setText(data.getTitle());
            // Primitives are shown by value, so a JSON string appears without quotes; objects and
            // arrays are shown as their JSON text.
            String body = data.getBody().isJsonPrimitive() ? data.getBody().getAsString() : data.getBody().toString();

            bodyView.setText(body);
        }


        void bindOrder(SystemNotificationResp data) {
            orderContainer.setVisibility(View.VISIBLE);
            plainContainer.setVisibility(View.GONE);

            orderTitle.setText(data.getTitle());

            // 解析body中的当前列表数据
            JsonElement bodyElement = data.getBody();
            JsonObject bodyObject = bodyElement.getAsJsonObject();

            List<OrderItem> orderInfoList = new ArrayList<>();
            // Each key other than "first" and "remark" must map to an object with a "value"
            // member, which becomes one order line, in key order. Example: {"first":…,
            // "keyword1":{"value":"A"}, "remark":…} yields one line, (keyword1, A).
            for (String key : bodyObject.keySet()) {
                if (key.equals("first") || key.equals("remark")) {

                } else {
                    String value = bodyObject.getAsJsonObject(key).get("value").getAsString();

                    OrderItem orderItem = new OrderItem(key, value);
                    orderInfoList.add(orderItem);
                }
            }

            orderAdapter.refresh(orderInfoList);
        }
    }

}
