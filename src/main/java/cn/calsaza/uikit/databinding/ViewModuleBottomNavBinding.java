/*
 * Wraps the view_module_bottom_nav layout, whose root is a LinearLayout and is the only view
 * exposed. inflate builds the layout without attaching it, optionally adds it to a parent, and
 * then calls bind, which only checks for null and casts.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewModuleBottomNavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    private ViewModuleBottomNavBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModuleBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewModuleBottomNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_module_bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModuleBottomNavBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name as the message, instead of failing later
        // in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layout and the private rootView are the same object. A root that is not a LinearLayout
        // throws ClassCastException.
        LinearLayout layout = (LinearLayout) rootView;
        return new ViewModuleBottomNavBinding((LinearLayout) rootView, layout);
    }
}
