/*
 * Binds the view_custom_home_commodity_business_mixed_group layout, whose LinearLayout root must
 * contain two children with ids b and c. Both inflate overloads, and d through them, inflate the
 * layout and pass its root to bind. Bind returns a binding or throws, naming the missing id.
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
 * Holds the views of the view_custom_home_commodity_business_mixed_group layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityBusinessMixedGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final View c;

    /**
     * The constructor is private, so instances come only from bind, after both lookups succeed.
     */
    private ViewCustomHomeCommodityBusinessMixedGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout b, @NonNull View c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityBusinessMixedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityBusinessMixedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. When parent is given, it only shapes the layout params.
        // The flag is honoured by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_business_mixed_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static ViewCustomHomeCommodityBusinessMixedGroupBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static ViewCustomHomeCommodityBusinessMixedGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. If b is found but c is not, id equals R.id.c when the
        // block is left, and the exception names that id.
        missingId: {
            id = R.id.b;
            LinearLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ViewCustomHomeCommodityBusinessMixedGroupBinding((LinearLayout) rootView, b, c);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
