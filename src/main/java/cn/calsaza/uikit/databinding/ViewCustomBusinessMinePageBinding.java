/*
 * Binds the view_custom_business_mine_page layout, a LinearLayout root whose ten id'd descendants
 * include a SmartRefreshLayout, a HomeNestedScrollView, a BusinessMineStickyTopBar and three plain
 * gradient views. Both inflate overloads inflate the layout detached, optionally add it to the
 * given parent, and then defer to bind. bind looks up each child in a fixed order, stops at the
 * first one it cannot find and turns that id into a NullPointerException. A binding is therefore
 * only built when all ten views are present.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.BusinessMineStickyTopBar;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the view_custom_business_mine_page layout. Every field is non-null once bind returns.
 */
public final class ViewCustomBusinessMinePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHeaderBg;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutPageBg;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final HomeNestedScrollView scrollView;

    @NonNull
    public final BusinessMineStickyTopBar stickyBar;

    /**
     * The three gradient views are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View viewGradientBottom;

    @NonNull
    public final View viewGradientMiddle;

    @NonNull
    public final View viewGradientTop;

    /**
     * Private: instances come only from bind, which supplies every argument after its null checks.
     */
    private ViewCustomBusinessMinePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeaderBg, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutPageBg, @NonNull LinearLayout layoutTop, @NonNull SmartRefreshLayout refreshLayout, @NonNull HomeNestedScrollView scrollView, @NonNull BusinessMineStickyTopBar stickyBar, @NonNull View viewGradientBottom, @NonNull View viewGradientMiddle, @NonNull View viewGradientTop) {
        this.rootView = rootView;
        this.ivHeaderBg = ivHeaderBg;
        this.layoutContent = layoutContent;
        this.layoutPageBg = layoutPageBg;
        this.layoutTop = layoutTop;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.stickyBar = stickyBar;
        this.viewGradientBottom = viewGradientBottom;
        this.viewGradientMiddle = viewGradientMiddle;
        this.viewGradientTop = viewGradientTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomBusinessMinePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomBusinessMinePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater whatever attachToParent says. With true the inflater
        // would return the parent, whereas bind needs the layout's own root, so attaching is done
        // through addView below.
        View root = inflater.inflate(R.layout.view_custom_business_mine_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomBusinessMinePageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, and the labeled break leaves it pointing at the
        // missing view. For example, if ivHeaderBg and layoutContent are found but layoutPageBg is
        // not, id equals R.id.layoutPageBg when the exception is built.
        int id;
        missingId: {
            id = R.id.ivHeaderBg;
            ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutPageBg;
            LinearLayout layoutPageBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutPageBg == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // Lookups are generic, so each result is typed by its local variable. A view with this
            // id but a different class fails with a ClassCastException rather than the
            // missing-view message.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HomeNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stickyBar;
            BusinessMineStickyTopBar stickyBar = ViewBindings.findChildViewById(rootView, id);
            if (stickyBar == null) {
                break missingId;
            }

            id = R.id.viewGradientBottom;
            View viewGradientBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewGradientBottom == null) {
                break missingId;
            }

            id = R.id.viewGradientMiddle;
            View viewGradientMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewGradientMiddle == null) {
                break missingId;
            }

            id = R.id.viewGradientTop;
            View viewGradientTop = ViewBindings.findChildViewById(rootView, id);
            if (viewGradientTop == null) {
                break missingId;
            }

            // The root itself is never looked up by id; it must be a LinearLayout or this cast
            // throws.
            return new ViewCustomBusinessMinePageBinding((LinearLayout) rootView, ivHeaderBg, layoutContent, layoutPageBg, layoutTop, refreshLayout, scrollView, stickyBar, viewGradientBottom, viewGradientMiddle, viewGradientTop);
        }
        // getResourceName gives the package-qualified resource name of the missing id, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
