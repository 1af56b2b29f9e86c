/*
 * Binds a dialog layout with a LinearLayout root to four TextView fields. Both inflate overloads
 * forward the inflated root to bind, which looks up the four ids in order and returns an immutable
 * instance, or throws naming the first id not found.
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
 * Holds the views of the dialog_fragment_recruit_job_fair_registration_success layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairRegistrationSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFine;

    @NonNull
    public final TextView tvInternetHint;

    @NonNull
    public final TextView tvLiveHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind. All four child arguments are TextViews matched by
     * position, so reordering them compiles but mixes up which view each field holds.
     */
    private DialogFragmentRecruitJobFairRegistrationSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFine, @NonNull TextView tvInternetHint, @NonNull TextView tvLiveHint, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvFine = tvFine;
        this.tvInternetHint = tvInternetHint;
        this.tvLiveHint = tvLiveHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitJobFairRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes produce no LayoutParams at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, while the parent still supplies the LayoutParams
        // type for the root.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_registration_success, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairRegistrationSuccessBinding bind(@NonNull View rootView) {
        int id;
        // A break in this labeled block skips the return, and id is left holding the lookup that
        // returned null.
        missingId: {
            id = R.id.tvFine;
            // A view under this id that is not a TextView fails with ClassCastException here,
            // because the generic return is cast at assignment.
            TextView tvFine = ViewBindings.findChildViewById(rootView, id);
            if (tvFine == null) {
                break missingId;
            }

            id = R.id.tvInternetHint;
            TextView tvInternetHint = ViewBindings.findChildViewById(rootView, id);
            if (tvInternetHint == null) {
                break missingId;
            }

            id = R.id.tvLiveHint;
            TextView tvLiveHint = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new DialogFragmentRecruitJobFairRegistrationSuccessBinding((LinearLayout) rootView, tvFine, tvInternetHint, tvLiveHint, tvTitle);
        }
        // For example, if tvLiveHint and tvTitle are both absent, tvLiveHint is checked first, so
        // only its package:id/tvLiveHint name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
