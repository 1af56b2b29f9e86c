/*
 * Receives push callbacks from the Aliyun push SDK, and most of them only log. A notification with
 * extras is rebuilt on the same channel id that AppInitializer creates, then handed to BadgeHelper
 * with its unread count. A click with no preset action parses the extras as JSON and opens either
 * a chat or a URL in HomeActivity. HnApplication registers this class in AppConfig as the message
 * service.
 */
package cn.calsaza;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.common.helper.badge.BadgeHelper;
import cn.calsaza.uikit.ui.home.HomeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import net.lanritra.portal.R;

/**
 * 接受推送消息的处理类
 */
public class MyMessageIntentService extends AliyunMessageIntentService {

    private static final String TAG = "MyMessageIntentService";

    //消息键值
    public static final String KEY_TYPE = "type";
    //IM消息类型
    public static final String TYPE_IM = "im";
    /**
     * Keys read from the click extras: the chat recipient, the sender, and the page to open.
     */
    public static final String KEY_TO = "to";
    public static final String KEY_FROM = "from";
    public static final String KEY_URL = "url";


    //消息接受
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Passthrough messages are only logged.
        Logger.i(TAG + ", 收到一条推送消息 ： " + cPushMessage.getTitle() +
                ", content:" + cPushMessage.getContent());
    }

    /**
     * 推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Logger.i(TAG + ", 收到一条推送通知 ： " + title + ", summary:" + summary +
                ", extraMap: " + extraMap);
        // Nothing is built without extras or a context.
        if (null != extraMap && null != context) {
            String badge = extraMap.get("badge");
            String id = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
            // A missing badge counts as 1 unread and a missing id becomes 0; "3" parses to 3,
            // while non-numeric text throws NumberFormatException.
            int unreadCount = TextUtils.isEmpty(badge) ? 1 : Integer.parseInt(badge);
            int notificationId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
            // The app icon resource serves as both the small and the large icon.
            Notification notification = new NotificationCompat.Builder(context, "huoniao")
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                    .setContentTitle(title)
                    .setContentText(summary)
                    .build();
            // The notification is passed to BadgeHelper with its id and count instead of being
            // posted here.
            BadgeHelper.setBadge(context, notification, notificationId, unreadCount);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger.i(TAG + ", onNotificationClickedWithNoAction, " +
                "title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        JSONObject object = JSON.parseObject(extraMap);

        String type = object.getString(KEY_TYPE);
        // Only the type "im" opens a chat; any other or absent type takes the URL branch, where an
        // absent url key yields null.
        if (!TextUtils.isEmpty(type) && TYPE_IM.equals(type)) {
            // Each user is built from the id alone, with the other two fields empty.
            final KMUserInfo to = new KMUserInfo(object.getString(KEY_TO), "", "");
            final KMUserInfo from = new KMUserInfo(object.getString(KEY_FROM), "", "");
            HomeActivity.startWithChat(context, to, from);
        } else {
            final String url = object.getString(KEY_URL);
            // The skin is read from the application context.
            HomeActivity.startWithUrl(context, url, SkinHelper.getSkin(this.getApplicationContext()));
        }
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // The opened, in-app and removed callbacks only log.
        Logger.i(TAG + ", onNotificationOpened, " +
                "title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 应用处于前台时，通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Logger.i(TAG + ", onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl);
    }

    /**
     * 通知被清除后的回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Logger.i(TAG + ", onNotificationRemoved ： " + messageId);
    }

}
