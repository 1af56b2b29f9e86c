package cn.calsaza.uikit.ui.record;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.callHandler;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.helper.VoiceRecorder;
import cn.calsaza.uikit.ui.LoadActivity;
import pl.droidsonroids.gif.GifDrawable;
import res.R;

/** The page's invokeRecord call opens the voice recorder; a held press records a clip, then the recorder closes and the clip is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordDialogFragmentTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void invokeRecordOpensTheRecorderThatRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.setShowPrivacy(app, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        LoadActivity page = openPage(SITE + "/dating/voice.html");
        callHandler(page, "invokeRecord", "");

        // the recorder's buttons show their pictures on screen: close, hold-to-record, and the tap-to-record tab's before its first tap
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View window = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RecordDialogFragment)
                .map(f -> ((RecordDialogFragment) f).getDialog().getWindow().getDecorView()).findFirst().get();
        assertShowsPicture(window.findViewById(R.id.record_close));
        assertShowsPicture(window.findViewById(R.id.iv_long_press_record));
        TabLayout tabs = window.findViewById(R.id.tab_record);
        // the close button covers neither the tab titles nor the recorder's page
        Rect close = new Rect(), shown = new Rect();
        window.findViewById(R.id.record_close).getGlobalVisibleRect(close);
        for (View view : new View[]{tabs, window.findViewById(R.id.pager_record)}) {
            assertTrue(view.getGlobalVisibleRect(shown) && !Rect.intersects(close, shown));
        }
        tabs.getTabAt(1).view.performClick();
        // the pager slides to the tab's page over the next frames
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertShowsPicture(window.findViewById(R.id.iv_click_record));
        tabs.getTabAt(0).view.performClick();

        recordThreeSeconds(site, page);
        assertFalse(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecordDialogFragment));
        // the voice intro is uploaded for the signed-in user
        site.idleUntil(() -> site.requested("/include/upload.inc.php"));
    }

    /** A hold that the system or the pager cancels while it records is dropped, as a slide-up is, and the recorder closes. */
    @Test
    public void aCancelledHoldIsDropped() throws Exception {
        View window = openRecorder();
        View button = window.findViewById(R.id.iv_long_press_record);
        button.performLongClick();
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isAttachedToWindow());
    }

    /** A tap-recorded clip that the player cannot read does not show as playing when tapped. */
    @Test
    public void aClipThePlayerCannotReadDoesNotShowAsPlaying() throws Exception {
        View window = openRecorder();
        window.findViewById(R.id.iv_click_record).performClick();
        site.idleUntil(() -> ViewText.find(window, "Record second 03") != null);
        window.findViewById(R.id.iv_click_record).performClick();
        // the stand-in's clip is empty, which a device's player cannot read
        String clip = VoiceRecorder.getInstance(window.getContext()).getRecordFilePath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip), new IOException("Prepare failed."));
        window.findViewById(R.id.iv_play_toggle).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.findViewById(R.id.tv_click_listen).isShown());
    }

    /** Opens the recorder from the page's invokeRecord call; returns its window. */
    private static View openRecorder() {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LoadActivity page = openPage(SITE + "/dating/voice.html");
        callHandler(page, "invokeRecord", "");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((RecordDialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecordDialogFragment).findFirst().get()).getDialog().getWindow().getDecorView();
    }

    static void assertShowsPicture(ImageView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view.getDrawable() != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(at[0] >= 0 && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels);
        assertTrue(at[1] >= 0 && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
    }

    /** Holds the open recorder's button until it counts three seconds, then lets go, as a person records. */
    public static void recordThreeSeconds(SiteRule site, FragmentActivity host) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecordDialogFragment recorder = (RecordDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecordDialogFragment).findFirst().get();
        View window = recorder.getDialog().getWindow().getDecorView();
        View button = window.findViewById(R.id.iv_long_press_record);
        button.performLongClick();
        ImageView wave = ((View) button.getParent()).findViewById(R.id.gif_recording);
        assertTrue(((GifDrawable) wave.getDrawable()).isRunning());
        site.idleUntil(() -> ViewText.find(window, "Record second 03") != null);
        // the recorder stand-in has no microphone: its file is there, empty
        File clip = new File(VoiceRecorder.getInstance(host).getRecordFilePath());
        assertTrue(clip.isFile());
        assertEquals(0, clip.length());
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
