/*
 * Gives typed access to the views of a layout whose RelativeLayout root holds one ImageView and
 * two TextViews. The inflate overloads build the layout from its resource and hand the root to
 * bind(). bind() finds each child by id and throws a NullPointerException naming the first id it
 * cannot find. It then passes the views to the private constructor, and getRoot() and the
 * container field both return that same root.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

/**
 * ViewBinding for the message function item layout.
 */
public final class ViewMessageFuncBinding implements ViewBinding {

    /**
     * Backs getRoot(); set from the view passed to bind(), cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Refers to the same object as rootView, because bind() passes the one cast root for both.
     */
    @NonNull
    public final RelativeLayout container;    // Root view

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    private ViewMessageFuncBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView iconView,
            @NonNull RelativeLayout container,
            @NonNull TextView titleText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks icon, then title, then content, so when several ids are absent the message names the
     * icon's id. A root that is not a RelativeLayout makes the cast throw ClassCastException, but
     * only once the icon lookup has passed.
     */
    @NonNull
    public static ViewMessageFuncBinding bind(@NonNull View root) {
        int id;

        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when no view carries the id.
        id = AppResources.ViewIds.func_icon;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // Root view
        RelativeLayout container = (RelativeLayout) root;

        id = AppResources.ViewIds.func_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.func_content;
        TextView contentText = ViewBindings.findChildViewById(root, id);
        if (contentText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        return new ViewMessageFuncBinding(
                (RelativeLayout) root,
                iconView,
                container,
                titleText,
                contentText
        );
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ViewMessageFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given. The parent still supplies
     * matching layout params, and the inflater returns the layout's own root rather than the
     * parent, which is what bind() must receive. Attaching is then done by addView only when
     * attachToParent is true.
     */
    @NonNull
    public static ViewMessageFuncBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.view_message_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
