/*
 * Gives callers typed, final references to 24 views of one inflated layout. Control always ends in
 * bind. The one-argument inflate calls the three-argument one, which inflates the layout, attaches
 * it if asked and then calls bind. bind looks up each view by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. Otherwise bind builds the instance
 * through the private constructor. Beyond these references the object holds no state and does no
 * work after it is built.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailContentInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTitleBarView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairInternetBasicInfoView;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import android.widget.EditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_internet_job_fair_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitInternetJobFairDetailBinding implements ViewBinding {
    /**
     * Private. Callers read it only through getRoot. bind produces it by casting the inflated
     * root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed fields like this one get their type from the local variable in bind.
     * ViewBindings.findChildViewById returns an unchecked generic, so a view of another class
     * under this id fails with a ClassCastException at that assignment, not with the missing-view
     * message.
     */
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final HomeNestedScrollView container4;

    @NonNull
    public final RecruitJobFairDetailTabView jobFairDetailTab;

    @NonNull
    public final RecruitJobFairDetailContentInfoView jobFairDetailView;

    @NonNull
    public final RecruitJobFairInternetBasicInfoView jobFairInfoView;

    @NonNull
    public final FrameLayout joinedEnterpriseContainer;

    @NonNull
    public final RecyclerView joinedEnterpriseRecyclerView;

    @NonNull
    public final RecruitEnterpriseDetailTabView joinedEnterpriseTab;

    @NonNull
    public final TextView listNoMoreDataHint;

    /**
     * Declared as a plain View, so bind accepts any widget class that carries this id. The same
     * holds for loadingView, searchBar and statusBarPlaceHolderView.
     */
    @NonNull
    public final View loadMoreView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout registerContainer;

    @NonNull
    public final ImageView registerEnterpriseBackground;

    @NonNull
    public final FrameLayout registerViewContainer;

    @NonNull
    public final TextView registerViewHint;

    /**
     * registerViewHint, registerViewText and registerViewText2 are all TextViews, so only the ids
     * used in bind tell them apart.
     */
    @NonNull
    public final TextView registerViewText;

    @NonNull
    public final TextView registerViewText2;

    @NonNull
    public final View searchBar;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final View statusBarPlaceHolderView;

    @NonNull
    public final RecruitJobFairDetailTitleBarView titleBarView1;

    @NonNull
    public final RecyclerView visitorInfoRecyclerView;

    /**
     * Takes the 25 references by position, in field order. Several neighbours share a type: three
     * TextViews for the register views, two RecyclerViews and three FrameLayouts. A reordered
     * argument in bind would still compile and silently wire the wrong view to a field.
     */
    private ActivityRecruitInternetJobFairDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton, @NonNull HomeNestedScrollView container4, @NonNull RecruitJobFairDetailTabView jobFairDetailTab, @NonNull RecruitJobFairDetailContentInfoView jobFairDetailView, @NonNull RecruitJobFairInternetBasicInfoView jobFairInfoView, @NonNull FrameLayout joinedEnterpriseContainer, @NonNull RecyclerView joinedEnterpriseRecyclerView, @NonNull RecruitEnterpriseDetailTabView joinedEnterpriseTab, @NonNull TextView listNoMoreDataHint, @NonNull View loadMoreView, @NonNull View loadingView, @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout registerContainer, @NonNull ImageView registerEnterpriseBackground, @NonNull FrameLayout registerViewContainer, @NonNull TextView registerViewHint, @NonNull TextView registerViewText, @NonNull TextView registerViewText2, @NonNull View searchBar, @NonNull LinearLayout searchLayout, @NonNull EditText searchText, @NonNull View statusBarPlaceHolderView, @NonNull RecruitJobFairDetailTitleBarView titleBarView1, @NonNull RecyclerView visitorInfoRecyclerView) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.container4 = container4;
        this.jobFairDetailTab = jobFairDetailTab;
        this.jobFairDetailView = jobFairDetailView;
        this.jobFairInfoView = jobFairInfoView;
        this.joinedEnterpriseContainer = joinedEnterpriseContainer;
        this.joinedEnterpriseRecyclerView = joinedEnterpriseRecyclerView;
        this.joinedEnterpriseTab = joinedEnterpriseTab;
        this.listNoMoreDataHint = listNoMoreDataHint;
        this.loadMoreView = loadMoreView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.registerContainer = registerContainer;
        this.registerEnterpriseBackground = registerEnterpriseBackground;
        this.registerViewContainer = registerViewContainer;
        this.registerViewHint = registerViewHint;
        this.registerViewText = registerViewText;
        this.registerViewText2 = registerViewText2;
        this.searchBar = searchBar;
        this.searchLayout = searchLayout;
        this.searchText = searchText;
        this.statusBarPlaceHolderView = statusBarPlaceHolderView;
        this.titleBarView1 = titleBarView1;
        this.visitorInfoRecyclerView = visitorInfoRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from the inflated root, never a copy.
        return rootView;
    }

    @NonNull
    public static ActivityRecruitInternetJobFairDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitInternetJobFairDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root, not the parent. bind
        // needs that root to cast it to LinearLayout. The parent, when present, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_recruit_internet_job_fair_detail, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitInternetJobFairDetailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labeled block and skips the constructor call. At that
        // point id still holds the id that failed, and the code after the block turns it into the
        // error message.
        missingId: {
            // Lookups follow the alphabetical order of the id names. If several views are missing,
            // only the first in that order is named, for example clearButton before searchText.
            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.container4;
            HomeNestedScrollView container4 = ViewBindings.findChildViewById(rootView, id);
            if (container4 == null) {
                break missingId;
            }

            id = R.id.jobFairDetailTab;
            RecruitJobFairDetailTabView jobFairDetailTab = ViewBindings.findChildViewById(rootView, id);
            if (jobFairDetailTab == null) {
                break missingId;
            }

            id = R.id.jobFairDetailView;
            RecruitJobFairDetailContentInfoView jobFairDetailView = ViewBindings.findChildViewById(rootView, id);
            if (jobFairDetailView == null) {
                break missingId;
            }

            id = R.id.jobFairInfoView;
            RecruitJobFairInternetBasicInfoView jobFairInfoView = ViewBindings.findChildViewById(rootView, id);
            if (jobFairInfoView == null) {
                break missingId;
            }

            id = R.id.joinedEnterpriseContainer;
            FrameLayout joinedEnterpriseContainer = ViewBindings.findChildViewById(rootView, id);
            if (joinedEnterpriseContainer == null) {
                break missingId;
            }

            id = R.id.joinedEnterpriseRecyclerView;
            RecyclerView joinedEnterpriseRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (joinedEnterpriseRecyclerView == null) {
                break missingId;
            }

            id = R.id.joinedEnterpriseTab;
            RecruitEnterpriseDetailTabView joinedEnterpriseTab = ViewBindings.findChildViewById(rootView, id);
            if (joinedEnterpriseTab == null) {
                break missingId;
            }

            id = R.id.listNoMoreDataHint;
            TextView listNoMoreDataHint = ViewBindings.findChildViewById(rootView, id);
            if (listNoMoreDataHint == null) {
                break missingId;
            }

            id = R.id.loadMoreView;
            View loadMoreView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.registerContainer;
            FrameLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
            if (registerContainer == null) {
                break missingId;
            }

            id = R.id.registerEnterpriseBackground;
            ImageView registerEnterpriseBackground = ViewBindings.findChildViewById(rootView, id);
            if (registerEnterpriseBackground == null) {
                break missingId;
            }

            id = R.id.registerViewContainer;
            FrameLayout registerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (registerViewContainer == null) {
                break missingId;
            }

            id = R.id.registerViewHint;
            TextView registerViewHint = ViewBindings.findChildViewById(rootView, id);
            if (registerViewHint == null) {
                break missingId;
            }

            id = R.id.registerViewText;
            TextView registerViewText = ViewBindings.findChildViewById(rootView, id);
            if (registerViewText == null) {
                break missingId;
            }

            id = R.id.registerViewText2;
            TextView registerViewText2 = ViewBindings.findChildViewById(rootView, id);
            if (registerViewText2 == null) {
                break missingId;
            }

            id = R.id.searchBar;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchText;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceHolderView;
            View statusBarPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolderView == null) {
                break missingId;
            }

            id = R.id.titleBarView1;
            RecruitJobFairDetailTitleBarView titleBarView1 = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView1 == null) {
                break missingId;
            }

            // Last of the 24 checks. Only after it succeeds does control reach the constructor.
            id = R.id.visitorInfoRecyclerView;
            RecyclerView visitorInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (visitorInfoRecyclerView == null) {
                break missingId;
            }

            // Runs only when every lookup found a view. The cast throws a ClassCastException if
            // the layout's top element is not a LinearLayout.
            return new ActivityRecruitInternetJobFairDetailBinding((LinearLayout) rootView, clearButton, container4, jobFairDetailTab, jobFairDetailView, jobFairInfoView, joinedEnterpriseContainer, joinedEnterpriseRecyclerView, joinedEnterpriseTab, listNoMoreDataHint, loadMoreView, loadingView, refreshLayout, registerContainer, registerEnterpriseBackground, registerViewContainer, registerViewHint, registerViewText, registerViewText2, searchBar, searchLayout, searchText, statusBarPlaceHolderView, titleBarView1, visitorInfoRecyclerView);
        }
        // getResourceName gives the package:type/entry form, so a missing searchBar yields a
        // message ending in id/searchBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
