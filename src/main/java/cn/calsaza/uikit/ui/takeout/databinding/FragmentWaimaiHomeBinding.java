/*
 * Binds the inflated waimai home layout to final, typed references to its required views,
 * following the same pattern as the takeout home binding over a different set of ids. inflate
 * inflates the fragmentWaimaiHome layout and passes its root to bind. bind finds each view by id
 * in a fixed order and builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. Nothing is stored besides the root and the
 * views it found.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiHomeNavView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiHomeRecBusinessAdsView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiHomeTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.HotSearchFlipper;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Created only by bind through the private constructor; fields are final and set once.
 */
public final class FragmentWaimaiHomeBinding implements ViewBinding {
    /**
     * Outer RelativeLayout returned by getRoot; it is never looked up by id, only cast from the
     * view given to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final MarginAutoBannerLayout autoBannerLayout;
    @NonNull
    public final LoadingFooter loadingFooter;
    @NonNull
    public final ClassicsHeader classicsHeader;
    @NonNull
    public final HotSearchFlipper hotSearchFlipper;
    @NonNull
    public final TakeoutLocFailedHintView locFailedHintView;
    /**
     * Filled from the constructor parameter waimaiHomeNavView, so the field and parameter names
     * differ when tracing it.
     */
    @NonNull
    public final WaimaiHomeNavView navView;
    @NonNull
    public final WaimaiHomeRecBusinessAdsView recBusinessAdsView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Passed in as secondRecommendRecyclerView and found under waimaiSecondRecyclerView. It shares
     * its type with recyclerView, so only argument order tells the two apart.
     */
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final WaimaiHomeTitleBar titleBar;

    @NonNull
    public final RelativeLayout contentRootLayout;

    /**
     * Same type as autoBannerLayout, but found under waimaiSecondBannerLayout, while
     * autoBannerLayout comes from waimaiBannerLayout.
     */
    @NonNull
    public final MarginAutoBannerLayout secondAutoBannerLayout;

    @NonNull
    public final TakeoutTurnOnLocatePermissionHintView locatePermissionHintView;


    /**
     * Parameters are positional and several share a type (two RecyclerViews, two
     * MarginAutoBannerLayouts, two RelativeLayouts). Swapping two of a kind in bind's call still
     * compiles and wires the wrong views without any error.
     */
    private FragmentWaimaiHomeBinding(
            @NonNull RelativeLayout rootView, @NonNull ConsecutiveScrollView scrollView,
            @NonNull MarginAutoBannerLayout autoBannerLayout,
            @NonNull LoadingFooter loadingFooter, @NonNull ClassicsHeader classicsHeader,

            @NonNull HotSearchFlipper hotSearchFlipper,
            @NonNull TakeoutLocFailedHintView locFailedHintView,

            @NonNull WaimaiHomeNavView waimaiHomeNavView,
            @NonNull WaimaiHomeRecBusinessAdsView  recBusinessAdsView,

            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView secondRecommendRecyclerView,
            @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,

            @NonNull TabLayout tabLayout,
            @NonNull WaimaiHomeTitleBar titleBar,

            @NonNull RelativeLayout contentRootLayout,
            @NonNull MarginAutoBannerLayout secondAutoBannerLayout,
            @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHintView
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.autoBannerLayout = autoBannerLayout;
        this.loadingFooter = loadingFooter;
        this.classicsHeader = classicsHeader;

        this.hotSearchFlipper = hotSearchFlipper;
        //定位失败提示视图
        this.locFailedHintView = locFailedHintView;
        this.navView = waimaiHomeNavView;
        this.recBusinessAdsView = recBusinessAdsView;

        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecommendRecyclerView;
        this.refreshLayout = refreshLayout;

        this.tabLayout = tabLayout;
        this.titleBar = titleBar;

        this.contentRootLayout = contentRootLayout;
        this.secondAutoBannerLayout = secondAutoBannerLayout;
        this.locatePermissionHintView = locatePermissionHintView;
    }





