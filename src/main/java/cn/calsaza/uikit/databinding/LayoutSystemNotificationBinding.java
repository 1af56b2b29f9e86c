/*
 * Binds the system notification layout, whose FrameLayout root holds an ImageView and a
 * RecyclerView, and exposes each child as a final field. Both inflate overloads end in bind. bind
 * looks the two children up by id and either builds the holder or throws an exception naming the
 * first id it could not find. getRoot returns the inflated root for the caller to place on screen.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutSystemNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutSystemNotificationBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView icon, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. attachToRoot
        // is false so the call returns the layout's own root rather than the parent, and attaching
        // is done by hand below.
        View root = inflater.inflate(AppResources.LayoutIds.layout_system_notification, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSystemNotificationBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it names the first view that
        // was missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.notification_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notification_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a FrameLayout.
            return new LayoutSystemNotificationBinding((FrameLayout) rootView, icon,
                    recyclerView);
        }
        // getResourceName turns the numeric id into a readable name for the message. It throws if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
