package cn.calsaza.uikit.ui.post;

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

/** Job 43: a forum thread shows its post and its replies. */
@RunWith(RobolectricTestRunner.class)
public class TiebaInfoActivityTest {
    @Rule
    public SiteRule site = new SiteRule("tiebainfo");

    @Test
    public void showsPostAndReplies() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TiebaInfoActivity.open(from, "7", false);
        Activity info = Robolectric.buildActivity(TiebaInfoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(info, "Lost cat near the park") != null
                && ViewFinder.find(info, "Saw him by the lake") != null);
        assertTrue(site.requested("service=tieba&action=detail&id=7"));
    }
}
