/*
 * Binds the view_module_nav_center_item layout, a FrameLayout holding two required ImageViews.
 * inflate creates the layout detached, adds it to the parent if asked, and passes it to bind. bind
 * finds both icons by id and builds the binding only when both exist. If either is missing, it
 * throws with that id's resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewModuleNavCenterItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    private ViewModuleNavCenterItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModuleNavCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewModuleNavCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_module_nav_center_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModuleNavCenterItemBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was absent.
        int id;
        missingId: {
            // firstIcon is bound from nav_icon, and the next lookup binds secondIcon from
            // nav_badge_icon. ViewModuleNavItemBinding uses the same two ids.
            id = AppResources.ViewIds.nav_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.nav_badge_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new ViewModuleNavCenterItemBinding((FrameLayout) rootView, firstIcon, secondIcon);
        }
        // For example, if nav_badge_icon is absent, id still holds that id, and the exception
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
