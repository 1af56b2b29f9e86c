/*
 * Binds the view_custom_home_commodity_group_style2 layout to typed fields. Its LinearLayout root
 * must hold fourteen children, including a Material TabLayout, an AutoMaxHeightViewPager, a
 * RecyclerView, a ViewFlipper and a LinearGradientPercentView. The inflate overloads inflate the
 * layout and pass its root to bind. Bind looks the children up in a fixed order and throws, naming
 * the first missing id, before constructing anything. The binding only stores these views and
 * configures none of them; for instance, it does not link tabLayout to viewPager.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_commodity_group_style2 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle2Binding implements ViewBinding {
    /**
     * This is the view bind received, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final ImageView ivTitleImage;

    @NonNull
    public final LinearGradientPercentView maskView;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final LinearLayout pagerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewFlipper subtitleFlipper;

    /**
     * The TabLayout class comes from the Material Components library, so the layout must declare
     * that class, or a subclass, under this id.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AutoMaxHeightViewPager viewPager;

    /**
     * Fifteen parameters arrive in bind's lookup order. The neighbouring LinearLayouts and
     * ImageViews share types, so swapping them in the call from bind would compile unnoticed.
     */
    private ViewCustomHomeCommodityGroupStyle2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout, @NonNull LinearLayout contentLayout, @NonNull ImageView ivBg, @NonNull ImageView ivMoreArrow, @NonNull ImageView ivTitleImage, @NonNull LinearGradientPercentView maskView, @NonNull LinearLayout moreLayout, @NonNull LinearLayout pagerLayout, @NonNull RecyclerView recyclerView, @NonNull ViewFlipper subtitleFlipper, @NonNull TabLayout tabLayout, @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull AutoMaxHeightViewPager viewPager) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.ivBg = ivBg;
        this.ivMoreArrow = ivMoreArrow;
        this.ivTitleImage = ivTitleImage;
        this.maskView = maskView;
        this.moreLayout = moreLayout;
        this.pagerLayout = pagerLayout;
        this.recyclerView = recyclerView;
        this.subtitleFlipper = subtitleFlipper;
        this.tabLayout = tabLayout;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. parent only lets the inflater build matching layout
        // params, and the root handed to bind stays the layout's own root.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style2, parent, false);
        // attachToParent true calls addView on parent directly, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the absent view. If only
        // tabLayout and viewPager are missing, tabLayout is reported, because its lookup comes
        // first.
        missingId: {
            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivMoreArrow;
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.ivTitleImage;
            ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleImage == null) {
                break missingId;
            }

            id = R.id.maskView;
            LinearGradientPercentView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.moreLayout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subtitleFlipper;
            ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (subtitleFlipper == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // The generic lookup casts to the declared type at this assignment. A view of another
            // class under this id fails with ClassCastException rather than reaching the break.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This is reached only after all fourteen lookups succeeded. The cast of rootView
            // requires a LinearLayout root.
            return new ViewCustomHomeCommodityGroupStyle2Binding((LinearLayout) rootView, containerLayout, contentLayout, ivBg, ivMoreArrow, ivTitleImage, maskView, moreLayout, pagerLayout, recyclerView, subtitleFlipper, tabLayout, tvMore, tvTitle, viewPager);
        }
        // getResourceName converts the first missing numeric id to its resource name, which ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
