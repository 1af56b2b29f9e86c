package cn.calsaza.uikit.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;

/** Job 22: the member-centre preview builds its page from the site and shows the member. */
@RunWith(RobolectricTestRunner.class)
public class MinePreviewActivityTest {
    @Rule
    public SiteRule site = new SiteRule("mine");

    @Test
    public void previewShowsMemberNickname() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinePreviewActivity.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, intent).setup().get();
        try { site.idleUntil(() -> false); } catch (AssertionError e) { dump(activity.getWindow().getDecorView(), ""); }
        site.idleUntil(() -> ViewText.find(activity.getWindow().getDecorView(), "Ann") != null);
        assertTrue(site.requested("service=siteConfig&action=userCenterDiy"));
        assertNotNull(ViewText.find(activity.getWindow().getDecorView(), "Ann"));
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
