/*
 * Drives a web page's JavaScript bridge in Robolectric. The test opens the store page, calls the
 * skipAppMap handler with a location JSON, and then finds the dialog fragment that the call adds.
 * A tap on one entry must start a LoadActivity.
 */
package cn.calsaza.uikit.ui.map;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.callHandler;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.LoadActivity;
import app.res.AppResources;

/** The page's skipAppMap call offers the map apps; an absent one leads to its download page. */
@RunWith(RobolectricTestRunner.class)
public class MapDialogFragmentTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void skipAppMapOffersTheMapAppsAndLinksAnAbsentOne() {
        LoadActivity page = openPage(SITE + "/shop/store.html");
        callHandler(page, "skipAppMap", "{\"latitude\":\"30.5\",\"longitude\":\"114.3\",\"locationName\":\"Hall\",\"platform\":\"amap\"}");
        // The call to get() throws if the handler added no MapDialogFragment, so a missing dialog
        // fails here.
        MapDialogFragment dialog = (MapDialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapDialogFragment).findFirst().get();
        TextView amap = dialog.getDialog().findViewById(AppResources.ViewIds.Gn);
        // The label is passed as the assertion message, so a failure shows the text that lacked
        // the closing parenthesis.
        assertTrue(amap.getText().toString(), amap.getText().toString().endsWith(")"));
        amap.performClick();
        // The shadow hands back, and dequeues, the intent that the click fired.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
    }
}
