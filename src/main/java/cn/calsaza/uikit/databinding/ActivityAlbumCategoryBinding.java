/*
 * Binds the views of the album category layout to typed final fields. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child by id, in a fixed
 * order, and stops at the first one absent, throwing NullPointerException with that id's resource
 * name. The root must be a RelativeLayout, because it fills both rootView and container.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ActivityAlbumCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView; bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final RelativeLayout contentPanel;

    @NonNull
    public final RecyclerView categoryList;

    /**
     * Filled from the view whose id is AppResources.ViewIds.cancelText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    private ActivityAlbumCategoryBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout container,
                                         @NonNull ShadowLayout shadowLayout,
                                         @NonNull RelativeLayout contentPanel,
                                         @NonNull RecyclerView categoryList,
                                         @NonNull TextView titleText,
                                         @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.container = container;
        this.shadowLayout = shadowLayout;
        this.contentPanel = contentPanel;
        this.categoryList = categoryList;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view. When attachToParent is true, the next line adds the
        // view, so parent must not be null.
        View root = inflater.inflate(AppResources.LayoutIds.activityAlbumCategory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the root is already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumCategoryBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // In this labeled block, each break skips the return and falls through to the throw below,
        // while id still holds the lookup that failed.
        missingId: {
            // findChildViewById searches only below the root and skips the root itself, so the
            // root is taken by a cast. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = AppResources.ViewIds.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contentPanel;
            RelativeLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.categoryList;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cancelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.confirmText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // The constructor is positional. contentPanel is a RelativeLayout like container, and
            // titleText and confirmText are both TextViews, so swapping two of the same type here
            // would still compile.
            return new ActivityAlbumCategoryBinding((RelativeLayout) rootView, container, shadowLayout,
                    contentPanel, categoryList, titleText, confirmText);
        }
        // getResourceName turns the int id into its package:type/entry name for the message, and
        // throws Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
