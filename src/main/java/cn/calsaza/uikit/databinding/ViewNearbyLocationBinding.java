/*
 * Binds the view_nearby_location layout, a RelativeLayout root holding a RecyclerView, a text
 * view, a divider view and a LoadingView. bind looks them up by id in a fixed order, gives up at
 * the first one that is absent, and otherwise builds the binding through the private constructor.
 * inflate builds the layout without attaching it, optionally adds it to a parent, and then binds
 * it.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.LoadingView;

import res.AppResources;

public final class ViewNearbyLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from the location_divider id. Its type is plain View, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Bound from the location_text id.
     */
    @NonNull
    public final TextView textView;

    private ViewNearbyLocationBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull View view, @NonNull TextView textView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.view = view;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNearbyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNearbyLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_nearby_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNearbyLocationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // The lookup order is recycler view, text, divider, then loading view. When several
            // views are missing, the exception names the first of these.
            id = AppResources.ViewIds.location_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.location_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.location_divider;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = AppResources.ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the root is not a RelativeLayout, and the constructor takes its arguments in a
            // different order from the lookups.
            return new ViewNearbyLocationBinding((RelativeLayout) rootView, loadingView,
                    recyclerView, view, textView);
        }
        // For example, if only loading_view is absent, id still holds its value, and the message
        // ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
