package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

// Stand-in for FloatingView's FloatingElement (no registry serves it): what to float, from where, how.
public class FloatingElement {

    View anchorView;
    View targetView;
    int offsetY;
    FloatingTransition floatingTransition;
}
