/*
 * Gives typed access to the eighteen child views of the marketing half-card layout, so callers
 * reach them through fields instead of repeated id lookups. Both inflate overloads build the tree
 * from the layout resource and then hand it to bind. Bind can also wrap a tree that already
 * exists. Bind looks up each required child in a fixed order and stops at the first one it cannot
 * find, throwing with that view's resource name. A binding object therefore exists only when every
 * field could be filled.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

import res.R;

/**
 * Holds the views of the view_custom_home_marketing_half_card layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeMarketingHalfCardBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed through getRoot; bind casts the view
     * it is given to LinearLayout, so the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImageView;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout countdownLayout;

    @NonNull
    public final TextView emptyTipText;

    @NonNull
    public final LinearGradientPercentView gradientView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView hourDivider;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView minuteDivider;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final ViewFlipper productFlipper;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ViewFlipper subTitleFlipper;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only place an instance is built, which is what keeps every field
     * non-null; the arguments come in the same alphabetical order that bind looks them up.
     */
    private ViewCustomHomeMarketingHalfCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImageView, @NonNull LinearLayout cardLayout, @NonNull LinearLayout contentLayout, @NonNull RelativeLayout countdownLayout, @NonNull TextView emptyTipText, @NonNull LinearGradientPercentView gradientView, @NonNull LinearLayout headerLayout, @NonNull TextView hourDivider, @NonNull TextView hourText, @NonNull TextView minuteDivider, @NonNull TextView minuteText, @NonNull TextView previewText, @NonNull ViewFlipper productFlipper, @NonNull TextView secondText, @NonNull ViewFlipper subTitleFlipper, @NonNull ImageView titleImage, @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bgImageView = bgImageView;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.countdownLayout = countdownLayout;
        this.emptyTipText = emptyTipText;
        this.gradientView = gradientView;
        this.headerLayout = headerLayout;
        this.hourDivider = hourDivider;
        this.hourText = hourText;
        this.minuteDivider = minuteDivider;
        this.minuteText = minuteText;
        this.previewText = previewText;
        this.productFlipper = productFlipper;
        this.secondText = secondText;
        this.subTitleFlipper = subTitleFlipper;
        this.titleImage = titleImage;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the same object that was passed to bind, so adding it to a container or removing it
     * moves the whole card together with every child field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container and is left
     * detached; the caller has to add it somewhere itself.
     */
    @NonNull
    public static ViewCustomHomeMarketingHalfCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent supplies the root's layout parameters even when attachToParent is false;
     * attachToParent true needs a non-null parent, because the parent is dereferenced to add the
     * view.
     */
    @NonNull
    public static ViewCustomHomeMarketingHalfCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches in a separate step, so the returned view is the
        // card's own root rather than the parent, which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.view_custom_home_marketing_half_card, parent, false);
        if (attachToParent) {
            // The view is attached before bind checks its children, so if a child is missing the
            // card stays inside parent while the exception propagates.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a LinearLayout and whose descendants carry all eighteen ids;
     * views are matched by id only, so where they sit below the root does not matter.
     */
    @NonNull
    public static ViewCustomHomeMarketingHalfCardBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // Labelled block that serves as the single exit for every missing view; the success path
        // returns from inside it, so the code after the block runs only after a break.
        missingId: {
            id = R.id.bgImageView;
            ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
            if (bgImageView == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.countdownLayout;
            RelativeLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownLayout == null) {
                break missingId;
            }

            id = R.id.emptyTipText;
            TextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipText == null) {
                break missingId;
            }

            id = R.id.gradientView;
            // The lookup method is generic, so the view carrying this id must be a
            // LinearGradientPercentView or a subclass; any other class fails here with a
            // ClassCastException instead of the missing-view error.
            LinearGradientPercentView gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.hourDivider;
            TextView hourDivider = ViewBindings.findChildViewById(rootView, id);
            if (hourDivider == null) {
                break missingId;
            }

            id = R.id.hourText;
            TextView hourText = ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.minuteDivider;
            TextView minuteDivider = ViewBindings.findChildViewById(rootView, id);
            if (minuteDivider == null) {
                break missingId;
            }

            id = R.id.minuteText;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }

            id = R.id.previewText;
            TextView previewText = ViewBindings.findChildViewById(rootView, id);
            if (previewText == null) {
                break missingId;
            }

            id = R.id.productFlipper;
            ViewFlipper productFlipper = ViewBindings.findChildViewById(rootView, id);
            if (productFlipper == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.subTitleFlipper;
            ViewFlipper subTitleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (subTitleFlipper == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs only after all eighteen children were found, so a root of the
            // wrong type surfaces as a ClassCastException, and only when no child is missing.
            return new ViewCustomHomeMarketingHalfCardBinding((LinearLayout) rootView, bgImageView, cardLayout, contentLayout, countdownLayout, emptyTipText, gradientView, headerLayout, hourDivider, hourText, minuteDivider, minuteText, previewText, productFlipper, secondText, subTitleFlipper, titleImage, titleLayout, titleText);
        }
        // Turns the numeric id into its full package:type/entry name; for example, if previewText
        // were absent, the first eleven lookups succeed, the twelfth breaks with id holding
        // R.id.previewText, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception at bind time, so a layout mismatch shows up at once
        // rather than later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
