package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.MessageInfoResp;
import cn.calsaza.nativeui.server.resp.SystemNotificationResp;

import res.AppResources;

/**
 * 消息控件
 */
public class MessageView extends FrameLayout {

    private ImageView avatarView;
    private TextView unreadView;
    private TextView timeView;
    private TextView nameView;
    private FaceTextView contentView;

    private final Context context;
    private final String timeZone;
    private SystemNotificationResp notification;

    public MessageView(@NonNull Context context) {
        this(context, null, 0);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        // An empty zone name is used when no app config is stored, and it is passed as is to the
        // message time conversion.
        this.timeZone = configModel == null ? "" : configModel.getTimeZoneName();
        initViews();
    }

    private void initViews() {
        View itemView = inflate(context, AppResources.LayoutIds.view_message, this);
        avatarView = itemView.findViewById(AppResources.ViewIds.iv_message_avatar);
        unreadView = itemView.findViewById(AppResources.ViewIds.tv_message_unread);
        timeView = itemView.findViewById(AppResources.ViewIds.tv_message_time);
        nameView = itemView.findViewById(AppResources.ViewIds.tv_message_name);
        contentView = itemView.findViewById(AppResources.ViewIds.tv_message_content);
    }

    /**
     * The notification is stored even when null, so updateNotification can tell a first bind from
     * a refresh.
     */
    private void bindNotification(SystemNotificationResp notification, String title) {
        this.notification = notification;
        if (notification == null) {
            setVisibility(GONE);
            return;
        }
        setAvatarResource(AppResources.DrawableIds.ic_system_notification);
        setNameText(title);
        setContentText(notification.getTitle());
        setTimeText(notification.getTimeMillis(context));
        setUnreadCount(notification.getUnreadCount());
        setVisibility(VISIBLE);
    }

    public void bindMessageInfo(MessageInfoResp messageInfoResp) {
        // A null message hides the whole view; a later non-null one shows it again.
        if (messageInfoResp == null) {
            setVisibility(GONE);
            return;
        }

        setAvatarUrl(messageInfoResp.getUserAvatar());
        setNameText(messageInfoResp.getUserName());
        setTimeText(messageInfoResp.getTimeMillis(timeZone));
        setUnreadCount(messageInfoResp.getUnreadCount());
        setContentText(messageInfoResp.getMessageContent());
        setVisibility(VISIBLE);
    }

    /**
     * Only fields that differ from the stored notification are redrawn. The title argument is used
     * only on the first bind.
     */
    public void updateNotification(SystemNotificationResp notification, String title) {
        if (notification == null) {
            // Clearing the stored notification makes the next non-null call do a full bind.
            this.notification = null;
            setVisibility(GONE);
            return;
        }
        if (this.notification == null) {
            bindNotification(notification, title);
            return;
        }

        // Stored and new titles and timestamps must be non-null, since equals is called on them.
        if (this.notification.getTitle().equals(notification.getTitle()) &&
                this.notification.getTimeStamp().equals(notification.getTimeStamp()) &&
                this.notification.getUnreadCount() == notification.getUnreadCount()) {
            return;
        }

        if (!this.notification.getTitle().equals(notification.getTitle())) {
            setContentText(notification.getTitle());
        }
        if (!this.notification.getTimeStamp().equals(notification.getTimeStamp())) {
            setTimeText(notification.getTimeMillis(context));
        }
        // The stored object keeps its original title and timestamp; only its unread count is
        // written back through setUnreadCount.
        if (this.notification.getUnreadCount() != notification.getUnreadCount()) {
            setUnreadCount(notification.getUnreadCount());
        }
    }

    public void setAvatarResource(@DrawableRes int resId) {
        ImageLoader.loadCircleDrawable(context,
                ImageUtils.getDrawableById(context, resId),
                49.0F,
                49.0F,
                22,
                AppResources.DrawableIds.ic_default_avatar,
                avatarView);
    }

    public void setAvatarUrl(String url) {
        ImageLoader.loadCircleString(context,
                url,
                49.0F,
                49.0F,
                22,
                AppResources.DrawableIds.ic_default_avatar,
                avatarView);
    }

    public void setContentText(String content) {
        contentView.setMixedText(content);
    }

    public void setTimeText(String time) {
        timeView.setText(time);
    }

    public void setUnreadCount(int unreadCount) {
        // The stored notification keeps the count clamped at 0, so a negative input is saved as 0.
        if (notification != null) {
            notification.setUnreadCount(Math.max(0, unreadCount));
        }
        if (unreadCount <= 0) {
            unreadView.setVisibility(GONE);
        } else {
            // Counts above 99 show "99+", for example 120 shows "99+".
            unreadView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            unreadView.setVisibility(VISIBLE);
        }
    }

    public void setNameText(String title) {
        nameView.setText(title);
    }
}
