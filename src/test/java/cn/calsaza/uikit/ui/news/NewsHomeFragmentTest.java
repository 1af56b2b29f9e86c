package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.Screens;

/** Job 39: the "article" module opens the news home with the site's channels and articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        Screens.loadConfig(site);
    }

    @Test
    public void articleModuleShowsChannelsAndArticles() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Sports") && Screens.shows(activity, "Bridge opens"));
        assertTrue(Screens.shows(activity, "Demo News"));
    }
}
