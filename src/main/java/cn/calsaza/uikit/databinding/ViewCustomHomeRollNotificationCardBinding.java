/*
 * Gives typed access to the six child views of the roll-notification card layout, including a
 * ViewFlipper and a CHomeRollNotificationTrapeziumTagView. The inflate overloads create the tree
 * from the layout resource, optionally add it to a parent, and pass it to bind. Bind can also wrap
 * a tree that already exists. It checks every child in alphabetical order and throws at the first
 * id it cannot find, so a returned binding never holds a null field.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeRollNotificationTrapeziumTagView;

import res.R;

/**
 * Holds the views of the view_custom_home_roll_notification_card layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeRollNotificationCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CHomeRollNotificationTrapeziumTagView customTitle;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only source of instances; the parameter order matches the order of
     * the lookups in bind.
     */
    private ViewCustomHomeRollNotificationCardBinding(@NonNull LinearLayout rootView, @NonNull View container, @NonNull LinearLayout contentLayout, @NonNull CHomeRollNotificationTrapeziumTagView customTitle, @NonNull ViewFlipper flipper, @NonNull ImageView titleImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.customTitle = customTitle;
        this.flipper = flipper;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    /**
     * Returns the LinearLayout that bind received, the object a caller adds to or removes from a
     * container to show or hide the card.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeRollNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent provides layout parameters for the root; attachToParent true also needs
     * parent to be non-null, since it is dereferenced.
     */
    @NonNull
    public static ViewCustomHomeRollNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so the result is the card's own root; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.view_custom_home_roll_notification_card, parent, false);
        if (attachToParent) {
            // Attached before bind verifies the children, so a bind failure leaves the card
            // already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are matched by id anywhere below rootView, and rootView itself must be a LinearLayout
     * for the final cast.
     */
    @NonNull
    public static ViewCustomHomeRollNotificationCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it holds exactly the id that was
        // missing.
        int id;
        missingId: {
            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.customTitle;
            // Generic lookup, so the view with this id must be a
            // CHomeRollNotificationTrapeziumTagView or a subclass; another class fails with a
            // ClassCastException here.
            CHomeRollNotificationTrapeziumTagView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            id = R.id.flipper;
            // The binding only finds the flipper; it adds no children and starts no flipping,
            // which is left to the caller.
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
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

            // Reached only when all six lookups succeeded; the cast of the root comes last, so a
            // missing child is reported before a wrong root type.
            return new ViewCustomHomeRollNotificationCardBinding((LinearLayout) rootView, container, contentLayout, customTitle, flipper, titleImage, titleText);
        }
        // For example, if flipper were missing, three lookups succeed, the fourth breaks with id
        // holding R.id.flipper, and that full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
