/*
 * Turns one inflated layout into a set of typed view references. inflate builds the tree from
 * R.layout.dialog_fragment_recruit_delivery_resume_not_check and hands its root to bind. bind
 * looks up three TextViews by id and gives them, together with the root, to the private
 * constructor. If any id is absent, bind throws before an instance exists, so callers never get a
 * partly bound object.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_delivery_resume_not_check layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitDeliveryResumeNotCheckBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
     * element must be one or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChangeResume;

    @NonNull
    public final TextView tvDelivery;

    @NonNull
    public final TextView tvResumeHint;

    /**
     * Private, so instances only come from bind, after all three lookups have succeeded.
     */
    private DialogFragmentRecruitDeliveryResumeNotCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChangeResume, @NonNull TextView tvDelivery, @NonNull TextView tvResumeHint) {
        this.rootView = rootView;
        this.tvChangeResume = tvChangeResume;
        this.tvDelivery = tvDelivery;
        this.tvResumeHint = tvResumeHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryResumeNotCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, so parent only supplies layout params; the
     * root is added to parent here only when attachToParent is true, which then needs a non-null
     * parent.
     */
    @NonNull
    public static DialogFragmentRecruitDeliveryResumeNotCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_delivery_resume_not_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryResumeNotCheckBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips the return. id still holds the id
        // that failed, so the error names the first missing view in lookup order.
        missingId: {
            id = R.id.tvChangeResume;
            TextView tvChangeResume = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeResume == null) {
                break missingId;
            }

            id = R.id.tvDelivery;
            TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvDelivery == null) {
                break missingId;
            }

            id = R.id.tvResumeHint;
            TextView tvResumeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvResumeHint == null) {
                break missingId;
            }

            return new DialogFragmentRecruitDeliveryResumeNotCheckBinding((LinearLayout) rootView, tvChangeResume, tvDelivery, tvResumeHint);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
