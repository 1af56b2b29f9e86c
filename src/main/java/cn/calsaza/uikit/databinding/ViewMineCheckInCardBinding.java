/*
 * Binds a card layout with a RelativeLayout root. bind() requires four children found under
 * AppResources ids, an ImageView, a FrameLayout and two TextViews, and throws a
 * NullPointerException naming the first one absent. The private constructor stores those and then
 * looks up five more views under res.R ids on the same root. checkInLayout and rootView hold the
 * same root object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewMineCheckInCardBinding implements ViewBinding {

    /**
     * Returned by getRoot(); identical to checkInLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout checkInContainer;

    /**
     * Typed as plain View, so callers need a cast to use anything widget-specific.
     */
    @NonNull
    public final View checkInContent;

    @NonNull
    public final ImageView ivCheckInIcon;

    @NonNull
    public final TextView tvCheckInHint;

    @NonNull
    public final TextView tvGoCheckIn;

    // Root layout of the card
    @NonNull
    public final RelativeLayout checkInLayout;

    // Icon image view
    @NonNull
    public final ImageView iconView;

    // Title text view
    @NonNull
    public final TextView titleText;

    // Description text view
    @NonNull
    public final TextView descriptionText;

    // Frame container
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Parameters are positional and differ from bind()'s lookup order, which is icon, frame,
     * title, description. Swapping two same-typed arguments such as titleText and descriptionText
     * would still compile and silently bind each field to the other view.
     */
    private ViewMineCheckInCardBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView iconView,
            @NonNull FrameLayout frameContainer,
            @NonNull RelativeLayout checkInLayout,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.frameContainer = frameContainer;
        this.checkInLayout = checkInLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.checkInContainer = ViewBindings.findChildViewById(rootView, res.R.id.checkInContainer);
        this.checkInContent = ViewBindings.findChildViewById(rootView, res.R.id.checkInContent);
        this.ivCheckInIcon = ViewBindings.findChildViewById(rootView, res.R.id.ivCheckInIcon);
        this.tvCheckInHint = ViewBindings.findChildViewById(rootView, res.R.id.tvCheckInHint);
        this.tvGoCheckIn = ViewBindings.findChildViewById(rootView, res.R.id.tvGoCheckIn);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is icon, frame, title, description. The root is cast to RelativeLayout between
     * the frame and title lookups, so a root of another type fails with ClassCastException only
     * after the first two views are found.
     */
    @NonNull
    public static ViewMineCheckInCardBinding bind(@NonNull View root) {
        int id;

        id = AppResources.ViewIds.check_in_icon;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.check_in_frame;
        // The FrameLayout type is enforced by the generic assignment; a view under this id of
        // another type throws ClassCastException rather than returning null.
        FrameLayout frameContainer = ViewBindings.findChildViewById(root, id);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        RelativeLayout checkInLayout = (RelativeLayout) root;

        id = AppResources.ViewIds.check_in_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.check_in_desc;
        TextView descriptionText = ViewBindings.findChildViewById(root, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The first argument casts root again, so rootView and checkInLayout end up as the same
        // reference.
        return new ViewMineCheckInCardBinding(
                (RelativeLayout) root,
                iconView,
                frameContainer,
                checkInLayout,
                titleText,
                descriptionText
        );
    }

    @NonNull
    public static ViewMineCheckInCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind() receives the card's root; attachToParent true requires a
     * non-null parent for addView.
     */
    @NonNull
    public static ViewMineCheckInCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_check_in_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
