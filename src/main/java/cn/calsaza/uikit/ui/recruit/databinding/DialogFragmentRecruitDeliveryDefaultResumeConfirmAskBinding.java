/*
 * Inflates dialog_fragment_recruit_delivery_default_resume_confirm_ask and binds its six id'd
 * children, five TextViews and one CheckBox, to final fields. Control passes from inflate to bind,
 * which checks each id in turn and either throws naming the first missing one or builds the holder
 * through the private constructor with the root cast to LinearLayout.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_delivery_default_resume_confirm_ask layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding implements ViewBinding {
    /**
     * Not looked up by id; it is the exact view passed to bind, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changeResumeView;

    @NonNull
    public final TextView deliveryView;

    @NonNull
    public final CheckBox noMorePromptCheckBox;

    @NonNull
    public final TextView resumeTitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView warmTipView;

    /**
     * Arguments follow the order bind checks them; each field is assigned once and never changes.
     */
    private DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding(@NonNull LinearLayout rootView, @NonNull TextView changeResumeView, @NonNull TextView deliveryView, @NonNull CheckBox noMorePromptCheckBox, @NonNull TextView resumeTitleView, @NonNull TextView titleView, @NonNull TextView warmTipView) {
        this.rootView = rootView;
        this.changeResumeView = changeResumeView;
        this.deliveryView = deliveryView;
        this.noMorePromptCheckBox = noMorePromptCheckBox;
        this.resumeTitleView = resumeTitleView;
        this.titleView = titleView;
        this.warmTipView = warmTipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent so the returned view is the layout root,
        // the view bind has to search and cast.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_delivery_default_resume_confirm_ask, parent, false);
        // With attachToParent true, parent must not be null; the root is added before bind, so if
        // bind then throws the root remains in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.changeResumeView;
            TextView changeResumeView = ViewBindings.findChildViewById(rootView, id);
            if (changeResumeView == null) {
                break missingId;
            }

            id = R.id.deliveryView;
            TextView deliveryView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryView == null) {
                break missingId;
            }

            id = R.id.noMorePromptCheckBox;
            // The lookup is generic, so the cast to CheckBox happens on this assignment; a view of
            // another type with this id throws ClassCastException rather than failing the null
            // check.
            CheckBox noMorePromptCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (noMorePromptCheckBox == null) {
                break missingId;
            }

            id = R.id.resumeTitleView;
            TextView resumeTitleView = ViewBindings.findChildViewById(rootView, id);
            if (resumeTitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.warmTipView;
            TextView warmTipView = ViewBindings.findChildViewById(rootView, id);
            if (warmTipView == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the root cast runs last.
            return new DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding((LinearLayout) rootView, changeResumeView, deliveryView, noMorePromptCheckBox, resumeTitleView, titleView, warmTipView);
        }
        // getResourceName gives the package:id/name form; an id unknown to these resources would
        // throw Resources.NotFoundException here instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
