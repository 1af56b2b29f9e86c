/*
 * Starts ChooseAlbumActivity for an image pick the way its launch method does. It then taps the
 * option found by "Q7", so the chooser starts a system content pick, and feeds that pick a result.
 * The shared open() helper leaves the pick intent unread, so each test takes it with
 * getNextStartedActivity.
 */
package cn.calsaza.uikit.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import cn.calsaza.ViewFinder;

/** A picked image comes back to the web page's caller as a path and a uri. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAlbumActivityTest {

    private ChooseAlbumActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseAlbumActivity.launchFromActivity(host, ChooseAlbumActivity.FILE_TYPE_IMAGE, true);
        ChooseAlbumActivity chooser = Robolectric.buildActivity(ChooseAlbumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idles before and after the tap, so the option is laid out to be tapped and the activity
        // the tap starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ViewFinder.tap(chooser, ViewFinder.find(chooser, "Q7")); // the file option
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    @Test
    public void pickedFileReturnsItsPath() {
        ChooseAlbumActivity chooser = open();
        Intent pick = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file is never written; the expected path follows from the file uri alone.
        File image = new File(chooser.getCacheDir(), "a.png");
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Collections.singletonList(image.getPath()),
                shadowOf(chooser).getResultIntent().getStringArrayListExtra(ChooseAlbumActivity.EXTRA_MULTI_IMAGE_PATH));
    }

    @Test
    public void cancelledPickReturnsCancelled() {
        ChooseAlbumActivity chooser = open();
        // The cancelled result carries a null intent; the chooser still finishes and passes
        // RESULT_CANCELED on.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
