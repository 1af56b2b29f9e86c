/*
 * Binds the view_recycler_ads layout, a FrameLayout root holding an AutoMaxHeightViewPager and a
 * Material TabLayout, into one object. inflate builds the tree and gives the root to bind, which
 * looks up the pager and then the tabs and throws on the first one absent. The container field is
 * not a separate child but the root FrameLayout itself, so container and getRoot return the same
 * object.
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

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class ViewRecyclerAdsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AutoMaxHeightViewPager adsPager;

    @NonNull
    public final TabLayout adsTabs;

    @NonNull
    public final FrameLayout container;

    private ViewRecyclerAdsBinding(@NonNull FrameLayout root,
            @NonNull AutoMaxHeightViewPager adsPager, @NonNull TabLayout adsTabs,
            @NonNull FrameLayout container) {
        this.root = root;
        this.adsPager = adsPager;
        this.adsTabs = adsTabs;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecyclerAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecyclerAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; when
        // attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(AppResources.LayoutIds.view_recycler_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecyclerAdsBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        // ads_pager is checked first, so a layout missing both views reports ads_pager.
        missingId: {
            id = AppResources.ViewIds.ads_pager;
            AutoMaxHeightViewPager adsPager = ViewBindings.findChildViewById(rootView, id);
            if (adsPager == null) {
                break missingId;
            }

            // The tabs are only looked up here; any linking of tabs to the pager is done by
            // callers.
            id = AppResources.ViewIds.ads_tabs;
            TabLayout adsTabs = ViewBindings.findChildViewById(rootView, id);
            if (adsTabs == null) {
                break missingId;
            }

            // The root layout itself serves as the container
            FrameLayout container = (FrameLayout) rootView;

            // Reached only with both children found; the same FrameLayout is passed as root and
            // container, and a root of another type makes the cast throw ClassCastException.
            return new ViewRecyclerAdsBinding((FrameLayout) rootView, adsPager, adsTabs,
                    container);
        }
        // Only reached after a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
