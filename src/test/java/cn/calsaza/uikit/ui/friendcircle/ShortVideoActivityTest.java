package cn.calsaza.uikit.ui.friendcircle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;

/** Job 28: the short-video feed opened at a dynamic shows that video's author and text. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {
    @Rule
    public SiteRule site = new SiteRule("shortvideo");

    @Test
    public void showsVideoOfTheDynamic() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        Activity feed = Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        assertTrue(site.requested("orderby=getviedo&dynamicid=31"));
    }
}
