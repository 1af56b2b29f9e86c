/*
 * Rotates the animated view about its vertical centre line from 0 to 180 degrees in 400 ms at a
 * constant rate, then swaps fromView and toView by alpha near the end; initialize must run first
 * because it creates the Camera.
 */
package cn.calsaza.uikit.ui.resold;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final View toView;
    private final ViewGroup fromView;
    private Camera camera;
    private int centerX;
    private int centerY;

    public FlipAnimation(ViewGroup fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        camera.save();
        // The swap begins past 90% of the run, e.g. after 360 of 400 ms, and repeats on each later
        // frame.
        if (interpolatedTime > .9f) {
            fromView.setAlpha(0);
            toView.setAlpha(1);
        }
        camera.rotateY(180 * interpolatedTime);
        camera.getMatrix(matrix);
        // Shifting by half the size before rotating and back after puts the pivot at the view's
        // centre, e.g. 100 px for a 200 px wide view.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        centerX = width / 2;
        centerY = height / 2;
        setDuration(400);
        setFillAfter(true);
        setInterpolator(new LinearInterpolator());
    }

}
