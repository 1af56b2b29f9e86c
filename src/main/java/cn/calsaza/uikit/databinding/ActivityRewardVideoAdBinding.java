/*
 * Binds the reward video ad layout under a FrameLayout root. bind() requires only the pb_loading
 * progress bar and throws a NullPointerException naming it when it is absent. The constructor then
 * fills loadingView with its own lookup from the root, using an id from res.R rather than
 * AppResources. inflate() builds the activity_reward_video_ad tree and passes its root to bind().
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * 激励视频广告 ViewBinding。
 */
public final class ActivityRewardVideoAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    private ActivityRewardVideoAdBinding(@NonNull FrameLayout rootLayout,
                                        @NonNull ProgressBar loadingProgress) {
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.loadingView = ViewBindings.findChildViewById(rootLayout, res.R.id.loadingView);
    }

    @NonNull
    public static ActivityRewardVideoAdBinding bind(@NonNull View rootView) {
        // The only view bind() checks. The constructor's extra lookup happens only after this
        // check passes.
        int id = AppResources.ViewIds.pb_loading;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast throws ClassCastException if the root is not a FrameLayout, and it runs only
        // after the progress bar was found.
        return new ActivityRewardVideoAdBinding((FrameLayout) rootView, loadingProgress);
    }

    @NonNull
    public static ActivityRewardVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardVideoAdBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout parameters only. addView attaches the root when requested, so
        // a true flag needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_reward_video_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
