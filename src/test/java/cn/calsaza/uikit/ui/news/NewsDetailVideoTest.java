package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/** Job 40: a video article (mold 2) opens with its player, its title and the video and comment tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailVideoTest {
    @Rule
    public SiteRule site = new SiteRule("news-video");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void videoArticleOpens() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "River race"));
        assertTrue(activity.findViewById(NewsResources.id.video_player).isShown());
        assertTrue(Screens.shows(activity, "Comment"));
    }
}
