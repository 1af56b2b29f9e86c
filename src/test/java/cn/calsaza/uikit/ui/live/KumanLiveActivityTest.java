/*
 * Drives the live-broadcast screen under Robolectric. setUp stores a logged-in user, initialises
 * the SDKs and starts a MockWebServer that accepts a WebSocket upgrade and keeps the server end of
 * the socket in peer. The test starts the screen from the intent a plain activity launched, waits
 * for the chat-room join, then pushes a chat message through peer and checks that it renders. It
 * goes on to tap the tool bar, the comment input and the close confirmation, and expects the
 * activity to finish. tearDown shuts the server down after each test.
 */
package cn.calsaza.uikit.ui.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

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

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import res.R;

/** A live broadcast opened from the page's createLive joins its chat room and shows viewers' comments; its tool bar and comment input open on a tap; close asks, then ends it. */
@RunWith(RobolectricTestRunner.class)
public class KumanLiveActivityTest {
    @Rule
    public SiteRule site = new SiteRule("live");
    private final MockWebServer im = new MockWebServer();
    /**
     * Volatile because onOpen sets it on the server's thread while the idleUntil lambda reads it
     * on the test thread.
     */
    private volatile WebSocket peer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        SdkInitHelper.initAll(app);
        // One upgrade response is queued, for the screen's chat connection; its listener only
        // captures the socket so the test can send from the server side.
        im.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                peer = webSocket;
            }
        }));
        // Started after the response is queued, so the first connection on this fixed port already
        // finds the upgrade.
        im.start(18093);
    }

    @After
    public void tearDown() throws Exception {
        im.shutdown();
    }

    @Test
    public void joinsRoomAndShowsComments() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveInfoModel model = new Gson().fromJson("{\"id\":\"9\",\"title\":\"Night market\",\"wayname\":\"1\",\"pushurl\":\"rtmp://127.0.0.1/live/9\"}", LiveInfoModel.class);
        FragmentVisibilityHelper.openLiveRecord(from, model);
        // Built from the intent that openLiveRecord started, so the screen receives the model's
        // id, title and push address as its extras.
        Activity live = Robolectric.buildActivity(KumanLiveActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // Both conditions are needed: peer stays null until the socket opens, and sending before
        // that would fail with a NullPointerException.
        site.idleUntil(() -> site.requested("action=joinChatRoom") && peer != null);
        assertTrue(site.requested("service=live&action=createRoom"));
        assertTrue(site.requested("mark=room9"));

        peer.send("{\"msgType\":\"text\",\"content\":{\"type\":\"chat\",\"userId\":\"5\",\"username\":\"Lee\",\"content\":\"Hello stream\"}}");
        site.idleUntil(() -> ViewFinder.find(live, "Hello stream") != null);

        ViewFinder.tap(live, ViewFinder.find(live, "More"));
        // Runs the work the tap posted to the main looper, so the tool bar is laid out before
        // isShown is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewFinder.find(live, "Flash").isShown());
        ViewFinder.tap(live, ViewFinder.find(live, "Bds hint text"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.findViewById(R.id.et_comment).isShown());

        // The input panel is closed first, then close opens a dialog whose Confirm button finishes
        // the activity.
        ViewFinder.tap(live, live.findViewById(R.id.input_back));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewFinder.tap(live, live.findViewById(R.id.iv_close));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewFinder.click(ViewText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
        assertTrue(live.isFinishing());
    }
}
