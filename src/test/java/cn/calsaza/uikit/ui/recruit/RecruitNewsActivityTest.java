package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;

/** Job 50: the router opens the recruitment news; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class RecruitNewsActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void newsListOpensArticle() throws Exception {
        RecruitScreens.loadConfig(site);
        RecruitNewsActivity list = RecruitScreens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        site.idleUntil(() -> RecruitScreens.shows(list, "Hiring season opens"));
        RecruitScreens.clickItem(list, "Hiring season opens");
        Activity detail = RecruitScreens.next(list);
        assertTrue(detail instanceof RecruitNewsDetailActivity);
        site.idleUntil(() -> RecruitScreens.shows(detail, "Many jobs"));
    }
}
