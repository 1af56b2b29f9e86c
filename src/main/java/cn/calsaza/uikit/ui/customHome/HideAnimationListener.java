/*
 * Marks exitHintDismissed true while an animation runs and false when it ends, then hides the
 * fragment's title view; the hide is skipped when getBinding returns null.
 */
package cn.calsaza.uikit.ui.customHome;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    private final CustomHomeFragment owner;

    HideAnimationListener(CustomHomeFragment ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.exitHintDismissed = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.exitHintDismissed = false;
        if (owner.getBinding() != null) {
            owner.getBinding().titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
