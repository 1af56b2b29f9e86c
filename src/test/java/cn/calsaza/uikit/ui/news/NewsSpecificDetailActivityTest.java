package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import res.R;

/**
 * Job 41: a special topic opens with its title and description, and lists its groups' news under a strip of their names
 * side by side; its large cover heads the page at the height the header collapses by.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSpecificDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void topicShowsTitleAndDescription() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Summer festival") && Screens.shows(activity, "Every story of the festival"));
        assertTrue(site.requested("service=article&action=zhuantiDetail&id=3"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicListsItsGroups() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Opening day") && Screens.shows(activity, "Bridge opens"));
        assertTrue(site.requested("action=alist&pageSize=5&zhuanti=7&page=1"));
        // The group-name strip shows the names side by side, each as wide as its name.
        View strip = activity.findViewById(R.id.rvGroupName);
        ModuleStart.until(site, () -> Screens.find(strip, "Night market") != null);
        View first = Screens.find(strip, "Opening day");
        View second = Screens.find(strip, "Night market");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue(first.getWidth() > 0 && a[0] + first.getWidth() <= b[0] && b[0] + second.getWidth() <= strip.getWidth());
        assertEquals(a[1], b[1]);
        // Issue 90: the large cover (a 240x160 picture) stands 210dp high, the app bar's offset on a group tap, so
        // the strip below it stays on screen.
        ImageView cover = activity.findViewById(R.id.ivLargeCover);
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return cover.getDrawable() != null && !root.isLayoutRequested();
        });
        assertEquals(Math.round(210 * cover.getResources().getDisplayMetrics().density), cover.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(strip));
    }
}
