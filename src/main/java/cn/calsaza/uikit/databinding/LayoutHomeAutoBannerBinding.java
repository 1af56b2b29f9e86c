/*
 * Wraps a frame-layout host holding a tab layout and a view pager, found by the banner ids. Both
 * inflate overloads end in bind on the inflated root, and bind can also be given an existing host.
 * The constructor is private, so instances only come from bind once both children have been found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class LayoutHomeAutoBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private LayoutHomeAutoBannerBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeAutoBannerBinding bind(@NonNull View view) {
        // Looks up the tab layout and then the pager. A missing one throws NullPointerException
        // naming its id, so a host lacking both reports only the tab layout. The frame-layout cast
        // of the host happens last.
        final TabLayout tabLayout;
        final ViewPager viewPager;
        int viewId = AppResources.ViewIds.bannerTabLayout;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        tabLayout = (TabLayout) child;

        viewId = AppResources.ViewIds.bannerViewPager;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewPager = (ViewPager) child;

        return new LayoutHomeAutoBannerBinding((FrameLayout) view, tabLayout, viewPager);
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeAutoBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A non-null parent with attachToParent false yields layout params for that parent but no
        // attaching. With true, the root is added here, which requires parent to be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeAutoBanner, parent, false);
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
