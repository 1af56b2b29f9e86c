package cn.calsaza.uikit.ui.education;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/** Job 63: the "education" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class EducationHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("education");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Courses") && Screens.shows(activity, "Piano Basics"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof EducationHomeFragment);
    }

    /** Issue 41: the hot courses ask page 1 at open, the next pages as finger drags near the list's end, and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheCourses() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        FingerPaging.pages(site, activity, "action=coursesList", new String[]{"Piano Basics", "Course 16", "Course 31"}, "No more data", true);
    }
}
