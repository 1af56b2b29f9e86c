/*
 * Binds a layout with a LinearLayout root that holds two RecyclerViews and a title TextView.
 * inflate loads the layout and may attach it, then bind finds the three children by id in a fixed
 * order. If any one is absent, bind aborts with a NullPointerException naming its id. Once built,
 * every field is final and non-null.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.marriage.MarriageResources;

/**
 * 图文广告
 */
public final class LayoutMarriageCellAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from second_ads_recycler_view, so it is a separate view from recyclerView, which comes
     * from ads_recycler_view.
     */
    @NonNull
    public final RecyclerView secondRecyclerView;

    /**
     * Bound from ads_title_text.
     */
    @NonNull
    public final TextView titleText;

    private LayoutMarriageCellAdsBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView,
                                         @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMarriageCellAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMarriageCellAdsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated LinearLayout rather than the
        // parent; the parent only supplies layout params.
        View root = inflater.inflate(MarriageResources.Layout2.layout_marriage_cell_ads, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMarriageCellAdsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that after a break it names the missing view.
        int id;
        // Checks run in the order recycler, second recycler, title. If both recyclers are missing,
        // only ads_recycler_view is reported.
        missingId:
        {
            id = MarriageResources.Id.ads_recycler_view;
            // Returns null when no view under rootView has this id. A view of the wrong class with
            // this id throws a ClassCastException at this assignment.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = MarriageResources.Id.second_ads_recycler_view;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = MarriageResources.Id.ads_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a LinearLayout for
            // this cast to work.
            return new LayoutMarriageCellAdsBinding((LinearLayout) rootView, recyclerView, secondRecyclerView,
                    titleText);
        }
        // Builds the message from the missing id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
