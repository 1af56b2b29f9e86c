/*
 * Binds a store-style list item with ten required child views under a LinearLayout root: two
 * ImageViews, one LinearLayout and seven TextViews. Either inflate overload produces the root view
 * and passes it to bind. bind looks each id up in constructor order and either returns a fully
 * populated instance or throws for the first id not found. The fields are final and assigned once,
 * and the class keeps no other state.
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
 * Holds the views of the recycler_item_custom_home_list_staggeredgrid_tuan_commodity layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDistance;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvSpecialPrice;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTitle;

    private RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivDistance, @NonNull LinearLayout layoutItem, @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvOriginalPrice, @NonNull TextView tvSales, @NonNull TextView tvSpecialPrice, @NonNull TextView tvStoreName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivDistance = ivDistance;
        this.layoutItem = layoutItem;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSales = tvSales;
        this.tvSpecialPrice = tvSpecialPrice;
        this.tvStoreName = tvStoreName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params against, so the root's
        // layout_ attributes stay unapplied until whoever adds the view supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; the explicit addView below runs only when asked. If
        // attachToParent is true and parent is null, it throws NullPointerException there before
        // bind is reached.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_staggeredgrid_tuan_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in the same order as the constructor parameters, each searching the
        // views beneath rootView by id. The first null result breaks out with id still set to that
        // view's id.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivDistance;
            ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivDistance == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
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

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvSales;
            TextView tvSales = ViewBindings.findChildViewById(rootView, id);
            if (tvSales == null) {
                break missingId;
            }

            id = R.id.tvSpecialPrice;
            TextView tvSpecialPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialPrice == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all ten children were found. A root of
            // another class therefore fails with ClassCastException, whereas a missing child fails
            // first with the NullPointerException below.
            return new RecyclerItemCustomHomeListStaggeredgridTuanCommodityBinding((LinearLayout) rootView, ivCover, ivDistance, layoutItem, tvAddress, tvDistance, tvOriginalPrice, tvSales, tvSpecialPrice, tvStoreName, tvTitle);
        }
        // getResourceName returns the full package:type/entry form, so a missing tvStoreName
        // produces the fixed prefix followed by that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
