/*
 * Gives typed access to the six child views of the
 * recycler_item_custom_home_list_staggeredgrid_business layout. inflate creates the row and passes
 * its root to bind. bind looks up each view by ID, in field order. If all are present, it wraps
 * them with the root in a new instance. If not, it throws naming the first missing ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_staggeredgrid_business layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListStaggeredgridBusinessBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llTypeNames;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has produced a view.
     */
    private RecyclerItemCustomHomeListStaggeredgridBusinessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView ivLogo, @NonNull LinearLayout llTypeNames, @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.ivLogo = ivLogo;
        this.llTypeNames = llTypeNames;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row's root layout_* attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so that inflate returns the row itself for bind. The parent
        // still supplies layout params, and addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_staggeredgrid_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridBusinessBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out of the block with id still set to that
        // view's ID. Reaching the return means all six were found.
        missingId: {
            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.llTypeNames;
            LinearLayout llTypeNames = ViewBindings.findChildViewById(rootView, id);
            if (llTypeNames == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RecyclerItemCustomHomeListStaggeredgridBusinessBinding((LinearLayout) rootView, itemContainer, ivLogo, llTypeNames, tvAddress, tvDistance, tvTitle);
        }
        // Example: with ivLogo absent, itemContainer passes, then the second check fails with id
        // equal to R.id.ivLogo. The exception names its "package:id/ivLogo" resource, and the
        // later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
