/*
 * Binds the view_custom_home_business_group_style3_item layout, which has eleven required
 * children, to typed fields. Bind is the only way to construct a binding. The inflate overloads
 * inflate the layout without attaching it through the inflater and pass its root to bind. Bind
 * checks each child in a fixed order and throws, naming the first absent id, before any instance
 * exists. getRoot returns the LinearLayout root, while layoutRoot is a separate view found among
 * its descendants.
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

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_business_group_style3_item layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBusinessGroupStyle3ItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the view bind received, after a cast that throws
     * ClassCastException for a root that is not a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutMore;

    /**
     * layoutRoot is looked up by id among the root's descendants, so it is a different object from
     * rootView even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewFlipper vfSubtitle;

    @NonNull
    public final LinearGradientPercentView viewMask;

    /**
     * The parameters arrive in the same order as bind's lookups. Several neighbouring parameters
     * share a type, such as the three ImageViews and the three LinearLayouts. Swapping two of them
     * in the call from bind would still compile.
     */
    private ViewCustomHomeBusinessGroupStyle3ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivMoreArrow, @NonNull ImageView ivTitle, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutRoot, @NonNull RecyclerView rvContent, @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull ViewFlipper vfSubtitle, @NonNull LinearGradientPercentView viewMask) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivMoreArrow = ivMoreArrow;
        this.ivTitle = ivTitle;
        this.layoutContent = layoutContent;
        this.layoutMore = layoutMore;
        this.layoutRoot = layoutRoot;
        this.rvContent = rvContent;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vfSubtitle = vfSubtitle;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle3ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle3ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag; parent only shapes the layout params.
        // Attaching happens below, so bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.view_custom_home_business_group_style3_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle3ItemBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it names the missing view. With
        // eleven lookups, the first absent view in this order is the one reported.
        missingId: {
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

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutRoot;
            LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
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

            id = R.id.vfSubtitle;
            ViewFlipper vfSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (vfSubtitle == null) {
                break missingId;
            }

            id = R.id.viewMask;
            LinearGradientPercentView viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // This is reached only if all eleven lookups succeeded. The cast of rootView must also
            // hold.
            return new ViewCustomHomeBusinessGroupStyle3ItemBinding((LinearLayout) rootView, ivBg, ivMoreArrow, ivTitle, layoutContent, layoutMore, layoutRoot, rvContent, tvMore, tvTitle, vfSubtitle, viewMask);
        }
        // A layout that lacks only rvContent leaves id at R.id.rvContent, so the message reports
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
