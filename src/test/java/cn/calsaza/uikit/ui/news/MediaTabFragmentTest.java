package cn.calsaza.uikit.ui.news;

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

/** Job 39: the news home's media tab lists the site's media categories beside the media list it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("news-media");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void mediaTabShowsCategoriesAndAsksForMedia() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Media num"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Media num"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return Screens.shows(activity, "Local voices") && site.requested("action=selfmedia&");
        });
    }
}
