/*
 * Binds the activity_home layout, exposing a content FrameLayout and a ModuleBottomNavBar found by
 * ID, with the RelativeLayout root stored as both rootLayout and containerLayout. The inflate
 * methods inflate the layout and pass its root to bind, which throws an exception naming the first
 * missing child.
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

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ModuleBottomNavBar navBar;

    /**
     * Same object as the root; it is set from the view passed to bind, not from a lookup.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    private ActivityHomeBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull ModuleBottomNavBar navBar,
            @NonNull RelativeLayout containerLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.navBar = navBar;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.content_frame;
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (contentFrame != null) {
            id = AppResources.ViewIds.nav_bar;
            ModuleBottomNavBar navBar = (ModuleBottomNavBar) ViewBindings.findChildViewById(view, id);
            if (navBar != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before a root of the wrong type can raise ClassCastException.
                RelativeLayout containerLayout = (RelativeLayout) view;
                return new ActivityHomeBinding(
                        containerLayout,
                        contentFrame,
                        navBar,
                        containerLayout
                );
            }
        }
        // If content_frame is missing, nav_bar is never searched and id still equals
        // content_frame, so that is the name reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; the root is added to it below only when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
