package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.FileReader;

import cn.calsaza.SiteRule;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragmentTest;
import res.R;

/** Job 12: the skin-C home with the mall's flash sale and its ad slot, and one count card. */
@RunWith(RobolectricTestRunner.class)
public class HomeCFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("home-c");

    private HomeActivity home;

    @Before
    public void openSkinC() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileReader reader = new FileReader("src/test/resources/site/home-c/appConfig.json")) {
            AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson(reader, AppConfigModel.class));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "skin3");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void flashSaleShowsItsCommodityAndAd() throws Exception {
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> CustomHomeFragmentTest.shows(decor, "Price \u00A5 9.90")
                && home.findViewById(R.id.shadow_first).isShown());
        assertTrue(site.requested("service=siteConfig&action=adv"));
    }

    @Test
    public void oneCountCardShowsTheBusinessCount() throws Exception {
        View decor = home.getWindow().getDecorView();
        // the labels show at once; the count follows the statistics answer
        site.idleUntil(() -> CustomHomeFragmentTest.shows(decor, "Local business")
                && CustomHomeFragmentTest.shows(decor, "Go and see")
                && CustomHomeFragmentTest.shows(decor, "Count of jia 12"));
    }
}
