/*
 * Binds the view_business_settle_title layout and holds only its root LinearLayout, since no child
 * views are bound.
 */
package cn.calsaza.uikit.ui.business.databinding;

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
 * Holds the views of the view_business_settle_title layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessSettleTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewBusinessSettleTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessSettleTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessSettleTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the root, not the parent, is what
        // gets bound; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_business_settle_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessSettleTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new ViewBusinessSettleTitleBinding((LinearLayout) rootView);
    }
}
