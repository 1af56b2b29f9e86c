package com.ufreedom.floatingview.transition;

import android.graphics.Path;
import android.graphics.PathMeasure;

// Stand-in for FloatingView's FloatingPath (no registry serves it): a path and its measure.
public class FloatingPath {

    private final PathMeasure pathMeasure;

    private FloatingPath(Path path, boolean forceClosed) {
        pathMeasure = new PathMeasure(path, forceClosed);
    }

    public static FloatingPath create(Path path, boolean forceClosed) {
        return new FloatingPath(path, forceClosed);
    }

    public PathMeasure getPathMeasure() {
        return pathMeasure;
    }
}
