package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.ModuleActivity;

/** Job 45: the "job" module opens the recruitment home, titled from the module's config. */
@RunWith(RobolectricTestRunner.class)
public class RecruitHome2FragmentTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void jobModuleShowsRecruitmentHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Jobs"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecruitHome2Fragment);
    }
}
