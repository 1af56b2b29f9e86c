/*
 * Binds the marriage home fragment's layout to typed view references. inflate loads the layout
 * resource and may add it to a parent, then hands the root to bind. bind looks up eleven required
 * views by id under a RelativeLayout root and passes them to the private constructor. The
 * constructor also stores five of those views in second fields, so each of those views can be
 * reached by two names. If any required view is absent, binding stops with a NullPointerException
 * that names the first id it could not find.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.marriage.widget.MarriageCellAdsLayout;
import cn.calsaza.uikit.ui.marriage.widget.MarriageSearchView;
import cn.calsaza.uikit.ui.marriage.widget.MarriageSelectionHotelLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMarriageHomeBinding implements ViewBinding {

    /**
     * The inflated layout root. bind casts it to RelativeLayout, so a layout whose root is another
     * class fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as cellAdsLayout, because the constructor assigns both from one argument.
     * Setting a property through either name changes the one view.
     */
    @NonNull
    public final MarriageCellAdsLayout adView;

    /**
     * Same object as funcModuleLayout.
     */
    @NonNull
    public final FuncModuleLayout funcView;

    /**
     * Same object as selectionHotelLayout.
     */
    @NonNull
    public final MarriageSelectionHotelLayout hotelView;

    /**
     * Same object as footer, which bind finds under the loading_footer id.
     */
    @NonNull
    public final LoadingFooter loadingFooter;

    /**
     * Same object as bannerLayout, which bind finds under the banner_layout id.
     */
    @NonNull
    public final MarginAutoBannerLayout topBanner;
    @NonNull
    public final MarginAutoBannerLayout bannerLayout;
    /**
     * Bound from the consecutive_scroll_view id, not from an id named after the field.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final LoadingFooter footer;
    @NonNull
    public final MarriageCellAdsLayout cellAdsLayout;
    @NonNull
    public final FuncModuleLayout funcModuleLayout;
    @NonNull
    public final MarriageSelectionHotelLayout selectionHotelLayout;
    @NonNull
    public final ModuleTitleBar titleBar;
    @NonNull
    public final ConsecutiveViewPager viewPager;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MarriageSearchView searchView;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private, so instances come only from bind. bind has already checked that none of these
     * arguments is null.
     */
    private FragmentMarriageHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull MarginAutoBannerLayout bannerLayout, @NonNull ConsecutiveScrollView scrollView,
            @NonNull LoadingFooter footer, @NonNull MarriageCellAdsLayout cellAdsLayout,
            @NonNull FuncModuleLayout funcModuleLayout,
            @NonNull MarriageSelectionHotelLayout selectionHotelLayout,
            @NonNull ModuleTitleBar titleBar, @NonNull ConsecutiveViewPager viewPager,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull MarriageSearchView searchView,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.scrollView = scrollView;
        this.footer = footer;
        this.cellAdsLayout = cellAdsLayout;
        this.funcModuleLayout = funcModuleLayout;
        this.selectionHotelLayout = selectionHotelLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        // The names the fragment uses for the same bound views.
        this.adView = cellAdsLayout;
        this.funcView = funcModuleLayout;
        this.hotelView = selectionHotelLayout;
        this.loadingFooter = footer;
        // The five alias assignments depend on the primary fields being set from the same
        // arguments above. Both names therefore always point at one view.
        this.topBanner = bannerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup from which to build the root's layout params.
     * The root's layout_ attributes are therefore not applied, and the view is left unattached.
     */
    @NonNull
    public static FragmentMarriageHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarriageHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated view and not the parent,
        // which bind needs. The parent still supplies layout params.
        View root = inflater.inflate(MarriageResources.Layout2.fragment_marriage_home, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarriageHomeBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still holds the id of the view
        // that was not found.
        int id;
        // Each lookup either succeeds or breaks out of this labeled block, and breaking out is the
        // only way to reach the error below. Lookups run in a fixed order, so only the first
        // missing view is reported. For example, if both title_bar and tab_layout are absent, the
        // message names title_bar.
        missingId: {
            id = MarriageResources.Id.banner_layout;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id. A view of another class that carries the id fails with a ClassCastException
            // at this assignment.
            MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.consecutive_scroll_view;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = MarriageResources.Id.loading_footer;
            LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = MarriageResources.Id.cell_ads_layout;
            MarriageCellAdsLayout cellAdsLayout = ViewBindings.findChildViewById(rootView, id);
            if (cellAdsLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.func_module_layout;
            FuncModuleLayout funcModuleLayout = ViewBindings.findChildViewById(rootView, id);
            if (funcModuleLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.selection_hotel_layout;
            MarriageSelectionHotelLayout selectionHotelLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectionHotelLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.title_bar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = MarriageResources.Id.view_pager;
            ConsecutiveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = MarriageResources.Id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = MarriageResources.Id.search_view;
            MarriageSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = MarriageResources.Id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view.
            return new FragmentMarriageHomeBinding((RelativeLayout) rootView, bannerLayout,
                    scrollView, footer, cellAdsLayout, funcModuleLayout, selectionHotelLayout,
                    titleBar, viewPager, refreshLayout, searchView, tabLayout);
        }
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // identifies the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
