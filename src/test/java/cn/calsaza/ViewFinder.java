package cn.calsaza;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.time.Duration;

/** Finds a shown text on a screen and taps views as a person would. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static TextView find(Activity activity, String text) {
        return ViewText.find(activity.getWindow().getDecorView(), text);
    }

    /** Every shown TextView whose text contains the given text, in tree order. */
    public static java.util.List<TextView> findAll(View view, String text, java.util.List<TextView> out) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            out.add((TextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findAll(((android.view.ViewGroup) view).getChildAt(i), text, out);
            }
        }
        return out;
    }

    /** Clicks the view, or its nearest clickable parent, as a tap on it would. */
    public static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the middle of the view through the window, as a finger would. */
    public static void tap(Activity activity, View view) {
        tap(activity.getWindow().getDecorView(), view);
    }

    /** Taps the middle of the view through the window whose root is given (an activity's or a dialog's), as a finger would. */
    public static void tap(View root, View view) {
        int[] xy = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(xy);
        root.getLocationInWindow(origin); // a centred dialog's root stands at its own place
        tapAt(root, xy[0] - origin[0] + view.getWidth() / 2f, xy[1] - origin[1] + view.getHeight() / 2f);
    }

    /** A finger down and up at a point of the window whose root is given. */
    public static void tapAt(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Drags a finger from the middle of the view up by dy pixels (down for a negative dy) once past the touch
     * slop, a frame per 20 px with the main looper run between, and holds it still before lifting (no fling).
     */
    public static void drag(View view, int dy) {
        int sign = dy < 0 ? -1 : 1;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        y -= sign * (ViewConfiguration.get(view.getContext()).getScaledTouchSlop() + 1);
        send(view, down, MotionEvent.ACTION_MOVE, x, y);
        for (int moved = 0; moved < Math.abs(dy); moved += 20) {
            y -= sign * Math.min(20, Math.abs(dy) - moved);
            send(view, down, MotionEvent.ACTION_MOVE, x, y);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        send(view, down, MotionEvent.ACTION_MOVE, x, y);
        send(view, down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger goes down at the view's right end, through the window, moves left by dx (a multiple of 20) a frame per
     * 20 px, is held still 300 ms and lifts.
     */
    public static void swipe(View window, View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        for (int moved = 0; moved <= dx + 40; moved += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(moved == dx + 20 ? 300 : 16));
            int action = moved == 0 ? MotionEvent.ACTION_DOWN : moved == dx + 40 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x - Math.min(moved, dx), at[1] + view.getHeight() / 2f, 0));
        }
    }

    /**
     * Presses the soft keyboard's action key on the field as a keyboard does: it asks the field what the key is
     * and sends that action (Search, Send, ...), or a new line where the field says it has no action (a
     * multi-line field). A focused field's window is given the focus and touch mode it has when a finger opened the
     * keyboard, so the field is sent the Enter key that an action its listener leaves unconsumed makes. Then runs the
     * main looper.
     */
    public static void pressActionKey(TextView field) {
        if (field.hasFocus()) {
            field.getViewRootImpl().touchModeChanged(true);
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(field.getViewRootImpl())).callWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EditorInfo info = new EditorInfo();
        InputConnection input = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            input.commitText("\n", 1);
        } else {
            input.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a hardware keyboard's Enter: its key down then up, through the field's window to the focused field. */
    public static void pressEnter(TextView field) {
        assertTrue(field.hasFocus());
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            field.getRootView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_ENTER));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view is shown, inside the row's container. */
    public static void shownIn(View row, int container, int id) {
        View view = row.findViewById(id);
        assertTrue(view.isShown());
        assertSame(view, row.findViewById(container).findViewById(id));
    }

    /** One finger event at a point of the view, a frame after the last. */
    public static void send(View view, long downTime, int action, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
