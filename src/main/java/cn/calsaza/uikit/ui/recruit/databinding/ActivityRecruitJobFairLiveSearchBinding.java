/*
 * Gives callers typed references to six views of one inflated layout, among them a plain loading
 * view, a list inside a scroll container and a title bar. Both inflate overloads end in bind. bind
 * looks each id up in alphabetical order of name and throws a NullPointerException naming the
 * first one it cannot find. If all are present, bind hands the views to the private constructor,
 * and getRoot later returns the top LinearLayout.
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
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_job_fair_live_search layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitJobFairLiveSearchBinding implements ViewBinding {
    /**
     * Private. Callers reach it through getRoot. bind sets it by casting the inflated root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain View, so bind accepts any widget class under this id.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final RecruitJobFairSearchListTitleBar titleBar;

    /**
     * Only bind calls this constructor, after every lookup has passed, so none of the stored
     * references is null.
     */
    private ActivityRecruitJobFairLiveSearchBinding(@NonNull LinearLayout rootView, @NonNull View loadingView, @NonNull TextView noDataText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollView scrollView, @NonNull RecruitJobFairSearchListTitleBar titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitJobFairLiveSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitJobFairLiveSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root rather than the
        // parent. The parent still supplies layout params when non-null.
        View root = inflater.inflate(R.layout.activity_recruit_job_fair_live_search, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitJobFairLiveSearchBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of the labeled block while id still holds that id.
        // With both scrollView and titleBar missing, the message names scrollView, since it is
        // checked first.
        missingId: {
            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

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

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitJobFairSearchListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws a ClassCastException if
            // the top element is not a LinearLayout.
            return new ActivityRecruitJobFairLiveSearchBinding((LinearLayout) rootView, loadingView, noDataText, recyclerView, refreshLayout, scrollView, titleBar);
        }
        // getResourceName gives package:type/entry, so a missing loadingView yields a message
        // ending in id/loadingView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
