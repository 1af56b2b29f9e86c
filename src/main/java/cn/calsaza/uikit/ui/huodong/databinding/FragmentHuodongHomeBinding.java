/*
 * Binds the fragment_huodong_home layout: inflate builds the view tree and passes its root to
 * bind, which finds eleven child views by ID and keeps them in final fields. bind checks the views
 * in a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that resource. On success the root itself must be a LinearLayout, and getRoot returns it.
 */
package cn.calsaza.uikit.ui.huodong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.huodong.widget.HDCellAdsLayout;
import cn.calsaza.uikit.ui.huodong.widget.HDFeedListView;
import cn.calsaza.uikit.ui.huodong.widget.HDHotListView;
import cn.calsaza.uikit.ui.huodong.widget.HDOrganizerLayout;
import cn.calsaza.uikit.ui.huodong.widget.HDSearchView;
import cn.calsaza.uikit.ui.huodong.widget.HDSectionTitleView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the fragment_huodong_home layout. Every field is non-null once bind returns.
 */
public final class FragmentHuodongHomeBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final HDFeedListView feedList;

    @NonNull
    public final FuncModuleLayout funcNav;

    @NonNull
    public final HDHotListView huodongList;

    @NonNull
    public final HDOrganizerLayout organizerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollView scrollContainer;

    @NonNull
    public final HDSearchView searchView;

    @NonNull
    public final HDSectionTitleView textConfigView;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final HDCellAdsLayout topAdView;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private FragmentHuodongHomeBinding(@NonNull LinearLayout rootView, @NonNull MarginAutoBannerLayout bannerView, @NonNull HDFeedListView feedList, @NonNull FuncModuleLayout funcNav, @NonNull HDHotListView huodongList, @NonNull HDOrganizerLayout organizerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollView scrollContainer, @NonNull HDSearchView searchView, @NonNull HDSectionTitleView textConfigView, @NonNull ModuleTitleBar titleBar, @NonNull HDCellAdsLayout topAdView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.feedList = feedList;
        this.funcNav = funcNav;
        this.huodongList = huodongList;
        this.organizerView = organizerView;
        this.refreshLayout = refreshLayout;
        this.scrollContainer = scrollContainer;
        this.searchView = searchView;
        this.textConfigView = textConfigView;
        this.titleBar = titleBar;
        this.topAdView = topAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the view is not attached and gets no layout params
     * from a parent.
     */
    @NonNull
    public static FragmentHuodongHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentHuodongHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from the
        // parent without adding the view; adding happens separately below.
        View root = inflater.inflate(R.layout.fragment_huodong_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHuodongHomeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so that after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set; falling past the
        // block means failure. For example, if funcNav is missing, id equals R.id.funcNav at the
        // break, the message names funcNav, and the lookups after it never run.
        missingId: {
            id = R.id.bannerView;
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.feedList;
            HDFeedListView feedList = ViewBindings.findChildViewById(rootView, id);
            if (feedList == null) {
                break missingId;
            }

            id = R.id.funcNav;
            FuncModuleLayout funcNav = ViewBindings.findChildViewById(rootView, id);
            if (funcNav == null) {
                break missingId;
            }

            id = R.id.huodongList;
            HDHotListView huodongList = ViewBindings.findChildViewById(rootView, id);
            if (huodongList == null) {
                break missingId;
            }

            id = R.id.organizerView;
            HDOrganizerLayout organizerView = ViewBindings.findChildViewById(rootView, id);
            if (organizerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            ConsecutiveScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.searchView;
            HDSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.textConfigView;
            HDSectionTitleView textConfigView = ViewBindings.findChildViewById(rootView, id);
            if (textConfigView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topAdView;
            HDCellAdsLayout topAdView = ViewBindings.findChildViewById(rootView, id);
            if (topAdView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentHuodongHomeBinding((LinearLayout) rootView, bannerView, feedList, funcNav, huodongList, organizerView, refreshLayout, scrollContainer, searchView, textConfigView, titleBar, topAdView);
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
