package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileReader;
import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragmentTest;
import cn.calsaza.uikit.ui.home.dialog.SystemAnnounceDialogFragment;
import cn.calsaza.uikit.ui.home.dialog.ToggleCityDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import cn.calsaza.uikit.ui.widget.HomeCFlashSaleView;
import res.R;

/** The skin-C home with the mall's flash sale and its ad slot, and one count card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("home-c");

    private HomeActivity home;

    @Before
    public void openSkinC() throws Exception {
        home = open();
    }

    /** The skin-C home as the start screen leaves the app: the site's config and the screen width stored. */
    static HomeActivity open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileReader reader = new FileReader("src/test/resources/site/home-c/appConfig.json")) {
            AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson(reader, AppConfigModel.class));
        }
        // the width the start screen stores on its first layout
        AppPreferenceUtils.setScreenWidth(context, context.getResources().getDisplayMetrics().widthPixels);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "skin3");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void flashSaleShowsItsCommodityAndAd() throws Exception {
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> home.findViewById(R.id.adv_first) != null);
        View firstAd = home.findViewById(R.id.adv_first);
        View advTag = home.findViewById(R.id.advTag);
        site.idleUntil(() -> CustomHomeFragmentTest.shows(decor, "Price \u00A5 9.90")
                && home.findViewById(R.id.shadow_first).isShown() && picture(firstAd) != null && picture(advTag) != null);
        assertTrue(site.requested("service=siteConfig&action=adv"));
        // the ad slot the fragment sizes and the flash-sale ad beside the box each show their picture whole
        fills(advTag);
        fills(firstAd);
        assertTrue(firstAd.getHeight() < firstAd.getWidth());
        assertTrue(at(firstAd).left >= at(home.findViewById(R.id.layout_flash_more)).right);
        // the goods lie over the box's empty text
        View goods = home.findViewById(R.id.layout_commodity);
        assertTrue(at(goods).contains(at(home.findViewById(R.id.tv_no_data))));
        assertEquals(255, ((ColorDrawable) goods.getBackground()).getAlpha());
    }

    /** A flash-sale countdown started twice before its first tick (its time answered twice) still counts one second a second. */
    @Test
    public void flashSaleCountdownStartedTwiceCountsOnce() throws Exception {
        site.idleUntil(() -> CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Price \u00A5 9.90"));
        HomeCFlashSaleView flash = home.findViewById(R.id.flashSale);
        flash.startCountdown(100);
        flash.startCountdown(100);
        // the first tick runs now, the next one a second later
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("01:39", flash.<TextView>findViewById(R.id.tv_minute).getText() + ":" + flash.<TextView>findViewById(R.id.tv_second).getText());
    }

    /** The topic block's three ads: the big one the code sizes, the other two stacked beside it, each showing its picture. */
    @Test
    public void topicAdsBesideTheFirstShowTheirPictures() throws Exception {
        site.idleUntil(() -> home.findViewById(R.id.KcTopics_thirdAd) != null);
        View first = home.findViewById(R.id.KcTopics_firstAd);
        View second = home.findViewById(R.id.KcTopics_secondAd);
        View third = home.findViewById(R.id.KcTopics_thirdAd);
        site.idleUntil(() -> picture(first) != null && picture(second) != null && picture(third) != null);
        fills(second);
        fills(third);
        assertTrue(at(second).left >= at(first).right && at(third).left >= at(first).right);
        assertTrue(at(first).top <= at(second).top && at(second).bottom <= at(third).top && at(third).bottom <= at(first).bottom);
    }

    /** The business block's more icon shows its picture; a finger on it opens the business module. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void businessMoreOpensTheBusinessModule() throws Exception {
        site.idleUntil(() -> home.findViewById(R.id.iv_business_more) != null);
        ImageView more = home.findViewById(R.id.iv_business_more);
        View bar = home.findViewById(R.id.titleBar);
        FingerPaging.dragUntil(site, home.findViewById(R.id.scrollView), 200, "the business more icon",
                () -> FingerPaging.wholeOnScreen(more) && FingerPaging.windowY(more) >= FingerPaging.windowY(bar) + bar.getHeight());
        HomeAFragmentTest.iconShows(more);
        assertEquals(ModuleActivity.class.getName(), HomeActivityTest.tapOpens(home, more).getComponent().getClassName());
    }

    /** The dating block's matcher title (text over its picture) stands at the start, its "More" at the end, neither over the other. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void matcherTitleLeavesItsMoreClear() throws Exception {
        site.idleUntil(() -> home.findViewById(R.id.iv_dating_title) != null
                && home.<ImageView>findViewById(R.id.iv_dating_title).getDrawable() != null);
        Rect title = at(home.findViewById(R.id.tv_professional_matcher));
        Rect more = at(home.findViewById(R.id.tv_matcher_more));
        assertEquals(title, at(home.findViewById(R.id.iv_dating_title)));
        assertTrue(title.right <= more.left);
        assertEquals(at(home.findViewById(R.id.layout_matcher)).right - 16, more.right);
    }

    /** The ad's picture fills its AdvTagLayout: Glide cut it to the box, which the image view fills. */
    public static void fills(View adv) {
        ImageView image = adv.findViewById(R.id.iv_ad_image);
        Drawable picture = image.getDrawable();
        assertNotNull(picture);
        assertTrue(adv.getHeight() > 0);
        assertEquals(adv.getWidth(), image.getWidth());
        assertEquals(adv.getHeight(), image.getHeight());
        assertEquals(image.getWidth(), picture.getIntrinsicWidth());
        assertEquals(image.getHeight(), picture.getIntrinsicHeight());
    }

    public static Drawable picture(View adv) {
        return adv.<ImageView>findViewById(R.id.iv_ad_image).getDrawable();
    }

    public static Rect at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void oneCountCardShowsTheBusinessCount() throws Exception {
        View decor = home.getWindow().getDecorView();
        // the labels show at once; the count follows the statistics answer
        site.idleUntil(() -> CustomHomeFragmentTest.shows(decor, "Local business")
                && CustomHomeFragmentTest.shows(decor, "Go and see")
                && CustomHomeFragmentTest.shows(decor, "Count of jia 12"));
    }

    /**
     * The day's system announcement, which the home shows at its start, and the city-toggle dialog, which it
     * adds once the located city differs from the chosen one (Robolectric locates nothing, so the test adds it as the
     * home does), each lie on a white panel of their own, not on the dim.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void announcementAndCityToggleReadOnWhite() throws Exception {
        View[] announce = new View[1];
        site.idleUntil(() -> (announce[0] = dialogOf(SystemAnnounceDialogFragment.class)) != null && announce[0].getWidth() > 0);
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(announce[0], announce[0].findViewById(R.id.tv_action)));
        SiteCityResp located = new Gson().fromJson("{\"cityid\":\"2\",\"name\":\"Beta\"}", SiteCityResp.class);
        home.getSupportFragmentManager().beginTransaction().add(ToggleCityDialogFragment.newInstance(located), "").commitAllowingStateLoss();
        View[] toggle = new View[1];
        site.idleUntil(() -> (toggle[0] = dialogOf(ToggleCityDialogFragment.class)) != null && toggle[0].getWidth() > 0);
        toggle[0].offsetTopAndBottom(-toggle[0].getTop()); // Robolectric lays the decor out at the window's -60dp y, a phone at 0
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(toggle[0], toggle[0].findViewById(R.id.tv_confirm)));
        // The announcement's action shows a word, and a finger on it opens the announcement's link
        TextView action = announce[0].findViewById(R.id.tv_action);
        assertEquals("View detail", action.getText().toString());
        ViewFinder.tap(announce[0], action);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/notice.html", url.getUrl());
    }

    private View dialogOf(Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }
}
