package cn.calsaza.uikit.ui.shunfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.login.SignInActivity;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class SFCheHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("sfc");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 59: the "sfcar" home lists rides; a ride opens its detail page, whose collect asks a guest to sign in. */
    @Test
    public void rideOpensDetail() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        ModuleStart.click(home, "Eastport");
        SFCInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Westfield"));
        assertTrue(site.requested("action=detail&id=51"));
        SignInActivity.openCount = 0;
        CheckBox collect = info.findViewById(R.id.cbCollect);
        collect.performClick();
        assertFalse(collect.isChecked());
        assertEquals(SignInActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
