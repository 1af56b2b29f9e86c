/*
 * Wraps an inflated dialog layout whose root is a FrameLayout and exposes its child views as
 * public fields. Either inflate overload inflates the layout without attaching it, optionally adds
 * it to a parent, then passes the root to bind. bind looks up ten required children in a fixed
 * nested order and throws on the first one that is absent. The private constructor stores those
 * ten plus the root, then looks up nine further views under res.R.id from the same root; getRoot
 * hands back the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentPayToGetPhoneStyleBinding implements ViewBinding {
    /**
     * The same object bind received, cast to FrameLayout; it is reachable from outside only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView directText;

    /**
     * Held as a plain View, so whatever view carries this id is accepted without a narrower cast,
     * as with outlineButton.
     */
    @NonNull
    public final View filledButton;

    @NonNull
    public final TextView freeText;

    @NonNull
    public final View outlineButton;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final View plainView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;

    /**
     * Takes only views that bind has already confirmed. Several arguments share a type, so they
     * are matched by position alone, and a reordering here or in bind's call would still compile
     * while putting views into the wrong fields.
     */
    private DialogFragmentPayToGetPhoneStyleBinding(@NonNull FrameLayout rootView, @NonNull View plainView,
            @NonNull ImageView imageView, @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.plainView = plainView;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.closeButton = ViewBindings.findChildViewById(rootView, res.R.id.closeButton);
        this.descText = ViewBindings.findChildViewById(rootView, res.R.id.descText);
        this.directText = ViewBindings.findChildViewById(rootView, res.R.id.directText);
        this.filledButton = ViewBindings.findChildViewById(rootView, res.R.id.filledButton);
        this.freeText = ViewBindings.findChildViewById(rootView, res.R.id.freeText);
        this.outlineButton = ViewBindings.findChildViewById(rootView, res.R.id.outlineButton);
        this.priceLayout = ViewBindings.findChildViewById(rootView, res.R.id.priceLayout);
        this.priceText = ViewBindings.findChildViewById(rootView, res.R.id.priceText);
        this.titleText = ViewBindings.findChildViewById(rootView, res.R.id.titleText);
    }

    /**
     * Expects the layout's root as view. Each child is searched among its descendants;
     * ViewBindings.findChildViewById never matches the root itself and returns null when view is
     * not a ViewGroup.
     */
    @NonNull
    public static DialogFragmentPayToGetPhoneStyleBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress so the single throw below can name the missing
        // view. For example, if plainView and imageView are found but the first LinearLayout is
        // not, i is pay_to_get_phone_first_layout when the throw runs.
        int i = AppResources.ViewIds.pay_to_get_phone_plain_view;
        View plainView = ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_plain_view);
        if (plainView != null) {
            i = AppResources.ViewIds.dialog_image_view;
            // The cast follows the lookup, so a view that has the right id but the wrong type
            // fails with ClassCastException instead of the missing-view message.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_image_view);
            if (imageView != null) {
                i = AppResources.ViewIds.pay_to_get_phone_first_layout;
                LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_first_layout);
                if (firstLinearLayout != null) {
                    i = AppResources.ViewIds.pay_to_get_phone_second_layout;
                    LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_second_layout);
                    if (secondLinearLayout != null) {
                        i = AppResources.ViewIds.pay_to_get_phone_relative_layout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_relative_layout);
                        if (relativeLayout != null) {
                            i = AppResources.ViewIds.dialog_first_text_view;
                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_first_text_view);
                            if (firstTextView != null) {
                                i = AppResources.ViewIds.pay_to_get_phone_second_text_view;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_second_text_view);
                                if (secondTextView != null) {
                                    i = AppResources.ViewIds.pay_to_get_phone_third_text_view;
                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_third_text_view);
                                    if (thirdTextView != null) {
                                        i = AppResources.ViewIds.pay_to_get_phone_fourth_text_view;
                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.pay_to_get_phone_fourth_text_view);
                                        if (fourthTextView != null) {
                                            i = AppResources.ViewIds.dialog_last_text_view;
                                            TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_last_text_view);
                                            if (fifthTextView != null) {
                                                // The root is cast only after all ten children are
                                                // found; a root that is not a FrameLayout throws
                                                // ClassCastException at this point.
                                                return new DialogFragmentPayToGetPhoneStyleBinding((FrameLayout) view, plainView, imageView, firstLinearLayout,
                                                        secondLinearLayout, relativeLayout, firstTextView, secondTextView, thirdTextView,
                                                        fourthTextView, fifthTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the id in i into its
        // resource name for the message, and itself throws if that id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentPayToGetPhoneStyleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentPayToGetPhoneStyleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false here, so viewGroup only supplies layout parameters; any
        // attaching is done by addView below.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_pay_to_get_phone_style, viewGroup, false);
        // attachToParent true requires a non-null viewGroup. addView runs before bind, so if bind
        // then throws, the root remains added to the parent.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view bind was given rather than doing a new lookup.
        return this.rootView;
    }
}
