/*
 * Binds the POI search panel: an add-location row with its text, a placeholder view, a result list
 * and a result hint. Both inflate overloads produce a root view and pass it to bind. bind resolves
 * the five children in order, and any absent child ends the search with a named error. The
 * resulting holder gives typed access to the list and the hint without calling findViewById again.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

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

import res.R;

/**
 * Holds the views of the view_takeout_search_poi layout. Every field is non-null once bind returns.
 */
public final class ViewTakeoutSearchPoiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addLocationLayout;

    @NonNull
    public final TextView addLocationText;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final RecyclerView poiRecyclerView;

    @NonNull
    public final TextView resultHintText;

    private ViewTakeoutSearchPoiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addLocationLayout, @NonNull TextView addLocationText, @NonNull View placeholderView, @NonNull RecyclerView poiRecyclerView, @NonNull TextView resultHintText) {
        this.rootView = rootView;
        this.addLocationLayout = addLocationLayout;
        this.addLocationText = addLocationText;
        this.placeholderView = placeholderView;
        this.poiRecyclerView = poiRecyclerView;
        this.resultHintText = resultHintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTakeoutSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTakeoutSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
        // A supplied parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_takeout_search_poi, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTakeoutSearchPoiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches below rootView, so nested children such as this inner
            // LinearLayout are found without being direct children.
            id = R.id.addLocationLayout;
            LinearLayout addLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (addLocationLayout == null) {
                break missingId;
            }

            id = R.id.addLocationText;
            TextView addLocationText = ViewBindings.findChildViewById(rootView, id);
            if (addLocationText == null) {
                break missingId;
            }

            id = R.id.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.poiRecyclerView;
            // findChildViewById is generic. If the view at this ID is not a RecyclerView, the
            // assignment throws ClassCastException instead of returning null.
            RecyclerView poiRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (poiRecyclerView == null) {
                break missingId;
            }

            id = R.id.resultHintText;
            TextView resultHintText = ViewBindings.findChildViewById(rootView, id);
            if (resultHintText == null) {
                break missingId;
            }

            // Reached only when all five children are present. The root itself must be a
            // LinearLayout for this cast to succeed.
            return new ViewTakeoutSearchPoiBinding((LinearLayout) rootView, addLocationLayout, addLocationText, placeholderView, poiRecyclerView, resultHintText);
        }
        // id holds whichever ID the labeled block broke on. For example, a missing poiRecyclerView
        // yields a message naming package:id/poiRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
