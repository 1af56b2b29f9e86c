/*
 * Gives callers typed references to five views of one inflated layout: two TextViews, a list, a
 * refresh container and a title bar. inflate builds the tree and passes it to bind. bind checks
 * each id in alphabetical order of name and throws a NullPointerException naming the first one
 * that is absent. Otherwise bind passes the views to the private constructor.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairSearchListTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_job_fair_internet_search layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitJobFairInternetSearchBinding implements ViewBinding {
    /**
     * Private. getRoot is the only accessor, and bind produces the value by casting the inflated
     * root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView salaryFilterText;

    @NonNull
    public final RecruitJobFairSearchListTitleBar titleBar;

    /**
     * Arguments are positional. noDataText and salaryFilterText are both TextViews, so swapping
     * them in bind's call would compile and wire each field to the other view.
     */
    private ActivityRecruitJobFairInternetSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView salaryFilterText, @NonNull RecruitJobFairSearchListTitleBar titleBar) {
        this.rootView = rootView;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.salaryFilterText = salaryFilterText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitJobFairInternetSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitJobFairInternetSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_recruit_job_fair_internet_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitJobFairInternetSearchBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labeled block with id still set to that id, so the
        // message after the block names the first missing view.
        missingId: {
            id = R.id.noDataText;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.salaryFilterText;
            TextView salaryFilterText = ViewBindings.findChildViewById(rootView, id);
            if (salaryFilterText == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitJobFairSearchListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Runs only when all five lookups succeed. The cast throws a ClassCastException if the
            // top element is not a LinearLayout.
            return new ActivityRecruitJobFairInternetSearchBinding((LinearLayout) rootView, noDataText, recyclerView, refreshLayout, salaryFilterText, titleBar);
        }
        // getResourceName returns the package:type/entry form. A missing recyclerView gives a
        // message ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
