/*
 * Turns the fragmentHomeE layout into a binding whose fields reference its title bar, two banners,
 * menu, pager, recycler, footer and refresh container under a RelativeLayout root. inflate creates
 * the tree and passes its root to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one absent. Only when all are found does the private
 * constructor store them.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.HomeTitleBar;
import cn.calsaza.uikit.ui.widget.footer.HomeEFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class FragmentHomeEBinding implements ViewBinding {
    /**
     * Returned by getRoot and also exposed as rlRoot; bind casts the given view, so the layout
     * root must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConsecutiveScrollView bodyLayout;

    @NonNull
    public final HomeEFooter footLayout;

    @NonNull
    public final AutoBannerLayout homeBanner;

    /**
     * Same type as homeBanner but looked up with AppResources.ViewIds.homeBanner2 in a separate
     * step.
     */
    @NonNull
    public final AutoBannerLayout homeBanner2;

    @NonNull
    public final FuncModuleLayout homeMenu;

    @NonNull
    public final ConsecutivePager homePager;

    @NonNull
    public final RecyclerView homeRecycler;

    @NonNull
    public final SmartRefreshLayout homeRefreshLayout;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final HomeTitleBar topTitle;

    /**
     * Private so only bind creates instances, after null-checking each view it passes.
     */
    private FragmentHomeEBinding(@NonNull RelativeLayout rootView,
            @NonNull ConsecutiveScrollView bodyLayout, @NonNull HomeEFooter footLayout,
            @NonNull AutoBannerLayout homeBanner, @NonNull AutoBannerLayout homeBanner2,
            @NonNull FuncModuleLayout homeMenu, @NonNull ConsecutivePager homePager,
            @NonNull RecyclerView homeRecycler, @NonNull SmartRefreshLayout homeRefreshLayout,
            @NonNull RelativeLayout rlRoot, @NonNull HomeTitleBar topTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.footLayout = footLayout;
        this.homeBanner = homeBanner;
        this.homeBanner2 = homeBanner2;
        this.homeMenu = homeMenu;
        this.homePager = homePager;
        this.homeRecycler = homeRecycler;
        this.homeRefreshLayout = homeRefreshLayout;
        this.rlRoot = rlRoot;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root gets no LayoutParams from its layout_ attributes and stays detached
     * until the caller adds getRoot().
     */
    @NonNull
    public static FragmentHomeEBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeEBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching is a separate step, so bind sees the
        // same root either way.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeE, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so the break at the first null leaves it naming that view; if
     * homePager is missing, the error names homePager, and the recycler, refresh layout and title
     * bar are never searched.
     */
    @NonNull
    public static FragmentHomeEBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = AppResources.ViewIds.bodyLayout;
            ConsecutiveScrollView bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.footLayout;
            HomeEFooter footLayout = ViewBindings.findChildViewById(rootView, id);
            if (footLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeBanner;
            AutoBannerLayout homeBanner = ViewBindings.findChildViewById(rootView, id);
            if (homeBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeBanner2;
            AutoBannerLayout homeBanner2 = ViewBindings.findChildViewById(rootView, id);
            if (homeBanner2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeMenu;
            FuncModuleLayout homeMenu = ViewBindings.findChildViewById(rootView, id);
            if (homeMenu == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homePager;
            ConsecutivePager homePager = ViewBindings.findChildViewById(rootView, id);
            if (homePager == null) {
                break missingId;
            }

            // The recycler is looked up under homeERecycler, so this id in the layout must stay on
            // the RecyclerView that callers use as homeRecycler.
            id = AppResources.ViewIds.homeERecycler;
            RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (homeRecycler == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeRefreshLayout;
            SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast, not searched for, because findChildViewById only looks inside the
            // root's children; a non-RelativeLayout root throws ClassCastException here before
            // topTitle is checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = AppResources.ViewIds.topTitle;
            HomeTitleBar topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            return new FragmentHomeEBinding((RelativeLayout) rootView, bodyLayout, footLayout,
                    homeBanner, homeBanner2, homeMenu, homePager, homeRecycler, homeRefreshLayout,
                    rlRoot, topTitle);
        }
        // Reached only by a break; getResourceName turns the remaining id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
