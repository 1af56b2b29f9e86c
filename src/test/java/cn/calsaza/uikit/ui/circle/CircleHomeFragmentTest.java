package cn.calsaza.uikit.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.ModuleActivity;
import java.time.Duration;

import res.R;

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
        openCircle();
        assertTrue(site.requested("service=circle&action=tlist"));
    }

    /** Job 58: on the Nearby tab a post shows its distance and its place beside it. */
    @Test
    public void nearbyPostShowsDistanceAndPlace() throws Exception {
        ModuleActivity module = openCircle();
        TabLayout tabs = module.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).view.performClick();
        View root = module.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas); // frames let the pager settle on the tab, as on a device
            return site.requested("type=fujin") && nearbyPage(module) != null
                    && nearbyPage(module).findViewById(R.id.tvDistance) != null
                    && nearbyPage(module).findViewById(R.id.tvDistance).getWidth() > 0;
        });
        TextView distance = nearbyPage(module).findViewById(R.id.tvDistance);
        TextView place = nearbyPage(module).findViewById(R.id.tvDistanceLocation);
        assertEquals("1.2km", distance.getText().toString());
        assertEquals("Riverside Park", place.getText().toString());
        assertTrue(distance.isShown() && place.isShown() && place.getWidth() > 0 && place.getHeight() > 0);
        int[] xy = new int[2];
        place.getLocationOnScreen(xy);
        assertTrue(xy[0] >= 0 && xy[0] < module.getWindow().getDecorView().getWidth());
    }

    /** The Nearby page's view, once the circle home has built it. */
    private static View nearbyPage(FragmentActivity module) {
        for (Fragment home : module.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof CircleNearbyTabFragment) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    /** Opens the circle module the app's way and waits for its first post. */
    private ModuleActivity openCircle() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "circle", "http://127.0.0.1:18080/circle");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(module, "Sunset over the river") != null);
        return module;
    }

    /** Job 58: finger drags on the Recommend, then the Nearby list ask page 2, then page 3, the last, which ends with its no-more row. */
    @Test
    public void dragsLoadPagesToTheLast() throws Exception {
        ModuleActivity module = openCircle();
        View root = module.getWindow().getDecorView();
        dragToLastPage(root);
        ((TabLayout) module.findViewById(R.id.tab_layout)).getTabAt(3).view.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas); // frames let the pager settle on the tab
            return nearbyPage(module) != null && ViewText.find(nearbyPage(module), "Sunset over the river") != null;
        });
        dragToLastPage(nearbyPage(module));
        assertTrue(site.requested("page=3&pageSize=10&orderby=&type=fujin"));
    }

    /** Drags the list under root that shows the first post by finger until its last page ends with the no-more row. */
    private void dragToLastPage(View root) throws InterruptedException {
        View list = ViewText.find(root, "Sunset over the river");
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        View refresh = list;
        for (String post : new String[]{"Rain on the bridge", "Fog in the valley", "没有更多了"}) {
            site.idleUntil(() -> {
                ViewFinder.drag(refresh, 400);
                return ViewText.find(refresh, post) != null && ViewText.find(refresh, post).isShown();
            });
        }
    }
}
