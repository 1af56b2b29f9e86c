package com.ufreedom.floatingview.transition;

// Stand-in for FloatingView's PathPosition (no registry serves it): a point on a floating path.
public class PathPosition {
    public float x;
    public float y;
}
