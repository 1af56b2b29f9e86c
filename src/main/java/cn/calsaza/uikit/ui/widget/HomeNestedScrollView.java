/*
 * Extends NestedScrollView to report scroll offsets, arrival at the top or bottom, window focus
 * changes, and a dragging or idle scroll state to optional listeners. Each touch event is fed into
 * a VelocityTracker, and DOWN and MOVE report dragging. UP and CANCEL start a 5 ms polling loop in
 * ScrollHandler that reads the Y velocity again until two readings match, then schedules the idle
 * report after a delay from FlingDurationCalculator. The tracker is obtained on attach, and on
 * detach releaseResources recycles it and removes pending messages, so touch handling expects
 * attach to have run first.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.common.helper.FlingDurationCalculator;

/**
 * 首页的NestedScrollView，监听滚动到顶部/底部、窗口焦点变化，以及手指抬起后fling结束的滚动状态
 */
public class HomeNestedScrollView extends NestedScrollView {
    /**
     * Message codes for ScrollHandler: one polls the tracker velocity, the other reports the idle
     * state to scrollStateListener.
     */
    public static final int MSG_VELOCITY_CHECK = 0;
    public static final int MSG_SCROLL_IDLE = 1;
    private VelocityTracker velocityTracker;
    //监听滚动及到达顶部、底部
    private ScrollChangedListener scrollChangedListener;
    //是否到达底部
    private boolean reachedBottom = false;
    //监听window焦点
    private WindowFocusListener windowFocusListener;
    //监听滚动状态回调
    private ScrollStateListener scrollStateListener;
    protected Context context;
    /**
     * Previous velocity reading, in pixels per second after the sign flip, which the polling loop
     * compares with the next reading; it starts at 0 and keeps its value between gestures.
     */
    private float lastVelocity = 0;
    private ScrollHandler handler;

    public HomeNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The handler is bound to the looper of the constructing thread, so the velocity polling
        // runs there.
        handler = new ScrollHandler(Looper.myLooper(), this);
    }

    /**
     * Also called from onDetachedFromWindow; removing all messages stops a pending velocity poll
     * or idle report from firing after detach.
     */
    public void releaseResources() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new tracker is obtained on each attach, paired with the recycle in releaseResources on
        // detach.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener == null) {
            return;
        }
        scrollChangedListener.onScrolled(l, t, oldl, oldt);
        // Reaching the top clears reachedBottom so the bottom callback can fire again on a later
        // scroll down.
        if (getScrollY() == 0) {
            scrollChangedListener.onScrollTop();
            reachedBottom = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getMeasuredHeight()) {
            if (reachedBottom) {
                //已经回调过到达底部，不重复回调
                return;
            }
            reachedBottom = true;
            scrollChangedListener.onScrollBottom();
        } else {
            // Any position between top and bottom re-arms the bottom callback.
            reachedBottom = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event, including DOWN, is recorded so the velocity read after the finger lifts
        // covers the whole gesture.
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Idle detection starts 5 ms after the finger lifts rather than right away; the
                // fling continues inside super.onTouchEvent.
                handler.sendEmptyMessageDelayed(MSG_VELOCITY_CHECK, 5);
                break;
            }
        }
        return super.onTouchEvent(ev);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged2(hasWindowFocus);
        }
    }

    public void setOnScrollStateChangeListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setOnWindowFocusChangeListener(WindowFocusListener listener) {
        this.windowFocusListener = listener;
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(int state);
    }

    public interface WindowFocusListener {
        void onWindowFocusChanged2(boolean hasWindowFocus);
    }


    public interface ScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);

        void onScrollBottom();

        void onScrollTop();
    }

    //检测fling何时结束的Handler
    static class ScrollHandler extends WeakReferenceHandler<HomeNestedScrollView> {
        /**
         * Holds the widget through WeakReferenceHandler; handleMessage may receive a null widget,
         * and such messages are dropped.
         */
        ScrollHandler(Looper looper, HomeNestedScrollView widget) {
            super(looper, widget);
        }

        @Override
        protected void handleMessage(HomeNestedScrollView widget, Message msg) {
            if (widget == null) {
                return;
            }
            switch (msg.what) {
                case MSG_VELOCITY_CHECK: {
                    // Units of 1000 give pixels per second.
                    widget.velocityTracker.computeCurrentVelocity(1000);
                    // Negated so a finger moving up, which reads as negative, counts as positive
                    // in the direction scrollY grows: -3000 becomes 3000.
                    float yVelocity = widget.velocityTracker.getYVelocity() * -1;
                    // Two equal readings end the loop: readings 2400 then 2400 schedule the idle
                    // report, while 2400 then 1800 keep polling every 5 ms. A lift with no
                    // recorded motion reads 0 and matches the initial 0 at once.
                    if (widget.lastVelocity == yVelocity) {
                        // The idle report is delayed by whatever getFlingDuration returns for the
                        // truncated velocity, and clearing the tracker makes the next gesture
                        // start from fresh samples.
                        sendEmptyMessageDelayed(MSG_SCROLL_IDLE, new FlingDurationCalculator(widget.context).getFlingDuration((int) yVelocity));
                        widget.lastVelocity = yVelocity;
                        widget.velocityTracker.clear();
                    } else {
                        sendEmptyMessageDelayed(MSG_VELOCITY_CHECK, 5);
                        widget.lastVelocity = yVelocity;
                    }
                    break;
                }
                // The only place the idle state is reported.
                case MSG_SCROLL_IDLE: {
                    if (widget.scrollStateListener != null) {
                        widget.scrollStateListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                    }
                    break;
                }
            }
        }
    }
}
