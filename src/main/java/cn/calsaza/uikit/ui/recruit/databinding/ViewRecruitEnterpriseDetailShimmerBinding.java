/*
 * Wraps the enterprise detail shimmer layout, a LinearLayout holding a divider and two
 * ShimmerFrameLayout placeholders, and exposes those children as final fields. Both inflate
 * overloads end in bind. Bind looks up each child by id and throws a NullPointerException naming
 * the first id it cannot find. It then casts the root to LinearLayout, and callers reach the views
 * through the fields and getRoot.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewRecruitEnterpriseDetailShimmerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ShimmerFrameLayout shimmerTop;

    @NonNull
    public final ShimmerFrameLayout shimmerBottom;

    private ViewRecruitEnterpriseDetailShimmerBinding(
            @NonNull LinearLayout rootView,
            @NonNull View divider,
            @NonNull ShimmerFrameLayout shimmerTop,
            @NonNull ShimmerFrameLayout shimmerBottom) {
        this.rootView = rootView;
        this.divider = divider;
        this.shimmerTop = shimmerTop;
        this.shimmerBottom = shimmerBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the divider, then shimmerTop, then shimmerBottom, and the first null result stops the
     * method. A layout missing both shimmer views therefore reports only shimmer_top.
     * ViewBindings.findChildViewById searches the root's descendants but not the root itself, and
     * returns null when the root is not a ViewGroup.
     */
    @NonNull
    public static ViewRecruitEnterpriseDetailShimmerBinding bind(@NonNull View rootView) {
        int id;
        View divider = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.shimmer_divider);
        if (divider == null) {
            id = RecruitResources.Id.shimmer_divider;
            // getResourceName turns the numeric id into its full resource name for the message, so
            // the id must exist in the root's Resources for the intended exception to be built.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        ShimmerFrameLayout shimmerTop = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.shimmer_top);
        if (shimmerTop == null) {
            id = RecruitResources.Id.shimmer_top;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        ShimmerFrameLayout shimmerBottom = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.shimmer_bottom);
        if (shimmerBottom == null) {
            id = RecruitResources.Id.shimmer_bottom;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after all three children are found, so a root of another type fails
        // here with a ClassCastException rather than a missing-view error.
        return new ViewRecruitEnterpriseDetailShimmerBinding(
                (LinearLayout) rootView,
                divider,
                shimmerTop,
                shimmerBottom);
    }

    @NonNull
    public static ViewRecruitEnterpriseDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitEnterpriseDetailShimmerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type without adding the view; addView below attaches it only on request. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_detail_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
