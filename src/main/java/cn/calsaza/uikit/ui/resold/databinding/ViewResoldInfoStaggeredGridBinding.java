/*
 * Binds R.layout.view_resold_info_staggered_grid, a LinearLayout root with twelve required
 * descendants, into final fields for one grid cell. inflate creates the tree, attaches it if
 * asked, and passes it to bind. bind resolves ids in a fixed order, throws at the first missing
 * one, and otherwise constructs the binding through the private constructor. Each field's type is
 * enforced by the cast of the lookup result, so a view of the wrong class fails with
 * ClassCastException rather than the missing-view error.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_resold_info_staggered_grid layout. Every field is non-null once bind returns.
 */
public final class ViewResoldInfoStaggeredGridBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrowed LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView distanceText;

    /**
     * One of three LinearLayout descendants; none of them can be the root, since findChildViewById
     * only searches below rootView.
     */
    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final ImageView redRewardImage;

    @NonNull
    public final LinearLayout redRewardLayout;

    @NonNull
    public final TextView stickyLabel;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView usernameText;

    /**
     * Six TextView, three ImageView and three LinearLayout parameters share types, so the order
     * must match bind's call exactly or, for example, titleText and typeText would be silently
     * swapped.
     */
    private ViewResoldInfoStaggeredGridBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull ImageView avatarImage, @NonNull ImageView coverImage, @NonNull TextView distanceText, @NonNull LinearLayout locationLayout, @NonNull ImageView redRewardImage, @NonNull LinearLayout redRewardLayout, @NonNull TextView stickyLabel, @NonNull LinearLayout tagsLayout, @NonNull TextView titleText, @NonNull TextView typeText, @NonNull TextView usernameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.distanceText = distanceText;
        this.locationLayout = locationLayout;
        this.redRewardImage = redRewardImage;
        this.redRewardLayout = redRewardLayout;
        this.stickyLabel = stickyLabel;
        this.tagsLayout = tagsLayout;
        this.titleText = titleText;
        this.typeText = typeText;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes yield no LayoutParams until it is added to a
     * container.
     */
    @NonNull
    public static ViewResoldInfoStaggeredGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false so it only shapes the root's LayoutParams;
     * addView attaches when asked and throws if attachToParent is true and parent is null. A
     * failed bind leaves the root already attached.
     */
    @NonNull
    public static ViewResoldInfoStaggeredGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_resold_info_staggered_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be the cell's LinearLayout root; the ids are searched among its
     * descendants only.
     */
    @NonNull
    public static ViewResoldInfoStaggeredGridBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a null check breaks out of this block it still
        // names the view that was missing.
        missingId: {
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.locationLayout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.redRewardImage;
            ImageView redRewardImage = ViewBindings.findChildViewById(rootView, id);
            if (redRewardImage == null) {
                break missingId;
            }

            id = R.id.redRewardLayout;
            LinearLayout redRewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (redRewardLayout == null) {
                break missingId;
            }

            id = R.id.stickyLabel;
            TextView stickyLabel = ViewBindings.findChildViewById(rootView, id);
            if (stickyLabel == null) {
                break missingId;
            }

            id = R.id.tagsLayout;
            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.usernameText;
            TextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // Reached only when all twelve views were found; the root cast throws for any type
            // other than LinearLayout.
            return new ViewResoldInfoStaggeredGridBinding((LinearLayout) rootView, addressText, avatarImage, coverImage, distanceText, locationLayout, redRewardImage, redRewardLayout, stickyLabel, tagsLayout, titleText, typeText, usernameText);
        }
        // Example: if addressText, avatarImage and coverImage resolve but distanceText does not,
        // id is R.id.distanceText and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
