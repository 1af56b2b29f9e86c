package cn.calsaza.uikit.common.helper.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.calsaza.function.util.Logger;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;

/**
 * Shows a push notification and sets the app-icon badge to the unread count it carries. Launchers
 * that cannot show a count only get the notification.
 */
public class BadgeHelper {

    public static void setBadge(Context context, Notification notification, int notificationId, int unreadCount) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            // Launchers from Android 8 on show the notification's number as the icon badge.
            notification.number = Math.max(unreadCount, 0);
            manager.notify(notificationId, notification);
        }
        try {
            Badges.setBadge(context, Math.max(unreadCount, 0));
        } catch (BadgesNotSupportedException e) {
            Logger.i("BadgeHelper, " + e.getMessage());
        }
    }
}
