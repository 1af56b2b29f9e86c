/*
 * Wraps a linear-layout host holding a tab layout and an auto-max-height view pager, and gives
 * callers typed final references so they do not repeat id lookups. The inflate overloads create
 * the hierarchy from the layout resource and pass its root to bind, and bind alone also accepts a
 * host built elsewhere. Either path ends in the private constructor, so every instance has all
 * three views set. Nothing changes after construction.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class LayoutFuncModuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AutoMaxHeightViewPager viewPager;

    private LayoutFuncModuleBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TabLayout tabLayout,
            @NonNull AutoMaxHeightViewPager viewPager
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutFuncModuleBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first absent child with a
        // NullPointerException that carries the id's resource name, so a host without the tab
        // layout never has its pager searched. A child or host of another type fails its cast with
        // ClassCastException.
        final TabLayout tabLayout;
        final AutoMaxHeightViewPager viewPager;
        int viewId = AppResources.ViewIds.moduleTabLayout;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        tabLayout = (TabLayout) child;

        viewId = AppResources.ViewIds.moduleViewPager;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewPager = (AutoMaxHeightViewPager) child;

        return new LayoutFuncModuleBinding(
            (LinearLayout) view,
            tabLayout,
            viewPager
        );
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutFuncModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutFuncModuleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout params for it without adding
        // the view, and the adding is done separately below so bind always receives the root
        // itself. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.layoutFuncModule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the host given to bind, which for inflate is the inflated root rather than the
     * parent.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
