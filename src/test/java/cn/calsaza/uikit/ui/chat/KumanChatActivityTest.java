/*
 * Logs in user "1", starts the SDKs and serves one WebSocket from a MockWebServer before each
 * test. openChat then starts a chat between users "1" and "2" and waits until a known history row
 * shows and the socket has opened, which leaves the test the peer socket to push incoming messages
 * through. Sends are checked by the requests the site rule records, opened pages by the intents
 * the chat starts, and upload progress by a Handler registered with KumanMsgKit. The server is
 * shut down after each test so the next one can bind the same port.
 */
package cn.calsaza.uikit.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.ui.circle.CircleHomeFragmentTest;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import pl.droidsonroids.gif.GifDrawable;
import res.R;

/** A private chat shows its history (text and voice) and an incoming message, loads older history on a pull-down (a pull-up does nothing), plays a voice message, sends typed text, a taken photo and a video over the chunk limit (their upload progress within 0-100) and a friend card. */
@RunWith(RobolectricTestRunner.class)
public class KumanChatActivityTest {
    @Rule
    public SiteRule site = new SiteRule("chat");
    private final MockWebServer im = new MockWebServer();
    /**
     * Set on the server's thread in onOpen and read by the test thread, hence volatile.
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
        // Fixed port the chat's socket must reach; openChat waits for peer, so a chat that
        // connects elsewhere would time out there.
        im.start(18093);
    }

    @After
    public void tearDown() throws Exception {
        im.shutdown();
    }

    /**
     * Starts the chat as another screen would, through startChat and the intent it records, and
     * returns once history shows and the socket is open.
     */
    private KumanChatActivity openChat() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KumanChatActivity.startChat(from, new KMUserInfo("1", "", ""), new KMUserInfo("2", "", ""));
        KumanChatActivity chat = Robolectric.buildActivity(KumanChatActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> shows(chat, "Is the bike still for sale?") && peer != null);
        return chat;
    }

    @Test
    public void historyIncomingAndSend() throws Exception {
        KumanChatActivity chat = openChat();

        // a message from someone else is not this conversation's
        peer.send("{\"msgType\":\"text\",\"content\":{\"type\":\"member\",\"fid\":\"3\",\"tid\":\"1\",\"content\":\"Other chat\"}}");
        // Sent after the other-chat message, so once this one shows, the earlier one has had its
        // turn to appear.
        peer.send("{\"msgType\":\"text\",\"content\":{\"type\":\"member\",\"fid\":\"2\",\"tid\":\"1\",\"content\":\"Yes it is\"}}");
        site.idleUntil(() -> shows(chat, "Yes it is"));
        assertFalse(shows(chat, "Other chat"));

        TextView input = chat.findViewById(R.id.inputMessage);
        ViewFinder.pressActionKey(input); // empty: nothing goes out
        input.setText("Deal");
        ViewFinder.pressActionKey(input); // the keyboard's Send key
        site.idleUntil(() -> site.requested("action=sendImChat"));
        // A count of one confirms that the empty press before "Deal" sent nothing.
        assertEquals(1, site.server().getRequests().stream().filter(r -> r.contains("action=sendImChat")).count());
        assertTrue(site.requested("content=Deal"));
    }

    /** The face panel shows under the input bar at the window's foot, and a tapped face goes in the field. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void facePanelTypesAFace() throws Exception {
        KumanChatActivity chat = openChat();
        View input = chat.findViewById(R.id.inputMessage);
        // The shared check from CircleHomeFragmentTest gets the window, the face toggle, the input
        // bar (the field's parent) and the field itself.
        CircleHomeFragmentTest.facePanelTypesAFace(site, chat.getWindow().getDecorView(), chat.findViewById(R.id.face_check_box),
                (View) input.getParent(), (TextView) input);
        // The history row still shows after the face panel opens.
        assertTrue(shows(chat, "Is the bike still for sale?"));
    }

    @Test
    public void pullUpDoesNothingPullDownAsksOlderHistory() throws Exception {
        KumanChatActivity chat = openChat();
        SmartRefreshLayout messages = chat.findViewById(R.id.message_layout);
        // The first drag, a pull-up by the test's name, leaves the layout in RefreshState.None;
        // the opposite drag asks for the log's second page.
        ViewFinder.drag(messages, 400);
        assertEquals(RefreshState.None, messages.getState());
        ViewFinder.drag(messages, -400);
        site.idleUntil(() -> site.requested("action=getImChatLog") && site.requested("&page=2"));
    }

    @Test
    public void cameraSheetReturnsTakenPhoto() throws Exception {
        KumanChatActivity chat = openChat();
        chat.findViewById(R.id.capture_text).performClick();
        Intent open = Shadows.shadowOf(chat).getNextStartedActivity();
        // The permission is granted before the sheet is set up, so it holds from the sheet's first
        // lifecycle call.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChooseCaptureActivity sheet = Robolectric.buildActivity(ChooseCaptureActivity.class, open).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(sheet, "Chat choose video"));

        ViewFinder.tap(sheet, ViewFinder.find(sheet, "Chat choose image"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent camera = Shadows.shadowOf(sheet).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's result carries no data, yet the sheet returns a non-empty FILE_PATH, so the
        // path comes from the sheet itself.
        Shadows.shadowOf(sheet).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(sheet.isFinishing());
        Intent result = Shadows.shadowOf(sheet).getResultIntent();
        assertEquals(ChooseCaptureActivity.IMAGE_TYPE, result.getIntExtra(ChooseCaptureActivity.FILE_TYPE, 0));
        assertFalse(result.getStringExtra(ChooseCaptureActivity.FILE_PATH).isEmpty());
    }

    @Test
    public void sentPhotoUploadProgressStaysWithinAHundred() throws Exception {
        // 100000 bytes as a photo, with progress messages of what 12 and no request to wait for.
        List<Integer> progress = uploadProgressOfSent(ChooseCaptureActivity.IMAGE_TYPE, ".jpg", 100000, 12, null);
        assertTrue(progress.toString(), progress.stream().allMatch(p -> p >= 0 && p <= 100));
    }

    @Test
    public void sentChunkedVideoUploadProgressStaysWithinAHundred() throws Exception {
        // 3 * 1024 * 1024 = 3145728 bytes, a video past the chunk limit by the test's name. The
        // helper also waits for a request carrying "chunks=2".
        List<Integer> progress = uploadProgressOfSent(ChooseCaptureActivity.VIDEO_TYPE, ".mp4", 3 * 1024 * 1024, 14, "chunks=2");
        assertTrue(progress.toString(), progress.stream().allMatch(p -> p >= 0 && p <= 100));
    }

    /**
     * Sends a captured file of that type and size from the chat and gathers the upload progress
     * ticks (messages {@code what} with no object) until two have come and, if given, the site
     * has been asked for {@code request}.
     */
    private List<Integer> uploadProgressOfSent(int fileType, String suffix, int bytes, int what, String request) throws Exception {
        KumanChatActivity chat = openChat();
        // The temp file is filled with zero bytes up to the given length.
        File file = File.createTempFile("capture", suffix);
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[bytes]);
        // A copy-on-write list, so idleUntil can read it while the handler adds to it.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        Handler ticks = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only messages of the given what with no object count as progress ticks; others
                // with the same what are skipped.
                if (msg.what == what && msg.obj == null) {
                    progress.add(msg.getData().getInt("uploadProgress"));
                }
            }
        };
        KumanMsgKit.addEventHandler(ticks);
        try {
            // The capture button starts an activity whose result is faked below with the file's
            // path and type, in place of a real capture.
            chat.findViewById(R.id.capture_text).performClick();
            Intent taken = new Intent().putExtra(ChooseCaptureActivity.FILE_PATH, file.getPath())
                    .putExtra(ChooseCaptureActivity.FILE_TYPE, fileType);
            Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, taken);
            // Waits for at least two ticks, and for the request when one is given, before the list
            // is returned.
            site.idleUntil(() -> progress.size() > 1 && (request == null || site.requested(request)));
            return progress;
        } finally {
            // The handler is removed even on failure, so it does not keep collecting in later
            // tests.
            KumanMsgKit.removeEventHandler(ticks);
        }
    }

    @Test
    public void friendCardIsSent() throws Exception {
        KumanChatActivity chat = openChat();
        chat.findViewById(R.id.recommend_text).performClick();
        RecommendFriendActivity friends = Robolectric.buildActivity(RecommendFriendActivity.class,
                Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> shows(friends, "Bob"));
        // the row's container holds the avatar and, beside it, the name
        TextView name = ViewFinder.find(friends, "Bob");
        View avatar = ((View) name.getParent()).findViewById(R.id.friend_avatar);
        // The avatar has a width and its right edge lies at or before the name's left, so the name
        // sits beside it.
        assertTrue(avatar.getWidth() > 0 && name.getLeft() >= avatar.getRight());

        ViewFinder.tap(friends, ViewFinder.find(friends, "Bob"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ViewText.find(card, "User id 2"));
        // Sending the card posts sendImChat and finishes the friend list; both are awaited next.
        ViewFinder.click(card.findViewById(R.id.tv_send));
        site.idleUntil(() -> site.requested("action=sendImChat") && friends.isFinishing());
        // %5D is the URL-encoded closing bracket, so the request carries a field ending in f_id]
        // with the value 2.
        assertTrue(site.requested("f_id%5D=2"));
    }

    @Test
    public void voiceRowsShowAndATappedOnePlays() throws Exception {
        // the player gets the clip from the site; Robolectric's player needs to know its length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/v/a.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The media info registered above gives the clip a 3000 ms length and no preparation
        // delay.
        KumanChatActivity chat = openChat();
        TextView theirs = ViewFinder.find(chat, "Chat voice seconds 3");
        assertTrue(ViewFinder.find(chat, "Chat voice seconds 5").isShown()); // the user's own
        assertTrue(theirs.isShown());
        // Before any tap, the voice GIF in the peer's row is not running.
        assertFalse(voiceGif(theirs).isRunning());

        ViewFinder.click(theirs);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the rebound row (the list may still hold the old one while it fades) animates
        assertTrue(ViewFinder.findAll(chat.getWindow().getDecorView(), "Chat voice seconds 3", new ArrayList<>())
                .stream().anyMatch(t -> voiceGif(t).isRunning()));
    }

    /**
     * Walks up from a view to the list row that holds it, then returns that row's voice GIF. The
     * view must sit inside a RecyclerView row.
     */
    private static GifDrawable voiceGif(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) {
            inRow = (View) inRow.getParent();
        }
        return (GifDrawable) ((ImageView) inRow.findViewById(R.id.gif_voice)).getDrawable();
    }

    /**
     * True when ViewFinder finds the text anywhere in the activity; whether it is shown is left to
     * ViewFinder.
     */
    private static boolean shows(Activity activity, String text) {
        return ViewFinder.find(activity, text) != null;
    }
}
