/*
 * Lets the content be dragged vertically to close it. Dragging is allowed only while the callback
 * allows it. onInterceptTouchEvent watches for a vertical drag that starts inside the margin area
 * and, once it finds one, takes the gesture from the children. onTouchEvent then moves the layout
 * with the finger, fades the background view and reports progress. On release it either asks the
 * callback to close or springs back. The dragging flag and the down point are shared between the
 * two handlers.
 */
package cn.calsaza.uikit.ui.widget.dragclose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can be dragged down to close: while the callback allows dragging, a
 * vertical drag moves the content, fades the background view and reports the progress; letting go
 * past a quarter of the height closes, otherwise the content springs back.
 */
public class QDragRelativeLayout extends RelativeLayout {

    private DragCloseCallback callback;
    private ImageView backgroundView;
    private int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * Minimum movement before a drag counts, scaled for the screen density.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set when a drag is intercepted and cleared on every new down or release, so onTouchEvent
     * only handles a gesture this layout took.
     */
    private boolean dragging;

    public QDragRelativeLayout(Context context) {
        this(context, null);
    }

    public QDragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragCloseListener(DragCloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Touches that start within these margins of the edges do not start a drag; the background
     * view fades with the drag.
     */
    public void setDragMargins(int left, int top, int right, int bottom, ImageView backgroundView) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        this.backgroundView = backgroundView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callback == null || !callback.isDraggable()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A new gesture starts undecided, so no drag from an earlier touch carries over.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The start point, not the current one, must lie in the drag area. The move must
                // also pass the slop and be more vertical than horizontal; otherwise the children
                // keep the touch.
                if (inDragArea(downX, downY) && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    callback.onDragStart();
                    // Returning true sends the rest of the gesture to onTouchEvent and cancels it
                    // for the child.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || callback == null) {
            return super.onTouchEvent(ev);
        }
        // Event coordinates are relative to this view, which moves as it is translated, so adding
        // the translation gives the finger's travel. For example, with a down at y=100, after the
        // finger moves 50 and the view is translated 50, the event y is 100, and dy=100+50-100=50.
        float dy = ev.getY() + getTranslationY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                // For example, with height 800 and dy 200, progress is 0.75. It reaches 0 at a
                // full height, and a view with no height reports 1.
                float progress = getHeight() == 0 ? 1f : Math.max(0f, 1f - Math.abs(dy) / getHeight());
                if (backgroundView != null) {
                    backgroundView.setAlpha(progress);
                }
                callback.onDragProgress(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Cancel is treated like release. For example, with height 800, a drag of more
                // than 200 either way closes. On close the translation is left as it is.
                if (Math.abs(dy) > getHeight() / 4f) {
                    callback.onClose();
                } else {
                    setTranslationY(0f);
                    if (backgroundView != null) {
                        backgroundView.setAlpha(1f);
                    }
                    callback.onDragProgress(1f);
                    callback.onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The bounds are inclusive; margins left at 0 make the whole view a drag area.
     */
    private boolean inDragArea(float x, float y) {
        return x >= marginLeft && x <= getWidth() - marginRight
                && y >= marginTop && y <= getHeight() - marginBottom;
    }
}
