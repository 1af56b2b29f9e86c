/*
 * Error-path tests for NewsDetailActivity against the "news-removed" fixtures. One opens article
 * "12" and waits for the "Article removed" text the site supplies. The other calls open with an
 * empty id from a plain host and checks that no activity was started.
 */
package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/** Error paths: the site refuses the article (state != 100); no id opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityErrorTest {
    @Rule
    public SiteRule site = new SiteRule("news-removed");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void refusedArticleShowsTheSiteMessage() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "Article removed"));
    }

    @Test
    public void emptyIdOpensNothing() {
        // A bare FragmentActivity built and set up by Robolectric gives open a real host; a null
        // next-started intent means open started nothing.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsDetailActivity.open(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
