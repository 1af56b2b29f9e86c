package cn.calsaza.uikit.ui.car;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;

@RunWith(RobolectricTestRunner.class)
public class CarHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("car");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 64: the "car" module home lists cars. */
    @Test
    public void homeListsCars() throws Exception {
        Activity home = ModuleStart.home(site, "car");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Silver sedan"));
    }
}
