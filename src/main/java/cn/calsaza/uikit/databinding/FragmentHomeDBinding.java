/*
 * Turns the fragmentHomeD layout, whose root is a RelativeLayout, into a binding whose fields
 * reference its search bar, banner, menu grid, recycler and refresh container. inflate builds the
 * tree from the layout and passes the root to bind. bind checks each child in a fixed order, stops
 * at the first one absent and throws a NullPointerException naming it. Only a fully resolved set
 * reaches the private constructor, so every public field is non-null on any instance.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeDNearbyRestaurantLayout;
import cn.calsaza.uikit.ui.widget.HomeDRankTuanLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.HomeDAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.search.HomeDSearchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class FragmentHomeDBinding implements ViewBinding {
    /**
     * The layout root, also exposed as rlRoot; bind casts it, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConsecutiveScrollView bodyLayout;

    @NonNull
    public final AdvTagLayout homeAdv;

    @NonNull
    public final HomeDAutoBannerLayout homeBanner;

    @NonNull
    public final FuncModuleLayout homeMeuGrid;

    @NonNull
    public final HomeDNearbyRestaurantLayout homeNearbyRestaurant;

    @NonNull
    public final HomeDRankTuanLayout homeRankTuan;

    @NonNull
    public final RecyclerView homeRecycler;

    /**
     * Looked up below the root, so the refresh container here is a child and not the
     * RelativeLayout root.
     */
    @NonNull
    public final SmartRefreshLayout homeRefreshLayout;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final HomeDSearchView searchView;

    @NonNull
    public final TextView tvCity;

    /**
     * Private so instances come only from bind, which passes views it has already null-checked.
     */
    private FragmentHomeDBinding(@NonNull RelativeLayout rootView,
            @NonNull ConsecutiveScrollView bodyLayout, @NonNull AdvTagLayout homeAdv,
            @NonNull HomeDAutoBannerLayout homeBanner, @NonNull FuncModuleLayout homeMeuGrid,
            @NonNull HomeDNearbyRestaurantLayout homeNearbyRestaurant,
            @NonNull HomeDRankTuanLayout homeRankTuan, @NonNull RecyclerView homeRecycler,
            @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull RelativeLayout rlRoot,
            @NonNull HomeDSearchView searchView, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.homeAdv = homeAdv;
        this.homeBanner = homeBanner;
        this.homeMeuGrid = homeMeuGrid;
        this.homeNearbyRestaurant = homeNearbyRestaurant;
        this.homeRankTuan = homeRankTuan;
        this.homeRecycler = homeRecycler;
        this.homeRefreshLayout = homeRefreshLayout;
        this.rlRoot = rlRoot;
        this.searchView = searchView;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes yield no LayoutParams and the returned tree is
     * detached until the caller adds getRoot().
     */
    @NonNull
    public static FragmentHomeDBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeDBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build LayoutParams here; attaching happens explicitly below, so
        // bind runs on the same root either way.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeD, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes id before its lookup, so on a break id names the absent view: with
     * homeBanner missing, the message shows homeBanner's resource name and homeMeuGrid onward are
     * never searched.
     */
    @NonNull
    public static FragmentHomeDBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = AppResources.ViewIds.bodyLayout;
            ConsecutiveScrollView bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeAdv;
            AdvTagLayout homeAdv = ViewBindings.findChildViewById(rootView, id);
            if (homeAdv == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeBanner;
            HomeDAutoBannerLayout homeBanner = ViewBindings.findChildViewById(rootView, id);
            if (homeBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeMeuGrid;
            FuncModuleLayout homeMeuGrid = ViewBindings.findChildViewById(rootView, id);
            if (homeMeuGrid == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeNearbyRestaurant;
            HomeDNearbyRestaurantLayout homeNearbyRestaurant = ViewBindings.findChildViewById(rootView, id);
            if (homeNearbyRestaurant == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeRankTuan;
            HomeDRankTuanLayout homeRankTuan = ViewBindings.findChildViewById(rootView, id);
            if (homeRankTuan == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeRecycler;
            RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (homeRecycler == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeRefreshLayout;
            SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById searches only the
            // root's children; the cast throws ClassCastException for a non-RelativeLayout root
            // before searchView and tvCity are checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = AppResources.ViewIds.searchView;
            HomeDSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            // rootView and rlRoot are the same object, both passed so getRoot and the public field
            // agree.
            return new FragmentHomeDBinding((RelativeLayout) rootView, bodyLayout, homeAdv,
                    homeBanner, homeMeuGrid, homeNearbyRestaurant, homeRankTuan, homeRecycler,
                    homeRefreshLayout, rlRoot, searchView, tvCity);
        }
        // getResourceName gives the full package:type/entry name for the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
