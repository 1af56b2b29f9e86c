/*
 * Binds the search screen layout to fifteen typed fields: the RelativeLayout root and thirteen
 * required children, with the root stored a second time as contentLayout. inflate() builds the
 * activity_search tree and hands its root to bind(). bind() checks each child in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Each check is written out
 * with its own throw, so adding a view means a new lookup block, a field, a constructor parameter
 * and an argument in the matching position.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.bar.SearchTitleBar;
import cn.calsaza.uikit.ui.widget.flow.SearchFlowLayout;

import res.AppResources;

/**
 * 搜索 ViewBinding。
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot(). bind() fills it by casting the root it is
     * given.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final SearchFlowLayout flowLayout;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RelativeLayout searchBoxLayout;

    @NonNull
    public final ShadowLayout shadowLayout;

    /**
     * Not looked up by id: bind() passes the root here, so this field and getRoot() return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final SearchTitleBar searchTitleBar;

    /**
     * Parameters are positional and many share types: three RelativeLayouts, two LinearLayouts and
     * three TextViews. An argument swapped in bind() would still compile, so keep the order
     * aligned with the field list.
     */
    private ActivitySearchBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull ConsecutiveScrollView scrollView,
                                 @NonNull SearchFlowLayout flowLayout,
                                 @NonNull ImageView searchIcon,
                                 @NonNull RelativeLayout searchBoxLayout,
                                 @NonNull ShadowLayout shadowLayout,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull LinearLayout headerLayout,
                                 @NonNull RecyclerView historyList,
                                 @NonNull TextView titleText,
                                 @NonNull TextView hotText,
                                 @NonNull TextView emptyText,
                                 @NonNull LoadingView loadingView,
                                 @NonNull LinearLayout footerLayout,
                                 @NonNull SearchTitleBar searchTitleBar) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.flowLayout = flowLayout;
        this.searchIcon = searchIcon;
        this.searchBoxLayout = searchBoxLayout;
        this.shadowLayout = shadowLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.historyList = historyList;
        this.titleText = titleText;
        this.hotText = hotText;
        this.emptyText = emptyText;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.searchTitleBar = searchTitleBar;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and stop at the first null. Example: if the scroll view is
        // present but search_flow_layout is absent, the exception names search_flow_layout and no
        // later view is checked.
        int id = AppResources.ViewIds.consecutive_scroll_view;
        ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.search_flow_layout;
        SearchFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
        if (flowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.iv_search;
        ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
        if (searchIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.rl_search_box;
        RelativeLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchBoxLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.search_shadow_layout;
        ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
        if (shadowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast sits between lookups. A root that is not a RelativeLayout throws
        // ClassCastException only after the first five children were found; a missing earlier
        // child reports its id first.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        id = AppResources.ViewIds.ll_search_header;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // id is assigned before each lookup, which keeps the resource name in the message matched
        // to the view that failed.
        id = AppResources.ViewIds.rv_search_history;
        RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
        if (historyList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.tv_search_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.tv_search_hot;
        TextView hotText = ViewBindings.findChildViewById(rootView, id);
        if (hotText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.tv_search_empty;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.search_loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.ll_search_footer;
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the last required view, so reaching the return below means all thirteen children
        // were found.
        id = AppResources.ViewIds.search_title_bar;
        SearchTitleBar searchTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (searchTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootLayout is passed twice, first as the root and seventh as contentLayout. The other
        // arguments follow the constructor's order, for example historyList ninth and
        // searchTitleBar last.
        return new ActivitySearchBinding(rootLayout, scrollView, flowLayout, searchIcon, searchBoxLayout,
                shadowLayout, rootLayout, headerLayout, historyList, titleText, hotText, emptyText,
                loadingView, footerLayout, searchTitleBar);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root gets no layout parameters from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated with attach set to false, so the parent only sets layout parameters. addView
        // attaches the root when requested, so a true flag needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
