package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.FileReader;
import java.time.Duration;

import cn.calsaza.AppConfig;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragmentTest;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import res.R;

/**
 * The skin named by the site's config (skin1) opens HomeAFragment, which shows the site's
 * modules; its scan entry opens a scanned link and ignores a code that is no link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("homea");

    private HomeActivity home;

    @Test
    public void configSkinShowsModules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileReader reader = new FileReader("src/test/resources/site/homea/appConfig.json")) {
            // what the start screen does with the config's template_android
            SkinHelper.setSkin(context, new Gson().fromJson(reader, AppConfigModel.class).getHomeSkin());
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", SkinHelper.getSkin(context));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().windowFocusChanged(true).get();
        site.idleUntil(() -> CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Jobs"));
        assertTrue(HomeActivityTest.shown(home) instanceof HomeAFragment);
        assertTrue(site.requested("action=siteModule&page=touchHome"));
    }

    /**
     * On a first start with location allowed, the city found by location is the one the
     * page asks its banners for, as a picked city's is, not the placeholder city "0".
     */
    @Test
    public void locatedCityReloadsThePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.setShowPrivacy(context, true); // accepted at the first start
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppConfig.getInstance().setAppToken("baidu-key");
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setCity("Beta");
        LocationClient.answer = fix;
        try {
            configSkinShowsModules();
            // the site's verifyCity answers city 2 for the fix; the banners are then asked for it
            site.idleUntil(() -> site.requested("title=appHomeAdv&type=json&cityid=2"));
        } finally {
            LocationClient.answer = null;
        }
    }

    @Test
    public void classifiedsListShowsItsItems() throws Exception {
        configSkinShowsModules();
        View resold = home.findViewById(R.id.city_resold_layout);
        scrollUntilShows(site, home, R.id.home_scroll_view, resold, "Used desk");
        assertTrue(home.findViewById(R.id.rv_resold).getHeight() > 0);
    }

    /** A recommended business row shows its top, enterprise and phone icons at a size a user taps. */
    @Test
    public void recommendedBusinessShowsTopAndPhoneIcons() throws Exception {
        configSkinShowsModules();
        View business = home.findViewById(R.id.recommend_business_layout);
        scrollUntilShows(site, home, R.id.home_scroll_view, business, "Corner Cafe");
        View row = ViewText.find(business, "Corner Cafe");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        iconShows(row.findViewById(R.id.top_icon));
        iconShows(row.findViewById(R.id.enterprise_icon));
        iconShows(row.findViewById(R.id.phone_icon));
    }

    /** Scrolls the home to the block until its list, which loads once scrolled into view, shows the text. */
    static void scrollUntilShows(SiteRule site, Activity home, int scrollId, View block, String text) throws InterruptedException {
        site.idleUntil(() -> {
            home.findViewById(scrollId).scrollTo(0, block.getTop());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), text);
        });
    }

    /** The row's icon is shown, has a size and draws an image. */
    static void iconShows(ImageView icon) {
        assertTrue(icon.isShown());
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void scannedLinkOpensAndOtherCodesAreIgnored() throws Exception {
        configSkinShowsModules();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the city picker a site without a stored city opens first
        }
        home.findViewById(R.id.iv_scan).performClick();
        Intent toScanner = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());

        Shadows.shadowOf(home).receiveResult(toScanner, Activity.RESULT_OK, new Intent().putExtra("result", "hello"));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.iv_scan).performClick();
        toScanner = Shadows.shadowOf(home).getNextStartedActivity();
        Shadows.shadowOf(home).receiveResult(toScanner, Activity.RESULT_OK, new Intent().putExtra("result", "http://127.0.0.1:18080/q.html"));
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/q.html", url.getUrl());
    }

    @Test
    public void lifeInfoTitleSitsAboveItsListAndMoreOpensNewsPage() throws Exception {
        configSkinShowsModules();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the city picker a site without a stored city opens first
        }
        // no life news on this site: the empty text stands in the list's place, below the title row
        View more = home.findViewById(R.id.view_more_text_view);
        site.idleUntil(() -> home.findViewById(R.id.empty_life_news_text_view).isShown() && more.hasOnClickListeners());
        assertTrue(top(home.findViewById(R.id.home_life_news_text_view)) < top(home.findViewById(R.id.empty_life_news_text_view)));
        assertEquals(top(home.findViewById(R.id.home_life_news_text_view)), top(more), 20);

        more.performClick();
        // no native-module list is stored here, so the news channel's link loads as a page
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/article/", url.getUrl());
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
