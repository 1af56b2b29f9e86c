/*
 * Wraps one inflated food-item row so callers reach its cover image, price and title views without
 * repeated lookups. Either inflate overload turns the layout resource into views and passes the
 * root to bind. bind finds and checks each child, then builds the holder. bind can also be called
 * directly on a root that was inflated elsewhere.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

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
 * Holds the views of the recycler_item_waimai_business_food layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemWaimaiBusinessFoodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    private RecyclerItemWaimaiBusinessFoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessFoodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessFoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout's own root rather
        // than the parent. Attaching happens separately below.
        View root = inflater.inflate(R.layout.recycler_item_waimai_business_food, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessFoodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so when a view is absent it still holds the ID that
            // failed. Lookups run in field order, so only the first missing view is reported.
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new RecyclerItemWaimaiBusinessFoodBinding((LinearLayout) rootView, ivCover, tvPrice, tvTitle);
        }
        // Converts the numeric ID into its resource name, in package:id/name form, so the error
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
