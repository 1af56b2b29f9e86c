/*
 * Holds typed references to the views of the enterprise detail layout so callers can reach them
 * without repeated ID lookups. inflate builds the layout, optionally adds its root to a parent,
 * and then hands the root to bind. bind looks up each required child by ID in a fixed order inside
 * a labeled block. The first lookup that comes back null breaks out, and that ID's resource name
 * is reported in a NullPointerException. When every view is found, the references go to the
 * private constructor, which only stores them.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailShimmerView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityRecruitEnterpriseDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object as contentLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final LoadingFooter footer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout leftLayout;
    @NonNull
    public final FrameLayout rightLayout;
    @NonNull
    public final ConsecutivePager pager;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Not looked up by ID: bind fills it with the root view itself cast to RelativeLayout, so it
     * is identical to getRoot().
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecruitPositionDetailTitleBar titleBar;
    @NonNull
    public final RecruitEnterpriseDetailTabView tabView;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final RecruitEnterpriseDetailInfoView infoView;
    @NonNull
    public final RecruitEnterpriseDetailTabView tabViewBottom;
    @NonNull
    public final View topSpacer;
    @NonNull
    public final View bottomSpacer;
    @NonNull
    public final RecruitEnterpriseDetailShimmerView shimmerView;

    private ActivityRecruitEnterpriseDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull View dividerView, @NonNull ConsecutiveScrollView scrollView,
            @NonNull LoadingFooter footer, @NonNull ImageView imageView,
            @NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout,
            @NonNull ConsecutivePager pager, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout contentLayout, @NonNull RecruitPositionDetailTitleBar titleBar,
            @NonNull RecruitEnterpriseDetailTabView tabView, @NonNull View dividerTop,
            @NonNull RecruitEnterpriseDetailInfoView infoView,
            @NonNull RecruitEnterpriseDetailTabView tabViewBottom, @NonNull View topSpacer,
            @NonNull View bottomSpacer, @NonNull RecruitEnterpriseDetailShimmerView shimmerView) {
        this.rootLayout = rootView;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.footer = footer;
        this.imageView = imageView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.pager = pager;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.tabView = tabView;
        this.dividerTop = dividerTop;
        this.infoView = infoView;
        this.tabViewBottom = tabViewBottom;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRecruitEnterpriseDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitEnterpriseDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing the parent still lets it supply
        // layout params for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_recruit_enterprise_detail, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with a null parent this addView call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitEnterpriseDetailBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up so the code after the block can name the view
        // that was not found.
        int id;
        // Each break leaves the block before the return and falls through to the exception below.
        // Only a complete set of views reaches the constructor.
        missingId: {
            id = R.id.divider_view;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when no view has this ID.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.footer;
            LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.left_layout;
            FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.right_layout;
            FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.pager;
            ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // This cast is the only step here that cannot break out. If the layout's root were not
            // a RelativeLayout, it would throw ClassCastException instead of the missing-ID error.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.detail_title_bar;
            RecruitPositionDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tab_view;
            RecruitEnterpriseDetailTabView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.info_view;
            RecruitEnterpriseDetailInfoView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.tab_view_bottom;
            RecruitEnterpriseDetailTabView tabViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (tabViewBottom == null) {
                break missingId;
            }

            id = R.id.top_spacer;
            View topSpacer = ViewBindings.findChildViewById(rootView, id);
            if (topSpacer == null) {
                break missingId;
            }

            id = R.id.bottom_spacer;
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            RecruitEnterpriseDetailShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. rootView appears
            // twice, once as the root and once as contentLayout.
            return new ActivityRecruitEnterpriseDetailBinding((RelativeLayout) rootView, dividerView,
                    scrollView, footer, imageView, leftLayout, rightLayout, pager, refreshLayout,
                    contentLayout, titleBar, tabView, dividerTop, infoView, tabViewBottom,
                    topSpacer, bottomSpacer, shimmerView);
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name, so the message
        // names the view that was not found rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a partly filled binding, so every
        // public field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
