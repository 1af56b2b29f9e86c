/*
 * Binds the home navigation block, which pairs a tab strip with an AutoMaxHeightViewPager. inflate
 * produces the root, and bind looks up the pager and then the tab layout. If either is missing,
 * bind stops with an error naming that child. Callers receive both views in one holder and can
 * link them without any further lookups.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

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

import res.R;

/**
 * Holds the views of the view_waimai_home_nav layout. Every field is non-null once bind returns.
 */
public final class ViewWaimaiHomeNavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoMaxHeightViewPager navPager;

    @NonNull
    public final TabLayout navTabLayout;

    private ViewWaimaiHomeNavBinding(@NonNull LinearLayout rootView, @NonNull AutoMaxHeightViewPager navPager, @NonNull TabLayout navTabLayout) {
        this.rootView = rootView;
        this.navPager = navPager;
        this.navTabLayout = navTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaimaiHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaimaiHomeNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the layout root. Attaching is the explicit
        // step below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_waimai_home_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaimaiHomeNavBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.navPager;
            // The pager is searched first. If it is missing, the tab layout is not searched and
            // the error names the pager.
            AutoMaxHeightViewPager navPager = ViewBindings.findChildViewById(rootView, id);
            if (navPager == null) {
                break missingId;
            }

            id = R.id.navTabLayout;
            // A view at this ID that is not a TabLayout makes the assignment throw
            // ClassCastException.
            TabLayout navTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (navTabLayout == null) {
                break missingId;
            }

            // Both children were found. The cast requires the layout root to be a LinearLayout.
            return new ViewWaimaiHomeNavBinding((LinearLayout) rootView, navPager, navTabLayout);
        }
        // id holds the failing ID, so a missing tab layout gives a message naming
        // package:id/navTabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
