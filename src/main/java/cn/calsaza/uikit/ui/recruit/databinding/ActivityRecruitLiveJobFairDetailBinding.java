/*
 * Turns a root view of the activity_recruit_live_job_fair_detail layout into one object holding
 * typed references to ten of its descendants. Callers either use one of the two inflate methods,
 * which hand the new root to bind, or pass an already inflated root straight to bind. bind looks
 * each id up once, in a fixed order. Only a run in which all ten views are found reaches the
 * private constructor, which just stores them. Instances share no state, and a holder never
 * changes which views it refers to.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailContentInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailHostUnitInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTitleBarView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairLiveBasicInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_live_job_fair_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitLiveJobFairDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; its LinearLayout type comes from the cast in bind, not from
     * any check of the layout here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecruitJobFairLiveBasicInfoView basicInfoView;

    @NonNull
    public final RecruitJobFairDetailHostUnitInfoView hostUnitInfoView;

    @NonNull
    public final RecruitJobFairDetailContentInfoView jobFairDetailView;

    @NonNull
    public final RecyclerView joinedEnterpriseRecyclerView;

    @NonNull
    public final TextView joinedEnterpriseTitle;

    @NonNull
    public final TextView listNoMoreDataHint;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView registerButton;

    @NonNull
    public final EditText searchText;

    /**
     * Typed RecruitJobFairDetailTitleBarView, so the element with id titleBarView must be that
     * class or a subclass for bind to succeed.
     */
    @NonNull
    public final RecruitJobFairDetailTitleBarView titleBarView;

    /**
     * Private so that instances come only from bind, which has already null-checked each argument;
     * nothing here checks again.
     */
    private ActivityRecruitLiveJobFairDetailBinding(@NonNull LinearLayout rootView, @NonNull RecruitJobFairLiveBasicInfoView basicInfoView, @NonNull RecruitJobFairDetailHostUnitInfoView hostUnitInfoView, @NonNull RecruitJobFairDetailContentInfoView jobFairDetailView, @NonNull RecyclerView joinedEnterpriseRecyclerView, @NonNull TextView joinedEnterpriseTitle, @NonNull TextView listNoMoreDataHint, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView registerButton, @NonNull EditText searchText, @NonNull RecruitJobFairDetailTitleBarView titleBarView) {
        this.rootView = rootView;
        this.basicInfoView = basicInfoView;
        this.hostUnitInfoView = hostUnitInfoView;
        this.jobFairDetailView = jobFairDetailView;
        this.joinedEnterpriseRecyclerView = joinedEnterpriseRecyclerView;
        this.joinedEnterpriseTitle = joinedEnterpriseTitle;
        this.listNoMoreDataHint = listNoMoreDataHint;
        this.refreshLayout = refreshLayout;
        this.registerButton = registerButton;
        this.searchText = searchText;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitLiveJobFairDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitLiveJobFairDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root gets matching layout params. Attaching
        // is left to the explicit addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.activity_recruit_live_job_fair_detail, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitLiveJobFairDetailBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id whose view came back
        // null.
        int id;
        // Each failed check breaks out of this labeled block to the exception below. The block
        // itself ends in a return, so the code after it runs only after a break.
        missingId: {
            id = R.id.basicInfoView;
            // findChildViewById searches the root's children and their subtrees but never matches
            // the root itself, and it returns the first hit in child order. If the root is not a
            // ViewGroup it returns null, so basicInfoView is reported missing. A view with the
            // right id but another class throws ClassCastException at this assignment.
            RecruitJobFairLiveBasicInfoView basicInfoView = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoView == null) {
                break missingId;
            }

            id = R.id.hostUnitInfoView;
            RecruitJobFairDetailHostUnitInfoView hostUnitInfoView = ViewBindings.findChildViewById(rootView, id);
            if (hostUnitInfoView == null) {
                break missingId;
            }

            id = R.id.jobFairDetailView;
            RecruitJobFairDetailContentInfoView jobFairDetailView = ViewBindings.findChildViewById(rootView, id);
            if (jobFairDetailView == null) {
                break missingId;
            }

            id = R.id.joinedEnterpriseRecyclerView;
            RecyclerView joinedEnterpriseRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (joinedEnterpriseRecyclerView == null) {
                break missingId;
            }

            id = R.id.joinedEnterpriseTitle;
            TextView joinedEnterpriseTitle = ViewBindings.findChildViewById(rootView, id);
            if (joinedEnterpriseTitle == null) {
                break missingId;
            }

            id = R.id.listNoMoreDataHint;
            TextView listNoMoreDataHint = ViewBindings.findChildViewById(rootView, id);
            if (listNoMoreDataHint == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.registerButton;
            TextView registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.searchText;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.titleBarView;
            RecruitJobFairDetailTitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; another root type
            // throws ClassCastException here, after all ten lookups have passed.
            return new ActivityRecruitLiveJobFairDetailBinding((LinearLayout) rootView, basicInfoView, hostUnitInfoView, jobFairDetailView, joinedEnterpriseRecyclerView, joinedEnterpriseTitle, listNoMoreDataHint, refreshLayout, registerButton, searchText, titleBarView);
        }
        // getResourceName gives the id's full name in package:type/entry form. If, say,
        // registerButton were absent, the seven lookups before it pass, id holds
        // R.id.registerButton, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported; lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
