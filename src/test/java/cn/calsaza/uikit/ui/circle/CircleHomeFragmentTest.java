package cn.calsaza.uikit.ui.circle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.ModuleActivity;

/** Job 58: the circle module home shows the newest dynamics. */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("circle");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.saveAppConfig(app, new Gson().fromJson("{\"native_module\":[\"circle\"]}", AppConfigModel.class));
    }

    @Test
    public void showsDynamics() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "circle", "http://127.0.0.1:18080/circle");
        Activity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(module, "Sunset over the river") != null);
        assertTrue(site.requested("service=circle&action=tlist"));
    }
}
