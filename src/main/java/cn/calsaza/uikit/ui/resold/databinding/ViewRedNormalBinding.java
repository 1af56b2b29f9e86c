/*
 * Holds the views of the view_red_normal layout, a RelativeLayout root with an icon, a
 * LinearLayout, a ShadowLayout and six TextViews, plus the root again under the name container.
 * inflate creates the tree and hands its root to bind, which resolves each child by ID in order
 * and builds the holder only if every lookup succeeds. Several field names differ from the IDs
 * they are bound to, so the mapping in bind decides which view a field holds.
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
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class ViewRedNormalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout;

    /**
     * Same object as rootView: bind assigns the cast root here rather than looking up a child.
     */
    @NonNull
    public final RelativeLayout container;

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

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    private ViewRedNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout layout, @NonNull RelativeLayout container, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
            @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.image = image;
        this.layout = layout;
        this.container = container;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRedNormalBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id left at the failed ID; for example a
        // missing red_shadow_layout skips every TextView lookup and the exception names
        // red_shadow_layout.
        missingId:
        {
            // red_icon is the ID that ViewRedPasswordBinding binds as icon; here it fills image.
            id = R2.ViewIds.red_icon;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R2.ViewIds.red_left_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // Taken from the root instead of by ID, so this step never breaks out; a root that is
            // not a RelativeLayout throws ClassCastException here, before the remaining lookups.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R2.ViewIds.red_shadow_layout;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.red_normal_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_amount_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // labelText is filled from red_value_text and valueText, two steps below, from
            // red_money_text; code that sets label or value text follows this mapping, not the
            // field names.
            id = R2.ViewIds.red_value_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_money_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_state_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // All nine lookups have succeeded at this point; container and the cast root are
            // passed as the same object.
            return new ViewRedNormalBinding((RelativeLayout) rootView, image, layout, container, shadowLayout,
                    titleText, subtitleText, amountText, labelText, valueText, statusText);
        }
        // Converts the failed ID to its resource name for the message; an ID unknown to the
        // resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRedNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind sees this layout's root; when attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R2.layout.view_red_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
