/*
 * Binds the view_custom_home_commodity_group_style3 layout: a LinearLayout root and twelve
 * required children, among them image and text views, a ViewFlipper, a TabLayout and an
 * AutoMaxHeightViewPager. Each inflate path ends in bind. bind looks up the children one at a time
 * under the root and builds the binding only after all twelve are found. The first missing id
 * stops the search and is reported by its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_commodity_group_style3 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle3Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the view bind received, not one of the
     * children looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearGradientPercentView bgMaskView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutList;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final ViewFlipper subtitleFlipper;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AutoMaxHeightViewPager viewPager;

    /**
     * Arguments are matched by position to the call at the end of bind. Several share a type
     * (three ImageViews, three LinearLayouts, two TextViews), so swapping two of them still
     * compiles but binds the wrong views.
     */
    private ViewCustomHomeCommodityGroupStyle3Binding(@NonNull LinearLayout rootView, @NonNull LinearGradientPercentView bgMaskView, @NonNull ImageView ivBg, @NonNull ImageView ivMoreArrow, @NonNull ImageView ivTitle, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutList, @NonNull LinearLayout layoutMore, @NonNull ViewFlipper subtitleFlipper, @NonNull TabLayout tabLayout, @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull AutoMaxHeightViewPager viewPager) {
        this.rootView = rootView;
        this.bgMaskView = bgMaskView;
        this.ivBg = ivBg;
        this.ivMoreArrow = ivMoreArrow;
        this.ivTitle = ivTitle;
        this.layoutContent = layoutContent;
        this.layoutList = layoutList;
        this.layoutMore = layoutMore;
        this.subtitleFlipper = subtitleFlipper;
        this.tabLayout = tabLayout;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same LinearLayout bind received. After inflate with attachToParent false, the
     * caller must add this to a container itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The manual addView below runs only when
        // attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle3Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that was not
        // found. Even when several children are missing, only the first one in this order is
        // reported.
        missingId: {
            id = R.id.bgMaskView;
            // findChildViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at this assignment rather than taking the missing-id path.
            LinearGradientPercentView bgMaskView = ViewBindings.findChildViewById(rootView, id);
            if (bgMaskView == null) {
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

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutList;
            LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
            if (layoutList == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.subtitleFlipper;
            ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (subtitleFlipper == null) {
                break missingId;
            }

            id = R.id.tabLayout;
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

            // Reached only when all twelve lookups returned non-null. The cast requires the root
            // to be a LinearLayout.
            return new ViewCustomHomeCommodityGroupStyle3Binding((LinearLayout) rootView, bgMaskView, ivBg, ivMoreArrow, ivTitle, layoutContent, layoutList, layoutMore, subtitleFlipper, tabLayout, tvMore, tvTitle, viewPager);
        }
        // Example: if bgMaskView, ivBg and ivTitle exist but ivMoreArrow does not, the third
        // lookup breaks with id set to R.id.ivMoreArrow. The message then ends with that id's full
        // resource name, in the form package:id/ivMoreArrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
