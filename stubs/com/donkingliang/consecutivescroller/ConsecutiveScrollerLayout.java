package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (no registry serves it): a small vertical
// scroller that lays its children out one below another and scrolls them as one by drag, fling and the
// scrollTo... calls. A child whose LayoutParams.isSticky is set (app:layout_isSticky) stays at the top (below the sticky
// offset) once scrolled past; with app:isPermanent every sticky child that reached the top stays, stacked below the ones
// above it. Drags and flings are chained: once a child's top reaches the top (below the stuck
// child) and a list inside it (a list or scroll view, through a ViewPager's current page) can still
// scroll that way, the list takes the scroll (scrollBy, so its onScrolled listeners fire), then the layout goes on;
// going up, a list at or below its place gives back its own scroll first. A wrap_content child that scrolls by
// itself (a list, a scroll view) is at most the layout's height, so a list lays out the rows on screen.
// With setAutoAdjustHeightAtBottomView the bottom view (the last match_parent child) is sized to what the stuck child
// above it leaves; with no sticky child above it, it keeps the full height. A drag is a nested scroll, as the library's:
// a nested scrolling parent (a CoordinatorLayout's app bar) takes its part first and what the chain leaves after it.
// scrollTo (a jump, as the library's) shows each child at or below the new place from its start.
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
    private float downX;
    private float downY;
    private boolean flinging;
    private int flingY;
    private int scrollState = SCROLL_STATE_IDLE;
    private int stickyOffset;
    private boolean autoAdjustHeightAtBottomView;
    private final boolean permanent;
    private int contentHeight;
    private final int[] nestedConsumed = new int[2];
    private final int[] nestedOffset = new int[2];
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
        setNestedScrollingEnabled(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout);
        permanent = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_isPermanent, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int viewportHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The bottom view: the last child that fills the screen (a pager or list at the bottom).
        int bottom = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) bottom = i;
        }
        int stuckHeight = 0;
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
                // A filling child gets one screen of height; the bottom view, auto-adjusted, what the sticky child
                // held above it leaves (as the library, the sticky offset only places sticky children).
                int height = viewportHeight - lp.topMargin - lp.bottomMargin;
                if (autoAdjustHeightAtBottomView && i == bottom && stuckHeight > 0) height -= stuckHeight;
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (isScrollChild(child) && viewportHeight > 0
                    && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                // A child that scrolls by itself is at most the layout's height; its content scrolls in its turn.
                childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, viewportHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (lp.isSticky) stuckHeight = (permanent ? stuckHeight : 0) + child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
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
        scrollClamped(getScrollY());
        updateSticky();
    }

    private int getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    // Scrolls the layout and the lists in its children as one column (dy > 0: the content moves up); returns
    // the part of dy that was used.
    private int scrollChain(int dy) {
        int left = dy;
        while (left != 0) {
            int used = scrollStep(left);
            if (used == 0) break;
            left -= used;
        }
        return dy - left;
    }

    // Going down the column (dy > 0), a child that has reached its place at the top (below the stuck child) and still
    // shows hands the scroll to its list while that list can go that way; going up, a child at or below its place
    // does. Otherwise the layout scrolls, at most up to the next such place.
    private int scrollStep(int dy) {
        int direction = dy > 0 ? 1 : -1;
        int scrollY = getScrollY();
        int limit = dy > 0 ? getMaxScrollY() : 0;
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            int index = dy > 0 ? k : count - 1 - k;
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) continue;
            View inner = findScroller(child, direction);
            if (inner == null) continue;
            int top = child.getTop() - stickyOffset - stuckHeightAbove(index);
            int place = Math.max(0, Math.min(top, getMaxScrollY()));
            boolean shows = dy > 0 ? top + child.getHeight() > scrollY : child.getTop() < scrollY + getHeight();
            if (shows && (dy > 0 ? scrollY >= place : scrollY <= place)) {
                if (inner instanceof ConsecutiveScrollerLayout) return ((ConsecutiveScrollerLayout) inner).scrollChain(dy);
                inner.scrollBy(0, dy);
                return dy;
            }
            if (dy > 0 ? place > scrollY : place < scrollY) {
                limit = place;
                break;
            }
        }
        scrollClamped(dy > 0 ? Math.min(scrollY + dy, limit) : Math.max(scrollY + dy, limit));
        return getScrollY() - scrollY;
    }

    // The height of the sticky child held at the top when the child at the index reaches its place (held as updateSticky
    // holds it: its own height, its margins scrolled away).
    private int stuckHeightAbove(int index) {
        int stuckHeight = 0;
        for (int i = 0; i < index; i++) {
            View child = getChildAt(i);
            if (isStickyChild(child)) {
                stuckHeight = (permanent ? stuckHeight : 0) + child.getHeight();
            }
        }
        return stuckHeight;
    }

    private static boolean isScrollChild(View child) {
        return child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView
                || child instanceof WebView || child instanceof ConsecutiveScrollerLayout;
    }

    // The first list or scroll view in this one (itself, or down through the children on screen, so a ViewPager's
    // current page) that can scroll vertically in the direction; as the library, no other view (a label) gets a drag.
    private static View findScroller(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return null;
        if (isScrollChild(view)) return canScroll(view, direction) ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth()) continue;
                View found = findScroller(child, direction);
                if (found != null) return found;
            }
        }
        return null;
    }

    // A RecyclerView's canScrollVertically goes by its scroll bar's estimate, which a staggered grid's uneven columns
    // throw off at the end; as the library, a list can go on while its rows reach past its edge or its end row is not laid
    // out. Other views (a nested layout: its chain) answer for themselves.
    private static boolean canScroll(View view, int direction) {
        RecyclerView.LayoutManager manager = view instanceof RecyclerView ? ((RecyclerView) view).getLayoutManager() : null;
        if (manager == null || !manager.canScrollVertically() || manager.getChildCount() == 0) return view.canScrollVertically(direction);
        OrientationHelper helper = OrientationHelper.createVerticalHelper(manager);
        boolean endShown = false;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View row = manager.getChildAt(i);
            if (direction > 0 ? helper.getDecoratedEnd(row) > helper.getEndAfterPadding()
                    : helper.getDecoratedStart(row) < helper.getStartAfterPadding()) return true;
            endShown |= manager.getPosition(row) == (direction > 0 ? manager.getItemCount() - 1 : 0);
        }
        return !endShown;
    }

    private boolean canScrollChain(int direction) {
        if (direction > 0 ? getScrollY() < getMaxScrollY() : getScrollY() > 0) return true;
        for (int i = 0; i < getChildCount(); i++) {
            if (findScroller(getChildAt(i), direction) != null) return true;
        }
        return false;
    }

    // An enclosing refresh layout asks this before it takes a drag as a pull: the layout or a list in it that can
    // still go that way keeps the drag (a staggered grid's own answer goes by its estimate, see canScroll).
    @Override
    public boolean canScrollVertically(int direction) {
        return canScrollChain(direction);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollClamped(y);
        // A child at or below the new place shows from its start: its list goes back a page at a time.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View inner;
            for (int k = 0; k < 100 && child.getTop() >= getScrollY() && (inner = findScroller(child, -1)) != null; k++) {
                if (inner instanceof ConsecutiveScrollerLayout) inner.scrollTo(0, 0);
                else inner.scrollBy(0, -Math.max(1, inner.getHeight()));
            }
        }
    }

    private void scrollClamped(int y) {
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

    // The last sticky child that reached the top is held there until the next sticky child, as it comes, pushes it up
    // and out (permanent: each one that reached the bottom of those held above it is held there too); the others
    // scroll normally.
    private void updateSticky() {
        View stuck = null;
        View next = null;
        int stacked = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
            child.setTranslationZ(0);
            if (isStickyChild(child) && child.getTop() - getScrollY() <= stickyOffset + stacked) {
                stuck = child;
                if (permanent && getScrollY() > 0) {
                    child.setTranslationY(getScrollY() + stickyOffset + stacked - child.getTop());
                    child.setTranslationZ(1);
                    stacked += child.getHeight();
                }
            } else if (isStickyChild(child) && next == null) {
                next = child;
            }
        }
        if (stuck != null && getScrollY() > 0 && !permanent) {
            int top = getScrollY() + stickyOffset;
            stuck.setTranslationY((next == null ? top : Math.min(top, next.getTop() - stuck.getHeight())) - stuck.getTop());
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

    // As the library, the sticky child moves to the new offset at once and no size follows it, so a footer drag that
    // sets the offset on every move neither shrinks the content (and its scroll) nor leaves it shrunk once it returns.
    public void setStickyOffset(int offset) {
        if (stickyOffset != offset) {
            stickyOffset = offset;
            updateSticky();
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
        flinging = false;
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
                if (!flinging) {
                    scrollClamped(scroller.getCurrY());
                } else {
                    // A fling runs down the chain like a drag and ends where nothing can scroll further.
                    int dy = scroller.getCurrY() - flingY;
                    flingY = scroller.getCurrY();
                    if (dy != 0 && scrollChain(dy) == 0) scroller.abortAnimation();
                }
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
                downX = ev.getX();
                downY = lastY = ev.getY();
                if (!scroller.isFinished()) {
                    stopScroll();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A vertical drag is the layout's while it or a list in it can still scroll that way.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX) && canScrollChain(dy < 0 ? 1 : -1)) {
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
                downX = ev.getX();
                downY = lastY = ev.getY();
                stopScroll();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - downY) > touchSlop) {
                    // As after an intercepted move, the drag scrolls from here on.
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // The nested scrolling parent (asked here, once a child that had the finger let it go) takes its
                    // part first and what the chain leaves; where either moves this layout on screen, the finger's
                    // last place moves with it.
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                    int move = (int) (lastY - ev.getY());
                    lastY = ev.getY();
                    if (dispatchNestedPreScroll(0, move, nestedConsumed, nestedOffset)) {
                        move -= nestedConsumed[1];
                        lastY -= nestedOffset[1];
                    }
                    int used = scrollChain(move);
                    if (dispatchNestedScroll(0, used, 0, move - used, nestedOffset)) lastY -= nestedOffset[1];
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (scrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    flinging = true;
                    flingY = 0;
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
