/*
 * Binds a layout with a LinearLayout root that holds two image views, a RecyclerView and a title.
 * bind resolves the four children by id in a fixed order and passes them to the private
 * constructor. The first absent id stops binding with a NullPointerException that names it.
 * inflate loads the layout, may attach it to a parent, and always binds the inflated view itself.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.marriage.MarriageResources;

/**
 * 精选酒店
 */
public final class LayoutMarriageSelectionHotelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from first_image_view.
     */
    @NonNull
    public final ImageView firstImageView;

    /**
     * Bound from second_image_view, a separate view from firstImageView.
     */
    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RecyclerView hotelRecyclerView;

    /**
     * Bound from hotel_title_text, which is a different id from the ads_title_text used by the ad
     * section binding.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private; only bind calls it, and only after every lookup has returned a view.
     */
    private LayoutMarriageSelectionHotelBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
                                                @NonNull RecyclerView hotelRecyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.hotelRecyclerView = hotelRecyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMarriageSelectionHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMarriageSelectionHotelBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated root and not the parent,
        // which bind needs.
        View root = inflater.inflate(MarriageResources.Layout2.layout_marriage_selection_hotel, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMarriageSelectionHotelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it identifies the missing view.
        int id;
        // Lookups run image, image, list, title. Only the first missing view in that order is
        // reported, so a layout lacking both image views reports first_image_view.
        missingId:
        {
            id = MarriageResources.Id.first_image_view;
            // Returns null when no view under rootView has this id. A non-ImageView with this id
            // throws a ClassCastException here.
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = MarriageResources.Id.second_image_view;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = MarriageResources.Id.hotel_recycler_view;
            RecyclerView hotelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (hotelRecyclerView == null) {
                break missingId;
            }

            id = MarriageResources.Id.hotel_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new LayoutMarriageSelectionHotelBinding((LinearLayout) rootView, firstImageView,
                    secondImageView, hotelRecyclerView, titleText);
        }
        // getResourceName gives the missing id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
