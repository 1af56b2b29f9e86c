/*
 * Gives typed access to the RecycleAdsView inside the view_recycle_ad_holder layout, whose root is
 * a FrameLayout. inflate creates the tree and passes it to bind, which fails fast if the ads view
 * is absent.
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

import cn.calsaza.uikit.ui.widget.autoBanner.RecycleAdsView;

import res.AppResources;

public final class ViewRecycleAdHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecycleAdsView adsView;

    private ViewRecycleAdHolderBinding(@NonNull FrameLayout root, @NonNull RecycleAdsView adsView) {
        this.root = root;
        this.adsView = adsView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecycleAdHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, no attach: the detached root gets no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecycleAdHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated unattached so it, not the parent, reaches bind; addView then
        // attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_recycle_ad_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecycleAdHolderBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root's children, so the ads view cannot be the
        // root itself.
        int id = AppResources.ViewIds.ads_view;
        RecycleAdsView adsView = ViewBindings.findChildViewById(rootView, id);
        if (adsView == null) {
            // Names the missing ads_view id in readable form in the NullPointerException.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root of any type other than FrameLayout makes this cast throw ClassCastException.
        return new ViewRecycleAdHolderBinding((FrameLayout) rootView, adsView);
    }
}
