package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/**
 * Job 39: the "article" module opens the news home with the site's channels and articles; a channel's tab lists its own;
 * the video, atlas and mini-video tabs ask for their kind (mold) in the user's city.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void articleModuleShowsChannelsAndArticles() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Sports") && Screens.shows(activity, "Bridge opens"));
        assertTrue(Screens.shows(activity, "Demo News"));
        assertNull(((android.widget.CheckBox) ViewFinder.find(activity, "Sports")).getButtonDrawable());

        // The tab loads once the pager has scrolled to it, which takes drawn frames.
        ViewFinder.tap(activity, ViewFinder.find(activity, "Sports"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return site.requested("typeid=5");
        });
    }

    @Test
    public void videoAtlasAndMiniVideoTabsAskByCity() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Mini video"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (String[] tab : new String[][]{{"Video", "mold=2"}, {"Atlas", "mold=1"}, {"Mini video", "mold=3"}}) {
            ViewFinder.tap(activity, ViewFinder.find(activity, tab[0]));
            site.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                root.draw(canvas);
                return site.requested(tab[1]);
            });
            for (String request : site.server().getRequests()) {
                if (request.contains(tab[1])) {
                    assertTrue(request, request.contains("cityid=0") && !request.contains("typeid"));
                }
            }
        }
    }
}
