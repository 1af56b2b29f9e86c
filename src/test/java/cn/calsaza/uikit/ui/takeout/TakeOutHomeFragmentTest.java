package cn.calsaza.uikit.ui.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;

import cn.calsaza.uikit.ui.ModuleActivity;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class TakeOutHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("takeout");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** The "waimai" home lists shops; a category opens the shop list. */
    @Test
    public void homeListsShopsAndOpensCategory() throws Exception {
        Activity home = ModuleStart.home(site, "waimai");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Noodle House") && ModuleStart.shows(home, "Noodles"));
        ModuleStart.click(home, "Noodles");
        TakeoutListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Noodle House"));
    }

    /** The home's shops ask page 1 at open, the next pages as finger drags reach the list's end (its no-more row: the site's text, none here), and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheShops() throws Exception {
        Activity home = ModuleStart.home(site, "waimai");
        FingerPaging.pages(site, home, "action=shopList&pageSize=10", new String[]{"Noodle House", "Shop 11", "Shop 21"},
                () -> FingerPaging.onScreen(home.findViewById(TakeoutResources.ViewIds.tvNoMore)), true);
    }

    /** A category's shop list pages by finger to its no-more row, and no loading line shows under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryListEndsWithoutLoadingLine() throws Exception {
        Activity home = ModuleStart.home(site, "waimai");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Noodles"));
        ModuleStart.click(home, "Noodles");
        TakeoutListActivity list = ModuleStart.next(site, home);
        endsWithoutLoadingLine(list);
        // The title bar's back shows its picture at a finger's size, and a finger on it leaves the list.
        ImageView back = list.findViewById(R.id.vo).findViewById(TakeoutResources.ViewIds.iv_back);
        assertTrue(FingerPaging.fingerPicture(back));
        ViewFinder.tap(list, back);
        site.idleUntil(list::isFinishing);
    }

    /** The search result pages by finger to its no-more row, and no loading line shows under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchResultEndsWithoutLoadingLine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity from = ModuleStart.from();
        TakeoutSearchResultActivity.open(from, "noodle");
        endsWithoutLoadingLine(ModuleStart.next(site, from));
    }

    private void endsWithoutLoadingLine(Activity list) throws Exception {
        FingerPaging.pages(site, list, "action=shopList&pageSize=10", new String[]{"Noodle House", "Shop 11", "Shop 21"},
                () -> FingerPaging.onScreen(list.findViewById(TakeoutResources.ViewIds.tvNoMore)), false);
        View window = list.getWindow().getDecorView();
        View noMore = list.findViewById(TakeoutResources.ViewIds.tvNoMore);
        for (int i = 0, y = -1; i < 20 && y != FingerPaging.windowY(noMore); i++) {
            y = FingerPaging.windowY(noMore);
            ViewFinder.drag(window, 400); // on to the list's very end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertNotNull(ViewText.find(window, list.getString(R.string.noMoreData))); // The footer reads the app's strings (no site config here)
        assertFalse(FingerPaging.onScreen(window, list.getString(R.string.in_loading)));
        // The sort row shows four labels, each on one line whole, with no check box drawn
        ViewGroup sortRow = (ViewGroup) ViewFinder.find(list, "General sort").getParent();
        assertEquals(4, sortRow.getChildCount());
        for (int i = 0; i < 4; i++) {
            CheckBox label = (CheckBox) sortRow.getChildAt(i);
            assertTrue(label.getText() + "", label.getButtonDrawable() == null && label.getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0);
        }
    }

    /** The home's featured brands show the chosen brand's base price and distance. */
    @Test
    public void homeListsBrandsWithPriceAndDistance() throws Exception {
        Activity home = ModuleStart.home(site, "waimai");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Base price 15") && ModuleStart.shows(home, "Brand business distance 1.2km"));
    }

    /** In a module page the takeout home is WaimaiHomeFragment; it lists shops too. */
    @Test
    public void modulePageListsShops() throws Exception {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "waimai", "http://127.0.0.1:18080/waimai");
        Activity module = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(module, "Noodle House"));
    }

    /** The search result page (location allowed) searches shops by the keyword it was opened with. */
    @Test
    public void searchResultListsShops() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity from = ModuleStart.from();
        TakeoutSearchResultActivity.open(from, "noodle");
        TakeoutSearchResultActivity result = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(result, "Noodle House"));
        assertTrue(site.requested("noodle"));
        // a tap on the search box dims the list under it (the code only turns the dim's alpha)
        View mask = result.findViewById(R.id.mask_view);
        result.findViewById(R.id.search_input).performClick();
        assertTrue(mask.isShown() && mask.getAlpha() == 1f && mask.getHeight() > 0);
        // The keyboard's Search key asks the shops for the typed keyword and lifts the dim
        EditText input = result.findViewById(R.id.search_input);
        input.setText("rice");
        ViewFinder.pressActionKey(input);
        ModuleStart.until(site, () -> site.requested("keywords=rice"));
        assertEquals(0f, mask.getAlpha(), 0f);
    }

    /** The address picker lists the member's saved addresses (an empty search keeps them); the picked one becomes the home's location. */
    @Test
    public void pickedAddressBecomesLocation() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"7\"}", LoginUserInfoResp.class));
        Activity home = ModuleStart.home(site, "waimai");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Noodle House"));
        home.findViewById(TakeoutResources.ViewIds.LOCATION).performClick();
        Intent pickerStart = shadowOf(home).peekNextStartedActivity();
        SelectTakeoutAddressActivity picker = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(picker, "Elm Street"));
        ViewFinder.pressActionKey(picker.findViewById(R.id.et_search));
        assertTrue(ModuleStart.shows(picker, "Elm Street"));
        ModuleStart.click(picker, "Elm Street");
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(pickerStart, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Elm Street"));
    }

    /** Without location permission the module home's location hint lies clear of its search box, which a finger opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moduleHomeSearchBoxTakesAFinger() throws Exception {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "waimai", "http://127.0.0.1:18080/waimai");
        Activity module = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(module, "Noodle House"));
        FingerPaging.settle(site);
        View hint = module.findViewById(R.id.waimaiLocatePermissionHintView);
        assertTrue(hint.isShown() && ModuleStart.shows(hint, "Turn on"));
        cn.calsaza.ViewFinder.tap(module, module.findViewById(R.id.waimaiHotSearchFlipper));
        ModuleStart.until(site, () -> WaimaiListActivityTest.keywordInput() != null);
    }
}
