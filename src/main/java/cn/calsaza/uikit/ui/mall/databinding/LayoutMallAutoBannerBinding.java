/*
 * Binds a FrameLayout-rooted layout that pairs a ScrollViewPager with a material TabLayout.
 * inflate() builds it from its layout resource and passes the root to bind(). bind() requires
 * view_pager and then tab_layout. If either is absent, it throws a NullPointerException naming
 * that id, and no binding is created.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

public final class LayoutMallAutoBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    private LayoutMallAutoBannerBinding(@NonNull FrameLayout rootView,
                                        @NonNull ScrollViewPager viewPager,
                                        @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMallAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMallAutoBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates detached so bind() gets the FrameLayout root and not the parent. parent must be
        // non-null when attachToParent is true, because the root is then added to it.
        View root = inflater.inflate(MallResources.LayoutIds.layout_mall_auto_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMallAutoBannerBinding bind(@NonNull View rootView) {
        // Example: if view_pager is missing, the break comes before tab_layout is searched, and
        // the message names view_pager.
        int id;
        missingId:
        {
            id = MallResources.ViewIds.view_pager;
            ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;

            id = MallResources.ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new LayoutMallAutoBannerBinding((FrameLayout) rootView, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
