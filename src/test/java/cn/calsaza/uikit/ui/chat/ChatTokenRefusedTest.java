/*
 * Logs in user "1" and opens a chat with user "2" against a site rule that refuses the token. It
 * waits for the getImToken request, then checks that no history request went out and that the
 * activity did not finish.
 */
package cn.calsaza.uikit.ui.chat;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;

/** Error path: when the site refuses the chat token (state != 100), the chat stays open and loads no history. */
@RunWith(RobolectricTestRunner.class)
public class ChatTokenRefusedTest {
    @Rule
    public SiteRule site = new SiteRule("chatrefused");

    @Test
    public void refusedTokenLoadsNoHistory() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KumanChatActivity.startChat(from, new KMUserInfo("1", "", ""), new KMUserInfo("2", "", ""));
        KumanChatActivity chat = Robolectric.buildActivity(KumanChatActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> site.requested("action=getImToken"));
        // The refusal is handled after the request is seen. The test waits a fixed time, then
        // idles the main looper so any posted reaction runs before the assertions.
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A missing getImChatLog request shows the refused token stopped the history load.
        assertFalse(site.requested("action=getImChatLog"));
        assertFalse(chat.isFinishing());
    }
}
