/*
 * Moves a YumFloating up along a curved path that bows to one side by a random amount, fading it
 * out and springing its scale from 0 to 1 at the same time. applyFloating animates a value between
 * the start and end path positions. updatePosition turns each value into an X and Y translation
 * through the inherited getFloatingPosition. At the end, the item returns to translation 0 with
 * alpha 0.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;

import com.ufreedom.floatingview.spring.SimpleReboundListener;
import com.ufreedom.floatingview.spring.SpringHelper;
import com.ufreedom.floatingview.transition.BaseFloatingPathTransition;
import com.ufreedom.floatingview.transition.FloatingPath;
import com.ufreedom.floatingview.transition.PathPosition;
import com.ufreedom.floatingview.transition.YumFloating;

import java.util.Random;

/**
 * 随机路径 淡出&&弹出
 */
public class RandomPathFloatingTransition extends BaseFloatingPathTransition {

    private Path path;
    /**
     * Its sign is flipped when the path is first built; the path is then cached, so each instance
     * flips it once.
     */
    private int direction;

    public RandomPathFloatingTransition(int direction) {
        this.direction = direction;
    }

    private void updatePosition(final YumFloating floating, final ValueAnimator valueAnimator) {
        PathPosition pathPosition = getFloatingPosition((float) valueAnimator.getAnimatedValue());
        floating.setTranslationX(pathPosition.x);
        floating.setTranslationY(pathPosition.y);
    }

    private static void updateAlpha(final YumFloating floating, final ValueAnimator valueAnimator) {
        floating.setAlpha((float) valueAnimator.getAnimatedValue());
    }

    @Override
    public void applyFloating(final YumFloating floating) {
        // The move runs from 50 ms to 850 ms after start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(getStartPathPosition(), getEndPathPosition());
        valueAnimator.setDuration(800);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(animation -> {
            updatePosition(floating,animation);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                floating.setTranslationX(0);
                floating.setTranslationY(0);
                floating.setAlpha(0);
            }
        });

        // Fading out: alpha 1 - 0
        ValueAnimator alpha = ValueAnimator.ofFloat(1f, 0f);
        // The fade runs from 250 ms to 800 ms, so the item is invisible for the last 50 ms of its
        // move.
        alpha.setDuration(550);
        alpha.setStartDelay(250);
        alpha.addUpdateListener(animation -> updateAlpha(floating, animation));

        // Pop: scale 0 - 1
        final SpringHelper popSpring = SpringHelper.createWithBouncinessAndSpeed(0, 1, 11, 15);
        popSpring.reboundListener(new SimpleReboundListener(){
            @Override
            public void onReboundUpdate(double value) {
                floating.setScaleX((float) value);
                floating.setScaleY((float) value);
            }
        });
        popSpring.start(floating);

        valueAnimator.start();
        alpha.start();
    }

    @Override
    public FloatingPath getFloatingPath() {
        if (path == null) {
            path = new Path();
            path.moveTo(0, 0);
            // Example: direction 1 becomes -1, and a random 120 gives control point (-120, 0), so
            // the curve from (0, 0) to (0, -450) bows to the left. The offset ranges from 0 to
            // 299.
            direction *= -1;
            int random = new Random().nextInt(300);
            int randomX = random * direction;
            path.quadTo(randomX, 0, 0, -450);

        }
        return FloatingPath.create(path, false);
    }
}
