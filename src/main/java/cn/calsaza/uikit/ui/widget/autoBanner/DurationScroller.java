/*
 * Scroller that replaces every requested scroll duration with the value stored by setDuration, so
 * anything animating through it moves at one fixed speed.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 改变ViewPager切换的速率
 */
public class DurationScroller extends Scroller {

    private int duration;// 滚动速度

    public DurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Routed to the five-argument form with the stored duration; until setDuration runs, that
        // duration is 0.
        super.startScroll(startX, startY, dx, dy,duration);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument passed in is ignored.
        super.startScroll(startX, startY, dx, dy,this.duration);
    }

}
