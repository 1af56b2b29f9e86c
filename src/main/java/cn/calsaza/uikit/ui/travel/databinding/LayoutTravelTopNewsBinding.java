/*
 * Binds the top-news layout, whose root is a LinearLayout, to seven typed child views: a
 * ViewFlipper, an image, a FrameLayout container, a RecyclerView list and three text views. The
 * two inflate methods inflate the layout resource and hand the root to bind. bind then checks the
 * children in declaration order and constructs the binding only if all seven exist. A missing
 * child stops the search at once, and an exception reports that child's resource name. The icon
 * field reads from the image ID rather than an icon ID.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class LayoutTravelTopNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewFlipper newsFlipper;

    /**
     * Filled from the image ID, which is the same ID name that the spot-recommendation and
     * strategy bindings store in a field called image.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    private LayoutTravelTopNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper newsFlipper,
            @NonNull ImageView icon, @NonNull FrameLayout container, @NonNull RecyclerView list,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
        this.rootView = rootView;
        this.newsFlipper = newsFlipper;
        this.icon = icon;
        this.container = container;
        this.list = list;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTravelTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTravelTopNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand when requested. The
        // two-argument-free overload above reaches here with a null parent and false.
        View root = inflater.inflate(TravelResources.Layout2.layout_travel_top_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTravelTopNewsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that the error path after the block can report
        // which view was absent. For example, if list is missing, id equals the list ID when the
        // break happens.
        missingId: {
            id = TravelResources.Id.newsFlipper;
            ViewFlipper newsFlipper = ViewBindings.findChildViewById(rootView, id);
            if (newsFlipper == null) {
                break missingId;
            }

            // This is the second lookup, so a layout with a flipper but no image fails here,
            // before container, list and the three texts are searched.
            id = TravelResources.Id.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = TravelResources.Id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = TravelResources.Id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = TravelResources.Id.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = TravelResources.Id.textTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = TravelResources.Id.textThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null. The cast to LinearLayout fails
            // if the root of the given view is another type.
            return new LayoutTravelTopNewsBinding((LinearLayout) rootView, newsFlipper, icon, container,
                    list, textOne, textTwo, textThree);
        }
        // Resolves the failing ID to its resource entry name, so the message identifies the view
        // by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
