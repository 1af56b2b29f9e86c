/*
 * Binds the view_custom_home_commodity_group_style1 layout, whose LinearLayout root holds
 * twenty-six required children, to typed fields. Besides a FrameLayout named groupContainer, the
 * fields form three sets whose names start with first, second and third. Each set has a group
 * layout, a header background, a more layout, a title image, title and subtitle texts, and
 * flippers. The first set alone adds a content layout and a second flipper, and the third set has
 * no divider. The inflate overloads feed the inflated root to bind, which checks the children one
 * by one and throws, naming the first missing id, before building an instance.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_custom_home_commodity_group_style1 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle1Binding implements ViewBinding {
    /**
     * This is the view bind received, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstContentLayout;

    /**
     * Both dividers and all three header backgrounds are typed as plain View, so only View methods
     * are available on them without a further cast.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final LinearLayout firstGroupLayout;

    @NonNull
    public final View firstHeaderBackground;

    /**
     * The first set is the only one with two flippers, left and right. The second and third sets
     * each bind a single flipper.
     */
    @NonNull
    public final ViewFlipper firstLeftFlipper;

    @NonNull
    public final LinearLayout firstMoreLayout;

    @NonNull
    public final ViewFlipper firstRightFlipper;

    @NonNull
    public final TextView firstSubtitleText;

    @NonNull
    public final ImageView firstTitleImage;

    @NonNull
    public final TextView firstTitleText;

    /**
     * groupContainer is the only FrameLayout bound here and belongs to none of the three sets.
     */
    @NonNull
    public final FrameLayout groupContainer;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ViewFlipper secondFlipper;

    @NonNull
    public final LinearLayout secondGroupLayout;

    @NonNull
    public final View secondHeaderBackground;

    @NonNull
    public final LinearLayout secondMoreLayout;

    @NonNull
    public final TextView secondSubtitleText;

    @NonNull
    public final ImageView secondTitleImage;

    @NonNull
    public final TextView secondTitleText;

    @NonNull
    public final ViewFlipper thirdFlipper;

    @NonNull
    public final LinearLayout thirdGroupLayout;

    @NonNull
    public final View thirdHeaderBackground;

    @NonNull
    public final LinearLayout thirdMoreLayout;

    @NonNull
    public final TextView thirdSubtitleText;

    @NonNull
    public final ImageView thirdTitleImage;

    @NonNull
    public final TextView thirdTitleText;

    /**
     * Twenty-seven parameters arrive in the same order as bind's lookups. Runs of neighbouring
     * parameters share a type, such as View and LinearLayout, or TextView, ImageView and TextView.
     * A swap among them in the call from bind would compile without error.
     */
    private ViewCustomHomeCommodityGroupStyle1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstContentLayout, @NonNull View firstDivider, @NonNull LinearLayout firstGroupLayout, @NonNull View firstHeaderBackground, @NonNull ViewFlipper firstLeftFlipper, @NonNull LinearLayout firstMoreLayout, @NonNull ViewFlipper firstRightFlipper, @NonNull TextView firstSubtitleText, @NonNull ImageView firstTitleImage, @NonNull TextView firstTitleText, @NonNull FrameLayout groupContainer, @NonNull View secondDivider, @NonNull ViewFlipper secondFlipper, @NonNull LinearLayout secondGroupLayout, @NonNull View secondHeaderBackground, @NonNull LinearLayout secondMoreLayout, @NonNull TextView secondSubtitleText, @NonNull ImageView secondTitleImage, @NonNull TextView secondTitleText, @NonNull ViewFlipper thirdFlipper, @NonNull LinearLayout thirdGroupLayout, @NonNull View thirdHeaderBackground, @NonNull LinearLayout thirdMoreLayout, @NonNull TextView thirdSubtitleText, @NonNull ImageView thirdTitleImage, @NonNull TextView thirdTitleText) {
        this.rootView = rootView;
        this.firstContentLayout = firstContentLayout;
        this.firstDivider = firstDivider;
        this.firstGroupLayout = firstGroupLayout;
        this.firstHeaderBackground = firstHeaderBackground;
        this.firstLeftFlipper = firstLeftFlipper;
        this.firstMoreLayout = firstMoreLayout;
        this.firstRightFlipper = firstRightFlipper;
        this.firstSubtitleText = firstSubtitleText;
        this.firstTitleImage = firstTitleImage;
        this.firstTitleText = firstTitleText;
        this.groupContainer = groupContainer;
        this.secondDivider = secondDivider;
        this.secondFlipper = secondFlipper;
        this.secondGroupLayout = secondGroupLayout;
        this.secondHeaderBackground = secondHeaderBackground;
        this.secondMoreLayout = secondMoreLayout;
        this.secondSubtitleText = secondSubtitleText;
        this.secondTitleImage = secondTitleImage;
        this.secondTitleText = secondTitleText;
        this.thirdFlipper = thirdFlipper;
        this.thirdGroupLayout = thirdGroupLayout;
        this.thirdHeaderBackground = thirdHeaderBackground;
        this.thirdMoreLayout = thirdMoreLayout;
        this.thirdSubtitleText = thirdSubtitleText;
        this.thirdTitleImage = thirdTitleImage;
        this.thirdTitleText = thirdTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag. parent only lets the inflater create
        // matching layout params, and the returned root stays the layout's own root for bind.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style1, parent, false);
        // Attaching calls addView on parent directly, so attachToParent true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1Binding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before its lookup, so a break leaves id naming the view that was
        // absent. The twenty-six lookups run in field order, set by set. If both firstTitleText
        // and groupContainer are missing, firstTitleText is reported, because its lookup comes
        // first.
        missingId: {
            id = R.id.firstContentLayout;
            LinearLayout firstContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstContentLayout == null) {
                break missingId;
            }

            id = R.id.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.firstGroupLayout;
            LinearLayout firstGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstGroupLayout == null) {
                break missingId;
            }

            id = R.id.firstHeaderBackground;
            View firstHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (firstHeaderBackground == null) {
                break missingId;
            }

            id = R.id.firstLeftFlipper;
            ViewFlipper firstLeftFlipper = ViewBindings.findChildViewById(rootView, id);
            if (firstLeftFlipper == null) {
                break missingId;
            }

            id = R.id.firstMoreLayout;
            LinearLayout firstMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstMoreLayout == null) {
                break missingId;
            }

            id = R.id.firstRightFlipper;
            ViewFlipper firstRightFlipper = ViewBindings.findChildViewById(rootView, id);
            if (firstRightFlipper == null) {
                break missingId;
            }

            id = R.id.firstSubtitleText;
            TextView firstSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (firstSubtitleText == null) {
                break missingId;
            }

            id = R.id.firstTitleImage;
            ImageView firstTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (firstTitleImage == null) {
                break missingId;
            }

            id = R.id.firstTitleText;
            TextView firstTitleText = ViewBindings.findChildViewById(rootView, id);
            if (firstTitleText == null) {
                break missingId;
            }

            // Lookups continue past the first set with groupContainer, then the second and third
            // sets. Each one is checked only after everything before it was found.
            id = R.id.groupContainer;
            FrameLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupContainer == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.secondFlipper;
            ViewFlipper secondFlipper = ViewBindings.findChildViewById(rootView, id);
            if (secondFlipper == null) {
                break missingId;
            }

            id = R.id.secondGroupLayout;
            LinearLayout secondGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondGroupLayout == null) {
                break missingId;
            }

            id = R.id.secondHeaderBackground;
            View secondHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (secondHeaderBackground == null) {
                break missingId;
            }

            id = R.id.secondMoreLayout;
            LinearLayout secondMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondMoreLayout == null) {
                break missingId;
            }

            id = R.id.secondSubtitleText;
            TextView secondSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (secondSubtitleText == null) {
                break missingId;
            }

            id = R.id.secondTitleImage;
            ImageView secondTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleImage == null) {
                break missingId;
            }

            id = R.id.secondTitleText;
            TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleText == null) {
                break missingId;
            }

            id = R.id.thirdFlipper;
            ViewFlipper thirdFlipper = ViewBindings.findChildViewById(rootView, id);
            if (thirdFlipper == null) {
                break missingId;
            }

            id = R.id.thirdGroupLayout;
            LinearLayout thirdGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdGroupLayout == null) {
                break missingId;
            }

            id = R.id.thirdHeaderBackground;
            View thirdHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (thirdHeaderBackground == null) {
                break missingId;
            }

            id = R.id.thirdMoreLayout;
            LinearLayout thirdMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdMoreLayout == null) {
                break missingId;
            }

            id = R.id.thirdSubtitleText;
            TextView thirdSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (thirdSubtitleText == null) {
                break missingId;
            }

            id = R.id.thirdTitleImage;
            ImageView thirdTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitleImage == null) {
                break missingId;
            }

            id = R.id.thirdTitleText;
            TextView thirdTitleText = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitleText == null) {
                break missingId;
            }

            // This is reached only after all twenty-six lookups returned a view. The cast of
            // rootView throws ClassCastException if the layout's root is not a LinearLayout.
            return new ViewCustomHomeCommodityGroupStyle1Binding((LinearLayout) rootView, firstContentLayout, firstDivider, firstGroupLayout, firstHeaderBackground, firstLeftFlipper, firstMoreLayout, firstRightFlipper, firstSubtitleText, firstTitleImage, firstTitleText, groupContainer, secondDivider, secondFlipper, secondGroupLayout, secondHeaderBackground, secondMoreLayout, secondSubtitleText, secondTitleImage, secondTitleText, thirdFlipper, thirdGroupLayout, thirdHeaderBackground, thirdMoreLayout, thirdSubtitleText, thirdTitleImage, thirdTitleText);
        }
        // getResourceName maps the numeric id of the first missing view back to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Bind throws instead of returning null, so no caller ever holds a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
