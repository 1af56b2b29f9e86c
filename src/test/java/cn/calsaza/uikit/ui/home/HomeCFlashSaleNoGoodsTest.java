/*
 * Robolectric tests of the skin-C home when the site data served by SiteRule "home-c-nogoods" has
 * no flash-sale goods. Both tests reuse HomeCFragmentTest's static helpers: open() stores the
 * config and screen width and starts the home, picture() reads an ad's loaded image, fills()
 * checks that image matches its box, and at() gives a view's window rectangle. Each test polls
 * with idleUntil, first for the view and then for its picture, before it asserts anything.
 */
package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.calsaza.SiteRule;
import res.R;

/** A skin-C flash sale with no goods lays its two ads side by side across the row; two topic ads leave the third box hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCFlashSaleNoGoodsTest {
    @Rule
    public SiteRule site = new SiteRule("home-c-nogoods");

    @Test
    public void adsSitSideBySideAtTheirHeight() throws Exception {
        HomeActivity home = HomeCFragmentTest.open();
        // The ad views are not there right after open(), so later lookups would return null
        // without this wait.
        site.idleUntil(() -> home.findViewById(R.id.adv_first) != null);
        View first = home.findViewById(R.id.adv_first);
        View second = home.findViewById(R.id.adv_second);
        // Pictures load after the views exist, and fills() asserts a non-null drawable, so the
        // test waits for both.
        site.idleUntil(() -> HomeCFragmentTest.picture(first) != null && HomeCFragmentTest.picture(second) != null);
        // The hidden goods box shows that this site data hit the no-goods case.
        assertEquals(View.GONE, home.findViewById(R.id.layout_commodity).getVisibility());
        HomeCFragmentTest.fills(first);
        HomeCFragmentTest.fills(second);
        Rect a = HomeCFragmentTest.at(first);
        Rect b = HomeCFragmentTest.at(second);
        assertEquals(a.top, b.top);
        // The first ad ends before the second begins, and the second stays inside the window
        // width.
        assertTrue(a.right <= b.left && b.right <= home.getWindow().getDecorView().getWidth());
        assertTrue(a.height() < a.width());
    }

    @Test
    public void twoTopicAdsShowAndHideTheThirdBox() throws Exception {
        HomeActivity home = HomeCFragmentTest.open();
        // The same two-step wait as above, first for the view and then for its picture.
        site.idleUntil(() -> home.findViewById(R.id.KcTopics_secondAd) != null);
        View second = home.findViewById(R.id.KcTopics_secondAd);
        site.idleUntil(() -> HomeCFragmentTest.picture(second) != null);
        HomeCFragmentTest.fills(second);
        assertEquals(View.GONE, home.findViewById(R.id.KcTopics_thirdAd).getVisibility());
    }
}
