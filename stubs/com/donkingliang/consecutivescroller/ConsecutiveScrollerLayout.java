package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import res.R;

// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (no registry serves it): a small vertical
// scroller that lays its children out one below another and scrolls them as one by drag, fling and the
// scrollTo... calls. A child whose LayoutParams.isSticky is set (app:layout_isSticky) stays at the top (below the sticky
// offset) once scrolled past; inner scrolling children are not chained.
public class ConsecutiveScrollerLayout extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private int scrollState = SCROLL_STATE_IDLE;
    private int stickyOffset;
    private boolean autoAdjustHeightAtBottomView;
    private int contentHeight;
    private OnScrollChangeListener onVerticalScrollChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int viewportHeight = MeasureSpec.getSize(heightMeasureSpec);
        int lastVisible = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) lastVisible = i;
        }
        int total = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT && viewportHeight > 0) {
                // A filling child (a pager or list at the bottom) gets one screen of height.
                int height = viewportHeight - lp.topMargin - lp.bottomMargin;
                if (autoAdjustHeightAtBottomView && i == lastVisible) height -= stickyOffset;
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        contentHeight = total;
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxWidth + getPaddingLeft() + getPaddingRight() : width;
        int measuredHeight;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredHeight = viewportHeight;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(total, viewportHeight);
                break;
            default:
                measuredHeight = total;
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(0, getScrollY());
        updateSticky();
    }

    private int getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    // Lets canScrollVertically (used by an enclosing refresh layout) see the scrollable content.
    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
        if (onVerticalScrollChangeListener != null) {
            onVerticalScrollChangeListener.onScrollChange(this, t, oldt, scrollState);
        }
    }

    // The last sticky child that reached the top is held there; the others scroll normally.
    private void updateSticky() {
        View stuck = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
            child.setTranslationZ(0);
            if (isStickyChild(child) && child.getTop() - getScrollY() <= stickyOffset) stuck = child;
        }
        if (stuck != null && getScrollY() > 0) {
            stuck.setTranslationY(getScrollY() + stickyOffset - stuck.getTop());
            stuck.setTranslationZ(1);
        }
    }

    private boolean isStickyChild(View child) {
        return child.getVisibility() != GONE && child.getLayoutParams() instanceof LayoutParams
                && ((LayoutParams) child.getLayoutParams()).isSticky;
    }

    public boolean theChildIsStick(View child) {
        return isStickyChild(child) && getScrollY() > 0 && child.getTranslationZ() > 0;
    }

    public void setStickyOffset(int offset) {
        if (stickyOffset != offset) {
            stickyOffset = offset;
            requestLayout();
        }
    }

    public void setAutoAdjustHeightAtBottomView(boolean autoAdjustHeightAtBottomView) {
        if (this.autoAdjustHeightAtBottomView != autoAdjustHeightAtBottomView) {
            this.autoAdjustHeightAtBottomView = autoAdjustHeightAtBottomView;
            requestLayout();
        }
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.onVerticalScrollChangeListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    public boolean isScrollTop() {
        return getScrollY() <= 0;
    }

    public void scrollToChild(View view) {
        scrollToChildWithOffset(view, 0);
    }

    public void scrollToChildWithOffset(View view, int offset) {
        stopScroll();
        if (indexOfChild(view) >= 0) scrollTo(0, view.getTop() - offset);
    }

    public void smoothScrollToChild(View view) {
        smoothScrollToChildWithOffset(view, 0);
    }

    public void smoothScrollToChildWithOffset(View view, int offset) {
        if (indexOfChild(view) < 0) return;
        stopScroll();
        int target = Math.max(0, Math.min(view.getTop() - offset, getMaxScrollY()));
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY());
        startSettling();
    }

    public void stopScroll() {
        if (!scroller.isFinished()) scroller.abortAnimation();
        removeCallbacks(settleStep);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onVerticalScrollChangeListener != null) {
                onVerticalScrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), state);
            }
        }
    }

    // Steps a smooth scroll or fling once per frame until the scroller is done.
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scrollState != SCROLL_STATE_SETTLING) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
            }
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };

    private void startSettling() {
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settleStep);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                if (!scroller.isFinished()) {
                    stopScroll();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop && getMaxScrollY() > 0) {
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                stopScroll();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - downY) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy(0, (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (scrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScrollY());
                    startSettling();
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public boolean isSticky;

        // Reads the library's app:layout_isSticky, as its layouts write it.
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
