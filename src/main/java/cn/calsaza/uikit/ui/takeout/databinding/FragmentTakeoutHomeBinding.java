/*
 * Binds the inflated takeout home layout to final, typed references to its required views, so
 * callers reach each widget through a field instead of repeated lookups. Callers either call
 * inflate, which inflates the layout and hands the new root to bind, or call bind on a view that
 * is already inflated. bind resolves each view by id in a fixed order and builds the binding only
 * when every lookup succeeds. The first absent id stops the walk and is reported in a
 * NullPointerException. The object keeps no state beyond the root and the views it found.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSelectionBrandsLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSpecialAdsLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSpecialOfferLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutNavLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTitleBar;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.HotSearchFlipper;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * and holds the view found under its id.
 */
public final class FragmentTakeoutHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value of getRoot; it is never looked up by id, only cast
     * from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under the unprefixed scrollView id, the same constant the waimai home binding uses,
     * rather than a takeout-prefixed one.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LoadingFooter loadingFooter;
    @NonNull
    public final ClassicsHeader classicsHeader;
    @NonNull
    public final ImageView firstIconView;
    @NonNull
    public final ImageView secondIconView;
    @NonNull
    public final ImageView thirdIconView;
    @NonNull
    public final MarginAutoBannerLayout autoBannerLayout;
    @NonNull
    public final FrameLayout topFrameLayout;
    @NonNull
    public final TakeoutNavLayout navLayout;
    @NonNull
    public final FrameLayout bottomFrameLayout;
    @NonNull
    public final TakeOutSelectionBrandsLayout brandsLayout;
    @NonNull
    public final TakeOutSpecialAdsLayout specialAdsLayout;
    @NonNull
    public final TakeOutSpecialOfferLayout specialOfferLayout;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TakeOutBusinessLayout businessLayout;
    /**
     * Found by id beneath the root and kept apart from rootView, even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout contentRootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final TakeoutTitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final HotSearchFlipper hotSearchFlipper;
    @NonNull
    public final TakeoutLocFailedHintView locFailedHintView;
    /**
     * The three divider fields (this one, the next one and thirdDividerView) are typed only as
     * View, so bind applies no narrower cast and accepts any view class under those ids.
     */
    @NonNull
    public final View firstDividerView;@NonNull
    public final View secondDividerView;
    @NonNull
    public final TakeoutSortSelectionView sortSelectionView;
    @NonNull
    public final View thirdDividerView;
    @NonNull
    public final TakeoutTurnOnLocatePermissionHintView locatePermissionHintView;


    /**
     * Stores the views exactly as bind passes them. Parameters are positional and several share a
     * type (three ImageView icons, two FrameLayouts, two RelativeLayouts, three divider Views), so
     * reordering either list still compiles but wires fields to the wrong views.
     */
    private FragmentTakeoutHomeBinding(
            @NonNull RelativeLayout rootView, @NonNull ConsecutiveScrollView scrollView,
            @NonNull ImageView iconView, @NonNull LoadingFooter loadingFooter,
            @NonNull ClassicsHeader classicsHeader, @NonNull ImageView firstIconView,
            @NonNull ImageView secondIconView,
            @NonNull ImageView thirdIconView, @NonNull MarginAutoBannerLayout autoBannerLayout,
            @NonNull FrameLayout topFrameLayout,
            @NonNull TakeoutNavLayout navLayout,
            @NonNull FrameLayout bottomFrameLayout, @NonNull TakeOutSelectionBrandsLayout brandsLayout,
            @NonNull TakeOutSpecialAdsLayout specialAdsLayout,
            @NonNull TakeOutSpecialOfferLayout specialOfferLayout,
            @NonNull LinearLayout linearContainer,
            @NonNull TakeOutBusinessLayout businessLayout,
            @NonNull RelativeLayout contentRootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            @NonNull TakeoutTitleBar titleBar,
            @NonNull TextView titleText,
            @NonNull HotSearchFlipper hotSearchFlipper,
            @NonNull TakeoutLocFailedHintView locFailedHintView,
            @NonNull View firstDividerView,@NonNull View secondDividerView,
            @NonNull TakeoutSortSelectionView sortSelectionView,
            @NonNull View thirdDividerView,
            @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHintView
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.iconView = iconView;
        this.loadingFooter = loadingFooter;
        this.classicsHeader = classicsHeader;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.autoBannerLayout = autoBannerLayout;
        this.topFrameLayout = topFrameLayout;
        this.navLayout = navLayout;
        this.bottomFrameLayout = bottomFrameLayout;
        this.brandsLayout = brandsLayout;
        this.specialAdsLayout = specialAdsLayout;
        this.specialOfferLayout = specialOfferLayout;
        this.linearContainer = linearContainer;
        this.businessLayout = businessLayout;
        this.contentRootLayout = contentRootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.hotSearchFlipper = hotSearchFlipper;
        this.locFailedHintView = locFailedHintView;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
        this.sortSelectionView = sortSelectionView;
        this.thirdDividerView = thirdDividerView;
        this.locatePermissionHintView = locatePermissionHintView;
    }





    /**
     * Returns the RelativeLayout that bind received, so the host can add it or return it as its
     * view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentTakeoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because the attach branch calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentTakeoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attach makes inflate return the layout root itself rather than parent,
        // which bind needs to find its views; parent, when given, still supplies the root's layout
        // params, and any attaching is done by hand below.
        View root = inflater.inflate(TakeoutResources.LayoutIds.fragmentTakeoutHome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds every required id; the view itself must be a
     * RelativeLayout for the final cast.
     */
    @NonNull
    public static FragmentTakeoutHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because it is set before each search, after a
        // break it names exactly the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and the return at
        // its end is reached only when all lookups succeeded, so a partly filled binding is never
        // built.
        missingId:
        {
            id = TakeoutResources.ViewIds.scrollView;
            // findChildViewById searches beneath rootView. If the view under this id has another
            // class, the cast throws ClassCastException, which is a separate failure from the
            // missing-id path.
            ConsecutiveScrollView scrollView = (ConsecutiveScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutIconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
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
            id = TakeoutResources.ViewIds.takeoutFirstIconView;
            ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIconView == null) {
                break missingId;
            }
            id = TakeoutResources.ViewIds.takeoutSecondIconView;
            ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIconView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutThirdIconView;
            ImageView thirdIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdIconView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutBannerLayout;
            MarginAutoBannerLayout autoBannerLayout = (MarginAutoBannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoBannerLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutTopFrameLayout;
            FrameLayout topFrameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (topFrameLayout == null) {
                break missingId;
            }

            // Example: in a layout without the takeoutNavLayout view, the lookups through
            // topFrameLayout succeed and this one returns null. The break leaves id equal to
            // takeoutNavLayout, and the exception carries that resource's name.
            id = TakeoutResources.ViewIds.takeoutNavLayout;
            TakeoutNavLayout navLayout = (TakeoutNavLayout)ViewBindings.findChildViewById(rootView, id);
            if (navLayout == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.takeoutBottomFrameLayout;
            FrameLayout bottomFrameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (bottomFrameLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutBrandsLayout;
            // No explicit cast here: findChildViewById is generic, so the target type is inferred
            // from the variable, and a view of the wrong class still fails at this assignment.
            TakeOutSelectionBrandsLayout brandsLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandsLayout == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.takeoutSpecialAdsLayout;
            TakeOutSpecialAdsLayout specialAdsLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialAdsLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutSpecialOfferLayout;
            TakeOutSpecialOfferLayout specialOfferLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialOfferLayout == null) {
                break missingId;
            }


            id = TakeoutResources.ViewIds.takeoutLinearContainer;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutBusinessLayout;
            TakeOutBusinessLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutContentRootLayout;
            RelativeLayout contentRootLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentRootLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Like scrollView, loadingFooter and classicsHeader, this id has no takeout prefix and
            // is the same constant the waimai home binding looks up.
            id = TakeoutResources.ViewIds.refreshLayout;
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutTitleBar;
            TakeoutTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutHotSearchFlipper;
            HotSearchFlipper hotSearchFlipper = (HotSearchFlipper)ViewBindings.findChildViewById(rootView, id);
            if (hotSearchFlipper == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutLocFailedHintView;
            TakeoutLocFailedHintView locFailedHintView = (TakeoutLocFailedHintView)ViewBindings.findChildViewById(rootView, id);
            if (locFailedHintView == null) {
                break missingId;
            }

            // Typed as plain View, so any view under this id satisfies the lookup.
            id = TakeoutResources.ViewIds.takeoutFirstDividerView;
            View firstDividerView = ViewBindings.findChildViewById(rootView, id);
            if (firstDividerView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutSecondDividerView;
            View secondDividerView = ViewBindings.findChildViewById(rootView, id);
            if (secondDividerView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutSortSelectionView;
            TakeoutSortSelectionView sortSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (sortSelectionView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutThirdDividerView;
            View thirdDividerView = ViewBindings.findChildViewById(rootView, id);
            if (thirdDividerView == null) {
                break missingId;
            }

            id = TakeoutResources.ViewIds.takeoutLocatePermissionHintView;
            TakeoutTurnOnLocatePermissionHintView locatePermissionHintView = ViewBindings.findChildViewById(rootView, id);
            if (locatePermissionHintView == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. rootView is cast
            // only here, after all lookups, so a root that is not a RelativeLayout but holds every
            // id fails with ClassCastException rather than the missing-view error.
            return new FragmentTakeoutHomeBinding((RelativeLayout) rootView, scrollView, iconView, loadingFooter, classicsHeader, firstIconView, secondIconView,thirdIconView, autoBannerLayout, topFrameLayout,navLayout,bottomFrameLayout,brandsLayout,specialAdsLayout,specialOfferLayout,linearContainer,businessLayout,contentRootLayout,recyclerView,refreshLayout,titleBar,titleText,hotSearchFlipper,locFailedHintView,firstDividerView,secondDividerView,sortSelectionView,thirdDividerView,locatePermissionHintView);
        }

        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view. The local may share the label's name because Java keeps labels in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so its @NonNull result holds on every path that
        // returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
