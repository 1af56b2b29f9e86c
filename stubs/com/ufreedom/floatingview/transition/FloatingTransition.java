package com.ufreedom.floatingview.transition;

// Stand-in for FloatingView's FloatingTransition (no registry serves it).
public interface FloatingTransition {
    void applyFloating(YumFloating yumFloating);
}
