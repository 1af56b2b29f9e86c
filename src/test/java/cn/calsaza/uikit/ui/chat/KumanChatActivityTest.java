package cn.calsaza.uikit.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import res.R;

/** Job 23: a private chat shows its history and an incoming message, and sends typed text. */
@RunWith(RobolectricTestRunner.class)
public class KumanChatActivityTest {
    @Rule
    public SiteRule site = new SiteRule("chat");
    private final MockWebServer im = new MockWebServer();
    private volatile WebSocket peer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        SdkInitHelper.initAll(app);
        im.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                peer = webSocket;
            }
        }));
        im.start(18093);
    }

    @After
    public void tearDown() throws Exception {
        im.shutdown();
    }

    @Test
    public void historyIncomingAndSend() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KumanChatActivity.startChat(from, new KMUserInfo("1", "", ""), new KMUserInfo("2", "", ""));
        KumanChatActivity chat = Robolectric.buildActivity(KumanChatActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> shows(chat, "Is the bike still for sale?") && peer != null);

        peer.send("{\"msgType\":\"text\",\"content\":{\"type\":\"member\",\"fid\":\"2\",\"tid\":\"1\",\"content\":\"Yes it is\"}}");
        site.idleUntil(() -> shows(chat, "Yes it is"));

        TextView input = chat.findViewById(R.id.inputMessage);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND); // empty: nothing goes out
        input.setText("Deal");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        site.idleUntil(() -> site.requested("action=sendImChat"));
        assertEquals(1, site.server().getRequests().stream().filter(r -> r.contains("action=sendImChat")).count());
        assertTrue(site.requested("content=Deal"));
    }

    private static boolean shows(Activity activity, String text) {
        return ViewFinder.find(activity, text) != null;
    }
}
