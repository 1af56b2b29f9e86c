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

/** Job 41: a special topic opens with its title and description, and lists its groups' news. */
@RunWith(RobolectricTestRunner.class)
public class NewsSpecificDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void topicShowsTitleAndDescription() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Summer festival") && Screens.shows(activity, "Every story of the festival"));
        assertTrue(site.requested("service=article&action=zhuantiDetail&id=3"));
    }

    @Test
    public void topicListsItsGroups() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Opening day") && Screens.shows(activity, "Bridge opens"));
        assertTrue(site.requested("action=alist&pageSize=5&zhuanti=7&page=1"));
    }
}
