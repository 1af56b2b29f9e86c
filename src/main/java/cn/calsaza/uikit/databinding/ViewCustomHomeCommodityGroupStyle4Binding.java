/*
 * Binds the view_custom_home_commodity_group_style4 layout: a LinearLayout root with ten required
 * children, including a FrameLayout, three ImageViews, a RecyclerView, two TextViews, a
 * LinearGradientPercentView and a ViewFlipper. The inflate overloads produce the tree and pass it
 * to bind. bind searches for each child in turn and builds the binding only after all ten are
 * found. The first id it cannot find becomes the subject of a NullPointerException.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_commodity_group_style4 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle4Binding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot. It is separate from clContainer and the other
     * children.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.clContainer and required to be a FrameLayout, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout clContainer;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final RecyclerView rvCommodity;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearGradientPercentView vMask;

    @NonNull
    public final ViewFlipper vfSubtitle;

    /**
     * Parameter order must match the call at the end of bind. ivBg, ivMoreArrow and ivTitle share
     * a type, as do tvMore and tvTitle, so a swap there compiles but binds the wrong view.
     */
    private ViewCustomHomeCommodityGroupStyle4Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout clContainer, @NonNull ImageView ivBg, @NonNull ImageView ivMoreArrow, @NonNull ImageView ivTitle, @NonNull LinearLayout llMore, @NonNull RecyclerView rvCommodity, @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull LinearGradientPercentView vMask, @NonNull ViewFlipper vfSubtitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivBg = ivBg;
        this.ivMoreArrow = ivMoreArrow;
        this.ivTitle = ivTitle;
        this.llMore = llMore;
        this.rvCommodity = rvCommodity;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
        this.vfSubtitle = vfSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the caller is responsible for adding the returned root to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. Attaching happens below, and only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle4Binding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so when a break fires it names the child that was
        // missing. Only that first missing child is reported.
        missingId: {
            id = R.id.clContainer;
            // The generic result is cast at this assignment, so a view with this id of another
            // class throws ClassCastException instead of breaking.
            FrameLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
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

            id = R.id.llMore;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.rvCommodity;
            RecyclerView rvCommodity = ViewBindings.findChildViewById(rootView, id);
            if (rvCommodity == null) {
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

            id = R.id.vMask;
            LinearGradientPercentView vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            id = R.id.vfSubtitle;
            ViewFlipper vfSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (vfSubtitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null. The root must itself be a
            // LinearLayout.
            return new ViewCustomHomeCommodityGroupStyle4Binding((LinearLayout) rootView, clContainer, ivBg, ivMoreArrow, ivTitle, llMore, rvCommodity, tvMore, tvTitle, vMask, vfSubtitle);
        }
        // Example: if the first eight children are found but vMask is absent, id equals R.id.vMask
        // at the break. The message ends with its resource name, in the form package:id/vMask, and
        // vfSubtitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
