/*
 * Binds the spot-recommendation list item, whose root is a RelativeLayout, to two images, a
 * FrameLayout container and six text views. The inflate overloads inflate the item layout and
 * delegate to bind. bind resolves the nine children in order and constructs the binding only when
 * every lookup succeeds; otherwise it throws with the resource name of the first ID that was
 * missing. Several fields reuse ID names shared with other item layouts, so field and ID names
 * differ: addressText, distanceText and countText read the itemTitleText, subtitleText and
 * infoText IDs, and container reads imageContainer.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class RecyclerItemTravelSpotRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameText;

    /**
     * Filled from the itemTitleText ID, which the seasonal-hot item binds to a field named
     * titleText.
     */
    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView scoreText;

    /**
     * Filled from the subtitleText ID, which the seasonal-hot item binds to a field named
     * subtitleText.
     */
    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView priceText;

    /**
     * Filled from the infoText ID, which the seasonal-hot item stores as tagText.
     */
    @NonNull
    public final TextView countText;

    private RecyclerItemTravelSpotRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView coverImage, @NonNull ImageView badgeImage,
            @NonNull FrameLayout container, @NonNull TextView nameText,
            @NonNull TextView addressText, @NonNull TextView scoreText,
            @NonNull TextView distanceText, @NonNull TextView priceText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.container = container;
        this.nameText = nameText;
        this.addressText = addressText;
        this.scoreText = scoreText;
        this.distanceText = distanceText;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTravelSpotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTravelSpotRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching, if requested,
        // goes through addView afterwards.
        View root = inflater.inflate(TravelResources.Layout2.recycler_item_travel_spot_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTravelSpotRecommendBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in field order. For example, if scoreText is absent, the block
        // breaks at the sixth lookup and id holds the scoreText ID.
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

            id = TravelResources.Id.imageContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = TravelResources.Id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The ID name itemTitleText goes into addressText. When editing the layout, keep the
            // ID that the view carries, not the field name.
            id = TravelResources.Id.itemTitleText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = TravelResources.Id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            // The subtitleText ID feeds distanceText, so moving the subtitleText ID to another
            // view changes what this field points to.
            id = TravelResources.Id.subtitleText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = TravelResources.Id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // countText comes from the infoText ID, the last of the nine checks.
            id = TravelResources.Id.infoText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Reached only after all nine views are found. The root must be a RelativeLayout, or
            // the cast throws.
            return new RecyclerItemTravelSpotRecommendBinding((RelativeLayout) rootView, coverImage, badgeImage,
                    container, nameText, addressText, scoreText, distanceText, priceText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
