/*
 * Binds the views of a single info row, a text view and a divider, found under a LinearLayout
 * root. Both inflate overloads end in bind, which is also the entry point for a row view that
 * already exists.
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
 * Holds the views of the recycler_item_recruit_job_fair_internet_joined_enterprise_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvInfo;

    /**
     * Typed as plain View because only its presence is checked; any view class carrying the
     * viewDivider id satisfies bind.
     */
    @NonNull
    public final View viewDivider;

    private RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.tvInfo = tvInfo;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_joined_enterprise_info, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since the view is added to
        // it after inflation rather than by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides the error: with both ids absent, the exception names tvInfo,
            // not viewDivider.
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both children are found, so a missing child is
            // reported before a wrong root type.
            return new RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding((LinearLayout) rootView, tvInfo, viewDivider);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
