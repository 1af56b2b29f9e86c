/*
 * Holds the views of the view_red_out layout: a RelativeLayout root with one LinearLayout, a
 * ShadowLayout and four TextViews. inflate builds the tree and passes its root to bind, which
 * finds each child by ID and constructs the holder only when all six are present. Unlike the other
 * ViewRed bindings shown it binds no image.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class ViewRedOutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound to red_right_layout, the same ID ViewRedGetBinding exposes as rightLayout.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView labelText;

    private ViewRedOutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout,
            @NonNull ShadowLayout shadowLayout, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView amountText, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.layout = layout;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRedOutBinding bind(@NonNull View rootView) {
        int id;
        // If red_right_layout and red_shadow_layout resolve but red_date_text does not, the break
        // leaves id at red_date_text and the exception below names it.
        missingId:
        {
            id = R2.ViewIds.red_right_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R2.ViewIds.red_shadow_layout;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // titleText is bound to red_date_text and subtitleText to red_status_text, the IDs
            // ViewRedGetBinding uses for dateText and statusText.
            id = R2.ViewIds.red_date_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_status_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_out_amount_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_out_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the root must be a RelativeLayout or the
            // cast throws ClassCastException.
            return new ViewRedOutBinding((RelativeLayout) rootView, layout, shadowLayout, titleText, subtitleText,
                    amountText, labelText);
        }
        // The message carries the resource name of the failed ID; Resources.NotFoundException is
        // thrown instead if that ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRedOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout params during inflation; it must be non-null when attachToParent is
        // true, since addView is called on it.
        View root = inflater.inflate(R2.layout.view_red_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