    /**
     * Returns the RelativeLayout handed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaimaiHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Pass a non-null parent whenever attachToParent is true, since that branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentWaimaiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attach makes inflate return the layout root itself; parent still
        // supplies its layout params, and the addView below does any attaching.
        View root = inflater.inflate(TakeoutResources.LayoutIds.fragmentWaimaiHome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every listed id beneath rootView and a RelativeLayout root.
     */
    @NonNull
    public static FragmentWaimaiHomeBinding bind(@NonNull View rootView) {
        // Set before each search so that, after a break, it names the view that was missing.
        int id;
        // Each failed lookup leaves this block early, so the constructor runs only once all views
        // are found.
        missingId:
        {
            // scrollView, loadingFooter, classicsHeader and refreshLayout use the same unprefixed
            // id constants as the takeout home binding; the other ids here carry a waimai prefix.
            id = TakeoutResources.ViewIds.scrollView;
            ConsecutiveScrollView scrollView = (ConsecutiveScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiBannerLayout;
            MarginAutoBannerLayout autoBannerLayout = (MarginAutoBannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoBannerLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.loadingFooter;
            LoadingFooter loadingFooter = (LoadingFooter) ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.classicsHeader;
            ClassicsHeader classicsHeader = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiHotSearchFlipper;
            HotSearchFlipper hotSearchFlipper = (HotSearchFlipper)ViewBindings.findChildViewById(rootView, id);
            if (hotSearchFlipper == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiLocFailedHintView;
            TakeoutLocFailedHintView locFailedHintView = (TakeoutLocFailedHintView)
                    ViewBindings.findChildViewById(rootView, id);
            if (locFailedHintView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiNavView;
            WaimaiHomeNavView navView = (WaimaiHomeNavView)ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.waimaiRecBusinessAdsView;
            // No cast needed: findChildViewById is generic and infers the type, yet a view of the
            // wrong class still throws at this assignment.
            WaimaiHomeRecBusinessAdsView recBusinessAdsView =
                    ViewBindings.findChildViewById(rootView,  id);
            if (recBusinessAdsView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiSecondRecyclerView;
            RecyclerView secondRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecommendRecyclerView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.refreshLayout;
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Example: if the layout has no waimaiTabLayout view, every earlier lookup succeeds
            // and this one returns null. id stays waimaiTabLayout, and the exception message
            // carries its resource name.
            id = TakeoutResources.ViewIds.waimaiTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.waimaiTitleBar;
            WaimaiHomeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }




            id = TakeoutResources.ViewIds.waimaiContentRootLayout;
            RelativeLayout contentRootLayout = (RelativeLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (contentRootLayout == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.waimaiSecondBannerLayout;
            MarginAutoBannerLayout secondAutoBannerLayout = (MarginAutoBannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondAutoBannerLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.waimaiLocatePermissionHintView;
            TakeoutTurnOnLocatePermissionHintView locatePermissionHintView = (TakeoutTurnOnLocatePermissionHintView)
                    ViewBindings.findChildViewById(rootView, id);
            if (locatePermissionHintView == null) {
                break missingId;
            }

            // Argument order must match the constructor: secondRecommendRecyclerView fills the
            // secondRecyclerView field and navView fills navView. The root cast happens here,
            // after all lookups, so a wrong root type fails with ClassCastException.
            return new FragmentWaimaiHomeBinding((RelativeLayout) rootView, scrollView,
                    autoBannerLayout,  loadingFooter, classicsHeader,hotSearchFlipper,locFailedHintView , navView,
                    recBusinessAdsView ,recyclerView,secondRecommendRecyclerView,
                    refreshLayout, tabLayout, titleBar, contentRootLayout,
                    secondAutoBannerLayout, locatePermissionHintView);
        }

        // Converts the numeric id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
