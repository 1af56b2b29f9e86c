package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

// Stand-in for FloatingView's FloatingBuilder (no registry serves it).
public class FloatingBuilder {

    private final FloatingElement element = new FloatingElement();

    public FloatingBuilder anchorView(View anchorView) {
        element.anchorView = anchorView;
        return this;
    }

    public FloatingBuilder targetView(View targetView) {
        element.targetView = targetView;
        return this;
    }

    public FloatingBuilder offsetY(int offsetY) {
        element.offsetY = offsetY;
        return this;
    }

    public FloatingBuilder floatingTransition(FloatingTransition floatingTransition) {
        element.floatingTransition = floatingTransition;
        return this;
    }

    public FloatingElement build() {
        if (element.anchorView == null || element.targetView == null) {
            throw new IllegalStateException("anchorView and targetView must be set");
        }
        return element;
    }
}
