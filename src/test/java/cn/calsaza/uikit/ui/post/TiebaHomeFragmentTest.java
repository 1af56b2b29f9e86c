package cn.calsaza.uikit.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.ModuleActivity;

/** Job 42: the forum module home lists posts with their counts; its category nav opens the category list. */
@RunWith(RobolectricTestRunner.class)
public class TiebaHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("tieba");

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson("{\"native_module\":[\"tieba\"]}", AppConfigModel.class));
    }

    @Test
    public void listsPostsAndOpensCategory() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(home, "tieba", "http://127.0.0.1:18080/tieba");
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        Activity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        // the nav item's typename and the post's reply and like counts, in the site's keys
        site.idleUntil(() -> ViewFinder.find(module, "Lost cat near the park") != null
                && ViewFinder.find(module, "Pets") != null
                && ViewFinder.find(module, "14") != null && ViewFinder.find(module, "29") != null);
        assertTrue(site.requested("service=tieba&action=tlist"));

        ViewFinder.click(ViewFinder.find(module, "Pets"));
        Intent category = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(TiebaCategoryListActivity.class.getName(), category.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TiebaCategoryListActivity.class, category).setup().get();
        site.idleUntil(() -> site.requested("typeid=3") && ViewFinder.find(list, "Lost cat near the park") != null);
    }
}
