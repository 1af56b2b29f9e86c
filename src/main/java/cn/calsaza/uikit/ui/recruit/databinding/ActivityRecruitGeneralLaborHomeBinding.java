/*
 * Connects the activity_recruit_general_labor_home layout to typed fields. inflate builds the view
 * tree from that layout and hands it to bind. bind looks up each required child by id in a fixed
 * order and only then calls the private constructor. The first id not found stops the lookups and
 * raises an exception naming it, so a partly filled binding is never returned.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborHomeTabSelectionView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborHomeTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborListAdvView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborListTitleBar;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSearchListTabView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_general_labor_home layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitGeneralLaborHomeBinding implements ViewBinding {
    /**
     * This is the view handed to bind, cast to LinearLayout. Unlike rootLayout below, it is not
     * looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final View headerMask;

    @NonNull
    public final RecruitGeneralLaborListAdvView homeHeader;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final LinearLayout layoutStickyBar;

    @NonNull
    public final LoadingFooter refreshFooter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * rootLayout is found among rootView's descendants by id, so it is a child view and not the
     * object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final RecruitSearchListTabView tabJobSearch;

    @NonNull
    public final RecruitGeneralLaborHomeTabView tabRecruitment;

    @NonNull
    public final RecruitGeneralLaborHomeTabSelectionView tabSelectionView;

    @NonNull
    public final RecruitGeneralLaborListTitleBar titleBar;

    @NonNull
    public final AutoFitHeightViewPager viewPager;

    /**
     * This field is declared and passed last but assigned right after rootView in the constructor.
     * The order of assignment has no effect, since every field is final and set before the
     * constructor returns.
     */
    @NonNull
    public final LinearLayout layoutTabHeader;

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * found. Each parameter goes to the field of the same name.
     */
    private ActivityRecruitGeneralLaborHomeBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull View headerMask, @NonNull RecruitGeneralLaborListAdvView homeHeader, @NonNull ImageView ivClear, @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutStickyBar, @NonNull LoadingFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rootLayout, @NonNull ConsecutiveScrollView scrollView, @NonNull View statusBarView, @NonNull RecruitSearchListTabView tabJobSearch, @NonNull RecruitGeneralLaborHomeTabView tabRecruitment, @NonNull RecruitGeneralLaborHomeTabSelectionView tabSelectionView, @NonNull RecruitGeneralLaborListTitleBar titleBar, @NonNull AutoFitHeightViewPager viewPager, @NonNull LinearLayout layoutTabHeader) {
        this.rootView = rootView;
        this.layoutTabHeader = layoutTabHeader;
        this.etSearch = etSearch;
        this.headerMask = headerMask;
        this.homeHeader = homeHeader;
        this.ivClear = ivClear;
        this.layoutSearch = layoutSearch;
        this.layoutStickyBar = layoutStickyBar;
        this.refreshFooter = refreshFooter;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.statusBarView = statusBarView;
        this.tabJobSearch = tabJobSearch;
        this.tabRecruitment = tabRecruitment;
        this.tabSelectionView = tabSelectionView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view that bind was given.
        return rootView;
    }

    @NonNull
    public static ActivityRecruitGeneralLaborHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout attributes get no parent to build
        // layout params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. A
        // non-null parent still supplies layout params for the root. With attachToParent true and
        // a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_recruit_general_labor_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same checks whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborHomeBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing.
        int id;
        // In this labeled block, any break skips the constructor call and falls through to the
        // exception below.
        missingId: {
            id = R.id.etSearch;
            // findChildViewById searches the views beneath rootView, not rootView itself. If an id
            // occurs twice, whichever match the search reaches first is the one bound.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.headerMask;
            View headerMask = ViewBindings.findChildViewById(rootView, id);
            if (headerMask == null) {
                break missingId;
            }

            id = R.id.homeHeader;
            RecruitGeneralLaborListAdvView homeHeader = ViewBindings.findChildViewById(rootView, id);
            if (homeHeader == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.layoutStickyBar;
            LinearLayout layoutStickyBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStickyBar == null) {
                break missingId;
            }

            // Every lookup follows the same pattern, so the order of the checks decides which id
            // is reported when several are missing. For example, with both refreshFooter and
            // viewPager absent, only refreshFooter is named.
            id = R.id.refreshFooter;
            LoadingFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
            if (refreshFooter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tabJobSearch;
            RecruitSearchListTabView tabJobSearch = ViewBindings.findChildViewById(rootView, id);
            if (tabJobSearch == null) {
                break missingId;
            }

            id = R.id.tabRecruitment;
            RecruitGeneralLaborHomeTabView tabRecruitment = ViewBindings.findChildViewById(rootView, id);
            if (tabRecruitment == null) {
                break missingId;
            }

            id = R.id.tabSelectionView;
            RecruitGeneralLaborHomeTabSelectionView tabSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (tabSelectionView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitGeneralLaborListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoFitHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // layoutTabHeader is checked last, so it is reported only when every other id is
            // present.
            id = R.id.layoutTabHeader;
            LinearLayout layoutTabHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabHeader == null) {
                break missingId;
            }

            // The cast to LinearLayout throws a ClassCastException if the layout's root is another
            // type, even when every child was found.
            return new ActivityRecruitGeneralLaborHomeBinding((LinearLayout) rootView, etSearch, headerMask, homeHeader, ivClear, layoutSearch, layoutStickyBar, refreshFooter, refreshLayout, rootLayout, scrollView, statusBarView, tabJobSearch, tabRecruitment, tabSelectionView, titleBar, viewPager, layoutTabHeader);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
