package cn.calsaza.uikit.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleStart;

/** The router's map-type branch for the store map. */
@RunWith(RobolectricTestRunner.class)
public class MallMapRouteTest {
    @Rule
    public SiteRule site = new SiteRule("mallgoogle");

    /** With Google maps the store-map link stays a web page: LoadActivity, not the native map. */
    @Test
    public void googleMapsKeepTheWebPage() throws Exception {
        ModuleStart.config(site);
        Activity from = ModuleStart.from();
        LoadActivity.openActivity(from, "http://127.0.0.1:18080/shop/map.html?appPage=shop&appPath=mapToStore");
        assertEquals(LoadActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
