/*
 * Runs AlbumPreviewActivity under Robolectric in two cases: a preview built from one selected
 * video, and one built from an intent with no extras. In the first, AlbumPreviewActivity.start is
 * called from a plain host activity, the intent it queues is rebuilt as the preview, and the
 * preview's view tree is searched for the video player. The second checks that the activity
 * finishes itself during setup.
 */
package cn.calsaza.uikit.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.PreviewAlbumInfo;
import cn.calsaza.uikit.model.SelectAlbum;
import cn.calsaza.uikit.ui.dynamic.PublishAlbumActivity;
import cn.calsaza.uikit.ui.widget.videoPlayer.HNPreviewVideoPlayer;
import res.R;

/** A video picked in the album previews in its player and goes on to the publish page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewActivityTest {

    @Test
    public void pickedVideoPreviewsAndPublishes() {
        // A single video entry. Type 1 is also set as the current album type on the info below, so
        // the album and the info agree on the kind of media the preview shows.
        Album clip = new Album();
        clip.setPath("/sdcard/DCIM/clip.mp4");
        clip.setType(1);
        clip.setVideoDuration(5000);
        SelectAlbum picked = new SelectAlbum();
        picked.setAlbum(clip);
        picked.setAlbumSelected(true);
        picked.setSelectOrder(1);
        // Count and index are both 1, against a maximum of 9. The list is wrapped in an ArrayList
        // so it is mutable, unlike the singleton list it holds.
        PreviewAlbumInfo info = new PreviewAlbumInfo();
        info.setCurrentAlbumType(1);
        info.setMaxAlbumCount(9);
        info.setSelectAlbumCount(1);
        info.setSelectAlbumIndex(1);
        info.setSelectAlbumList(new ArrayList<>(Collections.singletonList(picked)));

        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // start only queues an intent on the host. The next line takes that intent from the host's
        // shadow and builds the preview from it, because Robolectric does not launch started
        // activities by itself.
        AlbumPreviewActivity.start(album, info, 2);
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class,
                Shadows.shadowOf(album).getNextStartedActivity()).setup().get();
        // Drains work posted to the main looper, so views created by posted tasks exist before the
        // tree is searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The helper returns null when no player is found anywhere under photo_shower, which the
        // assertion turns into a failure.
        HNPreviewVideoPlayer player = player(preview.findViewById(R.id.photo_shower));
        assertNotNull(player);
        assertTrue(player.findViewById(R.id.startImage).isShown());

        // Confirm must start an activity whose component is the publish page; the check matches
        // the class name.
        preview.findViewById(R.id.btn_confirm).performClick();
        Intent publish = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(PublishAlbumActivity.class.getName(), publish.getComponent().getClassName());
    }

    /** The preview made anew without the albums it was handed (after its process was gone) closes instead of crashing. */
    @Test
    public void remadeWithoutItsAlbumsCloses() {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent carries no preview info. By the time setup has run the create-to-resume
        // callbacks, the activity must already be finishing.
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class,
                new Intent(album, AlbumPreviewActivity.class)).setup().get();
        assertTrue(preview.isFinishing());
    }

    /**
     * Depth-first search. It returns the view itself if it is the player; otherwise it returns the
     * first match found among the children in order, or null when no descendant matches.
     */
    private static HNPreviewVideoPlayer player(View view) {
        if (view instanceof HNPreviewVideoPlayer) {
            return (HNPreviewVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HNPreviewVideoPlayer found = player(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
