/*
 * Binds the strategy list item, whose root is a RelativeLayout, to two images and two text views.
 * The inflate methods inflate the item layout and pass its root to bind. bind looks up the four
 * children in order and throws with the resource name of the first one that is absent. The field
 * names and IDs cross over: coverImage reads strategyCoverImage, avatarImage reads the coverImage
 * ID, and titleText reads infoText.
 */
package cn.calsaza.uikit.ui.travel.databinding;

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

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class RecyclerItemTravelStrategyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    /**
     * Holds the view with the coverImage ID, not the view with the strategyCoverImage ID; that one
     * goes into the coverImage field.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Read from the infoText ID, the same ID that other travel items store as tagText or
     * countText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    private RecyclerItemTravelStrategyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView coverImage, @NonNull ImageView avatarImage,
            @NonNull TextView titleText, @NonNull TextView authorText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.authorText = authorText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTravelStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTravelStrategyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false. A requested attach is done through addView before
        // bind runs.
        View root = inflater.inflate(TravelResources.Layout2.recycler_item_travel_strategy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTravelStrategyBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup uses strategyCoverImage. A missing view here ends the block before the
        // other three are checked.
        missingId: {
            id = TravelResources.Id.strategyCoverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The coverImage ID is bound to avatarImage. A layout change that moves this ID onto
            // another view silently changes which view the avatarImage field refers to.
            id = TravelResources.Id.coverImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = TravelResources.Id.infoText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = TravelResources.Id.authorText;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            return new RecyclerItemTravelStrategyBinding((RelativeLayout) rootView, coverImage,
                    avatarImage, titleText, authorText);
        }
        // id still holds the ID that failed, so the exception names that view's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
