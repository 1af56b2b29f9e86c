/*
 * Holds the views of the view_red_get layout: a RelativeLayout root with one image, two
 * LinearLayout sections and seven TextViews. inflate builds the view tree and passes its root to
 * bind, which looks up each child by ID in a fixed order and constructs the holder only once all
 * ten are found. Callers then read or fill the public fields directly; the holder keeps no other
 * state. Several IDs, such as red_left_layout and red_value_text, are also bound by other bindings
 * in this package.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;

public final class ViewRedGetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the narrower RelativeLayout type
     * instead of a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    /**
     * Private so instances come only from bind, which passes a view it has found for every
     * parameter.
     */
    private ViewRedGetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView dateText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.image = image;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRedGetBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it identifies the first child that
        // was not found.
        int id;
        // Each lookup below either stores its view or breaks out of this block, so later lookups
        // never run after a miss; if red_get_image and red_left_layout exist but red_right_layout
        // does not, the block exits with id set to red_right_layout.
        missingId:
        {
            id = R2.ViewIds.red_get_image;
            // The cast throws ClassCastException, not the missing-view exception, when a view with
            // this ID exists but is of another type.
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R2.ViewIds.red_left_layout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.red_right_layout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.red_get_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_get_amount_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_get_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root cast requires the layout's top
            // view to be a RelativeLayout.
            return new ViewRedGetBinding((RelativeLayout) rootView, image, leftLayout, rightLayout, titleText,
                    subtitleText, amountText, labelText, valueText, dateText, statusText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRedGetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no parent-derived layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; addView below runs just when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R2.layout.view_red_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
