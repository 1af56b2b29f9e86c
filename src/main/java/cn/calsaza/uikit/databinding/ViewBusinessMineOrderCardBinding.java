/*
 * Gives typed access to the order card layout: a LinearLayout root with seven required children,
 * among them a RecyclerView, a RelativeLayout and two LinearLayouts. Inflate reads the layout
 * resource and forwards the new tree to bind, which is also usable on a tree built elsewhere. Bind
 * searches the seven ids in declaration order. It either returns a holder with all of them or
 * throws for the first one not found.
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

import res.R;

/**
 * Holds the views of the view_business_mine_order_card layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineOrderCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvOrderInfo;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private ViewBusinessMineOrderCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreArrow, @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutTitle, @NonNull RecyclerView rvOrderInfo, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMoreArrow = ivMoreArrow;
        this.layoutContent = layoutContent;
        this.layoutMore = layoutMore;
        this.layoutTitle = layoutTitle;
        this.rvOrderInfo = rvOrderInfo;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and false, giving a root that is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineOrderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The tree is built detached and then
        // added with addView, so true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.view_business_mine_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineOrderCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivMoreArrow;
            // Assigning to ImageView casts the untyped lookup result. A view with this id but
            // another class therefore throws ClassCastException here, not the missing-view
            // NullPointerException below.
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            // Reached only when the four earlier ids were found. A missing rvOrderInfo exits with
            // id equal to R.id.rvOrderInfo, skipping tvMore and tvTitle.
            id = R.id.rvOrderInfo;
            RecyclerView rvOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderInfo == null) {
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

            return new ViewBusinessMineOrderCardBinding((LinearLayout) rootView, ivMoreArrow, layoutContent, layoutMore, layoutTitle, rvOrderInfo, tvMore, tvTitle);
        }
        // getResourceName maps the numeric id back to its name, so the message shows a name such
        // as one ending in id/tvMore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
