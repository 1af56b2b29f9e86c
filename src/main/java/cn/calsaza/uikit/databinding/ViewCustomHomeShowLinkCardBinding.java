/*
 * Finds the child views of one inflated layout by ID and keeps typed references to them, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child, stops at the first one that is absent, and calls the
 * private constructor only when every lookup has succeeded. The binding holds no other state, and
 * each call returns a new instance.
 */
package cn.calsaza.uikit.databinding;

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

import res.R;

/**
 * Holds the views of the view_custom_home_show_link_card layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeShowLinkCardBinding implements ViewBinding {
    /**
     * Set through the cast in bind, so a layout whose top view is not a LinearLayout fails with a
     * ClassCastException, but only after every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImage;

    /**
     * Typed as plain View, so the lookup accepts any view class under this ID; titleBar works the
     * same way.
     */
    @NonNull
    public final View container;

    @NonNull
    public final ImageView moreArrow;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View titleBar;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so every instance comes from bind, which passes only non-null views; the
     * constructor itself checks nothing.
     */
    private ViewCustomHomeShowLinkCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull View container, @NonNull ImageView moreArrow, @NonNull LinearLayout moreLayout, @NonNull TextView moreText, @NonNull RecyclerView recyclerView, @NonNull View titleBar, @NonNull ImageView titleImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.container = container;
        this.moreArrow = moreArrow;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeShowLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
     * parent instead of the new view. Passing parent still lets the root's layout attributes
     * become LayoutParams. When attachToParent is true, parent must be non-null, since addView is
     * called on it.
     */
    @NonNull
    public static ViewCustomHomeShowLinkCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_home_show_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeShowLinkCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so a break leaves id naming the first
        // missing view. For example, if bgImage is found but container is not, id is
        // R.id.container and the message ends with id/container. A view found under an ID but of
        // the wrong class fails at the assignment with a ClassCastException instead.
        missingId: {
            id = R.id.bgImage;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.moreArrow;
            ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
            if (moreArrow == null) {
                break missingId;
            }

            id = R.id.moreLayout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ViewCustomHomeShowLinkCardBinding((LinearLayout) rootView, bgImage, container, moreArrow, moreLayout, moreText, recyclerView, titleBar, titleImage, titleText);
        }
        // A missing view is reported as a NullPointerException, so a caller that wants to recover
        // must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
