/*
 * Inflates dialog_fragment_recruit_delivery_resume_change and binds its three id'd children, a
 * plain View, a RecyclerView and a TextView, to final fields. Both inflate overloads funnel into
 * bind, which checks the ids in order and calls the private constructor only when all three are
 * present, with the root cast to LinearLayout.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_delivery_resume_change layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitDeliveryResumeChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any kind of view with the closeView id satisfies the lookup; only
     * its presence is checked.
     */
    @NonNull
    public final View closeView;

    @NonNull
    public final RecyclerView resumeRecyclerView;

    @NonNull
    public final TextView titleTextView;

    private DialogFragmentRecruitDeliveryResumeChangeBinding(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull RecyclerView resumeRecyclerView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.resumeRecyclerView = resumeRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryResumeChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryResumeChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_delivery_resume_change, parent, false);
        // parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitDeliveryResumeChangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.closeView;
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.resumeRecyclerView;
            RecyclerView resumeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (resumeRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast is the last step, so a root that is not a LinearLayout passes every id
            // check and then throws ClassCastException.
            return new DialogFragmentRecruitDeliveryResumeChangeBinding((LinearLayout) rootView, closeView, resumeRecyclerView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // One id is reported per failure, taken from the id variable left at the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
