/*
 * Gives typed access to the views of one inflated card: a LinearLayout root with a title row, a
 * "more" row holding a label and an arrow, and a RecyclerView under the id rvNumList. inflate
 * builds the view tree and passes it to bind, and bind can also take a tree the caller already
 * has. bind resolves the seven children in a fixed order and builds an instance only when all are
 * found.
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
 * Holds the views of the view_business_mine_member_data_card_style4 layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMemberDataCardStyle4Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final RecyclerView rvNumList;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with all seven views resolved.
     */
    private ViewBusinessMineMemberDataCardStyle4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreArrow, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutTitle, @NonNull RecyclerView rvNumList, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMoreArrow = ivMoreArrow;
        this.layoutCard = layoutCard;
        this.layoutMore = layoutMore;
        this.layoutTitle = layoutTitle;
        this.rvNumList = rvNumList;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so root layout_ attributes that need a parent are ignored and the root
     * is returned detached.
     */
    @NonNull
    public static ViewBusinessMineMemberDataCardStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, then attaches through addView; this needs a
     * non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static ViewBusinessMineMemberDataCardStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_business_mine_member_data_card_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMemberDataCardStyle4Binding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was missing.
        int id;
        missingId: {
            id = R.id.ivMoreArrow;
            // Each lookup searches beneath rootView; a view with a matching id but another class
            // fails the cast into the typed local.
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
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

            // Looked up under rvNumList, not rvData, so a layout written for the style1 card does
            // not bind here.
            id = R.id.rvNumList;
            RecyclerView rvNumList = ViewBindings.findChildViewById(rootView, id);
            if (rvNumList == null) {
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

            // The root cast runs only after all seven lookups succeed and throws
            // ClassCastException if the root is not a LinearLayout.
            return new ViewBusinessMineMemberDataCardStyle4Binding((LinearLayout) rootView, ivMoreArrow, layoutCard, layoutMore, layoutTitle, rvNumList, tvMore, tvTitle);
        }
        // The id is turned into its "package:type/name" string so the exception names the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
