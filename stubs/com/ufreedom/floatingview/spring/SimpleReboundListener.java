package com.ufreedom.floatingview.spring;

// Stand-in for FloatingView's SimpleReboundListener (no registry serves it).
public class SimpleReboundListener {
    public void onReboundUpdate(double value) {
    }
}
