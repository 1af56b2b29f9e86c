/*
 * A record button with two alternative states, idle and recording, swapped by showIdle and
 * showRecording. A press animation is inflated and played on one icon each time it is requested. A
 * view animation, loaded once at construction, is started on a second icon and stopped by
 * cancelPulseAnimation.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import res.AppResources;

/**
 * 拍视频录制按钮
 */
public class SVCaptureRecordButton extends LinearLayout {

    private ImageView pressIcon, pulseIcon;
    private FrameLayout idleContainer, recordingContainer;
    private final Context context;
    private Animation pulseAnimation;

    public SVCaptureRecordButton(Context context) {
        this(context, null);
    }

    public SVCaptureRecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVCaptureRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View rootView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.lc, this);
        pressIcon = rootView.findViewById(AppResources.ViewIds.I6);
        idleContainer = rootView.findViewById(AppResources.ViewIds.Ma);
        pulseIcon = rootView.findViewById(AppResources.ViewIds.K6);
        recordingContainer = rootView.findViewById(AppResources.ViewIds.Na);
        pulseAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.P);
    }

    public void startPressAnimation(Animator.AnimatorListener listener) {
        // A new Animator is inflated on each call. A listener added here applies to that one run
        // only, so listeners do not pile up across presses.
        Animator animator = AnimatorInflater.loadAnimator(context, AppResources.AnimatorRes.r);
        animator.setTarget(pressIcon);
        // A null listener is allowed and simply not added.
        if (null != listener) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void startPulseAnimation() {
        // Starting and cancelling use the same Animation instance, so cancelPulseAnimation stops
        // the one started here.
        pulseIcon.startAnimation(pulseAnimation);
    }

    public void showIdle() {
        // Exactly one of the two containers is visible after either call.
        idleContainer.setVisibility(VISIBLE);
        recordingContainer.setVisibility(GONE);
    }

    public void showRecording() {
        recordingContainer.setVisibility(VISIBLE);
        idleContainer.setVisibility(GONE);
    }

    public void cancelPulseAnimation() {
        pulseAnimation.cancel();
    }
}
