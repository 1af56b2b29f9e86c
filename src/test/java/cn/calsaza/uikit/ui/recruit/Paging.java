package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

/** What the recruitment list tests share: finger drags through a screen's window, and the list pages the site was asked for. */
final class Paging {
    private Paging() {
    }

    /**
     * Only page 1 of the list (the requests with the query's parameters) is asked at open; finger drags up then ask
     * page 2 and page 3 once each and show their rows, until the no-more row shows below the last row. Drags down
     * bring back the top, where a pull asks page 1 again, and the first row shows.
     */
    static void dragThroughPages(SiteRule site, Activity screen, String query, String first, String page2Row,
            String page3Row, String lastRow, String noMore) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        site.idleUntil(() -> shows(ViewText.find(root, first)));
        assertEquals(1, asked(site, query, 1));
        assertEquals(0, asked(site, query, 2));
        dragUntil(site, root, 300, () -> shows(last(root, page2Row)));
        dragUntil(site, root, 300, () -> shows(last(root, page3Row)));
        dragUntil(site, root, 300, () -> shows(last(root, lastRow)) && shows(ViewText.find(root, noMore)));
        assertEquals(1, asked(site, query, 2));
        assertEquals(1, asked(site, query, 3));
        assertTrue(top(ViewText.find(root, noMore)) >= top(last(root, lastRow)) + last(root, lastRow).getHeight());
        dragUntil(site, root, -600, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a released header settles
            return asked(site, query, 1) >= 2; // a drag before the pull's request lands pulls again
        });
        site.idleUntil(() -> shows(ViewText.find(root, first)));
    }

    /**
     * The options a finger picks in the filter panel the tab opens and confirms go with page 1 and page 2 of
     * the job list (the requests matching filtered); Reset then asks page 1 again without them (matching plain).
     */
    static void filtersThenResets(SiteRule site, Activity screen, View tab, String filtered, String plain, String... options)
            throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        ViewFinder.tap(screen, tab);
        ModuleStart.until(site, () -> FingerPaging.onScreen(window, options[0]));
        for (String option : options) { // the panel's lower sections show once a drag scrolls them up
            FingerPaging.dragUntil(site, window, 100, option, () -> FingerPaging.wholeOnScreen(ViewFinder.find(screen, option)));
            ViewFinder.tap(screen, ViewFinder.find(screen, option));
        }
        ViewFinder.tap(screen, screen.findViewById(R.id.tv_confirm));
        ModuleStart.until(site, () -> asked(site, filtered, 1) == 1 && ModuleStart.shows(window, "Java Developer"));
        FingerPaging.dragUntil(site, window, 400, "page 2", () -> asked(site, filtered, 2) > 0);
        FingerPaging.settle(site); // the lists take no reload while a page is in flight
        int before = asked(site, plain, 1);
        ViewFinder.tap(screen, tab);
        ModuleStart.until(site, () -> FingerPaging.onScreen(screen.findViewById(R.id.tv_reset)));
        ViewFinder.tap(screen, screen.findViewById(R.id.tv_reset));
        ModuleStart.until(site, () -> asked(site, plain, 1) > before);
    }

    static void dragUntil(SiteRule site, View root, int dy, BooleanSupplier done) throws InterruptedException {
        site.idleUntil(() -> {
            ViewFinder.drag(root, dy);
            return done.getAsBoolean();
        });
    }

    /** The last TextView under root holding the text (a row of the list further down where two lists show it). */
    private static TextView last(View root, String text) {
        List<TextView> views = ViewFinder.findAll(root, text, new ArrayList<>());
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /** True when the view shows whole in the window. */
    private static boolean shows(View view) {
        Rect rect = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight();
    }

    private static int top(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    /**
     * How many requests asked for the page with every parameter of the query ("name=value" starts a parameter,
     * "!name=" means the request has no such parameter).
     */
    static int asked(SiteRule site, String query, int page) {
        int count = 0;
        for (String request : site.server().getRequests()) {
            List<String> params = Arrays.asList(request.substring(request.indexOf('?') + 1).split("&"));
            boolean match = params.contains("page=" + page);
            for (String token : query.split("&")) {
                match &= token.startsWith("!") != params.stream().anyMatch(param -> param.startsWith(token.replace("!", "")));
            }
            count += match ? 1 : 0;
        }
        return count;
    }
}
