/*
 * Binds a screen layout with a LinearLayout root to twenty-three typed fields, most of them the
 * package's own widgets or library views. Both inflate overloads forward the inflated tree to
 * bind, which resolves each id in the fixed order shown and builds one immutable instance. If any
 * view is absent, bind throws instead and names the first missing id. Each bind call returns a
 * fresh object holding references into the tree it was given, and instances share no state. With
 * this many same-typed fields, keeping bind's lookups, its constructor call and the constructor's
 * parameter list in the same order is what keeps each field tied to the right view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2CustomMenuView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2JobIntentionAddView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2ResumeHintView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2TabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2TitleBar;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairInternetBasicInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionSelectionView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the fragment_recruit_home2 layout. Every field is non-null once bind returns.
 */
public final class FragmentRecruitHome2Binding implements ViewBinding {
    /**
     * The object bind received, cast to LinearLayout there, and the value getRoot returns.
     * searchLayout, stickyHeaderLayout and tabLayout are separate LinearLayouts found by id
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaTV;

    /**
     * The field name and the declared type differ. bind finds it by R.id.bannerView and casts the
     * result to RecruitHome2CustomMenuView.
     */
    @NonNull
    public final RecruitHome2CustomMenuView bannerView;

    /**
     * Looked up by R.id.extraInfoView and typed as RecruitJobFairInternetBasicInfoView. The name
     * is not derived from the type.
     */
    @NonNull
    public final RecruitJobFairInternetBasicInfoView extraInfoView;

    @NonNull
    public final RecruitGeneralLaborView generalLaborView;

    /**
     * Typed only as View, like statusBarView and titleBgView, so any view class under this id is
     * accepted.
     */
    @NonNull
    public final View headerBackgroundView;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final RecruitHome2JobIntentionAddView jobIntentionView;

    /**
     * Typed as the package's LoadingFooter widget, looked up by R.id.loadMoreFooter.
     */
    @NonNull
    public final LoadingFooter loadMoreFooter;

    /**
     * nearbyTab and newestTab share the type RecruitHome2TabView, so only their ids keep them
     * apart. Swapping their positions in the constructor or in bind's call would compile and
     * silently exchange them.
     */
    @NonNull
    public final RecruitHome2TabView nearbyTab;

    @NonNull
    public final RecruitHome2TabView newestTab;

    /**
     * Looked up by R.id.recruitInfoView but typed as RecruitPositionSelectionView.
     */
    @NonNull
    public final RecruitPositionSelectionView recruitInfoView;

    /**
     * Typed as the SmartRefreshLayout library's class, so its refresh API is available without a
     * cast.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Found by R.id.resumeGuideView and typed as RecruitHome2ResumeHintView.
     */
    @NonNull
    public final RecruitHome2ResumeHintView resumeGuideView;

    @NonNull
    public final TextView searchHintTV;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView selectionTV;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout stickyHeaderLayout;

    /**
     * Typed as the package's ConsecutiveScrollView, found by R.id.stickyScrollView.
     */
    @NonNull
    public final ConsecutiveScrollView stickyScrollView;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final RecruitHome2TitleBar titleBar;

    @NonNull
    public final View titleBgView;

    /**
     * Typed as the package's ConsecutivePager, found by R.id.viewPager.
     */
    @NonNull
    public final ConsecutivePager viewPager;

