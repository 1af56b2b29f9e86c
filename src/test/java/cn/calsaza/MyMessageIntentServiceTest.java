/*
 * Drives the push service directly: setUp logs in user 1 and creates the service, then each test
 * calls a callback as the push library would. A click starts HomeActivity from the application,
 * and creating that activity starts the real target, so each click test reads two started intents
 * in turn. Notices are checked on the shadow NotificationManager by the id they were posted under.
 */
package cn.calsaza;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;

/** A push notice sets the badge; a click opens the chat (type=im) or the url, through the home page. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageIntentServiceTest {
    @Rule
    public SiteRule site = new SiteRule("push");
    private Application app;
    private MyMessageIntentService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        service = Robolectric.buildService(MyMessageIntentService.class).create().get();
    }

    @Test
    public void imClickOpensChatThroughHome() {
        // The payload says from 2 to the logged-in user 1, so the chat's reply user is 2.
        service.onNotificationClickedWithNoAction(app, "New message", "hi", "{\"type\":\"im\",\"from\":\"2\",\"to\":\"1\"}");
        // The start was made on the application context, so it is read from the application's
        // shadow.
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // create() alone is enough for HomeActivity to start the chat.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).create().get();
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KumanChatActivity.class.getName(), chat.getComponent().getClassName());
        KMUserInfo target = chat.getParcelableExtra("cn.calsaza.uikit.ui.chat.replyUser");
        assertEquals("2", target.getUserId());
    }

    @Test
    public void otherClickOpensItsUrl() {
        // A type other than im opens the payload's url in LoadActivity.
        service.onNotificationClickedWithNoAction(app, "News", "", "{\"type\":\"news\",\"url\":\"http://127.0.0.1:18080/n/1.html\"}");
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).create().get();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), page.getComponent().getClassName());
        LoadUrl url = page.getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/n/1.html", url.getUrl());
    }

    @Test
    public void noticeSetsBadgeFromExtra() {
        Map<String, String> extra = new HashMap<>();
        extra.put("badge", "5");
        // This extra gives the id the notice is posted under, read back as 9 below.
        extra.put("_ALIYUN_NOTIFICATION_ID_", "9");
        service.onNotification(app, "Order shipped", "on its way", extra);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(9);
        // The badge string "5" becomes the notification's number.
        assertEquals(5, notification.number);
        // The notice goes to the channel that start-up creates.
        assertEquals("huoniao", notification.getChannelId());

        extra.clear(); // no badge extra counts as one unread notice
        // Without the id extra the notice is posted under id 0.
        service.onNotification(app, "Reminder", "", extra);
        assertEquals(1, Shadows.shadowOf(manager).getNotification(0).number);
    }
}
