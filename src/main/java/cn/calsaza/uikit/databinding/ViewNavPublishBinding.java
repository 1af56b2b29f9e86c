/*
 * Binds the view_nav_publish layout, whose RelativeLayout root holds a scroll view, a flow layout,
 * an image, a linear layout, a RecyclerView and a text view. inflate builds the layout detached,
 * adds it to the parent only when asked, and passes it to bind. bind finds each child by id in a
 * fixed order and jumps to a single throw as soon as one is missing. On success it builds the
 * binding with the root both as the private root and as the public container.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import res.AppResources;

public final class ViewNavPublishBinding implements ViewBinding {

    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    /**
     * Holds the same RelativeLayout as the private root, so changes through container affect the
     * view getRoot() returns.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final MultiLineFlowLayout flowLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * The top of the bound tree, exposed only through getRoot().
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded. The parameter
     * order differs from the field order, so callers must match it by type and position.
     */
    private ViewNavPublishBinding(
        @NonNull RelativeLayout root,
        @NonNull ConsecutiveScrollView scrollView,
        @NonNull MultiLineFlowLayout flowLayout,
        @NonNull ImageView imageView,
        @NonNull LinearLayout linearLayout,
        @NonNull RelativeLayout container,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView textView
    ) {
        this.root = root;
        this.scrollView = scrollView;
        this.flowLayout = flowLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.container = container;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull public RelativeLayout getRoot() { return root; }

    @NonNull
    public static ViewNavPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNavPublishBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false. The parent only supplies layout params, and attaching
        // is left to the explicit addView below.
        View root = inflater.inflate(AppResources.LayoutIds.view_nav_publish, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNavPublishBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup, so after a break it identifies the missing view
        // for the exception message.
        int viewId;
        missingId: {
            viewId = AppResources.ViewIds.publish_scroll_view;
            // ViewBindings.findChildViewById searches below the root and returns null when no
            // descendant has the id.
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, viewId);
            if (scrollView == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.publish_flow_layout;
            MultiLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (flowLayout == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.publish_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
            if (imageView == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.publish_linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (linearLayout == null) {
                break missingId;
            }

            // Not a lookup: the root is cast to RelativeLayout. This throws ClassCastException for
            // a root of another type, but only after the four lookups above have passed.
            RelativeLayout container = (RelativeLayout) rootView;

            viewId = AppResources.ViewIds.publish_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerView == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.publish_text;
            TextView textView = ViewBindings.findChildViewById(rootView, viewId);
            if (textView == null) {
                break missingId;
            }

            // container is passed twice, as the root and as the container field, so both refer to
            // the root view.
            return new ViewNavPublishBinding(
                container,
                scrollView,
                flowLayout,
                imageView,
                linearLayout,
                container,
                recyclerView,
                textView
            );
        }
        // For example, if publish_recycler_view is absent, the first four lookups and the cast
        // succeed. viewId still holds publish_recycler_view, and the message names that resource.
        String idName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
