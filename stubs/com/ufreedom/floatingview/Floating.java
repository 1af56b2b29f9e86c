package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ufreedom.floatingview.transition.YumFloating;

// Stand-in for FloatingView's Floating (no registry serves it): puts the target view in a layer over
// the activity's content, centred over the anchor view (plus the Y offset), runs the transition on it
// and removes it two seconds later.
public class Floating {

    private static final long REMOVE_DELAY_MS = 2000;

    private final Activity activity;
    private FrameLayout floatingLayer;

    public Floating(Activity activity) {
        this.activity = activity;
    }

    public void startFloating(FloatingElement element) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (floatingLayer == null) {
            floatingLayer = new FrameLayout(activity);
            content.addView(floatingLayer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View target = element.targetView;
        ViewGroup.LayoutParams source = target.getLayoutParams();
        FrameLayout.LayoutParams params = source != null
                ? new FrameLayout.LayoutParams(source.width, source.height)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        target.measure(View.MeasureSpec.makeMeasureSpec(Math.max(params.width, 0),
                        params.width >= 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(Math.max(params.height, 0),
                        params.height >= 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        int[] anchor = new int[2];
        int[] layer = new int[2];
        element.anchorView.getLocationInWindow(anchor);
        content.getLocationInWindow(layer);
        params.leftMargin = anchor[0] - layer[0] + (element.anchorView.getWidth() - target.getMeasuredWidth()) / 2;
        params.topMargin = anchor[1] - layer[1] + (element.anchorView.getHeight() - target.getMeasuredHeight()) / 2 + element.offsetY;
        floatingLayer.addView(target, params);
        if (element.floatingTransition != null) {
            element.floatingTransition.applyFloating(new YumFloating(target));
        }
        floatingLayer.postDelayed(() -> floatingLayer.removeView(target), REMOVE_DELAY_MS);
    }
}
