/*
 * Runs the update check against a SiteRule named "update-same" and asserts that no update dialog
 * appears.
 */
package cn.calsaza.uikit.ui.update;

import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.base.OfflineActivity;

/** The update check with the installed version on the site offers nothing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSameVersionTest {
    @Rule
    public SiteRule site = new SiteRule("update-same");

    @Test
    public void sameVersionOffersNothing() throws Exception {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        activity.checkUpdate();
        // An absent dialog cannot be waited for, so the stored app version becoming non-null
        // serves as the sign that the check's answer has arrived.
        site.idleUntil(() -> AppPreferenceUtils.getAppVersion(activity) != null);
        assertFalse(UpdateManagerTest.hasUpdateDialog(activity));
    }
}
