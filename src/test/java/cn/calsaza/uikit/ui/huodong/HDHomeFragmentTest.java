package cn.calsaza.uikit.ui.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.Gson;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import res.R;

/** The "huodong" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class HDHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("huodong");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "huodong", "http://127.0.0.1:18080/huodong"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Events") && Screens.shows(activity, "Night Run"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HDHomeFragment);
    }

    /**
     * An organizer's follow pill shows no check square, its text on one line; a finger on it follows the
     * organizer through the site, again unfollows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void organizerFollowPillFollowsByFinger() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "huodong", "http://127.0.0.1:18080/huodong"));
        // the hot list above the organizers in too: coming in later it would move the pill from under the finger
        ModuleStart.until(site, () -> Screens.shows(activity, "Run Club") && Screens.find(activity.findViewById(R.id.huodongList), "Night Run") != null);
        CheckBox follow = activity.findViewById(R.id.organizerView).findViewById(R.id.cb_follow);
        FingerPaging.dragUntil(site, activity.findViewById(R.id.refreshLayout), 200, "the organizer", () -> FingerPaging.wholeOnScreen(follow));
        assertNull(follow.getButtonDrawable());
        assertEquals(1, follow.getLineCount());
        ViewFinder.tap(activity, follow);
        // the page laid out again before the next finger
        ModuleStart.until(site, () -> follow.isChecked() && site.requested("action=followMember&id=6")
                && !activity.getWindow().getDecorView().isLayoutRequested() && FingerPaging.wholeOnScreen(follow));
        ViewFinder.tap(activity, follow);
        ModuleStart.until(site, () -> !follow.isChecked());
    }

    /**
     * The feed asks page 1 at open; finger drags up ask page 2, then page 3, the last, each once, its
     * cards shown to the last one above the no-more footer; drags down go back to the top, where a pull asks page 1 again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheFeedAndPullRefreshes() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "huodong", "http://127.0.0.1:18080/huodong"));
        // the module's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> activity.findViewById(R.id.feedList) != null
                && ((ViewGroup) activity.findViewById(R.id.feedList)).getChildCount() == 6 && Screens.shows(activity, "Night Run"));
        ViewGroup feed = activity.findViewById(R.id.feedList);
        View refresh = activity.findViewById(R.id.refreshLayout);
        View scroll = activity.findViewById(R.id.scrollContainer);
        assertEquals(1, count("flag=0&page=1"));
        assertEquals(0, count("flag=0&page=2") + count("flag=0&page=3"));
        ModuleStart.until(site, () -> {
            ViewFinder.drag(refresh, 400);
            return feed.getChildCount() == 11;
        });
        ModuleStart.until(site, () -> {
            ViewFinder.drag(refresh, 400);
            View last = feed.getChildAt(12);
            View end = ViewText.find(refresh, "No More Data");
            return last != null && end != null && last.isShown() && windowY(last) + last.getHeight() <= windowY(end)
                    && end.isShown() && windowY(end) + end.getHeight() <= windowY(refresh) + refresh.getHeight();
        });
        ViewFinder.drag(refresh, 400);
        assertEquals(1, count("flag=0&page=2"));
        assertEquals(1, count("flag=0&page=3"));
        // drags down until the top, then a pull there asks page 1 again
        ModuleStart.until(site, () -> {
            if (scroll.getScrollY() == 0 && count("flag=0&page=1") >= 2) {
                return true;
            }
            ViewFinder.drag(refresh, -600);
            return false;
        });
    }

    private int count(String text) {
        return (int) site.server().getRequests().stream().filter(r -> r.contains("action=hlist") && r.endsWith(text)).count();
    }

    private static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
