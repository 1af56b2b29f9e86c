/*
 * Launches the video viewer the app's way from a bare host activity, long-presses the player's
 * poster, then checks the dialog that appears offers saving and that its cancel entry dismisses
 * it.
 */
package cn.calsaza.uikit.ui.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.jzvd.JzvdStd;
import res.R;

/** A long press on a chat video offers to save it (SaveAlbumDialogFragment); cancel closes the offer. */
@RunWith(RobolectricTestRunner.class)
public class ViewChatVideoActivityTest {

    @Test
    public void longPressOffersSave() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only records an intent on the host's shadow, so the viewer is then built from
        // that captured intent to receive the same extras.
        ViewChatVideoActivity.start(chat, "/sdcard/clip.mp4", "", null);
        ViewChatVideoActivity video = Robolectric.buildActivity(ViewChatVideoActivity.class,
                Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        JzvdStd player = video.findViewById(R.id.video_player);
        player.posterImageView.performLongClick();
        // The long press shows its dialog through posted main-looper work; idling runs it before
        // the latest dialog is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog offer = ShadowDialog.getLatestDialog();
        View sheet = offer.getWindow().getDecorView();
        assertNotNull(ViewText.find(sheet, "qo")); // save video
        ViewFinder.click(ViewText.find(sheet, "N1")); // cancel
        // Dismissal also runs on the main looper, so it is idled before isShowing is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
    }
}
