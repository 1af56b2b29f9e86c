/*
 * Connects the activity_recruit_general_labor_job_search_detail layout to typed fields. Either
 * inflate overload inflates that layout and passes the result to bind. bind finds fifteen child
 * views by id one after another and builds the binding only when all of them exist. A missing view
 * ends the search with an exception that names the id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborJobSearchDetailInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborJobSearchDetailOtherInfoView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_general_labor_job_search_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitGeneralLaborJobSearchDetailBinding implements ViewBinding {
    /**
     * The layout's root, which bind receives and casts to LinearLayout. getRoot hands back this
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecruitGeneralLaborJobSearchDetailInfoView jobSearchDetailView;

    @NonNull
    public final RecruitGeneralLaborJobSearchDetailOtherInfoView jobSearchHeaderView;

    @NonNull
    public final TextView managePublishText;

    @NonNull
    public final LinearLayout newestJobSearchLayout;

    /**
     * A plain RecyclerView. The binding only finds it and sets no layout manager or adapter.
     */
    @NonNull
    public final RecyclerView newestJobSearchList;

    @NonNull
    public final TextView newestJobSearchTitle;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView publishAtOnceText;

    @NonNull
    public final TextView quickPublishDescText;

    @NonNull
    public final ImageView quickPublishImage;

    @NonNull
    public final LinearLayout quickPublishLayout;

    @NonNull
    public final TextView quickPublishTitleText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollView stickyLayout;

    /**
     * Here titleBar is a ModuleTitleBar, a different type from the title bar in the home layout,
     * though both use the id titleBar.
     */
    @NonNull
    public final ModuleTitleBar titleBar;

    /**
     * The constructor is private, so only bind creates instances, and only once all fifteen child
     * views are non-null.
     */
    private ActivityRecruitGeneralLaborJobSearchDetailBinding(@NonNull LinearLayout rootView, @NonNull RecruitGeneralLaborJobSearchDetailInfoView jobSearchDetailView, @NonNull RecruitGeneralLaborJobSearchDetailOtherInfoView jobSearchHeaderView, @NonNull TextView managePublishText, @NonNull LinearLayout newestJobSearchLayout, @NonNull RecyclerView newestJobSearchList, @NonNull TextView newestJobSearchTitle, @NonNull TextView phoneText, @NonNull TextView publishAtOnceText, @NonNull TextView quickPublishDescText, @NonNull ImageView quickPublishImage, @NonNull LinearLayout quickPublishLayout, @NonNull TextView quickPublishTitleText, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollView stickyLayout, @NonNull ModuleTitleBar titleBar) {
        // Each field is final and set exactly once here.
        this.rootView = rootView;
        this.jobSearchDetailView = jobSearchDetailView;
        this.jobSearchHeaderView = jobSearchHeaderView;
        this.managePublishText = managePublishText;
        this.newestJobSearchLayout = newestJobSearchLayout;
        this.newestJobSearchList = newestJobSearchList;
        this.newestJobSearchTitle = newestJobSearchTitle;
        this.phoneText = phoneText;
        this.publishAtOnceText = publishAtOnceText;
        this.quickPublishDescText = quickPublishDescText;
        this.quickPublishImage = quickPublishImage;
        this.quickPublishLayout = quickPublishLayout;
        this.quickPublishTitleText = quickPublishTitleText;
        this.refreshLayout = refreshLayout;
        this.stickyLayout = stickyLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always the instance bind was given, never a fresh lookup.
        return rootView;
    }

    @NonNull
    public static ActivityRecruitGeneralLaborJobSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The convenience form uses no parent and does no attaching, so layout params on the root
        // element are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborJobSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call itself never attaches. The optional addView below does that, and a null
        // parent with attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(R.layout.activity_recruit_general_labor_job_search_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborJobSearchDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure message can name it.
        int id;
        // Every failed lookup breaks out of this block, which skips the return and reaches the
        // throw.
        missingId: {
            id = R.id.jobSearchDetailView;
            // The search covers only rootView's descendants, so a root that itself carried this id
            // would not count.
            RecruitGeneralLaborJobSearchDetailInfoView jobSearchDetailView = ViewBindings.findChildViewById(rootView, id);
            if (jobSearchDetailView == null) {
                break missingId;
            }

            id = R.id.jobSearchHeaderView;
            RecruitGeneralLaborJobSearchDetailOtherInfoView jobSearchHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (jobSearchHeaderView == null) {
                break missingId;
            }

            id = R.id.managePublishText;
            TextView managePublishText = ViewBindings.findChildViewById(rootView, id);
            if (managePublishText == null) {
                break missingId;
            }

            id = R.id.newestJobSearchLayout;
            LinearLayout newestJobSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (newestJobSearchLayout == null) {
                break missingId;
            }

            id = R.id.newestJobSearchList;
            RecyclerView newestJobSearchList = ViewBindings.findChildViewById(rootView, id);
            if (newestJobSearchList == null) {
                break missingId;
            }

            id = R.id.newestJobSearchTitle;
            TextView newestJobSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (newestJobSearchTitle == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first miss. If phoneText and titleBar
            // are both absent, only phoneText is reported.
            id = R.id.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.publishAtOnceText;
            TextView publishAtOnceText = ViewBindings.findChildViewById(rootView, id);
            if (publishAtOnceText == null) {
                break missingId;
            }

            id = R.id.quickPublishDescText;
            TextView quickPublishDescText = ViewBindings.findChildViewById(rootView, id);
            if (quickPublishDescText == null) {
                break missingId;
            }

            id = R.id.quickPublishImage;
            ImageView quickPublishImage = ViewBindings.findChildViewById(rootView, id);
            if (quickPublishImage == null) {
                break missingId;
            }

            id = R.id.quickPublishLayout;
            LinearLayout quickPublishLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickPublishLayout == null) {
                break missingId;
            }

            id = R.id.quickPublishTitleText;
            TextView quickPublishTitleText = ViewBindings.findChildViewById(rootView, id);
            if (quickPublishTitleText == null) {
                break missingId;
            }

            // refreshLayout uses the same id name as the refresh views in the other two layouts.
            // Each binding searches only within its own root.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stickyLayout;
            ConsecutiveScrollView stickyLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyLayout == null) {
                break missingId;
            }

            // This is the last check, so reaching the return means all fifteen lookups found a
            // view.
            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The root cast throws a
            // ClassCastException for a root that is not a LinearLayout.
            return new ActivityRecruitGeneralLaborJobSearchDetailBinding((LinearLayout) rootView, jobSearchDetailView, jobSearchHeaderView, managePublishText, newestJobSearchLayout, newestJobSearchList, newestJobSearchTitle, phoneText, publishAtOnceText, quickPublishDescText, quickPublishImage, quickPublishLayout, quickPublishTitleText, refreshLayout, stickyLayout, titleBar);
        }
        // getResourceName gives a readable name for the failed id, which is appended to the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
