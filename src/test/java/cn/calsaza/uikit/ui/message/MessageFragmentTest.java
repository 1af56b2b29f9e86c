package cn.calsaza.uikit.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import res.R;

/** The message tab lists conversations and the latest notice; the notice opens the notice list, whose row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("message");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.saveAppConfig(app, new Gson().fromJson("{\"native_module\":[\"tieba\"]}", AppConfigModel.class));
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
    }

    /** The tab's bar lies below the status bar, and "All read" is a tap of its own beside the title. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void messageTabListsConversationsAndNotices() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "tieba", "http://127.0.0.1:18080/tieba");
        Activity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(module, "Messages") != null);
        ViewFinder.click(ViewFinder.find(module, "Messages"));
        site.idleUntil(() -> ViewFinder.find(module, "See you at six") != null
                && ViewFinder.find(module, "Your order has shipped") != null);
        // the tab has no more to load: a pull-up at its end brings no footer
        View tab = ViewFinder.find(module, "See you at six");
        while (!(tab instanceof SmartRefreshLayout)) {
            tab = (View) tab.getParent();
        }
        ViewFinder.drag(tab, 400);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) tab).getState());

        // The bar lies below the status bar; "All read" is a tap of its own, beside the title, and clears Bob's badge
        assertTrue(FingerPaging.windowY(module.findViewById(R.id.tv_all_read)) >= ((BaseActivity) module).getStatusBarHeight());
        assertTrue(module.findViewById(R.id.layout_clean_message).getRight() <= module.findViewById(R.id.tv_message_title).getLeft());
        assertTrue(module.findViewById(R.id.message_delete_view).findViewById(R.id.tv_message_unread).isShown());
        ViewFinder.tap(module, module.findViewById(R.id.tv_all_read));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(module.findViewById(R.id.message_delete_view).findViewById(R.id.tv_message_unread).isShown());

        // The title bar's search and friends icons show a picture a finger finds, and a tap opens their page
        int[] icons = {R.id.iv_message_search, R.id.iv_message_friends};
        String[] pages = {"/im/search_list.html", "/im/f_list.html"};
        for (int i = 0; i < icons.length; i++) {
            assertTrue(FingerPaging.fingerPicture(module.findViewById(icons[i])));
            View icon = module.findViewById(icons[i]);
            assertEquals(((View) icon.getParent()).getHeight() / 2, icon.getTop() + icon.getHeight() / 2); // centred in the bar
            ViewFinder.tap(module, module.findViewById(icons[i]));
            site.idleUntil(() -> Shadows.shadowOf(module).peekNextStartedActivity() != null);
            LoadUrl open = Shadows.shadowOf(module).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
            assertTrue(open.getUrl(), open.getUrl().endsWith(pages[i]));
        }

        ViewFinder.tap(module, ViewFinder.find(module, "Bob"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent chat = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(KumanChatActivity.class.getName(), chat.getComponent().getClassName());

        // A swipe left on the row shows its delete button, whose tap takes the row away
        View row = module.findViewById(R.id.message_delete_view);
        ViewFinder.swipe(module.getWindow().getDecorView(), row, 200);
        ImageView delete = row.findViewById(R.id.message_delete_button);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(delete));
        assertTrue(FingerPaging.fingerPicture(delete));
        ViewFinder.tap(module, delete);
        ModuleStart.until(site, () -> ViewFinder.find(module, "Bob") == null);

        ViewFinder.click(ViewFinder.find(module, "Your order has shipped"));
        Intent notices = Shadows.shadowOf(module).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(SystemNotificationActivity.class, notices).setup().get();
        site.idleUntil(() -> ViewFinder.find(list, "Your order has shipped") != null);
        ViewFinder.tap(list, ViewFinder.find(list, "Your order has shipped"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoadUrl page = Shadows.shadowOf(list).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/notice/1", page.getUrl());

        // a pull-up does nothing; a pull-down asks the next page
        SmartRefreshLayout refresh = list.findViewById(R.id.system_notification_refresh_layout);
        ViewFinder.drag(refresh, 400);
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(site.requested("action=message&page=2"));
        ViewFinder.drag(refresh, -400);
        assertTrue(refresh.getRefreshHeader().getView().getGlobalVisibleRect(new Rect())); // a header shows while it refreshes
        assertNotNull(ViewText.find(refresh.getRefreshHeader().getView(), "Refresh")); // in the app's language, as the footer
        site.idleUntil(() -> site.requested("action=message&page=2"));

        // The notices' back icon shows a picture a finger finds, and a tap goes back
        assertTrue(FingerPaging.fingerPicture(list.findViewById(R.id.iv_back)));
        View bar = list.findViewById(R.id.system_notification_title_bar);
        assertTrue(bar.getHeight() < 2 * list.findViewById(R.id.iv_back).getHeight()); // one row, no blank lines under it
        ViewFinder.tap(list, list.findViewById(R.id.iv_back));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }


    /** A notice whose body is plain text reads it without quotes. */
    @Test
    public void noticeReadsItsPlainBody() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(SystemNotificationActivity.class,
                new Intent(app, SystemNotificationActivity.class)).setup().get();
        site.idleUntil(() -> ViewFinder.find(list, "Your order has shipped") != null);
        assertEquals("On its way", ViewFinder.find(list, "On its way").getText().toString());
    }

    /** A pull-down whose page fails to load closes its header. */
    @Test
    public void failedRefreshClosesItsHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(SystemNotificationActivity.class,
                new Intent(app, SystemNotificationActivity.class)).setup().get();
        site.idleUntil(() -> ViewFinder.find(list, "Your order has shipped") != null);
        SmartRefreshLayout refresh = list.findViewById(R.id.system_notification_refresh_layout);
        ViewFinder.drag(refresh, -400);
        site.idleUntil(() -> site.requested("action=message&page=2")); // page 2 answers an error
        ModuleStart.until(site, () -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void clearAllAsksFirstThenClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity list = (FragmentActivity) Robolectric.buildActivity(SystemNotificationActivity.class,
                new Intent(app, SystemNotificationActivity.class)).setup().get();
        site.idleUntil(() -> ViewFinder.find(list, "Your order has shipped") != null);
        ViewFinder.click(list.findViewById(R.id.tv_clear_all));
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the question above, Cancel and Clear side by side below it
        TextView title = dialog.findViewById(R.id.clearTitle);
        TextView cancel = dialog.findViewById(R.id.cancelButton);
        TextView clear = dialog.findViewById(R.id.clearButton);
        assertEquals(list.getString(R.string.clear), clear.getText().toString());
        assertTrue(title.isShown() && ((View) cancel.getParent()).getTop() >= title.getBottom() && clear.getLeft() >= cancel.getRight());
        ViewFinder.click(clear);
        site.idleUntil(() -> site.requested("action=delAllMessage"));
        assertNull(ViewFinder.find(list, "Your order has shipped"));
    }
}
