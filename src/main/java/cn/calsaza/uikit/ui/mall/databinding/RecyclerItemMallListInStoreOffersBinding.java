/*
 * Gives one recycler_item_mall_list_in_store_offers row typed access to its eight child views.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks the children up
 * by id in alphabetical order and constructs the binding only after every lookup succeeds. The
 * first absent id stops the search and is named in a NullPointerException. Each field is set once
 * in the private constructor, so an instance does not change after bind returns it.
 */
package cn.calsaza.uikit.ui.mall.databinding;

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
 * Holds the views of the recycler_item_mall_list_in_store_offers layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallListInStoreOffersBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so the layout must start with one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView saleCountIcon;

    @NonNull
    public final TextView saleCountText;

    @NonNull
    public final TextView storeNameText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already passed
     * its null check.
     */
    private RecyclerItemMallListInStoreOffersBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceText, @NonNull ImageView image, @NonNull TextView originalPriceText, @NonNull TextView priceText, @NonNull ImageView saleCountIcon, @NonNull TextView saleCountText, @NonNull TextView storeNameText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.distanceText = distanceText;
        this.image = image;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.saleCountIcon = saleCountIcon;
        this.saleCountText = saleCountText;
        this.storeNameText = storeNameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallListInStoreOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is built without a container's layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListInStoreOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_mall_list_in_store_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallListInStoreOffersBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so after any break it names the view
        // that was not found. For example, if priceText is absent, the first three lookups
        // succeed, id is left at R.id.priceText, and the message names that entry.
        missingId: {
            id = R.id.distanceText;
            // findChildViewById searches beneath the root, not the root itself. The assignment
            // casts the result, so a view of another class under this id throws ClassCastException
            // instead of breaking out.
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.originalPriceText;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.saleCountIcon;
            ImageView saleCountIcon = ViewBindings.findChildViewById(rootView, id);
            if (saleCountIcon == null) {
                break missingId;
            }

            id = R.id.saleCountText;
            TextView saleCountText = ViewBindings.findChildViewById(rootView, id);
            if (saleCountText == null) {
                break missingId;
            }

            id = R.id.storeNameText;
            TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
            if (storeNameText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new RecyclerItemMallListInStoreOffersBinding((LinearLayout) rootView, distanceText, image, originalPriceText, priceText, saleCountIcon, saleCountText, storeNameText, titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message. This String local shares the label's name
        // without clashing, because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
