/*
 * Binds the view_module_nav_item layout, a FrameLayout root holding an icon, a badge icon and two
 * text views. bind looks them up in a fixed order and stops at the first missing one. It exposes
 * the root twice: once through getRoot() and once as the container field. inflate creates the
 * layout detached and adds it to the parent only on request before binding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewModuleNavItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as the private rootView, set from the root itself rather than found by id.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ViewModuleNavItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView icon, @NonNull ImageView badgeIcon,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModuleNavItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewModuleNavItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_module_nav_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModuleNavItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the code after the block can name whichever view
        // was absent.
        int id;
        missingId: {
            id = AppResources.ViewIds.nav_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.nav_badge_icon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // container is not looked up. It is the root cast to FrameLayout, so a root of another
            // type throws ClassCastException here, but only after both icon lookups have passed.
            FrameLayout container = (FrameLayout) rootView;

            // Title is looked up before subtitle, so when both are missing the message names
            // title_text.
            id = AppResources.ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which takes subtitleText before titleText,
            // the reverse of the lookup order.
            return new ViewModuleNavItemBinding((FrameLayout) rootView, container, icon, badgeIcon,
                    subtitleText, titleText);
        }
        // The resource name of the absent id, such as subtitle_text when only that view is
        // missing, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
