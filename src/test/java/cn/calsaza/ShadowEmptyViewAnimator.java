package cn.calsaza;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Robolectric's ViewAnimator shadow divides by the child count when it shows the next child; on
 * Android a flipper started before its pages arrive (the home's top news) just shows nothing.
 * This shadow does the same, so an empty flipper's first flip does not throw.
 */
@Implements(ViewAnimator.class)
public class ShadowEmptyViewAnimator extends ShadowViewAnimator {
    @Implementation
    @Override
    protected void showNext() {
        if (((ViewGroup) realView).getChildCount() > 0) {
            super.showNext();
        }
    }
}
