/*
 * Gathers nineteen descendant views of the activity_recruit_position_detail layout into one
 * holder, among them several custom info views, a SmartRefreshLayout, a ConsecutiveScrollView and
 * a RecyclerView. The inflate overloads build the layout and pass the root to bind. bind is the
 * only code that creates an instance: it resolves ids in a fixed order from applyLayout to
 * titleBar and hands the views to the private constructor, which stores them unchanged. The first
 * id that cannot be found ends binding with an exception, so a holder either has all nineteen
 * views or is never made.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2ResumeHintView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailEnterpriseInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailOtherInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailPositionDescView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailShimmerView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_position_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitPositionDetailBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout; only getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout applyLayout;

    @NonNull
    public final TextView applyTv;

    @NonNull
    public final TextView deliveredTv;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final TextView editTv;

    @NonNull
    public final RecruitPositionDetailEnterpriseInfoView enterpriseView;

    /**
     * Plain View, so any element with id headerBgView satisfies the lookup, and callers get only
     * View members without a cast.
     */
    @NonNull
    public final View headerBgView;

    @NonNull
    public final TextView inAuditTv;

    /**
     * Typed RecruitPositionDetailShimmerView; the element with id mediaView must be that class or
     * a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final RecruitPositionDetailShimmerView mediaView;

    /**
     * Holds a RecruitPositionDetailOtherInfoView. The class whose name ends in PositionDescView is
     * held by positionInfoView, so go by the declared type when changing either field.
     */
    @NonNull
    public final RecruitPositionDetailOtherInfoView positionDescView;

    /**
     * Holds a RecruitPositionDetailPositionDescView, found by id positionInfoView.
     */
    @NonNull
    public final RecruitPositionDetailPositionDescView positionInfoView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecruitHome2ResumeHintView resumeHintView;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final LinearLayout similarPositionLayout;

    @NonNull
    public final RecyclerView similarPositionRv;

    @NonNull
    public final TextView similarPositionTitleTv;

    @NonNull
    public final TextView takenDownTv;

    @NonNull
    public final RecruitPositionDetailTitleBar titleBar;

    /**
     * Parameter order matches the single call in bind. Most parameters are TextView or
     * LinearLayout, so swapping two of the same type still compiles and stores views under the
     * wrong fields.
     */
    private ActivityRecruitPositionDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout applyLayout, @NonNull TextView applyTv, @NonNull TextView deliveredTv, @NonNull LinearLayout editLayout, @NonNull TextView editTv, @NonNull RecruitPositionDetailEnterpriseInfoView enterpriseView, @NonNull View headerBgView, @NonNull TextView inAuditTv, @NonNull RecruitPositionDetailShimmerView mediaView, @NonNull RecruitPositionDetailOtherInfoView positionDescView, @NonNull RecruitPositionDetailPositionDescView positionInfoView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecruitHome2ResumeHintView resumeHintView, @NonNull ConsecutiveScrollView scrollView, @NonNull LinearLayout similarPositionLayout, @NonNull RecyclerView similarPositionRv, @NonNull TextView similarPositionTitleTv, @NonNull TextView takenDownTv, @NonNull RecruitPositionDetailTitleBar titleBar) {
        this.rootView = rootView;
        this.applyLayout = applyLayout;
        this.applyTv = applyTv;
        this.deliveredTv = deliveredTv;
        this.editLayout = editLayout;
        this.editTv = editTv;
        this.enterpriseView = enterpriseView;
        this.headerBgView = headerBgView;
        this.inAuditTv = inAuditTv;
        this.mediaView = mediaView;
        this.positionDescView = positionDescView;
        this.positionInfoView = positionInfoView;
        this.refreshLayout = refreshLayout;
        this.resumeHintView = resumeHintView;
        this.scrollView = scrollView;
        this.similarPositionLayout = similarPositionLayout;
        this.similarPositionRv = similarPositionRv;
        this.similarPositionTitleTv = similarPositionTitleTv;
        this.takenDownTv = takenDownTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on; the parent, when given, only supplies layout params for
        // the root.
        View root = inflater.inflate(R.layout.activity_recruit_position_detail, parent, false);
        // With true, the parent must be non-null, because addView is called on it directly; the
        // root is added once, here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The holder is built from the same root that was just attached, so getRoot returns the
        // view now in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitPositionDetailBinding bind(@NonNull View rootView) {
        // Updated before each of the nineteen lookups; after a break it still holds the id whose
        // view was null.
        int id;
        // Any failed check breaks out of this block to the exception below; only a run through all
        // nineteen checks reaches the return.
        missingId: {
            id = R.id.applyLayout;
            // The lookup searches the root's children and their subtrees and never matches the
            // root. A root that is not a ViewGroup gives null here, so applyLayout is reported
            // missing.
            LinearLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
            if (applyLayout == null) {
                break missingId;
            }

            id = R.id.applyTv;
            TextView applyTv = ViewBindings.findChildViewById(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.deliveredTv;
            TextView deliveredTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveredTv == null) {
                break missingId;
            }

            id = R.id.editLayout;
            LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.editTv;
            TextView editTv = ViewBindings.findChildViewById(rootView, id);
            if (editTv == null) {
                break missingId;
            }

            id = R.id.enterpriseView;
            RecruitPositionDetailEnterpriseInfoView enterpriseView = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseView == null) {
                break missingId;
            }

            id = R.id.headerBgView;
            View headerBgView = ViewBindings.findChildViewById(rootView, id);
            if (headerBgView == null) {
                break missingId;
            }

            id = R.id.inAuditTv;
            TextView inAuditTv = ViewBindings.findChildViewById(rootView, id);
            if (inAuditTv == null) {
                break missingId;
            }

            id = R.id.mediaView;
            RecruitPositionDetailShimmerView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.positionDescView;
            RecruitPositionDetailOtherInfoView positionDescView = ViewBindings.findChildViewById(rootView, id);
            if (positionDescView == null) {
                break missingId;
            }

            id = R.id.positionInfoView;
            RecruitPositionDetailPositionDescView positionInfoView = ViewBindings.findChildViewById(rootView, id);
            if (positionInfoView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.resumeHintView;
            RecruitHome2ResumeHintView resumeHintView = ViewBindings.findChildViewById(rootView, id);
            if (resumeHintView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.similarPositionLayout;
            LinearLayout similarPositionLayout = ViewBindings.findChildViewById(rootView, id);
            if (similarPositionLayout == null) {
                break missingId;
            }

            id = R.id.similarPositionRv;
            RecyclerView similarPositionRv = ViewBindings.findChildViewById(rootView, id);
            if (similarPositionRv == null) {
                break missingId;
            }

            id = R.id.similarPositionTitleTv;
            TextView similarPositionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (similarPositionTitleTv == null) {
                break missingId;
            }

            id = R.id.takenDownTv;
            TextView takenDownTv = ViewBindings.findChildViewById(rootView, id);
            if (takenDownTv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // titleBar is looked up last, so a holder exists only when all eighteen earlier
            // lookups also succeeded.
            RecruitPositionDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; rootView is cast to LinearLayout here and
            // throws ClassCastException if the layout root is another type.
            return new ActivityRecruitPositionDetailBinding((LinearLayout) rootView, applyLayout, applyTv, deliveredTv, editLayout, editTv, enterpriseView, headerBgView, inAuditTv, mediaView, positionDescView, positionInfoView, refreshLayout, resumeHintView, scrollView, similarPositionLayout, similarPositionRv, similarPositionTitleTv, takenDownTv, titleBar);
        }
        // Example: if the layout lacks deliveredTv, applyLayout and applyTv are found and the
        // third lookup returns null. id then holds R.id.deliveredTv, and the exception message
        // ends with its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups after the first missing id never run, so a failure names only one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
