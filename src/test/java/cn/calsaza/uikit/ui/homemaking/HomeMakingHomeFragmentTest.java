package cn.calsaza.uikit.ui.homemaking;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;
import res.R;

/** Job 64: the "homemaking" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class HomeMakingHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("homemaking");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Home") && Screens.shows(activity, "Deep Cleaning"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeMakingHomeFragment);
        // Issue 75: the keyboard's Search key on the search box opens the service list for the typed keyword
        EditText input = activity.findViewById(R.id.searchEdit);
        ViewFinder.tap(activity, input);
        input.setText("cleaning");
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/list.html?keywords=cleaning"));
        assertNull(shadowOf(activity).getNextStartedActivity()); // one page per press
        ViewFinder.pressEnter(input); // a hardware keyboard's Enter opens one page too
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Issue 41: the newest services ask page 1 at open, the next pages as finger drags near the list's end, and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheServices() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        FingerPaging.pages(site, activity, "orderby=5", new String[]{"Deep Cleaning", "Service 16", "Service 31"}, "No more data", true);
        // a row's white service-type tag (type 0: the free-reservation text) reads on its ground
        assertTrue(NewsHomeFragmentTest.contrast(activity.getWindow().getDecorView(), activity.findViewById(R.id.loveb_item_service_tag)) >= 4.5);
    }
}
