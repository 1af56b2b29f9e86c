/*
 * Binds one list item of the selection hotel list: a RelativeLayout root with a tag flow layout,
 * an image, five text views and a divider. bind looks up the eight children by id in a fixed
 * order, stops at the first missing one with a NullPointerException, and otherwise builds the
 * binding through the private constructor. The item ids are shared with
 * RecyclerItemMarriageSetBinding, but several of them fill differently named fields there.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

/**
 * 精选酒店
 */
public final class RecyclerItemMarriageSelectionHotelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from tag_flow_layout.
     */
    @NonNull
    public final SingleLineFlowLayout flowLayout;

    /**
     * Bound from item_image_view.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound from item_primary_text. In RecyclerItemMarriageSetBinding the same id fills priceText
     * instead.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from item_subtitle_text.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Bound from item_secondary_text. In RecyclerItemMarriageSetBinding the same id fills
     * addressText.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Bound from item_address_text.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Bound from item_extra_text. In RecyclerItemMarriageSetBinding the same id fills tagText.
     */
    @NonNull
    public final TextView ratingText;

    /**
     * Typed as a plain View, so any view class that carries item_divider_view passes the lookup.
     */
    @NonNull
    public final View dividerView;

    /**
     * Private; only bind calls it, after all eight lookups have returned a view.
     */
    private RecyclerItemMarriageSelectionHotelBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull SingleLineFlowLayout flowLayout, @NonNull ImageView imageView,
                                                      @NonNull TextView titleText, @NonNull TextView subtitleText,
                                                      @NonNull TextView priceText, @NonNull TextView addressText,
                                                      @NonNull TextView ratingText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.addressText = addressText;
        this.ratingText = ratingText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMarriageSelectionHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMarriageSelectionHotelBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated RelativeLayout, not the parent, reaches bind;
        // the parent only supplies layout params.
        View root = inflater.inflate(MarriageResources.Layout2.recycler_item_marriage_selection_hotel, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMarriageSelectionHotelBinding bind(@NonNull View rootView) {
        // Holds the id under lookup; after a break it names the view that was not found.
        int id;
        // Lookups run in field order. If, for example, both the price and divider views are
        // absent, only item_secondary_text is reported.
        missingId:
        {
            id = MarriageResources.Id.tag_flow_layout;
            // Returns null when no view under rootView has this id. A view of another class with
            // the id throws a ClassCastException here.
            SingleLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_primary_text;
            // The field name comes from this binding and not from the id, so code that fills the
            // title writes to the item_primary_text view.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_secondary_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_extra_text;
            // The view under item_extra_text is exposed here as ratingText.
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast requires the item layout's root to be a RelativeLayout.
            return new RecyclerItemMarriageSelectionHotelBinding((RelativeLayout) rootView, flowLayout,
                    imageView, titleText, subtitleText, priceText, addressText, ratingText, dividerView);
        }
        // The message carries the missing id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
