package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;

/** Job 48: the employer list shows the site's companies; a tap opens the company's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecruitEnterpriseListActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void listOpensDetail() throws Exception {
        RecruitScreens.loadConfig(site);
        RecruitEnterpriseListActivity list = RecruitScreens.open(a -> FragmentVisibilityHelper.openCompanyList(a, "1", ""));
        site.idleUntil(() -> RecruitScreens.shows(list, "Acme Works"));
        RecruitScreens.clickItem(list, "Acme Works");
        Activity detail = RecruitScreens.next(list);
        assertTrue(detail instanceof RecruitEnterpriseDetailActivity);
        site.idleUntil(() -> site.requested("action=companyDetail&id=3") && RecruitScreens.shows(detail, "Acme Works"));
    }
}
