/*
 * Binds the seasonal-hot list item, whose root is a ShadowLayout, to two images, a FrameLayout
 * container and four text views. The inflate methods inflate the item layout and forward the root
 * to bind. bind looks up the seven children in order and stops at the first one that is missing,
 * throwing with that ID's resource name. Several fields read IDs with other names: container from
 * imageContainer, titleText from itemTitleText and tagText from infoText. The spot-recommendation
 * item binding reads these same IDs into differently named fields.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemTravelSeasonalHotBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    /**
     * Read from the infoText ID. The spot-recommendation item stores that ID as countText, and the
     * strategy item stores it as titleText.
     */
    @NonNull
    public final TextView tagText;

    private RecyclerItemTravelSeasonalHotBinding(@NonNull ShadowLayout rootView,
            @NonNull ImageView coverImage, @NonNull ImageView badgeImage,
            @NonNull FrameLayout container, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTravelSeasonalHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTravelSeasonalHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached to the parent. The explicit addView below runs only when
        // attachToParent is true.
        View root = inflater.inflate(TravelResources.Layout2.recycler_item_travel_seasonal_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTravelSeasonalHotBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one error exit. Whichever view fails first decides the reported ID,
        // and the remaining views are not searched.
        missingId: {
            id = TravelResources.Id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = TravelResources.Id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Uses the imageContainer ID, so the field name container does not match the ID it
            // reads.
            id = TravelResources.Id.imageContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = TravelResources.Id.itemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = TravelResources.Id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = TravelResources.Id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // This is the last lookup. If it passes, all seven views exist and the binding is
            // built.
            id = TravelResources.Id.infoText;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // The cast to ShadowLayout requires that custom type at the root of the given view;
            // any other root throws a ClassCastException here.
            return new RecyclerItemTravelSeasonalHotBinding((ShadowLayout) rootView, coverImage, badgeImage,
                    container, titleText, subtitleText, priceText, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
