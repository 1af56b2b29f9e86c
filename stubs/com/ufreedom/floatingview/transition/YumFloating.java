/*
 * Wraps one view and passes each translation, alpha and scale value straight to it.
 */
package com.ufreedom.floatingview.transition;

import android.view.View;

// Stand-in for FloatingView's YumFloating (no registry serves it): the floating view's properties.
public class YumFloating {

    private final View targetView;

    public YumFloating(View targetView) {
        this.targetView = targetView;
    }

    public void setTranslationX(float translationX) {
        targetView.setTranslationX(translationX);
    }

    public void setTranslationY(float translationY) {
        targetView.setTranslationY(translationY);
    }

    public void setAlpha(float alpha) {
        targetView.setAlpha(alpha);
    }

    public void setScaleX(float scaleX) {
        targetView.setScaleX(scaleX);
    }

    public void setScaleY(float scaleY) {
        targetView.setScaleY(scaleY);
    }
}
