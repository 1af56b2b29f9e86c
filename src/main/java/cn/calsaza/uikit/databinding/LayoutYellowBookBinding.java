/*
 * Binds the yellow book layout: a LinearLayout root holding a RecyclerView and two TextViews. The
 * inflate overloads create the views and pass the root to bind. bind resolves the three children
 * in a fixed order and throws on the first one that is absent. The root is stored twice, once as
 * the private root and once as the public contentLayout.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class LayoutYellowBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This is the same object as the root, not a separate child looked up by id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView noteText;

    private LayoutYellowBookBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull TextView noteText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutYellowBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutYellowBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params but returns
        // this layout's own root.
        View root = inflater.inflate(AppResources.LayoutIds.layout_yellow_book, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutYellowBookBinding bind(@NonNull View rootView) {
        int id;
        // The root cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing id can be reported.
        missingId: {
            // The root layout doubles as the content layout
            LinearLayout contentLayout = (LinearLayout) rootView;

            // Lookups run as recycler view, then title, then note. If the title and note are both
            // absent, the message names only the title id, because the block exits at the first
            // null.
            id = AppResources.ViewIds.yellow_book_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yellow_book_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yellow_book_note_text;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The same view is passed for both slots, so getRoot() and contentLayout always refer
            // to one object.
            return new LayoutYellowBookBinding(contentLayout, contentLayout,
                    recyclerView, titleText, noteText);
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
