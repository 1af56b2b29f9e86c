/*
 * Binds the ad cell item, whose layout root is itself an AdvTagLayout, so no child views are
 * looked up by ID. inflate inflates the item layout and passes the root to bind. bind casts that
 * root and stores it twice, once as the root and once as tagLayout.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class RecyclerItemTravelCellAdBinding implements ViewBinding {
    @NonNull
    private final AdvTagLayout rootView;

    /**
     * The same object as rootView. bind passes the one cast view for both constructor arguments.
     */
    @NonNull
    public final AdvTagLayout tagLayout;

    private RecyclerItemTravelCellAdBinding(@NonNull AdvTagLayout rootView,
            @NonNull AdvTagLayout tagLayout) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public AdvTagLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTravelCellAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTravelCellAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(TravelResources.Layout2.recycler_item_travel_cell_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTravelCellAdBinding bind(@NonNull View rootView) {
        // Checks for null explicitly, because there is no child lookup that could fail with a
        // resource name. A null view throws a NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than AdvTagLayout fails this cast with a ClassCastException.
        AdvTagLayout view = (AdvTagLayout) rootView;

        return new RecyclerItemTravelCellAdBinding((AdvTagLayout) rootView, view);
    }
}
