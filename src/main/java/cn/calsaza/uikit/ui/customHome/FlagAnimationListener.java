/*
 * Tells CustomHomeFragment whether an animation is running: exitHintDismissed is true from start
 * until end, then false again, and repeats change nothing.
 */
package cn.calsaza.uikit.ui.customHome;

import android.view.animation.Animation;

class FlagAnimationListener implements Animation.AnimationListener {

    private final CustomHomeFragment owner;

    FlagAnimationListener(CustomHomeFragment ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.exitHintDismissed = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.exitHintDismissed = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
