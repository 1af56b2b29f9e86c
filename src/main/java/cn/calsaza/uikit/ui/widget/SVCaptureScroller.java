/*
 * A horizontal row of labels whose content offset is driven by its public Scroller. Callers start
 * a scroll on it, and computeScroll applies each step during drawing. setSelectedIndex marks one
 * child as selected and dims the other TextViews.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row of capture-mode labels (photo / video) that the capture view slides with its public
 * scroller; the selected label is shown selected.
 */
public class SVCaptureScroller extends LinearLayout {
    public final Scroller scroller;

    public SVCaptureScroller(@NonNull Context context) {
        this(context, null);
    }

    public SVCaptureScroller(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Nothing moves after a startScroll until the view is invalidated, because computeScroll
        // runs only while drawing.
        scroller = new Scroller(context);
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof TextView) {
                // Only TextView children are dimmed to 0.6; other children keep their alpha.
                child.setAlpha(i == index ? 1f : 0.6f);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame scrolls the content to the scroller's current position. postInvalidate
            // requests another frame until computeScrollOffset reports the scroll is finished.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
