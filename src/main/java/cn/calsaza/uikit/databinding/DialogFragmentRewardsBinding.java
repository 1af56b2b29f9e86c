/*
 * Binds a dialog layout with a FrameLayout root and fourteen required children: an image, two
 * RelativeLayouts, five text views, a plain view, a NumberWithDecimalPointKeyboardView and four
 * RewardAmountViews. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind looks the children up in one fixed nested order and
 * records each id before its lookup, so the single throw at the end names the first absent child.
 * Only when all fourteen are present does it build the binding, with rootView and rootLayout set
 * to the same object.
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
import cn.calsaza.uikit.ui.widget.NumberWithDecimalPointKeyboardView;
import cn.calsaza.uikit.ui.widget.RewardAmountView;

public final class DialogFragmentRewardsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout firstRelativeLayout;
    @NonNull
    public final RelativeLayout secondRelativeLayout;
    /**
     * Set from the same cast as rootView, so the two fields refer to one view.
     */
    @NonNull
    public final FrameLayout rootLayout;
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
    @NonNull
    public final View plainView;
    @NonNull
    public final NumberWithDecimalPointKeyboardView keyboardView;
    @NonNull
    public final RewardAmountView firstRewardAmountView;
    @NonNull
    public final RewardAmountView secondRewardAmountView;
    @NonNull
    public final RewardAmountView thirdRewardAmountView;
    @NonNull
    public final RewardAmountView fourthRewardAmountView;

    /**
     * Takes sixteen arguments, several of the same type: five TextViews, four RewardAmountViews,
     * two RelativeLayouts and two FrameLayouts. They are matched by position only, so bind's call
     * must keep this order or views land in the wrong fields without a compile error.
     */
    private DialogFragmentRewardsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
            @NonNull FrameLayout rootLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
            @NonNull View plainView, @NonNull NumberWithDecimalPointKeyboardView keyboardView,
            @NonNull RewardAmountView firstRewardAmountView, @NonNull RewardAmountView secondRewardAmountView,
            @NonNull RewardAmountView thirdRewardAmountView, @NonNull RewardAmountView fourthRewardAmountView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.plainView = plainView;
        this.keyboardView = keyboardView;
        this.firstRewardAmountView = firstRewardAmountView;
        this.secondRewardAmountView = secondRewardAmountView;
        this.thirdRewardAmountView = thirdRewardAmountView;
        this.fourthRewardAmountView = fourthRewardAmountView;
    }

    /**
     * Expects the inflated root as view. Each lookup searches only its descendants, and the first
     * null ends the chain.
     */
    @NonNull
    public static DialogFragmentRewardsBinding bind(@NonNull View view) {
        // i is updated before each lookup. For example, with the image and both RelativeLayouts
        // found but the first text view missing, i is dialog_first_text_view when the throw runs.
        int i = AppResources.ViewIds.dialog_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_image_view);
        if (imageView != null) {
            i = AppResources.ViewIds.rewards_first_layout;
            RelativeLayout firstRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_first_layout);
            if (firstRelativeLayout != null) {
                i = AppResources.ViewIds.rewards_second_layout;
                RelativeLayout secondRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_second_layout);
                if (secondRelativeLayout != null) {
                    // The root is cast here, after the first three lookups and before the rest. If
                    // one of those three is missing, the cast never runs, so a root of the wrong
                    // type then surfaces as the missing-view error rather than ClassCastException.
                    FrameLayout rootLayout = (FrameLayout) view;
                    i = AppResources.ViewIds.dialog_first_text_view;
                    TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_first_text_view);
                    if (firstTextView != null) {
                        i = AppResources.ViewIds.rewards_second_text_view;
                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_second_text_view);
                        if (secondTextView != null) {
                            i = AppResources.ViewIds.rewards_third_text_view;
                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_third_text_view);
                            if (thirdTextView != null) {
                                i = AppResources.ViewIds.rewards_fourth_text_view;
                                TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_fourth_text_view);
                                if (fourthTextView != null) {
                                    i = AppResources.ViewIds.dialog_last_text_view;
                                    TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_last_text_view);
                                    if (fifthTextView != null) {
                                        i = AppResources.ViewIds.rewards_plain_view;
                                        // Held as a plain View, so no type cast applies to this
                                        // lookup.
                                        View plainView = ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_plain_view);
                                        if (plainView != null) {
                                            i = AppResources.ViewIds.rewards_keyboard_view;
                                            // Each cast to a custom widget class throws
                                            // ClassCastException when the view under that id is of
                                            // another class, instead of reaching the missing-view
                                            // message.
                                            NumberWithDecimalPointKeyboardView keyboardView = (NumberWithDecimalPointKeyboardView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_keyboard_view);
                                            if (keyboardView != null) {
                                                i = AppResources.ViewIds.rewards_first_amount_view;
                                                // The four amount views are required in order, first
                                                // to fourth; the first one missing stops the chain.
                                                RewardAmountView firstRewardAmountView = (RewardAmountView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_first_amount_view);
                                                if (firstRewardAmountView != null) {
                                                    i = AppResources.ViewIds.rewards_second_amount_view;
                                                    RewardAmountView secondRewardAmountView = (RewardAmountView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_second_amount_view);
                                                    if (secondRewardAmountView != null) {
                                                        i = AppResources.ViewIds.rewards_third_amount_view;
                                                        RewardAmountView thirdRewardAmountView = (RewardAmountView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_third_amount_view);
                                                        if (thirdRewardAmountView != null) {
                                                            i = AppResources.ViewIds.rewards_fourth_amount_view;
                                                            RewardAmountView fourthRewardAmountView = (RewardAmountView) ViewBindings.findChildViewById(view, AppResources.ViewIds.rewards_fourth_amount_view);
                                                            if (fourthRewardAmountView != null) {
                                                                // rootLayout is passed twice: once as rootView for
                                                                // getRoot and once as the public rootLayout field.
                                                                return new DialogFragmentRewardsBinding(rootLayout, imageView, firstRelativeLayout, secondRelativeLayout, rootLayout,
                                                                        firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
                                                                        plainView, keyboardView, firstRewardAmountView, secondRewardAmountView,
                                                                        thirdRewardAmountView, fourthRewardAmountView);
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
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. i then holds that lookup's id, and
        // getResourceName turns it into the readable name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentRewardsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentRewardsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout parameters.
        // attachToParent true requires a non-null viewGroup, and because the root is added before
        // bind, it stays in the parent if bind throws.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_rewards, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
