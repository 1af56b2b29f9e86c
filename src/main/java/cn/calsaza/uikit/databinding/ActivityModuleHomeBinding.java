/*
 * Binds the module home layout to typed fields. inflate() builds the activity_module_home tree and
 * hands its root to bind(); bind() can also be called on a tree that is already inflated. bind()
 * looks up the content frame and the bottom navigation bar, then stores them with the root. If
 * either child is missing, binding stops with a NullPointerException that names that view's
 * resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.bar.ModuleBottomNavBar;

import res.AppResources;

/**
 * 模块页 ViewBinding。
 */
public final class ActivityModuleHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Same object as the root layout: bind() fills this field by casting rootView itself, not by
     * looking up a child.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ModuleBottomNavBar bottomNavBar;

    private ActivityModuleHomeBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull FrameLayout contentFrame,
                                      @NonNull RelativeLayout mainLayout,
                                      @NonNull ModuleBottomNavBar bottomNavBar) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.mainLayout = mainLayout;
        this.bottomNavBar = bottomNavBar;
    }

    @NonNull
    public static ActivityModuleHomeBinding bind(@NonNull View rootView) {
        // The content frame is checked first, so a tree missing both children reports fl_content.
        int id = AppResources.ViewIds.fl_content;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast runs only after the content frame is found. A root that is not a RelativeLayout
        // then fails with ClassCastException rather than a missing-view error.
        RelativeLayout mainLayout = (RelativeLayout) rootView;

        id = AppResources.ViewIds.module_bottom_nav_bar;
        ModuleBottomNavBar bottomNavBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ActivityModuleHomeBinding((RelativeLayout) rootView, contentFrame, mainLayout, bottomNavBar);
    }

    @NonNull
    public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout parameters.
        // addView below does the attaching, so a true flag needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_module_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
