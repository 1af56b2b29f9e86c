/*
 * Binds the reward-amount layout: a FrameLayout root holding an EditText for the amount, a
 * LinearLayout row and three TextViews. The inflate overloads create the view tree and hand its
 * root to bind. bind finds each child by id, stops at the first missing one and throws with its
 * resource name. The resulting object only stores references and keeps no other state.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewRewardAmountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    /**
     * content is the same FrameLayout as root, and bind passes it twice.
     */
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final LinearLayout amountRow;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Parameter order differs from field declaration order: bind passes the cast root view first
     * and again fourth, as content.
     */
    private ViewRewardAmountBinding(
            @NonNull FrameLayout root,
            @NonNull EditText amountInput,
            @NonNull LinearLayout amountRow,
            @NonNull FrameLayout content,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.root = root;
        this.amountInput = amountInput;
        this.amountRow = amountRow;
        this.content = content;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRewardAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRewardAmountBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        int id = AppResources.LayoutIds.view_reward_amount;
        // The parent is used only for layout params here. addView attaches the view when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRewardAmountBinding bind(@NonNull View view) {
        EditText amountInput;
        LinearLayout amountRow;
        TextView firstText;
        TextView secondText;
        TextView thirdText;
        // The five lookups run in a fixed order, each guarded by the previous one. id holds the id
        // last searched, so if amountInput and the third text are both missing, only the
        // amountInput id is reported.
        int id = AppResources.ViewIds.reward_amount_input;
        amountInput = ViewBindings.findChildViewById(view, id);
        if (amountInput != null) {
            id = AppResources.ViewIds.reward_amount_row;
            amountRow = ViewBindings.findChildViewById(view, id);
            if (amountRow != null) {
                // This casts the root instead of looking up a child. A root that is not a
                // FrameLayout fails with ClassCastException once the input and the row have been
                // found.
                FrameLayout content = (FrameLayout) view;
                id = AppResources.ViewIds.reward_amount_first_text;
                firstText = ViewBindings.findChildViewById(view, id);
                if (firstText != null) {
                    id = AppResources.ViewIds.reward_amount_second_text;
                    secondText = ViewBindings.findChildViewById(view, id);
                    if (secondText != null) {
                        id = AppResources.ViewIds.reward_amount_third_text;
                        thirdText = ViewBindings.findChildViewById(view, id);
                        if (thirdText != null) {
                            return new ViewRewardAmountBinding(
                                    content,
                                    amountInput,
                                    amountRow,
                                    content,
                                    firstText,
                                    secondText,
                                    thirdText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
