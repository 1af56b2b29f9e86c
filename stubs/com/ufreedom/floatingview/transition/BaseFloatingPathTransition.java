package com.ufreedom.floatingview.transition;

// Stand-in for FloatingView's BaseFloatingPathTransition (no registry serves it): a transition along
// the subclass's path; positions are distances along the path, from 0 to its length.
public abstract class BaseFloatingPathTransition implements FloatingTransition {

    private FloatingPath floatingPath;

    public abstract FloatingPath getFloatingPath();

    private FloatingPath path() {
        if (floatingPath == null) {
            floatingPath = getFloatingPath();
        }
        return floatingPath;
    }

    public float getStartPathPosition() {
        return 0;
    }

    public float getEndPathPosition() {
        return path() != null ? path().getPathMeasure().getLength() : 0;
    }

    public PathPosition getFloatingPosition(float progress) {
        float[] pos = new float[2];
        PathPosition position = new PathPosition();
        if (path() != null && path().getPathMeasure().getPosTan(progress, pos, null)) {
            position.x = pos[0];
            position.y = pos[1];
        }
        return position;
    }
}
