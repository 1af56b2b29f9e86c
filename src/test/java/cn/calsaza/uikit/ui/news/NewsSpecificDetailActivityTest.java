package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.dialog.NewsSpecificDetailDescFullDialogFragment;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;
import res.R;

/**
 * A special topic opens with its title and description, and lists its groups' news under a strip of their names
 * side by side; its large cover heads the page at the height the header collapses by.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSpecificDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void topicShowsTitleAndDescription() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Summer festival") && Screens.shows(activity, "Every story of the festival"));
        assertTrue(site.requested("service=article&action=zhuantiDetail&id=3"));
    }

    /** The description's expand opens the full description under the topic's title. */
    @Test
    public void fullDescriptionShowsUnderTheTitle() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Every story of the festival"));
        ((ExpandableTextView) activity.findViewById(R.id.tvDesc)).expand();
        Dialog[] full = new Dialog[1];
        site.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsSpecificDetailDescFullDialogFragment
                && (full[0] = ((DialogFragment) f).getDialog()) != null));
        assertEquals("Summer festival", ((TextView) full[0].findViewById(R.id.descTitleText)).getText().toString());
        assertEquals("Every story of the festival", ((TextView) full[0].findViewById(R.id.descText)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicListsItsGroups() throws Exception {
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        site.idleUntil(() -> Screens.shows(activity, "Opening day") && Screens.shows(activity, "Bridge opens"));
        assertTrue(site.requested("action=alist&pageSize=5&zhuanti=7&page=1"));
        // The group-name strip shows the names side by side, each as wide as its name.
        View strip = activity.findViewById(R.id.rvGroupName);
        ModuleStart.until(site, () -> Screens.find(strip, "Night market") != null);
        View first = Screens.find(strip, "Opening day");
        View second = Screens.find(strip, "Night market");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue(first.getWidth() > 0 && a[0] + first.getWidth() <= b[0] && b[0] + second.getWidth() <= strip.getWidth());
        assertEquals(a[1], b[1]);
        // The large cover (a 240x160 picture) stands 210dp high, the app bar's offset on a group tap, so
        // the strip below it stays on screen.
        ImageView cover = activity.findViewById(R.id.ivLargeCover);
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return cover.getDrawable() != null && !root.isLayoutRequested();
        });
        assertEquals(Math.round(210 * cover.getResources().getDisplayMetrics().density), cover.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(strip));
    }

    /**
     * Under the cover the topic's groups (each longer than the screen) scroll as one list to the last group's last
     * article, and a finger on a group's name, last, middle or first, brings its heading to the list's top; the cover's
     * title and description and the chosen group's name read on their grounds.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupsScrollAsOneAndNamesBringThemUp() throws Exception {
        site.serve("news-topic");
        NewsSpecificDetailActivity activity = Screens.open(a -> NewsSpecificDetailActivity.open(a, "3"));
        View root = activity.getWindow().getDecorView();
        ViewGroup groups = activity.findViewById(R.id.groupScrollerLayout);
        View strip = activity.findViewById(R.id.rvGroupName);
        String[] names = {"Opening day", "Night market", "Closing night"};
        ModuleStart.until(site, () -> groups.getChildCount() == 3 && Screens.find(strip, names[2]) != null && !root.isLayoutRequested());
        assertTrue(NewsHomeFragmentTest.contrast(root, activity.findViewById(R.id.tvTitle)) >= 4.5);
        assertTrue(NewsHomeFragmentTest.contrast(root, activity.findViewById(R.id.tvDesc)) >= 4.5);
        assertTrue(NewsHomeFragmentTest.contrast(root, Screens.find(strip, names[0])) >= 4.5);
        // a drag takes the cover away first, the list's start moving up with it
        ViewFinder.drag(root, 400);
        assertTrue(activity.findViewById(R.id.appBarLayout).getTop() < 0 && FingerPaging.wholeOnScreen(Screens.find(groups.getChildAt(0), names[0])));
        FingerPaging.dragUntil(site, root, 400, "the last article", () -> FingerPaging.wholeOnScreen(Screens.find(groups.getChildAt(2), "Fireworks")));
        for (int i : new int[]{2, 1, 0}) {
            ViewFinder.tap(activity, Screens.find(strip, names[i]));
            ModuleStart.until(site, () -> !root.isLayoutRequested());
            assertTrue(names[i], FingerPaging.wholeOnScreen(Screens.find(groups.getChildAt(i), names[i])));
            assertEquals(names[i], FingerPaging.windowY(groups), FingerPaging.windowY(groups.getChildAt(i)));
        }
    }
}
