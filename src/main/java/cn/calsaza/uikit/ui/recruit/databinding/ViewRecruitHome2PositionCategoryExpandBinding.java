/*
 * Exposes thirteen children of the view_recruit_home2_position_category_expand layout as typed
 * fields: two LinearLayouts, one FrameLayout, two RecyclerViews, seven TextViews and one plain
 * View. Either inflate overload leads to bind, which resolves the ids in declaration order. It
 * then passes the results, with the root cast to FrameLayout, to the private constructor. A failed
 * lookup never yields a partial binding; bind throws a NullPointerException naming the missing id
 * instead. Because every reference is final, a view later swapped out of the tree is not picked up
 * by an existing binding.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_home2_position_category_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitHome2PositionCategoryExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to FrameLayout, so a layout with any other
     * root class fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Typed FrameLayout, so the view carrying this id must be a FrameLayout or bind fails with a
     * ClassCastException at the lookup.
     */
    @NonNull
    public final FrameLayout layoutLowerCategoryContainer;

    @NonNull
    public final LinearLayout layoutSelectedCategory;

    @NonNull
    public final RecyclerView rvFirstCategory;

    @NonNull
    public final RecyclerView rvSelectedCategory;

    @NonNull
    public final TextView tvAlreadyChoose;

    @NonNull
    public final TextView tvCasualLook;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMaxCount;

    @NonNull
    public final TextView tvRecommendHint;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewMask;

    private ViewRecruitHome2PositionCategoryExpandBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutLowerCategoryContainer, @NonNull LinearLayout layoutSelectedCategory, @NonNull RecyclerView rvFirstCategory, @NonNull RecyclerView rvSelectedCategory, @NonNull TextView tvAlreadyChoose, @NonNull TextView tvCasualLook, @NonNull TextView tvConfirm, @NonNull TextView tvMaxCount, @NonNull TextView tvRecommendHint, @NonNull TextView tvSelectedCount, @NonNull TextView tvTitle, @NonNull View viewMask) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutLowerCategoryContainer = layoutLowerCategoryContainer;
        this.layoutSelectedCategory = layoutSelectedCategory;
        this.rvFirstCategory = rvFirstCategory;
        this.rvSelectedCategory = rvSelectedCategory;
        this.tvAlreadyChoose = tvAlreadyChoose;
        this.tvCasualLook = tvCasualLook;
        this.tvConfirm = tvConfirm;
        this.tvMaxCount = tvMaxCount;
        this.tvRecommendHint = tvRecommendHint;
        this.tvSelectedCount = tvSelectedCount;
        this.tvTitle = tvTitle;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitHome2PositionCategoryExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, no attaching, and no container layout
        // params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitHome2PositionCategoryExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the parent only informs the root's layout params,
        // and any attaching is done by addView below.
        View root = inflater.inflate(R.layout.view_recruit_home2_position_category_expand, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; a null one throws a
            // NullPointerException before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitHome2PositionCategoryExpandBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that, after a break, the code below the block can
        // name the one that failed.
        int id;
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutLowerCategoryContainer;
            // findChildViewById is generic, so this assignment casts its result; a view with this
            // id but the wrong class throws ClassCastException instead of reading as missing.
            FrameLayout layoutLowerCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowerCategoryContainer == null) {
                break missingId;
            }

            id = R.id.layoutSelectedCategory;
            LinearLayout layoutSelectedCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectedCategory == null) {
                break missingId;
            }

            id = R.id.rvFirstCategory;
            RecyclerView rvFirstCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvFirstCategory == null) {
                break missingId;
            }

            id = R.id.rvSelectedCategory;
            RecyclerView rvSelectedCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedCategory == null) {
                break missingId;
            }

            id = R.id.tvAlreadyChoose;
            TextView tvAlreadyChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyChoose == null) {
                break missingId;
            }

            id = R.id.tvCasualLook;
            TextView tvCasualLook = ViewBindings.findChildViewById(rootView, id);
            if (tvCasualLook == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvMaxCount;
            TextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxCount == null) {
                break missingId;
            }

            id = R.id.tvRecommendHint;
            TextView tvRecommendHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendHint == null) {
                break missingId;
            }

            id = R.id.tvSelectedCount;
            TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last of thirteen lookups; if only viewMask is absent, all twelve earlier views were
            // found and id ends as R.id.viewMask.
            id = R.id.viewMask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // Reached only once all thirteen lookups are non-null, which is what lets every public
            // field carry @NonNull.
            return new ViewRecruitHome2PositionCategoryExpandBinding((FrameLayout) rootView, layoutContent, layoutLowerCategoryContainer, layoutSelectedCategory, rvFirstCategory, rvSelectedCategory, tvAlreadyChoose, tvCasualLook, tvConfirm, tvMaxCount, tvRecommendHint, tvSelectedCount, tvTitle, viewMask);
        }
        // Converts the numeric id to its package:type/entry name; with viewMask missing the
        // message ends in id/viewMask.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
