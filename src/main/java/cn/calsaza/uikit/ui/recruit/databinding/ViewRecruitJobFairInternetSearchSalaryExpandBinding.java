/*
 * Wraps an inflated view_recruit_job_fair_internet_search_salary_expand tree with typed references
 * to five descendant views. Inflation goes through the two inflate overloads into bind. bind looks
 * the ids up in order and builds the binding only when every one is found; otherwise it throws
 * naming the first one missing.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionItemView;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_internet_search_salary_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairInternetSearchSalaryExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed only as View, so any view class with R.id.maskView satisfies bind; callers get no
     * subclass methods through this field.
     */
    @NonNull
    public final View maskView;

    /**
     * The project's RecruitSelectionItemView. bind fails with ClassCastException if the view with
     * this id is of another class.
     */
    @NonNull
    public final RecruitSelectionItemView salarySelectionView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReset;

    /**
     * Reached only from bind, after each view has been found non-null.
     */
    private ViewRecruitJobFairInternetSearchSalaryExpandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull View maskView, @NonNull RecruitSelectionItemView salarySelectionView, @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.maskView = maskView;
        this.salarySelectionView = salarySelectionView;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairInternetSearchSalaryExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached and without LayoutParams
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairInternetSearchSalaryExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the inflated root, not the parent, is returned and passed to
        // bind; the parent only provides LayoutParams.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_internet_search_salary_expand, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairInternetSearchSalaryExpandBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failed lookup. So if tvConfirm is missing, the exception
        // names tvConfirm even when tvReset is missing too.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.salarySelectionView;
            RecruitSelectionItemView salarySelectionView = ViewBindings.findChildViewById(rootView, id);
            if (salarySelectionView == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            return new ViewRecruitJobFairInternetSearchSalaryExpandBinding((LinearLayout) rootView, contentLayout, maskView, salarySelectionView, tvConfirm, tvReset);
        }
        // Converts the numeric id to its resource name so the message is readable; the
        // NullPointerException carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
