package cn.calsaza.uikit.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;

/** Pages a list by finger drags through the window, as a person reading it to its end would. */
public final class FingerPaging {
    private static final Pattern PAGE = Pattern.compile("[?&]page=(\\d+)");

    private FingerPaging() {
    }

    /**
     * Once the first page's row shows, the requests containing the text asked page 1 only (once or more); drags up
     * ask page 2, then page 3 as the list nears its end, each once, and their rows come on screen; the last page
     * ends on the no-more row; drags down bring the first row back with the screen at its top, and a pull there asks
     * page 1 again, once or more (when refresh is true).
     */
    public static void pages(SiteRule site, Activity activity, String request, String[] rows, String noMore,
                             boolean refresh) throws InterruptedException {
        pages(site, activity, request, rows, () -> onScreen(activity.getWindow().getDecorView(), noMore), refresh);
    }

    /** As above, the last page ending where the condition (the no-more row is on screen) holds. */
    public static void pages(SiteRule site, Activity activity, String request, String[] rows, BooleanSupplier noMore,
                             boolean refresh) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        ModuleStart.until(site, () -> ModuleStart.shows(window, rows[0]));
        settle(site);
        List<Integer> open = pages(site, request);
        assertEquals(site.server().getRequests().toString(), Collections.singleton(1), new HashSet<>(open));
        dragUntil(site, window, 400, rows[1], () -> onScreen(window, rows[1]));
        assertEquals(Arrays.asList(2), later(site, request, open));
        dragUntil(site, window, 400, rows[2], () -> onScreen(window, rows[2]));
        dragUntil(site, window, 400, "the no-more row", noMore);
        assertEquals(Arrays.asList(2, 3), later(site, request, open));
        dragUntil(site, window, -400, "the top", () -> ModuleStart.shows(window, rows[0]) && !scrolled(ViewFinder.find(activity, rows[0])));
        if (refresh) {
            ViewFinder.drag(window, -600);
            ModuleStart.until(site, () -> later(site, request, open).size() > 2);
            settle(site);
            List<Integer> pulled = later(site, request, open);
            assertEquals(Arrays.asList(2, 3), pulled.subList(0, 2));
            assertEquals(Collections.singleton(1), new HashSet<>(pulled.subList(2, pulled.size())));
        }
    }

    /** Lets the requests the screen sends (as it opens or refreshes) arrive. */
    public static void settle(SiteRule site) throws InterruptedException {
        for (int sent = -1; sent != site.server().getRequests().size(); ) {
            sent = site.server().getRequests().size();
            Thread.sleep(300);
            ModuleStart.until(site, () -> true);
        }
    }

    /** The pages asked after those asked at open. */
    private static List<Integer> later(SiteRule site, String request, List<Integer> open) {
        List<Integer> pages = pages(site, request);
        return pages.subList(open.size(), pages.size());
    }

    /** Drags by dy (up for dy > 0) at most forty times until the condition holds. */
    public static void dragUntil(SiteRule site, View window, int dy, String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 40) {
                throw new AssertionError("drags did not reach " + what + "; site requests: " + site.server().getRequests());
            }
            int sent = site.server().getRequests().size();
            ViewFinder.drag(window, dy);
            Thread.sleep(50);
            ModuleStart.until(site, () -> true);
            if (site.server().getRequests().size() != sent) {
                // a page asked by the drag lands before the next drag, as a user's next drag comes after it shows
                settle(site);
            }
        }
    }

    /** The page numbers asked, in order, by the requests containing the text. */
    private static List<Integer> pages(SiteRule site, String request) {
        List<Integer> pages = new ArrayList<>();
        for (String line : site.server().getRequests()) {
            if (line.contains(request)) {
                Matcher matcher = PAGE.matcher(line);
                int page = 1;
                while (matcher.find()) {
                    page = Integer.parseInt(matcher.group(1));
                }
                pages.add(page);
            }
        }
        return pages;
    }

    /** True when a shown TextView with the text lies, at least in part, inside the window. */
    public static boolean onScreen(View window, String text) {
        for (TextView view : ViewFinder.findAll(window, text, new ArrayList<>())) {
            if (onScreen(view)) {
                return true;
            }
        }
        return false;
    }

    /** True when a TextView with the text is shown and lies whole inside the frame. */
    public static boolean shownWhole(View frame, String text) {
        View view = ViewText.find(frame, text);
        return view != null && view.isShown() && windowY(view) >= windowY(frame)
                && windowY(view) + view.getHeight() <= windowY(frame) + frame.getHeight();
    }

    public static int windowX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    public static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** True when the view is shown and lies, at least in part, inside the window. */
    public static boolean onScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** True when the view is shown and lies whole on screen (inside the window and each view holding it). */
    public static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** True when the image view is shown with a picture, at least 24dp each way, as a finger finds it. */
    public static boolean fingerPicture(ImageView image) {
        float dp = image.getResources().getDisplayMetrics().density;
        return image.isShown() && image.getDrawable() != null && image.getWidth() >= 24 * dp && image.getHeight() >= 24 * dp;
    }

    /** True when some view holding the row has scrolled away from its top. */
    private static boolean scrolled(View row) {
        for (View view = (View) row.getParent(); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    /** A finger goes down at the window's middle and moves down by dy px a frame per 20 px; the check runs while it is held there, then it lifts. */
    public static void pullHeld(View window, int dy, Runnable check) {
        float x = window.getWidth() / 2f;
        float y = window.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int moved = 0; moved <= dy; moved += 20) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), moved == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        check.run();
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
