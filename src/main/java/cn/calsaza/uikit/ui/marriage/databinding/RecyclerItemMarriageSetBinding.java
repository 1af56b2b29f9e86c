/*
 * Binds one set list item: a RelativeLayout root with a tag flow layout, an image, eight text
 * views and a divider. bind resolves the ten children by id in a fixed order and passes them to
 * the private constructor; the first missing id stops binding with a NullPointerException. The ids
 * mix ones specific to this item with item ids shared with
 * RecyclerItemMarriageSelectionHotelBinding. Those shared ids fill differently named fields here,
 * so the field names, not the ids, say what each view holds in this binding.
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
 * set 套餐 item binding
 */
public final class RecyclerItemMarriageSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from tag_flow_layout, the same id the selection hotel item uses.
     */
    @NonNull
    public final SingleLineFlowLayout flowLayout;

    /**
     * Bound from item_image_view.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound from set_title_text, not from item_primary_text as in the selection hotel item.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from set_subtitle_text.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Bound from item_primary_text, which fills titleText in the selection hotel item.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Bound from item_secondary_text, which fills priceText in the selection hotel item.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Bound from set_rating_text.
     */
    @NonNull
    public final TextView ratingText;

    /**
     * Bound from item_extra_text, which fills ratingText in the selection hotel item.
     */
    @NonNull
    public final TextView tagText;

    /**
     * Bound from set_count_text.
     */
    @NonNull
    public final TextView countText;

    /**
     * Typed as a plain View, so any view class with item_divider_view satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    /**
     * Private; bind calls it only after all ten lookups have returned a view.
     */
    private RecyclerItemMarriageSetBinding(@NonNull RelativeLayout rootView,
                                           @NonNull SingleLineFlowLayout flowLayout, @NonNull ImageView imageView,
                                           @NonNull TextView titleText, @NonNull TextView subtitleText,
                                           @NonNull TextView priceText, @NonNull TextView addressText,
                                           @NonNull TextView ratingText,
                                           @NonNull TextView tagText, @NonNull TextView countText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.addressText = addressText;
        this.ratingText = ratingText;
        this.tagText = tagText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMarriageSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMarriageSetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated RelativeLayout rather than
        // the parent; the parent only supplies layout params.
        View root = inflater.inflate(MarriageResources.Layout2.recycler_item_marriage_set, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMarriageSetBinding bind(@NonNull View rootView) {
        // Holds the id under lookup; after a break it names the missing view.
        int id;
        // Lookups run in field order, so only the first gap is reported. A layout lacking both
        // set_count_text and item_divider_view reports set_count_text.
        missingId:
        {
            id = MarriageResources.Id.tag_flow_layout;
            // Returns null when no view under rootView has this id. A view of another class with
            // the id throws a ClassCastException at this assignment.
            SingleLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = MarriageResources.Id.set_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = MarriageResources.Id.set_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_primary_text;
            // The field is priceText even though the id is item_primary_text. Keep this pairing
            // when editing the layout.
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_secondary_text;
            // The view under item_secondary_text is exposed as addressText.
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = MarriageResources.Id.set_rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_extra_text;
            // The view under item_extra_text is exposed as tagText.
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = MarriageResources.Id.set_count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = MarriageResources.Id.item_divider_view;
            // Last lookup; reaching the return means all ten views were found.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast requires the item layout's root to be a RelativeLayout.
            return new RecyclerItemMarriageSetBinding((RelativeLayout) rootView, flowLayout,
                    imageView, titleText, subtitleText, priceText, addressText, ratingText,
                    tagText, countText, dividerView);
        }
        // getResourceName gives the missing id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
