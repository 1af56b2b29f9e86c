/*
 * Binds the view_custom_home_business_group_card layout: a LinearLayout root with one nested
 * LinearLayout whose id is fl. Callers either inflate through inflate, which ends in bind, or bind
 * an existing root. bind requires fl to be present below the root and otherwise throws an
 * exception naming it.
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
 * Holds the views of the view_custom_home_business_group_card layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBusinessGroupCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * fl is declared as a LinearLayout, so the layout's view with this id must be one. Otherwise
     * the implicit cast after the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout fl;

    private ViewCustomHomeBusinessGroupCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fl) {
        this.rootView = rootView;
        this.fl = fl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_home_business_group_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is not itself searched: findChildViewById looks only at the root's children
            // and their descendants, so an fl id placed on the root would count as missing.
            id = R.id.fl;
            LinearLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            return new ViewCustomHomeBusinessGroupCardBinding((LinearLayout) rootView, fl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
