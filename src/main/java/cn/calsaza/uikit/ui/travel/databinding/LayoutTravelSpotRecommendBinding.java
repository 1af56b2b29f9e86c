/*
 * Wraps the inflated spot-recommendation layout and holds typed references to its image, recycler,
 * title text, more text and divider views; its root is a LinearLayout. Both inflate overloads end
 * in bind, and a caller with a view that is already inflated can call bind directly. bind looks up
 * the children by resource ID in a fixed order. It builds the binding only when all five are
 * found; otherwise it throws, naming the first ID that was missing. Every field is final and is
 * set once in the private constructor.
 */
package cn.calsaza.uikit.ui.travel.databinding;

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

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class LayoutTravelSpotRecommendBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
     * type throws a ClassCastException at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final View divider;

    private LayoutTravelSpotRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull RecyclerView recycler, @NonNull TextView titleText, @NonNull TextView moreText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.recycler = recycler;
        this.titleText = titleText;
        this.moreText = moreText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTravelSpotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach. The inflated root therefore gets no layout params from a
        // parent, and the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTravelSpotRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asked to attach. The parent still
        // shapes the layout params, and the addView call below does the attaching.
        View root = inflater.inflate(TravelResources.Layout2.layout_travel_spot_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTravelSpotRecommendBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path. Because id always holds
        // the last ID tried, after a break it names the view that was not found.
        missingId: {
            id = TravelResources.Id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = TravelResources.Id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = TravelResources.Id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = TravelResources.Id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = TravelResources.Id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new LayoutTravelSpotRecommendBinding((LinearLayout) rootView, image, recycler, titleText,
                    moreText, divider);
        }
        // getResourceName turns the numeric ID into its resource name for the message. For
        // example, a missing recycler is reported by its entry name rather than by its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