    /**
     * Private, so bind is the only caller. The twenty-three child arguments are positional, and
     * several types repeat: four TextViews, three Views, three LinearLayouts besides the root, and
     * two RecruitHome2TabViews. A reordering within any of those groups compiles without error but
     * misassigns fields.
     */
    private FragmentRecruitHome2Binding(@NonNull LinearLayout rootView, @NonNull TextView areaTV, @NonNull RecruitHome2CustomMenuView bannerView, @NonNull RecruitJobFairInternetBasicInfoView extraInfoView, @NonNull RecruitGeneralLaborView generalLaborView, @NonNull View headerBackgroundView, @NonNull FrameLayout headerContainer, @NonNull RecruitHome2JobIntentionAddView jobIntentionView, @NonNull LoadingFooter loadMoreFooter, @NonNull RecruitHome2TabView nearbyTab, @NonNull RecruitHome2TabView newestTab, @NonNull RecruitPositionSelectionView recruitInfoView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecruitHome2ResumeHintView resumeGuideView, @NonNull TextView searchHintTV, @NonNull LinearLayout searchLayout, @NonNull TextView selectionTV, @NonNull View statusBarView, @NonNull LinearLayout stickyHeaderLayout, @NonNull ConsecutiveScrollView stickyScrollView, @NonNull LinearLayout tabLayout, @NonNull RecruitHome2TitleBar titleBar, @NonNull View titleBgView, @NonNull ConsecutivePager viewPager) {
        this.rootView = rootView;
        this.areaTV = areaTV;
        this.bannerView = bannerView;
        this.extraInfoView = extraInfoView;
        this.generalLaborView = generalLaborView;
        this.headerBackgroundView = headerBackgroundView;
        this.headerContainer = headerContainer;
        this.jobIntentionView = jobIntentionView;
        this.loadMoreFooter = loadMoreFooter;
        this.nearbyTab = nearbyTab;
        this.newestTab = newestTab;
        this.recruitInfoView = recruitInfoView;
        this.refreshLayout = refreshLayout;
        this.resumeGuideView = resumeGuideView;
        this.searchHintTV = searchHintTV;
        this.searchLayout = searchLayout;
        this.selectionTV = selectionTV;
        this.statusBarView = statusBarView;
        this.stickyHeaderLayout = stickyHeaderLayout;
        this.stickyScrollView = stickyScrollView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.titleBgView = titleBgView;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the return type from View to LinearLayout for callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitHome2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes do not become LayoutParams until some
        // container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitHome2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent is passed only so that LayoutParams of its type
        // are built for the root, and attaching happens manually below.
        View root = inflater.inflate(R.layout.fragment_recruit_home2, parent, false);
        // When attachToParent is true, parent must not be null, or this call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitHome2Binding bind(@NonNull View rootView) {
        // Reassigned before each of the twenty-three lookups, so on a break it holds the id that
        // failed.
        int id;
        // A break anywhere in this labeled block skips the return and reaches the throw. The
        // lookup order runs from areaTV down to viewPager, and that order decides which id is
        // reported.
        missingId: {
            id = R.id.areaTV;
            TextView areaTV = ViewBindings.findChildViewById(rootView, id);
            if (areaTV == null) {
                break missingId;
            }

            id = R.id.bannerView;
            // findChildViewById's generic return is cast at this assignment, so a view under this
            // id that is not a RecruitHome2CustomMenuView throws ClassCastException here instead
            // of being reported as missing.
            RecruitHome2CustomMenuView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.extraInfoView;
            RecruitJobFairInternetBasicInfoView extraInfoView = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoView == null) {
                break missingId;
            }

            id = R.id.generalLaborView;
            RecruitGeneralLaborView generalLaborView = ViewBindings.findChildViewById(rootView, id);
            if (generalLaborView == null) {
                break missingId;
            }

            id = R.id.headerBackgroundView;
            View headerBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (headerBackgroundView == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.jobIntentionView;
            RecruitHome2JobIntentionAddView jobIntentionView = ViewBindings.findChildViewById(rootView, id);
            if (jobIntentionView == null) {
                break missingId;
            }

            id = R.id.loadMoreFooter;
            LoadingFooter loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.nearbyTab;
            // nearbyTab is resolved before newestTab. Although both have the same type, each stays
            // tied to its own id.
            RecruitHome2TabView nearbyTab = ViewBindings.findChildViewById(rootView, id);
            if (nearbyTab == null) {
                break missingId;
            }

            id = R.id.newestTab;
            RecruitHome2TabView newestTab = ViewBindings.findChildViewById(rootView, id);
            if (newestTab == null) {
                break missingId;
            }

            id = R.id.recruitInfoView;
            RecruitPositionSelectionView recruitInfoView = ViewBindings.findChildViewById(rootView, id);
            if (recruitInfoView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.resumeGuideView;
            RecruitHome2ResumeHintView resumeGuideView = ViewBindings.findChildViewById(rootView, id);
            if (resumeGuideView == null) {
                break missingId;
            }

            id = R.id.searchHintTV;
            TextView searchHintTV = ViewBindings.findChildViewById(rootView, id);
            if (searchHintTV == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.selectionTV;
            TextView selectionTV = ViewBindings.findChildViewById(rootView, id);
            if (selectionTV == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.stickyHeaderLayout;
            LinearLayout stickyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyHeaderLayout == null) {
                break missingId;
            }

            id = R.id.stickyScrollView;
            ConsecutiveScrollView stickyScrollView = ViewBindings.findChildViewById(rootView, id);
            if (stickyScrollView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitHome2TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleBgView;
            View titleBgView = ViewBindings.findChildViewById(rootView, id);
            if (titleBgView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ConsecutivePager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed. The cast requires the layout's
            // root to be a LinearLayout, and the argument order must match the constructor's
            // parameter order.
            return new FragmentRecruitHome2Binding((LinearLayout) rootView, areaTV, bannerView, extraInfoView, generalLaborView, headerBackgroundView, headerContainer, jobIntentionView, loadMoreFooter, nearbyTab, newestTab, recruitInfoView, refreshLayout, resumeGuideView, searchHintTV, searchLayout, selectionTV, statusBarView, stickyHeaderLayout, stickyScrollView, tabLayout, titleBar, titleBgView, viewPager);
        }
        // For example, if both refreshLayout and viewPager are absent, the refreshLayout lookup
        // fails first, so the message ends with the package:id/refreshLayout name and viewPager is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
