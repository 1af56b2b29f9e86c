package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/** Job 48: the employer list shows the site's companies; a tap opens the company's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecruitEnterpriseListActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void listOpensDetail() throws Exception {
        ModuleStart.config(site);
        RecruitEnterpriseListActivity list = Screens.open(a -> FragmentVisibilityHelper.openCompanyList(a, "1", ""));
        site.idleUntil(() -> Screens.shows(list, "Acme Works"));
        Screens.clickItem(list, "Acme Works");
        Activity detail = Screens.next(list);
        assertTrue(detail instanceof RecruitEnterpriseDetailActivity);
        site.idleUntil(() -> site.requested("action=companyDetail&id=3") && Screens.shows(detail, "Acme Works"));
    }
}
