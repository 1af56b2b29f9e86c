/*
 * Holds typed references to a layout whose FrameLayout root contains a TabLayout and a
 * ScrollViewPager. Both inflate overloads create the view from layoutAutoBanner and pass the new
 * root to bind. bind looks up the two children by id and throws an exception naming the first id
 * it cannot find. Callers then use getRoot and the two public fields.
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

import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

/**
 * 自动横幅
 */
public final class LayoutAutoBannerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ScrollViewPager viewPager;

    private LayoutAutoBannerBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout, @NonNull ScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAutoBannerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw, and id still holds the
        // view just searched for. For example, if the tab layout is found but the pager is not,
        // the message names bannerViewPager.
        missingId: {
            id = AppResources.ViewIds.bannerTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bannerViewPager;
            ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a FrameLayout. This
            // happens only after both children were found.
            return new LayoutAutoBannerBinding((FrameLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from the parent
        // while still returning the layout's own root, which bind needs. Attaching is then done by
        // hand below.
        View root = inflater.inflate(AppResources.LayoutIds.layoutAutoBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
