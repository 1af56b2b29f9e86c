/*
 * Logs in user "1", starts the SDKs, and serves a WebSocket from a MockWebServer so the chat can
 * connect; the peer field is set when that socket opens. The test opens a chat between users "1"
 * and "2" and waits for the history and the socket. It sends "Deal", waits for the refused send's
 * status icon, taps it, confirms the retry dialog and counts two send requests. shownStatus
 * searches the window for the visible status icon.
 */
package cn.calsaza.uikit.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowDialog;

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

/** Error path: a text the site refuses shows its send status; a tap on it offers a resend, which sends it again. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendRefusedTest {
    @Rule
    public SiteRule site = new SiteRule("chatsendrefused");
    /**
     * One upgrade response is queued, so one socket connection is served.
     */
    private final MockWebServer im = new MockWebServer();
    /**
     * Written on the server's thread in onOpen and read on the test thread in idleUntil, hence
     * volatile.
     */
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
        // Fixed port; the chat's socket must reach it for peer to be set.
        im.start(18093);
    }

    @After
    public void tearDown() throws Exception {
        // Shut down after each test so the next test can bind the same port.
        im.shutdown();
    }

    @Test
    public void refusedTextShowsStatusAndResends() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KumanChatActivity.startChat(from, new KMUserInfo("1", "", ""), new KMUserInfo("2", "", ""));
        KumanChatActivity chat = Robolectric.buildActivity(KumanChatActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits for both the history row and the socket, so the send starts with the chat fully
        // loaded.
        site.idleUntil(() -> ViewFinder.find(chat, "Is the bike still for sale?") != null && peer != null);

        TextView input = chat.findViewById(R.id.inputMessage);
        input.setText("Deal");
        ViewFinder.pressActionKey(input);
        // The request and the icon must both be present, and the icon must show the sending
        // drawable, before the status can be tapped.
        site.idleUntil(() -> site.requested("action=sendImChat") && shownStatus(chat.getWindow().getDecorView()) != null
                && Shadows.shadowOf(((ImageView) shownStatus(chat.getWindow().getDecorView())).getDrawable()).getCreatedFromResId() == R.drawable.ic_msg_sending); // the mark the adapter gives a refused send, which takes the retry tap

        ViewFinder.tap(chat, shownStatus(chat.getWindow().getDecorView()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The retry dialog is the latest dialog shown after the tap.
        View retry = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        retry.findViewById(R.id.tv_confirm).performClick();
        // Waits until two sendImChat requests are logged: the first send and the resend.
        site.idleUntil(() -> site.server().getRequests().stream().filter(r -> r.contains("action=sendImChat")).count() == 2);
        // Both requests carry the same text, so the resend sends "Deal" again.
        assertEquals(2, site.server().getRequests().stream().filter(r -> r.contains("content=Deal")).count());
    }

    /** The send status icon a user sees, or null. */
    private static View shownStatus(View view) {
        // A view counts only if it has the iv_status id and isShown, which needs the view and all
        // its ancestors visible.
        if (view.getId() == R.id.iv_status && view.isShown()) {
            return view;
        }
        // Children are searched in index order, so when several icons are shown the first in
        // depth-first order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownStatus(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
