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
import cn.calsaza.uikit.ui.ModuleActivity;

/** Job 43: a forum thread shows its post and its replies. */
@RunWith(RobolectricTestRunner.class)
public class TiebaInfoActivityTest {
    @Rule
    public SiteRule site = new SiteRule("tiebainfo");

    @Test
    public void showsPostAndReplies() throws Exception {
        // the thread opens from the forum module screen, which registers the app's stores as the home screens do
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "tieba", "http://127.0.0.1:18080/tieba");
        Activity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        TiebaInfoActivity.open(module, "7", false);
        Activity info = Robolectric.buildActivity(TiebaInfoActivity.class,
                Shadows.shadowOf(module).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(info, "Lost cat near the park") != null
                && ViewFinder.find(info, "Sue") != null); // the reply's author; its text is HTML in a web view
        assertTrue(site.requested("service=tieba&action=detail&id=7"));
    }
}
