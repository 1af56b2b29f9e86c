/*
 * Sends a picked place from a chat to the server. setUp signs in user 1, initialises the SDKs,
 * grants location permissions and stubs the fix and the places around it. It also starts a web
 * socket server on port 18093. The test opens a chat between users 1 and 2 and waits for a fixture
 * message to show. It then taps the location button, builds the send screen from the intent the
 * chat started, and taps Send. Finally it waits for a sendImChat request whose decoded parameters
 * carry the place's name and address.
 */
package cn.calsaza.uikit.baidumap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.AppConfig;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A chat's location button opens the Baidu send-location screen; Send posts the place to the chat. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapSendLocationActivityTest {
    @Rule
    public SiteRule site = new SiteRule("chat");
    /**
     * A second server that only accepts a web socket upgrade; it is separate from the SiteRule's
     * server.
     */
    private final MockWebServer im = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in user 1 is the first party of the chat opened in the test.
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        SdkInitHelper.initAll(app);
        // Both location permissions are granted up front, so the test never meets a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppConfig.getInstance().setAppToken("baidu-key");
        BDLocation fix = new BDLocation();
        // A GPS fix at 30.5, 114.3 with one place around it, Town Hall at 1 Main St, which Send
        // must post.
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        LocationClient.answer = fix;
        ReverseGeoCodeResult places = new ReverseGeoCodeResult();
        places.error = SearchResult.ERRORNO.NO_ERROR;
        PoiInfo hall = new PoiInfo();
        hall.name = "Town Hall";
        hall.address = "1 Main St";
        places.poiList.add(hall);
        GeoCoder.answer = places;
        // One upgrade answer is queued; the empty listener accepts the connection and ignores its
        // frames.
        im.enqueue(new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
        }));
        // The server listens on fixed port 18093.
        im.start(18093);
    }

    @After
    public void tearDown() throws Exception {
        // Frees the port and clears the static answers so they do not reach later tests.
        im.shutdown();
        LocationClient.answer = null;
        GeoCoder.answer = null;
    }

    @Test
    public void sendPostsTheFirstPlaceAroundTheFix() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KumanChatActivity.startChat(from, new KMUserInfo("1", "", ""), new KMUserInfo("2", "", ""));
        KumanChatActivity chat = Robolectric.buildActivity(KumanChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // A message from the "chat" fixtures being shown means the chat has finished loading.
        site.idleUntil(() -> ViewFinder.find(chat, "Is the bike still for sale?") != null);

        // The location button starts the send screen, whose started intent is then used to build
        // it.
        chat.findViewById(R.id.location_text).performClick();
        BaiduMapSendLocationActivity send = Robolectric.buildActivity(BaiduMapSendLocationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Lets the fix and the places arrive before Send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        send.findViewById(R.id.tv_send).performClick();

        // Town Hall is the first place around the fix, so it is what Send posts; the screen
        // finishes once it has sent.
        site.idleUntil(() -> sent("content[name]=Town Hall"));
        assertTrue(send.isFinishing());
        assertTrue(sent("content[address]=1 Main St"));
    }

    /**
     * Recorded requests carry their form fields URL-encoded, so a request is decoded before
     * matching. For example, "content%5Bname%5D=Town+Hall" becomes "content[name]=Town Hall".
     */
    private boolean sent(String param) {
        return site.server().getRequests().stream().anyMatch(r -> r.contains("action=sendImChat")
                && java.net.URLDecoder.decode(r, java.nio.charset.StandardCharsets.UTF_8).contains(param));
    }
}
