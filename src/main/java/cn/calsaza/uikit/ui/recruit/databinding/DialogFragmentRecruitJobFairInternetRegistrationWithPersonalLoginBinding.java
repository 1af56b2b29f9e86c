/*
 * Ties the eight TextViews of a dialog layout whose root is a LinearLayout to typed public fields.
 * Either inflate overload builds the view tree and passes it to bind, or a caller hands bind a
 * tree it already has. bind looks up each id in a fixed order and builds one immutable instance,
 * or throws if any view is absent. Instances share no state, and each bind call returns fresh
 * references into the tree it was given.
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
 * Holds the views of the dialog_fragment_recruit_job_fair_internet_registration_with_personal_login layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding implements ViewBinding {
    /**
     * This is the same object bind received, kept with its LinearLayout type from the cast in
     * bind, and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConditions;

    @NonNull
    public final TextView tvGoPerfect;

    @NonNull
    public final TextView tvGoPublish;

    @NonNull
    public final TextView tvNotPerfect;

    @NonNull
    public final TextView tvNotPublish;

    @NonNull
    public final TextView tvPerfectEnterpriseInfo;

    @NonNull
    public final TextView tvPublishRecruitPosition;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance. Every argument after the root is a
     * TextView and they are matched by position, so swapping two of them here or in bind's call
     * still compiles but wires a field to the wrong view.
     */
    private DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConditions, @NonNull TextView tvGoPerfect, @NonNull TextView tvGoPublish, @NonNull TextView tvNotPerfect, @NonNull TextView tvNotPublish, @NonNull TextView tvPerfectEnterpriseInfo, @NonNull TextView tvPublishRecruitPosition, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConditions = tvConditions;
        this.tvGoPerfect = tvGoPerfect;
        this.tvGoPublish = tvGoPublish;
        this.tvNotPerfect = tvNotPerfect;
        this.tvNotPublish = tvNotPublish;
        this.tvPerfectEnterpriseInfo = tvPerfectEnterpriseInfo;
        this.tvPublishRecruitPosition = tvPublishRecruitPosition;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent type to become
        // LayoutParams for, so they take effect only through whatever container later adds the
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens by hand below. The
        // parent is still passed so that the root's layout_* attributes become LayoutParams of the
        // parent's type.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_internet_registration_with_personal_login, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // Any break in this labeled block skips the return and falls through to the throw, so only
        // the first missing id in lookup order is reported.
        missingId: {
            id = R.id.tvConditions;
            // findChildViewById has a generic return type, so if a view with this id exists but is
            // not a TextView, this assignment throws ClassCastException instead of taking the null
            // branch.
            TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvConditions == null) {
                break missingId;
            }

            id = R.id.tvGoPerfect;
            TextView tvGoPerfect = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPerfect == null) {
                break missingId;
            }

            id = R.id.tvGoPublish;
            TextView tvGoPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPublish == null) {
                break missingId;
            }

            id = R.id.tvNotPerfect;
            TextView tvNotPerfect = ViewBindings.findChildViewById(rootView, id);
            if (tvNotPerfect == null) {
                break missingId;
            }

            id = R.id.tvNotPublish;
            TextView tvNotPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvNotPublish == null) {
                break missingId;
            }

            id = R.id.tvPerfectEnterpriseInfo;
            TextView tvPerfectEnterpriseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPerfectEnterpriseInfo == null) {
                break missingId;
            }

            id = R.id.tvPublishRecruitPosition;
            TextView tvPublishRecruitPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishRecruitPosition == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. It runs only after all eight
            // lookups have succeeded.
            return new DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding((LinearLayout) rootView, tvConditions, tvGoPerfect, tvGoPublish, tvNotPerfect, tvNotPublish, tvPerfectEnterpriseInfo, tvPublishRecruitPosition, tvTitle);
        }
        // For example, if tvGoPerfect is absent, id still holds R.id.tvGoPerfect and the message
        // ends with its full name in package:id/tvGoPerfect form. The label and this local can
        // share the name missingId because Java keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
