/*
 * Binds the view_custom_home_banner layout: a LinearLayout root containing a FrameLayout
 * container, a TabLayout and a ScrollViewPager, each fetched by id. The inflate overloads inflate
 * detached, attach to the parent only on request and delegate to bind. bind requires all three
 * views and reports the first absent one by resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import res.R;

/**
 * Holds the views of the view_custom_home_banner layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TabLayout bannerIndicator;

    @NonNull
    public final ScrollViewPager bannerPager;

    private ViewCustomHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer, @NonNull TabLayout bannerIndicator, @NonNull ScrollViewPager bannerPager) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerIndicator = bannerIndicator;
        this.bannerPager = bannerPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is neither given parent layout
        // params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent while passing false keeps the returned View as the layout
        // root, which bind needs. Attaching through the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.view_custom_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order (container, indicator, pager), so when several
            // views are missing the message names the earliest of them.
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.bannerIndicator;
            TabLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.bannerPager;
            ScrollViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null views.
            return new ViewCustomHomeBannerBinding((LinearLayout) rootView, bannerContainer, bannerIndicator, bannerPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch that type also catch a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
