/*
 * Shows a card's scrolling notices as RecyclerView rows, one per RollNotification, styled with tag
 * and text colors that the constructor copies from the card. Lists come in through refresh or
 * appendNotifications. A tap on a row reaches the listener set by setOnClickItemListener, with the
 * row's position and its notification.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeNotificationCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMultiNotificationBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 多行公告 -- 滚动通知
 */
public class CHomeMultiNotificationAdapter extends RecyclerView.Adapter<CHomeMultiNotificationAdapter.NotificationHolder>
        implements ListRefreshable<CustomHomeNotificationCardResp.RollNotification> {

    private final Context context;
    private final CustomHomeNotificationCardResp notificationCard;
    private final List<CustomHomeNotificationCardResp.RollNotification> notifications = new ArrayList<>();

    private final String tagBorderColor;
    private final float tagBorderAlpha;
    private final String tagBgColor;
    private final float tagBgAlpha;
    private final String tagTextColor;
    private final String textColor;

    /**
     * 列表点击事件
     */
    private CodedResultListener<CustomHomeNotificationCardResp.RollNotification> itemClickListener;

    /**
     * The card must be non-null because its getters are called here; its tag colors and alphas are
     * read once and reused for every row.
     */
    public CHomeMultiNotificationAdapter(Context context, @NonNull CustomHomeNotificationCardResp notificationCard) {
        this.context = context;
        this.notificationCard = notificationCard;
        this.tagBorderColor = notificationCard.getTagBorderColor();
        this.tagBorderAlpha = notificationCard.getTagBorderAlpha();
        this.tagBgColor = notificationCard.getTagBgColor();
        this.tagBgAlpha = notificationCard.getTagBgAlpha();
        this.tagTextColor = notificationCard.getTagColor();
        this.textColor = notificationCard.getTextColor();
    }

    /**
     * 点击公告
     */
    private void onItemClick(NotificationHolder holder, int pos, CustomHomeNotificationCardResp.RollNotification notification, View v) {
        // Repeated fast taps on the row are dropped before the listener is reached; the code
        // argument is always 0.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (this.itemClickListener != null) {
            this.itemClickListener.onResult(pos, 0, notification);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * A null or empty list changes nothing. Example: 2 existing rows plus 3 new ones notify an
     * insert of 3 starting at index 2.
     */
    public void appendNotifications(List<CustomHomeNotificationCardResp.RollNotification> notifications) {
        if (notifications != null && !notifications.isEmpty()) {
            this.notifications.addAll(notifications);
            notifyItemRangeInserted(this.notifications.size() - notifications.size(), notifications.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        CustomHomeNotificationCardResp.RollNotification notification = notifications.get(position);
        // A null entry clears the tag, the text and the click handler, so a recycled row shows
        // nothing left over from its last bind.
        if (notification == null) {
            holder.binding.d.setVisibility(View.GONE);
            holder.binding.c.setText(null);
            holder.binding.getRoot().setOnClickListener(null);
            return;
        }
        // 消息类型为1或2时不显示标签
        boolean notShowTag = notificationCard == null
                || (notificationCard.getMsgType() == 1
                || notificationCard.getMsgType() == 2)
                || !notificationCard.isShowTag()
                || TextUtils.isEmpty(notification.getTag());
        if (notShowTag) {
            holder.binding.d.setVisibility(View.GONE);
        } else {
            holder.binding.d.setVisibility(View.VISIBLE);
            holder.binding.d.setText(notification.getTag());
            // The background and border colors are each combined with their own alpha, drawn with
            // border width 1 and corner radius 7.5.
            holder.binding.d.setBackground(ImageUtils.createSolidRoundRect(
                    context, ImageUtils.withAlphaHex(tagBgAlpha, tagBgColor), 1,
                    ImageUtils.withAlphaHex(tagBorderAlpha, tagBorderColor), 7.5f));
            if (!TextUtils.isEmpty(tagTextColor)) {
                holder.binding.d.setTextColor(Color.parseColor(tagTextColor));
            }
        }
        String text = notification.getTitle();
        // Titles that contain HTML tags are converted to plain text; other titles are shown
        // unchanged.
        holder.binding.c.setText(CommonUtil.containsHtmlTag(text)
                ? CommonUtil.htmlToText(text)
                : text);
        if (!TextUtils.isEmpty(textColor)) {
            // Color strings must be accepted by Color.parseColor; an empty value means no text
            // color is applied.
            holder.binding.c.setTextColor(Color.parseColor(textColor));
        }
        // The listener receives the position this row was bound at.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, notification, v));
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemCustomHomeMultiNotificationBinding binding = RecyclerItemCustomHomeMultiNotificationBinding
                .d(LayoutInflater.from(context), parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void refresh(List<CustomHomeNotificationCardResp.RollNotification> list) {
        // There is no placeholder row here, so refreshing with an empty or null list leaves zero
        // rows.
        int oldSize = getItemCount();
        if (!notifications.isEmpty()) {
            notifications.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        appendNotifications(list);
    }

    public void setOnClickItemListener(CodedResultListener<CustomHomeNotificationCardResp.RollNotification> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void updateExposure(Map<CustomHomeNotificationCardResp.RollNotification, Boolean> updatable) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeMultiNotificationBinding binding;

        public NotificationHolder(@NonNull RecyclerItemCustomHomeMultiNotificationBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }
    }
}
