/*
 * Gives typed access to the view_mine_order_card layout: a root LinearLayout holding three nested
 * LinearLayouts, an arrow ImageView, a RecyclerView and two TextViews. inflate creates the tree,
 * optionally attaches it, and hands it to bind. bind checks the seven children one after another
 * and calls the private constructor only when every lookup succeeds, so callers never receive a
 * partly filled binding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mine_order_card layout. Every field is non-null once bind returns.
 */
public final class ViewMineOrderCardBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it typed as LinearLayout
     * rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutOrderCard;

    @NonNull
    public final LinearLayout layoutOrderTitle;

    @NonNull
    public final RecyclerView rvOrder;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvOrderTitle;

    private ViewMineOrderCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreArrow, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutOrderCard, @NonNull LinearLayout layoutOrderTitle, @NonNull RecyclerView rvOrder, @NonNull TextView tvMore, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.ivMoreArrow = ivMoreArrow;
        this.layoutMore = layoutMore;
        this.layoutOrderCard = layoutOrderCard;
        this.layoutOrderTitle = layoutOrderTitle;
        this.rvOrder = rvOrder;
        this.tvMore = tvMore;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is free-standing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineOrderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView yourself gives the same
        // tree as letting the inflater attach, but it makes the inflater return the layout's own
        // root.
        View root = inflater.inflate(R.layout.view_mine_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineOrderCardBinding bind(@NonNull View rootView) {
        // A labeled block stands in for seven nested ifs. Any failed lookup breaks out to the
        // throw below, with id still set to the ID of that lookup.
        int id;
        missingId: {
            // Lookups run in this fixed order, so only the first missing view is reported. If both
            // tvMore and tvOrderTitle are absent, the message names tvMore, and tvOrderTitle is
            // never searched for.
            id = R.id.ivMoreArrow;
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutOrderCard;
            LinearLayout layoutOrderCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderCard == null) {
                break missingId;
            }

            id = R.id.layoutOrderTitle;
            LinearLayout layoutOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderTitle == null) {
                break missingId;
            }

            id = R.id.rvOrder;
            // The generic lookup casts to RecyclerView. A differently typed view carrying this ID
            // fails with ClassCastException, not with the missing-view message.
            RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
            if (rvOrder == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvOrderTitle;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven children were found, so a
            // wrong root type surfaces after the child checks pass.
            return new ViewMineOrderCardBinding((LinearLayout) rootView, ivMoreArrow, layoutMore, layoutOrderCard, layoutOrderTitle, rvOrder, tvMore, tvOrderTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
