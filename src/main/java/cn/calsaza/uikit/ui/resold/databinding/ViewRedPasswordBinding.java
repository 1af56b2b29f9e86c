/*
 * Holds the views of the view_red_password layout: a RelativeLayout root with an EditText, an
 * icon, a CommentLayout, a LinearLayout, a ShadowLayout and seven TextViews. inflate creates the
 * tree and passes its root to bind, which looks up twelve children by ID in a fixed order and
 * builds the holder only when none is missing. It is the only binding shown with an input field;
 * the holder keeps no state beyond these references.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class ViewRedPasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as EditText so callers can read entered text directly; bind fills it from
     * red_password_input.
     */
    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CommentLayout comment;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView hintText;

    private ViewRedPasswordBinding(@NonNull RelativeLayout rootView, @NonNull EditText input,
            @NonNull ImageView icon, @NonNull CommentLayout comment, @NonNull LinearLayout layout,
            @NonNull ShadowLayout shadowLayout, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView amountText,
            @NonNull TextView statusText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.input = input;
        this.icon = icon;
        this.comment = comment;
        this.layout = layout;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    /**
     * Returns the RelativeLayout root rather than a plain View, so callers need no cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRedPasswordBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, which the exception reports after a break.
        int id;
        // The first null lookup breaks out of this block and skips the rest; a layout lacking
        // red_comment_layout stops with id at that ID even if later views exist.
        missingId:
        {
            id = R2.ViewIds.red_password_input;
            // A view found under this ID that is not an EditText throws ClassCastException rather
            // than the missing-view exception.
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R2.ViewIds.red_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R2.ViewIds.red_comment_layout;
            CommentLayout comment = (CommentLayout) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R2.ViewIds.red_left_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R2.ViewIds.red_shadow_layout;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // From here field names and IDs diverge: titleText holds red_subtitle_text,
            // subtitleText holds red_amount_text and amountText holds red_money_text, while
            // labelText and hintText use IDs specific to this layout.
            id = R2.ViewIds.red_subtitle_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_amount_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_password_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_money_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_state_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R2.ViewIds.red_password_hint_text;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all twelve children are found; the root cast needs a
            // RelativeLayout at the top of the layout.
            return new ViewRedPasswordBinding((RelativeLayout) rootView, input, icon, comment, layout, shadowLayout,
                    titleText, subtitleText, labelText, valueText, amountText, statusText, hintText);
        }
        // Looks up the resource name of the failed ID for the message, and throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRedPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params until added
        // elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; with attachToParent true it must be non-null,
        // because the view is added by hand below.
        View root = inflater.inflate(R2.layout.view_red_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
