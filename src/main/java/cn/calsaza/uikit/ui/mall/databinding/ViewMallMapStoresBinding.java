/*
 * Binds the map-and-stores layout: a LinearLayout root holding a map container, a store
 * RecyclerView, a CheckedTextView toggle and a LoadingView. inflate builds the tree and bind looks
 * up the four children by id in that order. bind stops at the first absent child and throws with
 * its resource name; otherwise it wraps the four children in a binding whose fields never change.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.LoadingView;

public final class ViewMallMapStoresBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * If the view with this id is not a FrameLayout, the assignment in bind fails with
     * ClassCastException rather than the missing-id exception.
     */
    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final RecyclerView storeList;

    @NonNull
    public final CheckedTextView toggleCheck;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Private, so every instance comes from bind with all four children already checked.
     */
    private ViewMallMapStoresBinding(@NonNull LinearLayout rootLayout,
        @NonNull FrameLayout mapContainer,
        @NonNull RecyclerView storeList,
        @NonNull CheckedTextView toggleCheck,
        @NonNull LoadingView loadingView) {
        this.rootLayout = rootLayout;
        this.mapContainer = mapContainer;
        this.storeList = storeList;
        this.toggleCheck = toggleCheck;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallMapStoresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallMapStoresBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Returns the inflated root, not the parent; attaching, if requested, is done by the next
        // step.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_map_stores, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallMapStoresBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first. If toggle_check is absent, the loading view is
        // never searched and the message names toggle_check.
        int id;
        missingId:
        {
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.map_container);
            if (mapContainer == null) {
                break missingId;
            }

            RecyclerView storeList = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.store_list);
            if (storeList == null) {
                break missingId;
            }

            CheckedTextView toggleCheck = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.toggle_check);
            if (toggleCheck == null) {
                break missingId;
            }

            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the four lookups succeed.
            return new ViewMallMapStoresBinding((LinearLayout) rootView, mapContainer, storeList, toggleCheck,
                loadingView);
        }
        // Reached only through a break. Builds the message from the resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
