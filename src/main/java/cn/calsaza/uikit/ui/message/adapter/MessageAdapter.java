package cn.calsaza.uikit.ui.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MessageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.widget.MessageDeleteView;
import cn.calsaza.uikit.ui.widget.MessageView;

import callback2.CodedResultListener;

import res.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<MessageInfoResp> {
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_DATE = "date";
    private static final String KEY_MSG_COUNT = "msgCount";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SCROLL_RESET = "scrollReset";

    public static final int CLICK_CONTENT = 1111;
    public static final int CLICK_DELETE = 1112;

    /**
     * Diffs by id. Only the fields that changed go into a Bundle payload, which the payload-aware
     * onBindViewHolder applies.
     */
    public static class MessageDiffCallback extends DiffUtil.Callback {
        private final List<MessageInfoResp> oldList, newList;
        private final String timeZone;

        MessageDiffCallback(List<MessageInfoResp> oldList, List<MessageInfoResp> newList, String timeZone) {
            this.oldList = oldList;
            this.newList = newList;
            this.timeZone = timeZone;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            MessageInfoResp oldItem = oldList.get(oldItemPosition);
            MessageInfoResp newItem = newList.get(newItemPosition);
            // A null entry is never the same item. Ids must be non-null.
            return oldItem != null && newItem != null && oldItem.getId().equals(newItem.getId());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            MessageInfoResp oldItem = oldList.get(oldItemPosition);
            MessageInfoResp newItem = newList.get(newItemPosition);
            Bundle newBundle = new Bundle();
            // Compared fields must be non-null on the old item, because equals is called on them.
            if (!oldItem.getUserAvatar().equals(newItem.getUserAvatar())) {
                newBundle.putString(KEY_AVATAR, newItem.getUserAvatar());
            }
            if (!oldItem.getUserName().equals(newItem.getUserName())) {
                newBundle.putString(KEY_USERNAME, newItem.getUserName());
            }
            if (!oldItem.getLastMessageTimeMillis().equals(newItem.getLastMessageTimeMillis())) {
                // The change is detected on raw millis, but the payload carries the time formatted
                // for the configured time zone.
                newBundle.putString(KEY_DATE, newItem.getTimeMillis(timeZone));
            }
            if (!oldItem.getMessageContent().equals(newItem.getMessageContent())) {
                newBundle.putString(KEY_CONTENT, newItem.getMessageContent());
            }
            if(oldItem.getUnreadCount() != newItem.getUnreadCount()) {
                newBundle.putInt(KEY_MSG_COUNT, newItem.getUnreadCount());
            }
            // Returning null when nothing differs leads to a full rebind instead of a partial one.
            return newBundle.size() == 0 ? null : newBundle;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MessageInfoResp oldItem = oldList.get(oldItemPosition);
            MessageInfoResp newItem = newList.get(newItemPosition);
            return (oldItem != null && newItem != null) &&
                    (oldItem.getId().equals(newItem.getId())
                            && oldItem.getUserAvatar().equals(newItem.getUserAvatar())
                            && oldItem.getUserName().equals(newItem.getUserName())
                            && oldItem.getLastMessageTimeMillis().equals(newItem.getLastMessageTimeMillis())
                            && oldItem.getMessageContent().equals(newItem.getMessageContent())
                            && oldItem.getUnreadCount() == newItem.getUnreadCount());
        }
    }

    /**
     * 空页面
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        private final TextView emptyText;
        TextHolder(@NonNull View itemView) {
            super(itemView);
            this.emptyText = itemView.findViewById(R.id.message_empty_text);
        }
    }

    /**
     * 消息列表项
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        private final MessageDeleteView deleteView;
        private final ImageView avatarView;
        private final MessageView messageView;
        MessageHolder(@NonNull View itemView) {
            super(itemView);
            this.deleteView = itemView.findViewById(R.id.message_delete_view);
            this.avatarView = itemView.findViewById(R.id.message_delete_button);
            this.messageView = itemView.findViewById(R.id.message_view);
        }
    }

    private final Context context;
    /**
     * -1 means no row is swiped open.
     */
    private int selectedPosition = -1;
    private final List<MessageInfoResp> items = new ArrayList<>();
    private CodedResultListener<MessageInfoResp> listener;
    private final String timeZoneName;
    private String emptyHint;

    public MessageAdapter(Context context) {
        this.context = context;
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = model == null ? "" : model.getTimeZoneName();
        this.emptyHint = this.context.getString(R.string.message_no_data_hint);
    }

    private void onDeleteClicked(MessageHolder holder, MessageInfoResp itemRespInfo, View view) {
        if (CommonUtil.isFastDoubleClick(holder.avatarView)) {
            return;
        }
        // 以点击时的位置为准，删除其他项后绑定时记录的位置会失效
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The removal is notified and the item dropped at the click-time position. The listener
        // receives that position afterwards.
        notifyItemRemoved(position);
        items.remove(position);
        if (listener != null) {
            listener.onResult(position, CLICK_DELETE, itemRespInfo);
        }
        selectedPosition = -1;
    }

    private void onContentClicked(MessageHolder holder, int position, MessageInfoResp itemRespInfo) {
        if (CommonUtil.isFastDoubleClick(holder.messageView)) {
            return;
        }
        if (listener != null) {
            listener.onResult(position, CLICK_CONTENT, itemRespInfo);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row, the empty-hint placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder. Every other row gets its own position as its type, so rows are
        // never recycled across positions. onCreateViewHolder treats any other value as a message
        // row.
        return items.isEmpty() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, int position) {
        // Uses the holder's adapter position rather than the position argument.
        int adapterPosition = holderParent.getAdapterPosition();
        int itemType = getItemViewType(adapterPosition);
        if (-1 == itemType) {
            TextHolder textHolder = (TextHolder) holderParent;
            textHolder.emptyText.setText(emptyHint);
            return;
        }
        MessageInfoResp itemRespInfo = items.get(adapterPosition);
        if (itemRespInfo == null) {
            return;
        }
        MessageHolder holder = (MessageHolder) holderParent;
        holder.messageView.bindMessageInfo(itemRespInfo);
        if (selectedPosition == position) {
            holder.deleteView.open();
        } else {
            holder.deleteView.close();
        }
        holder.avatarView.setOnClickListener(v -> onDeleteClicked(holder, itemRespInfo, v));
        // Captures the index at bind time, unlike the delete click, which reads it at click time.
        holder.deleteView.setOnClickContentListener(() -> onContentClicked(holder, adapterPosition, itemRespInfo));
        holder.deleteView.setOnDeleteScrollListener(new MessageDeleteView.OnDeleteScrollListener() {
            @Override
            public void onScrollLeft(float precent) {
                // A swipe fraction of 0–1 maps to alpha 0–255. For example, 0.5 gives 127.
                holder.deleteView.setBackgroundColor(Color.argb((int) (precent * 0xff), 0xf7, 0xf7, 0xf7));
                if (selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                // A different row starting to open sends a scroll-reset payload to the previously
                // open row. This keeps only one row open.
                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    Bundle payload = new Bundle();
                    payload.putBoolean(KEY_SCROLL_RESET, true);
                    notifyItemChanged(selectedPosition, payload);
                }
                selectedPosition = holder.getAdapterPosition();
            }

            @Override
            public void onScrollRight(float precent) {
                holder.deleteView.setBackgroundColor(Color.argb((int) (precent * 0xff), 0xf7, 0xf7, 0xf7));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (-1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_empty, parent,false);
            return new TextHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_message, parent,false);
        return new MessageHolder(view);
    }

    public void markAllRead() {
        for (int i = 0; i < items.size(); i++) {
            MessageInfoResp itemRespInfo = items.get(i);
            // Skips read rows so only the changed rows are notified.
            if (itemRespInfo == null || itemRespInfo.getUnreadCount() <= 0) {
                continue;
            }
            itemRespInfo.setUnreadCount(0);
            Bundle payload = new Bundle();
            payload.putInt(KEY_MSG_COUNT, 0);
            notifyItemChanged(i, payload);
        }
    }

    @Override
    public void refresh(List<MessageInfoResp> list) {
        if (list != null && !list.isEmpty()) {
            if (items.isEmpty()) {
                // The placeholder at 0 is removed before the real rows are inserted, because the
                // count goes from 1 to n.
                notifyItemRemoved(0);
                items.addAll(list);
                notifyItemRangeInserted(0, list.size());
            } else {
                // The diff reads the old items, so it must be dispatched before the list is
                // replaced. Moves are detected.
                DiffUtil.calculateDiff(new MessageDiffCallback(items, list, timeZoneName), true).dispatchUpdatesTo(this);
                items.clear();
                items.addAll(list);
            }
        } else {
            int itemCount = items.size();
            if (itemCount > 0) {
                items.clear();
                // All rows are removed, then the placeholder is inserted at 0.
                notifyItemRangeRemoved(0, itemCount);
                notifyItemInserted(0);
            }
        }
    }

    /**
     * 切换语言文案
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {
        this.emptyHint = configResp.getTextMessageNoDataHint();
        // This is always at least 1, so the placeholder text is rebound too.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void resetSelection() {
        if (selectedPosition >= 0) {
            Bundle payload = new Bundle();
            payload.putBoolean(KEY_SCROLL_RESET, true);
            notifyItemChanged(selectedPosition, payload);
        }
        selectedPosition = -1;
    }

    public void setOnClickItemListener(CodedResultListener<MessageInfoResp> listener) {
        this.listener = listener;
    }

    /**
     * Only the badge view is updated, through a payload.
     */
    public void markRead(int position) {
        if (position >= 0) {
            Bundle payload = new Bundle();
            payload.putInt(KEY_MSG_COUNT, 0);
            notifyItemChanged(position, payload);
        }
    }

    @Override
    public void updateExposure(Map<MessageInfoResp, Boolean> map) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holderParent, position);
        } else {
            // Only the first payload Bundle is applied. Views whose keys are absent keep their
            // content.
            Bundle newBundle = (Bundle) payloads.get(0);
            MessageHolder holder = (MessageHolder) holderParent;
            for (String key : newBundle.keySet()) {
                switch (key) {
                    case KEY_AVATAR:
                        holder.messageView.setAvatarUrl(newBundle.getString(KEY_AVATAR));
                        break;
                    case KEY_USERNAME:
                        holder.messageView.setNameText(newBundle.getString(KEY_USERNAME));
                        break;
                    case KEY_DATE:
                        holder.messageView.setTimeText(newBundle.getString(KEY_DATE));
                        break;
                    case KEY_CONTENT:
                        holder.messageView.setContentText(newBundle.getString(KEY_CONTENT));
                        break;
                    case KEY_MSG_COUNT:
                        holder.messageView.setUnreadCount(newBundle.getInt(KEY_MSG_COUNT));
                        break;
                    case KEY_SCROLL_RESET:
                        holder.deleteView.smoothClose();
                        break;
                    default: {
                        break;
                    }
                }
            }
        }
    }
}
