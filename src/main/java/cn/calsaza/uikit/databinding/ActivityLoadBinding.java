/*
 * Binds the activity_load layout, giving typed access to a BridgeWebView, LoginHintView,
 * ModuleTitleBar, ProgressBar, SmartRefreshLayout and OfflineView found by ID under a
 * RelativeLayout root. The inflate methods inflate the layout and pass its root to bind, which
 * checks the six children in order and builds the binding only when all of them exist. The root is
 * stored twice, as rootLayout and containerLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.LoginHintView;
import cn.calsaza.uikit.ui.widget.OfflineView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class ActivityLoadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final BridgeWebView webView;

    /**
     * The root view itself, the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final LoginHintView hintView;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final OfflineView offlineView;

    /**
     * Only bind calls this, passing the root as both the first and the third argument.
     */
    private ActivityLoadBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull BridgeWebView webView,
            @NonNull RelativeLayout containerLayout,
            @NonNull LoginHintView hintView,
            @NonNull ModuleTitleBar titleBar,
            @NonNull ProgressBar progressBar,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull OfflineView offlineView
    ) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.containerLayout = containerLayout;
        this.hintView = hintView;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.offlineView = offlineView;
    }

    @NonNull
    public static ActivityLoadBinding bind(@NonNull View view) {
        // web_view is checked first, so if it is missing the exception names it regardless of the
        // other five.
        int id = AppResources.ViewIds.web_view;
        BridgeWebView webView = (BridgeWebView) ViewBindings.findChildViewById(view, id);
        if (webView != null) {
            // The root is cast right after the web view is found, so a root that is not a
            // RelativeLayout throws ClassCastException before hint_view is searched.
            RelativeLayout containerLayout = (RelativeLayout) view;
            id = AppResources.ViewIds.hint_view;
            LoginHintView hintView = (LoginHintView) ViewBindings.findChildViewById(view, id);
            if (hintView != null) {
                id = AppResources.ViewIds.title_bar;
                ModuleTitleBar titleBar = (ModuleTitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    id = AppResources.ViewIds.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = AppResources.ViewIds.refresh_layout;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (refreshLayout != null) {
                            id = AppResources.ViewIds.offline_view;
                            OfflineView offlineView = (OfflineView) ViewBindings.findChildViewById(view, id);
                            if (offlineView != null) {
                                return new ActivityLoadBinding(
                                        containerLayout,
                                        webView,
                                        containerLayout,
                                        hintView,
                                        titleBar,
                                        progressBar,
                                        refreshLayout,
                                        offlineView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached when any null check fails. id holds that view's ID, e.g. offline_view if only
        // the last lookup failed, and getResourceName turns it into a readable name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater derive layout params from it, while attachToRoot false
        // keeps the root unattached until addView below runs when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
