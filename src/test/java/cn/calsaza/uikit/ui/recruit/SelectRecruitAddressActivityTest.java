/*
 * Robolectric tests that drive the recruit address picker through a test site and check what it
 * shows and what it hands back. Each test configures the module from the site rule, then opens the
 * picker through startForResult with a city and, optionally, a starting place. The returned place
 * is read from the result intent under KEY_SELECT_LOCATION. GeoCoder.answer is a static, so a test
 * that sets it leaves it set until the teardown clears it.
 */
package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.AppConfig;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;
import res.R;

/** The address picker shows the city and place it was opened with and hands the place back. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecruitAddressActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @After
    public void tearDown() {
        // Clearing the static after each test keeps one test's geocode answer from reaching the
        // next test run in the same process.
        GeoCoder.answer = null;
    }

    @Test
    public void showsGivenPlaceAndReturnsIt() throws Exception {
        ModuleStart.config(site);
        Location place = new Location();
        place.setLocationName("Station Square");
        // The lambda receives the launching activity, so the picker starts for a result, as a
        // caller would start it.
        SelectRecruitAddressActivity activity = Screens.open(a -> SelectRecruitAddressActivity.startForResult(a, new SiteCity("1", "", "Demo City"), place));
        assertTrue(Screens.shows(activity, "Demo City"));
        // Tapping the address line with a place already given hands that same place back with
        // RESULT_OK.
        activity.findViewById(R.id.tvRecruitAddress).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location back = shadowOf(activity).getResultIntent().getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
        assertEquals("Station Square", back.getLocationName());
    }

    /** A locate that gets no fix says so where the "locating" text stood. */
    @Test
    public void failedLocateSaysSo() throws Exception {
        ModuleStart.config(site);
        // A map key is set here and not in the first test, so this path gets as far as trying to
        // locate.
        AppConfig.getInstance().setAppToken("baidu-key");
        // Both location permissions are granted on the application so the picker can try to
        // locate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A null place leaves the address line free for the locating text and, later, the failure
        // text.
        SelectRecruitAddressActivity activity = Screens.open(a -> SelectRecruitAddressActivity.startForResult(a, new SiteCity("1", "", "Demo City"), null));
        TextView place = activity.findViewById(R.id.tvRecruitAddress);
        // contentEquals compares the string with the view's CharSequence text; idleUntil keeps
        // running the loopers until it holds.
        site.idleUntil(() -> activity.getString(R.string.m_locate_failed).contentEquals(place.getText()));
    }

    /** A place picked before is listed under history; picking it returns its name and its address. */
    @Test
    public void historyAddressReturnsItsName() throws Exception {
        ModuleStart.config(site);
        Location earlier = new Location();
        earlier.setLocationName("Harbour Gate");
        earlier.setAddress("2 Quay Road");
        earlier.setLatitude(22.5);
        earlier.setLongitude(114.1);
        // The place is saved under city id "1", the same id the picker opens with, so it is listed
        // under that city's history.
        AddressCache.getInstance().saveLocation(earlier, new SiteCity("1", "", "Demo City"));
        Location place = new Location();
        place.setLocationName("Station Square");
        SelectRecruitAddressActivity activity = Screens.open(a -> SelectRecruitAddressActivity.startForResult(a, new SiteCity("1", "", "Demo City"), place));
        // History rows appear only after idling, so the test waits for the address rather than
        // asserting at once.
        site.idleUntil(() -> Screens.shows(activity, "2 Quay Road"));
        Screens.clickItem(activity, "2 Quay Road");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location back = shadowOf(activity).getResultIntent().getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
        // The returned place carries the saved name even though the row was found by its address.
        assertEquals("Harbour Gate", back.getLocationName());
        assertEquals("2 Quay Road", back.getAddress());
    }

    /**
     * Typed text shows the search's clear button, whose picture a finger finds and clears the text with; the
     * back button shows its picture and a finger on it leaves the picker with no place. Back and the title are
     * one row; the nearby list shows at open and the search results are hidden, typed text swaps them, the keyboard's
     * Search key closes the keyboard on the one-line text and the clear button swaps them back. The nearby title
     * sits above the first nearby place.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearAndBackByFinger() throws Exception {
        ModuleStart.config(site);
        AppConfig.getInstance().setAppToken("baidu-key");
        // A canned NO_ERROR answer with one place, "Town Hall", gives the nearby list a row to
        // fill.
        GeoCoder.answer = new ReverseGeoCodeResult();
        GeoCoder.answer.error = SearchResult.ERRORNO.NO_ERROR;
        GeoCoder.answer.poiList.add(new PoiInfo());
        GeoCoder.answer.poiList.get(0).name = "Town Hall";
        SelectRecruitAddressActivity activity = Screens.open(a -> SelectRecruitAddressActivity.startForResult(a, new SiteCity("1", "", "Demo City"), new Location()));
        EditText search = activity.findViewById(R.id.edtSelectAddress);
        ImageView clear = activity.findViewById(R.id.imvSelectAddressClickSearchContentClear);
        ImageView back = activity.findViewById(R.id.imvRecruitAddressBack);
        View title = activity.findViewById(R.id.tvRecruitAddressTitle);
        // The title must start at or right of the back button's right edge, so the two never
        // overlap.
        assertTrue(FingerPaging.windowX(title) >= FingerPaging.windowX(back) + back.getWidth());
        // Centres are compared in whole pixels, and the halved heights are truncated by integer
        // division, so a one-pixel gap is allowed. At xhdpi, density 2, a 25 px and a 24 px height
        // halve to 12 and 12.
        assertTrue(Math.abs(FingerPaging.windowY(title) + title.getHeight() / 2 - FingerPaging.windowY(back) - back.getHeight() / 2) <= 1);
        View nearby = activity.findViewById(R.id.nlvRecruitHomeNearbyLocationList);
        View results = activity.findViewById(R.id.rhspvRecruitHomeSearchPoiView);
        assertTrue(nearby.isShown() && !results.isShown());
        ViewGroup rows = activity.findViewById(R.id.rv_nearby_address);
        // Nearby rows are filled only after the geocode answer is handled, so the layout checks
        // wait for the first row.
        site.idleUntil(() -> rows.getChildCount() > 0);
        View nearbyTitle = activity.findViewById(R.id.tv_nearby_title);
        // A zero height would pass the position check trivially, so the height is checked first.
        assertTrue(nearbyTitle.getHeight() > 0 && FingerPaging.windowY(nearbyTitle) + nearbyTitle.getHeight() <= FingerPaging.windowY(rows.getChildAt(0)));
        assertFalse(clear.isShown());
        ViewFinder.tap(activity, search);
        search.setText("Station");
        // The clear button counts as laid out only once it has height, after the text change has
        // been handled.
        site.idleUntil(() -> clear.getHeight() > 0);
        assertTrue(results.isShown() && !nearby.isShown());
        ViewFinder.pressActionKey(search);
        // The Search key must keep the typed text and take focus away from the box.
        assertTrue("Station".equals(search.getText().toString()) && !search.hasFocus());
        assertTrue(FingerPaging.fingerPicture(clear));
        ViewFinder.tap(activity, clear);
        // Clearing is checked by idling, because both the empty text and the hidden button follow
        // the tap.
        site.idleUntil(() -> search.length() == 0 && !clear.isShown());
        assertTrue(nearby.isShown() && !results.isShown());
        assertTrue(FingerPaging.fingerPicture(back));
        ViewFinder.tap(activity, back);
        site.idleUntil(activity::isFinishing);
        // Leaving by the back button returns RESULT_CANCELED with no place.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
