package cn.calsaza.uikit.ui.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.base.OfflineActivity;

/** Job 5: the update check offers a newer version from the site's config. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public SiteRule site = new SiteRule("update");

    static boolean hasUpdateDialog(OfflineActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialogFragment);
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        activity.checkUpdate();
        site.idleUntil(() -> hasUpdateDialog(activity));
        assertTrue(site.requested("GET /api/appConfig.json"));
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(ViewText.find(dialog.getDialog().getWindow().getDecorView(), "V9.1"));
    }
}
