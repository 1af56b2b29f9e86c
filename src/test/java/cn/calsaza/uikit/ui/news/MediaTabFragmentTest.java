/*
 * Robolectric test that opens the article module on a 360x640dp xhdpi screen with native graphics,
 * taps the "Media num" tab and checks the media tab's drawn output. The window's decor view is
 * drawn into a bitmap, so pixel colours can be compared after layout. Readability is checked with
 * NewsHomeFragmentTest.contrast, which must reach at least 4.5 for the follow button and for a
 * category label.
 */
package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/**
 * The news home's media tab lists the site's media categories beside the media list it asks for; on a phone
 * a media row's follow button shows its state by background and text, with no check box.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTabFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("news-media");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mediaTabShowsCategoriesAndAsksForMedia() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Media num"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Media num"));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
        // either size is zero, so the activity must already be laid out here.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // Each check moves the main looper on 16 ms, about one frame, and redraws before looking
        // for both a category and a media row, so pending layout and drawing can finish between
        // checks.
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return Screens.shows(activity, "Local voices") && Screens.shows(activity, "River Daily");
        });
        // The view found by the text "Follow" must be a CheckBox, or the cast throws
        // ClassCastException.
        CheckBox follow = (CheckBox) ViewFinder.find(activity, "Follow");
        // A null button drawable means no check square is drawn, so the state shows only through
        // background and text.
        assertNull(follow.getButtonDrawable());
        assertTrue(NewsHomeFragmentTest.contrast(root, follow) >= 4.5);
        int[] xy = new int[2];
        follow.getLocationInWindow(xy);
        // The canvas is drawn again after the location lookup so the bitmap holds the current
        // frame before pixels are read.
        root.draw(canvas);
        // the follow icon, at the button's start, shows on its background
        assertNotEquals(shot.getPixel(xy[0] + 1, xy[1] + 1), shot.getPixel(xy[0] + follow.getPaddingLeft() + 4, xy[1] + follow.getHeight() / 2));
        assertTrue(NewsHomeFragmentTest.contrast(root, ViewFinder.find(activity, "Local voices")) >= 4.5);
    }
}
