/*
 * Binds the view_custom_home_banner_tab layout, which exposes no child views, so the binding only
 * wraps the LinearLayout root. inflate inflates, optionally attaches and calls bind, which just
 * checks and casts the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_custom_home_banner_tab layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBannerTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewCustomHomeBannerTabBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBannerTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBannerTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the returned View is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_custom_home_banner_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBannerTabBinding bind(@NonNull View rootView) {
        // With no child lookups to fail on, a null root is caught explicitly here and reported
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new ViewCustomHomeBannerTabBinding((LinearLayout) rootView);
    }
}
