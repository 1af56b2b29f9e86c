/*
 * Connects the activity_recruit_general_labor_recruitment_detail layout to typed fields. inflate
 * builds the tree and always ends in bind. bind resolves fifteen child ids in a fixed order and
 * constructs the binding only when none is missing. Otherwise it throws, naming the first absent
 * id, so a caller never holds a binding with a null view.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborRecruitmentDetailInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborRecruitmentDetailOtherInfoView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_general_labor_recruitment_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitGeneralLaborRecruitmentDetailBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. It is not one of the fifteen views found by
     * id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its type is RecruitGeneralLaborRecruitmentDetailOtherInfoView, not the InfoView type held by
     * detailInfoView, so take care not to swap the two.
     */
    @NonNull
    public final RecruitGeneralLaborRecruitmentDetailOtherInfoView detailContentView;

    @NonNull
    public final RecruitGeneralLaborRecruitmentDetailInfoView detailInfoView;

    @NonNull
    public final ImageView ivQuickPublish;

    @NonNull
    public final LinearLayout layoutQuickPublish;

    @NonNull
    public final LinearLayout layoutSimilarRecruitment;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A bare RecyclerView. Nothing here sets its layout manager or adapter.
     */
    @NonNull
    public final RecyclerView rvSimilarRecruitment;

    @NonNull
    public final ConsecutiveScrollView stickyScrollLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final TextView tvManagePublish;

    @NonNull
    public final TextView tvPhoneCommunicate;

    @NonNull
    public final TextView tvPublishAtOnce;

    @NonNull
    public final TextView tvQuickPublishDesc;

    @NonNull
    public final TextView tvQuickPublishTitle;

    @NonNull
    public final TextView tvSimilarRecruitmentTitle;

    /**
     * The constructor is private, so bind is the only way in, and it calls this constructor only
     * after every lookup succeeded. Parameter order must match the argument list in bind.
     */
    private ActivityRecruitGeneralLaborRecruitmentDetailBinding(@NonNull LinearLayout rootView, @NonNull RecruitGeneralLaborRecruitmentDetailOtherInfoView detailContentView, @NonNull RecruitGeneralLaborRecruitmentDetailInfoView detailInfoView, @NonNull ImageView ivQuickPublish, @NonNull LinearLayout layoutQuickPublish, @NonNull LinearLayout layoutSimilarRecruitment, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSimilarRecruitment, @NonNull ConsecutiveScrollView stickyScrollLayout, @NonNull ModuleTitleBar titleBar, @NonNull TextView tvManagePublish, @NonNull TextView tvPhoneCommunicate, @NonNull TextView tvPublishAtOnce, @NonNull TextView tvQuickPublishDesc, @NonNull TextView tvQuickPublishTitle, @NonNull TextView tvSimilarRecruitmentTitle) {
        this.rootView = rootView;
        this.detailContentView = detailContentView;
        this.detailInfoView = detailInfoView;
        this.ivQuickPublish = ivQuickPublish;
        this.layoutQuickPublish = layoutQuickPublish;
        this.layoutSimilarRecruitment = layoutSimilarRecruitment;
        this.refreshLayout = refreshLayout;
        this.rvSimilarRecruitment = rvSimilarRecruitment;
        this.stickyScrollLayout = stickyScrollLayout;
        this.titleBar = titleBar;
        this.tvManagePublish = tvManagePublish;
        this.tvPhoneCommunicate = tvPhoneCommunicate;
        this.tvPublishAtOnce = tvPublishAtOnce;
        this.tvQuickPublishDesc = tvQuickPublishDesc;
        this.tvQuickPublishTitle = tvQuickPublishTitle;
        this.tvSimilarRecruitmentTitle = tvSimilarRecruitmentTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received.
        return rootView;
    }

    @NonNull
    public static ActivityRecruitGeneralLaborRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so any layout attributes on the
        // root element are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the parent must be
        // non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_recruit_general_labor_recruitment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is reached on both the attached and unattached paths, so its checks always run.
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborRecruitmentDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it holds the failing id when a break leaves the block.
        int id;
        // A break from any check jumps past the return to the exception code after the block.
        missingId: {
            id = R.id.detailContentView;
            // findChildViewById looks only beneath rootView. When an id is repeated, the first
            // view the search reaches is bound.
            RecruitGeneralLaborRecruitmentDetailOtherInfoView detailContentView = ViewBindings.findChildViewById(rootView, id);
            if (detailContentView == null) {
                break missingId;
            }

            id = R.id.detailInfoView;
            RecruitGeneralLaborRecruitmentDetailInfoView detailInfoView = ViewBindings.findChildViewById(rootView, id);
            if (detailInfoView == null) {
                break missingId;
            }

            id = R.id.ivQuickPublish;
            ImageView ivQuickPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickPublish == null) {
                break missingId;
            }

            id = R.id.layoutQuickPublish;
            LinearLayout layoutQuickPublish = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuickPublish == null) {
                break missingId;
            }

            id = R.id.layoutSimilarRecruitment;
            LinearLayout layoutSimilarRecruitment = ViewBindings.findChildViewById(rootView, id);
            if (layoutSimilarRecruitment == null) {
                break missingId;
            }

            // For example, if refreshLayout and tvPublishAtOnce are both missing, the search stops
            // here and only refreshLayout is named.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvSimilarRecruitment;
            RecyclerView rvSimilarRecruitment = ViewBindings.findChildViewById(rootView, id);
            if (rvSimilarRecruitment == null) {
                break missingId;
            }

            id = R.id.stickyScrollLayout;
            ConsecutiveScrollView stickyScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyScrollLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvManagePublish;
            TextView tvManagePublish = ViewBindings.findChildViewById(rootView, id);
            if (tvManagePublish == null) {
                break missingId;
            }

            id = R.id.tvPhoneCommunicate;
            TextView tvPhoneCommunicate = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneCommunicate == null) {
                break missingId;
            }

            id = R.id.tvPublishAtOnce;
            TextView tvPublishAtOnce = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishAtOnce == null) {
                break missingId;
            }

            id = R.id.tvQuickPublishDesc;
            TextView tvQuickPublishDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickPublishDesc == null) {
                break missingId;
            }

            id = R.id.tvQuickPublishTitle;
            TextView tvQuickPublishTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickPublishTitle == null) {
                break missingId;
            }

            // The final lookup, so passing it means all fifteen views exist.
            id = R.id.tvSimilarRecruitmentTitle;
            TextView tvSimilarRecruitmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSimilarRecruitmentTitle == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, the cast throws a ClassCastException even though
            // every child was found.
            return new ActivityRecruitGeneralLaborRecruitmentDetailBinding((LinearLayout) rootView, detailContentView, detailInfoView, ivQuickPublish, layoutQuickPublish, layoutSimilarRecruitment, refreshLayout, rvSimilarRecruitment, stickyScrollLayout, titleBar, tvManagePublish, tvPhoneCommunicate, tvPublishAtOnce, tvQuickPublishDesc, tvQuickPublishTitle, tvSimilarRecruitmentTitle);
        }
        // Converts the failing numeric id into its resource name, which is appended to the fixed
        // message prefix in the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
