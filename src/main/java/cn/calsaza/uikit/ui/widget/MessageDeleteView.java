/*
 * A swipe-to-reveal row that lays out its first child as the visible content and its second child
 * as a menu parked just off the right edge. A ViewDragHelper lets the user drag either child
 * sideways while the other is re-laid out to stay attached. On release, both slide to fully open
 * or fully closed. The open state is kept in isOpen, which onLayout reads to place both children.
 * Listeners hear the drag progress as a fraction of the menu width, and a tap on the row is
 * reported as a content click.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 【消息删除】自定义通知删除控件
 */
public class MessageDeleteView extends ViewGroup {

    private View contentView;

    private View menuView;

    /**
     * Read from the menu's layout params width, so the menu needs a fixed pixel width in XML for
     * the open offset to make sense.
     */
    private int menuWidth;

    private int contentWidth;
    private int contentHeight;

    private ViewDragHelper dragHelper;

    /**
     * Set when a release or open() decides the final state, so it can be true while the slide
     * animation is still running.
     */
    private boolean isOpen;

    /**
     * Holds the previous touch action, so that an UP coming right after a DOWN, with no MOVE
     * between them, counts as a tap.
     */
    private int lastAction;

    private OnDeleteScrollListener scrollListener;

    private OnContentClickListener clickListener;

    public MessageDeleteView(Context context) {
        this(context, null);
    }

    public MessageDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both children can be captured. Whichever one is dragged moves the other in
     * onViewPositionChanged, so the pair always moves as one strip.
     */
    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return contentView == child || menuView == child;
        }

        /**
         * With menuWidth 200 and contentWidth 1080, the content's left is held in [-200, 0] and
         * the menu's left in [880, 1080]. Either way the strip moves at most one menu width.
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int leftF = 0;
            if (child == contentView) {
                if (left < -menuWidth) {
                    leftF = -menuWidth;
                } else {
                    leftF = Math.min(left, 0);
                }
            } else if (child == menuView) {
                if (left < contentWidth - menuWidth) {
                    leftF = contentWidth - menuWidth;
                } else {
                    leftF = Math.min(left, contentWidth);
                }
            }
            return leftF;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            invalidate();
            if (changedView == contentView) {
                // Keeps the menu's left edge glued to the content's right edge.
                menuView.layout(contentWidth + left,
                        0,
                        contentWidth + left + menuWidth,
                        contentHeight);
            } else if (changedView == menuView) {
                // The menu's left edge is the content's right edge, so the content starts one
                // content width to the left of it.
                contentView.layout(left - contentWidth, 0, left, contentHeight);
            }
            // The percent always comes from the content's offset, whichever child moved. For
            // example, content left -50 with menuWidth 200 gives 0.25. A zero dx is reported as a
            // right scroll.
            if (dx < 0) {
                if (scrollListener != null) {
                    scrollListener.onScrollLeft(Math.abs(contentView.getLeft()) / (float) menuWidth);
                }
            } else {
                if (scrollListener != null) {
                    scrollListener.onScrollRight(Math.abs(contentView.getLeft()) / (float) menuWidth);
                }
            }

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The snap point is half the menu width. With menuWidth 200, a content left of -120 is
            // past -100, so the row slides to -200 and opens. At -80 it slides back to 0.
            int left = releasedChild.getLeft();
            if (releasedChild == contentView) {
                if (left < (-menuWidth / 2)) {
                    dragHelper.smoothSlideViewTo(releasedChild, -menuWidth, 0);
                    isOpen = true;
                } else {
                    dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                    isOpen = false;
                }
            } else if (releasedChild == menuView) {
                if (left < (contentWidth - menuWidth / 2)) {
                    dragHelper.smoothSlideViewTo(releasedChild, contentWidth - menuWidth, 0);
                    isOpen = true;
                } else {
                    dragHelper.smoothSlideViewTo(releasedChild, contentWidth, 0);
                    isOpen = false;
                }
            }
            invalidate();
        }
    }


    /**
     * Called on each frame while smoothSlideViewTo is settling; it keeps redrawing until
     * continueSettling reports the slide is done.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Animates only the content back to 0. The menu follows through onViewPositionChanged, and
     * nothing happens if the row is already closed.
     */
    public void smoothClose() {
        if (isOpen) {
            isOpen = false;
            dragHelper.smoothSlideViewTo(contentView, 0, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Snaps shut without animation: requestLayout makes onLayout place the children in their
     * closed slots, and the background becomes the fully transparent form of the same grey.
     */
    public void close() {
        isOpen = false;
        requestLayout();
        setBackgroundColor(Color.parseColor("#00F7F7F7"));
    }

    /**
     * Snaps open without animation and makes the background the fully opaque grey.
     */
    public void open() {
        isOpen = true;
        requestLayout();
        setBackgroundColor(Color.parseColor("#FFF7F7F7"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are used; any further children are never measured or laid
        // out.
        if (getChildCount() < 2) {
            throw new IllegalStateException("You need two children in your content");
        }
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setMinVelocity(300);
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        android.view.ViewGroup.LayoutParams params = menuView.getLayoutParams();
        menuWidth = params.width;
    }

    /**
     * Uses the content size cached in onSizeChanged, not the l/t/r/b bounds. Open puts the content
     * at -menuWidth and the menu flush with the right edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isOpen) {
            contentView.layout(-menuWidth, 0, contentWidth - menuWidth, contentHeight);
            menuView.layout(contentWidth - menuWidth, 0, contentWidth, contentHeight);
        } else {
            contentView.layout(0, 0, contentWidth, contentHeight);
            menuView.layout(contentWidth, 0, contentWidth + menuWidth, contentHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content gets the parent's own specs, so it fills the row, while the menu is forced
        // to exactly menuWidth.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY);
        menuView.measure(w, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caches the content's measured size, which onLayout and the drag math rely on;
        // measurement runs before this, so the values are current.
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap fires only when DOWN is followed straight away by UP; any MOVE in between cancels
        // the click.
        if (MotionEvent.ACTION_UP == event.getAction() && lastAction == MotionEvent.ACTION_DOWN){
            if (clickListener!=null){
                clickListener.onContentClick();
            }
        }
        lastAction = event.getAction();
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the drag helper keeps receiving the rest of the gesture.
        return true;
    }


    public void setOnClickContentListener(OnContentClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnDeleteScrollListener(OnDeleteScrollListener onDeleteScrollListener) {
        this.scrollListener = onDeleteScrollListener;
    }

    public interface OnContentClickListener{
        void onContentClick();
    }


    public interface OnDeleteScrollListener {
        void onScrollLeft(float percent);

        void onScrollRight(float percent);
    }
}
