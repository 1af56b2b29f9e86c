/*
 * Runs the Baidu location picker against stubbed location and geocoding. The static
 * LocationClient.answer and GeoCoder.answer fields are set before the activity starts, and they
 * supply the device fix and the places around it. Each test idles the main looper so the posted
 * callbacks run, then checks one of three things: the result intent, the list contents, or the
 * spinner. tearDown clears both static answers.
 */
package cn.calsaza.uikit.baidumap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.MapReflectionBridge;
import cn.calsaza.AppConfig;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.model.Location;

/** Picking a nearby place of the device's fix returns it as `location` to the post form. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapLocationActivityTest {

    @After
    public void tearDown() {
        // Static answers would otherwise carry into later tests run in the same process.
        LocationClient.answer = null;
        GeoCoder.answer = null;
    }

    @Test
    public void pickedPlaceReturnsLocation() {
        // A GPS-type fix with coordinates and a city; its latitude of 30.5 is expected back in the
        // result.
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setCity("Wuhan");
        LocationClient.answer = fix;
        // A reverse geocode without error holding one place, Town Hall, with its address.
        ReverseGeoCodeResult places = new ReverseGeoCodeResult();
        places.error = SearchResult.ERRORNO.NO_ERROR;
        PoiInfo hall = new PoiInfo();
        hall.name = "Town Hall";
        hall.address = "1 Main St";
        places.poiList.add(hall);
        GeoCoder.answer = places;

        // The app token is set before the picker is opened.
        AppConfig.getInstance().setAppToken("baidu-key");
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the picker from a plain activity with request code 0x10. The started intent is
        // then used to build the picker, so it gets the same extras.
        MapReflectionBridge.openLocationActivity(post, 0x10);
        BaiduMapLocationActivity picker = Robolectric.buildActivity(BaiduMapLocationActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // Runs the posted location and geocode callbacks so the list is filled before the row is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ViewText.find(picker.getWindow().getDecorView(), "Town Hall");
        // Taps the row found by its shown text, as a user would.
        ViewFinder.tap(picker, row);
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen place comes back as a Location under "location", with the place's name and
        // address and the latitude of the fix.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Location location = shadowOf(picker).getResultIntent().getParcelableExtra("location");
        assertEquals("Town Hall", location.getLocationName());
        assertEquals("1 Main St", location.getAddress());
        assertEquals(30.5, location.getLatitude(), 1e-9);
    }

    /** Coming back to the picker locates again; the nearby list still holds each place once. */
    @Test
    public void locatingAgainListsEachPlaceOnce() {
        // A fix with only a type is enough here; the test checks only the list.
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.answer = fix;
        ReverseGeoCodeResult places = new ReverseGeoCodeResult();
        places.error = SearchResult.ERRORNO.NO_ERROR;
        PoiInfo hall = new PoiInfo();
        hall.name = "Town Hall";
        places.poiList.add(hall);
        GeoCoder.answer = places;

        ActivityController<BaiduMapLocationActivity> picker = Robolectric.buildActivity(BaiduMapLocationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the picker through pause and stop and back to resume, which makes it locate a
        // second time.
        picker.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // After two locates the count stays 2, so the second answer replaced the places instead of
        // adding a second Town Hall.
        RecyclerView list = picker.get().findViewById(R.id.recycler_city_search_result);
        assertEquals(2, list.getAdapter().getItemCount()); // the fixed "no location" row and Town Hall
    }

    /** With no place found around the fix, the spinner stops. */
    @Test
    public void spinnerStopsWhenNothingIsFound() {
        // GeoCoder.answer stays null, so no place is found around the fix.
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.answer = fix;

        BaiduMapLocationActivity picker = Robolectric.buildActivity(BaiduMapLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The spinner must end GONE even though no list ever arrives.
        assertEquals(View.GONE, picker.findViewById(R.id.pb_locate).getVisibility());
    }
}
