/*
 * Gives typed access to the views of the mall home layout. inflate() builds the view tree from its
 * layout resource and passes the root to bind(). bind() looks up 23 required children by id, in a
 * fixed order, and passes them to the private constructor. If one of them is absent, bind() stops
 * there and throws a NullPointerException carrying that view's resource name, so a binding exists
 * only when all 23 were found. The constructor then looks up 13 more views by id from the same
 * root, and it stores adsLayout a second time under the name adLayout.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallAdsLayout;
import cn.calsaza.uikit.ui.mall.widget.MallAnnounceView;
import cn.calsaza.uikit.ui.mall.widget.MallNavLayout;
import cn.calsaza.uikit.ui.mall.widget.MallSearchBar;
import cn.calsaza.uikit.ui.mall.widget.MallTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.SearchImageLoadingView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * Implements ViewBinding, so code written against that interface reaches the tree only through
 * getRoot().
 */
public final class FragmentMallHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed through getRoot(). bind() casts it to RelativeLayout, so
     * a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as adsLayout, because the constructor assigns both from one argument. Either
     * name reaches the one view.
     */
    @NonNull
    public final MallAdsLayout adLayout;

    @NonNull
    public final View contentBackground;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final SearchImageLoadingView imageSearchLoading;

    @NonNull
    public final View moduleEndView;

    @NonNull
    public final LoadingFooter refreshFooter;

    @NonNull
    public final View refreshTipView;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final View stickyHeader;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final View titleBackground;

    @NonNull
    public final View topBackground;

    @NonNull
    public final AutoFitHeightViewPager viewPager;

    @NonNull
    public final MarginAutoBannerLayout bannerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final MallAdsLayout adsLayout;

    @NonNull
    public final MallNavLayout navLayout;

    @NonNull
    public final RelativeLayout searchContainer;

    @NonNull
    public final LinearLayout categoryContainer;

    @NonNull
    public final MallTitleBar titleBar;

    @NonNull
    public final ConsecutivePager pager;
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Space space;

    @NonNull
    public final LinearLayout announceContainer;

    @NonNull
    public final MallAnnounceView announceView;

    @NonNull
    public final MallSearchBar searchBar;

    @NonNull
    public final View firstOverlay;

    @NonNull
    public final View secondOverlay;

    @NonNull
    public final SearchImageLoadingView searchLoadingView;

    @NonNull
    public final View thirdOverlay;

    /**
     * Private, so instances come only from bind(), which has already found every argument. Several
     * parameters share a type (the three overlays, the dividers, the LinearLayouts), so swapping
     * two of them in a call would still compile but bind the wrong views.
     */
    private FragmentMallHomeBinding(@NonNull RelativeLayout rootView,
                                    @NonNull MarginAutoBannerLayout bannerLayout,
                                    @NonNull LinearLayout contentLayout,
                                    @NonNull ConsecutiveScrollView scrollView,
                                    @NonNull LoadingFooter loadingFooter,
                                    @NonNull View headerDivider,
                                    @NonNull ClassicsHeader refreshHeader,
                                    @NonNull ImageView backgroundImage,
                                    @NonNull MallAdsLayout adsLayout,
                                    @NonNull MallNavLayout navLayout,
                                    @NonNull RelativeLayout searchContainer,
                                    @NonNull LinearLayout categoryContainer,
                                    @NonNull MallTitleBar titleBar,
                                    @NonNull ConsecutivePager pager,
                                    @NonNull View bottomDivider,
                                    @NonNull SmartRefreshLayout refreshLayout,
                                    @NonNull Space space,
                                    @NonNull LinearLayout announceContainer,
                                    @NonNull MallAnnounceView announceView,
                                    @NonNull MallSearchBar searchBar,
                                    @NonNull View firstOverlay,
                                    @NonNull View secondOverlay,
                                    @NonNull SearchImageLoadingView searchLoadingView,
                                    @NonNull View thirdOverlay) {
        // Every field is final and set once here, so a binding never changes which views it refers
        // to.
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.loadingFooter = loadingFooter;
        this.headerDivider = headerDivider;
        this.refreshHeader = refreshHeader;
        this.backgroundImage = backgroundImage;
        this.adsLayout = adsLayout;
        this.navLayout = navLayout;
        this.searchContainer = searchContainer;
        this.categoryContainer = categoryContainer;
        this.titleBar = titleBar;
        this.pager = pager;
        this.bottomDivider = bottomDivider;
        this.refreshLayout = refreshLayout;
        this.space = space;
        this.announceContainer = announceContainer;
        this.announceView = announceView;
        this.searchBar = searchBar;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.searchLoadingView = searchLoadingView;
        this.thirdOverlay = thirdOverlay;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.adLayout = adsLayout;
        // Each of these lookups runs once, at construction. A view added to the tree later under
        // one of these ids is not reflected in the field.
        this.contentBackground = ViewBindings.findChildViewById(rootView, res.R.id.contentBackground);
        this.headerLayout = ViewBindings.findChildViewById(rootView, res.R.id.headerLayout);
        this.imageSearchLoading = ViewBindings.findChildViewById(rootView, res.R.id.imageSearchLoading);
        this.moduleEndView = ViewBindings.findChildViewById(rootView, res.R.id.moduleEndView);
        this.refreshFooter = ViewBindings.findChildViewById(rootView, res.R.id.refreshFooter);
        this.refreshTipView = ViewBindings.findChildViewById(rootView, res.R.id.refreshTipView);
        this.scrollerLayout = ViewBindings.findChildViewById(rootView, res.R.id.scrollerLayout);
        this.statusBarView = ViewBindings.findChildViewById(rootView, res.R.id.statusBarView);
        this.stickyHeader = ViewBindings.findChildViewById(rootView, res.R.id.stickyHeader);
        this.tabLayout = ViewBindings.findChildViewById(rootView, res.R.id.tabLayout);
        this.titleBackground = ViewBindings.findChildViewById(rootView, res.R.id.titleBackground);
        this.topBackground = ViewBindings.findChildViewById(rootView, res.R.id.topBackground);
        this.viewPager = ViewBindings.findChildViewById(rootView, res.R.id.viewPager);
    }

    /**
     * Returns the same RelativeLayout on every call: the root that inflate() produced, or the one
     * given to bind().
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout params declared on the root element are not resolved
     * against any container. Use the three-argument form when a parent is known.
     */
    @NonNull
    public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false still lets the inflater generate the root's
     * layout params from that parent without adding the root to it.
     */
    @NonNull
    public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards. This way inflate
        // returns the layout's own root, not the parent, and bind() receives the view it expects.
        View root = inflater.inflate(MallResources.LayoutIds.fragment_mall_home, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children one at a time, in the order listed. The first missing one ends
     * the search, so only that id is reported even when several are missing. rootView must be this
     * layout's RelativeLayout root.
     */
    @NonNull
    public static FragmentMallHomeBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so it always holds the id of the lookup that ran
        // last, which is the missing one after a break.
        int id;
        // Labeled block. On success the method returns from inside it; a break jumps past it to
        // the code that reports the missing id.
        missingId:
        {
            // Example: if banner_layout is found but content_layout is not, id holds
            // content_layout when the break runs, and the exception names content_layout.
            id = MallResources.ViewIds.banner_layout;
            MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) break missingId;

            id = MallResources.ViewIds.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;

            id = MallResources.ViewIds.scroll_view;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = MallResources.ViewIds.loading_footer;
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) break missingId;

            id = MallResources.ViewIds.header_divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) break missingId;

            id = MallResources.ViewIds.refresh_header;
            ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) break missingId;

            id = MallResources.ViewIds.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) break missingId;

            id = MallResources.ViewIds.ads_layout;
            MallAdsLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) break missingId;

            id = MallResources.ViewIds.nav_layout;
            MallNavLayout navLayout = ViewBindings.findChildViewById(rootView, id);
            if (navLayout == null) break missingId;

            id = MallResources.ViewIds.search_container;
            RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) break missingId;

            id = MallResources.ViewIds.category_container;
            LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryContainer == null) break missingId;

            id = MallResources.ViewIds.title_bar;
            MallTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;

            id = MallResources.ViewIds.pager;
            ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;

            id = MallResources.ViewIds.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) break missingId;

            id = MallResources.ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;

            id = MallResources.ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) break missingId;

            id = MallResources.ViewIds.announce_container;
            LinearLayout announceContainer = ViewBindings.findChildViewById(rootView, id);
            if (announceContainer == null) break missingId;

            id = MallResources.ViewIds.announce_view;
            MallAnnounceView announceView = ViewBindings.findChildViewById(rootView, id);
            if (announceView == null) break missingId;

            id = MallResources.ViewIds.search_bar;
            MallSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) break missingId;

            id = MallResources.ViewIds.first_overlay;
            View firstOverlay = ViewBindings.findChildViewById(rootView, id);
            if (firstOverlay == null) break missingId;

            id = MallResources.ViewIds.second_overlay;
            View secondOverlay = ViewBindings.findChildViewById(rootView, id);
            if (secondOverlay == null) break missingId;

            id = MallResources.ViewIds.search_loading_view;
            SearchImageLoadingView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (searchLoadingView == null) break missingId;

            id = MallResources.ViewIds.third_overlay;
            View thirdOverlay = ViewBindings.findChildViewById(rootView, id);
            if (thirdOverlay == null) break missingId;

            // The argument order must match the constructor's parameter list exactly.
            return new FragmentMallHomeBinding((RelativeLayout) rootView, bannerLayout, contentLayout,
                    scrollView, loadingFooter, headerDivider, refreshHeader, backgroundImage,
                    adsLayout, navLayout, searchContainer, categoryContainer, titleBar, pager,
                    bottomDivider, refreshLayout, space, announceContainer, announceView,
                    searchBar, firstOverlay, secondOverlay, searchLoadingView, thirdOverlay);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view in readable form instead of as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
