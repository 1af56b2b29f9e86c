/*
 * Wraps one inflated item view and exposes its cover image, item container, price tag view, sale
 * text and title text as typed fields, so callers read them without repeated id searches. inflate
 * builds the view tree from the layout resource and passes its root to bind. A tree inflated
 * elsewhere can go to bind directly. bind resolves each id in turn and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeCommodityGroupTrapeziumTagView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_page_commodity_group_style3_three_item layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ViewGroup layoutItem;

    /**
     * Typed as the custom tag view. bind assigns its lookup result to this type, so a view of
     * another class under R.id.tagPrice fails in bind with a ClassCastException.
     */
    @NonNull
    public final CHomeCommodityGroupTrapeziumTagView tagPrice;

    @NonNull
    public final TextView tvSale;

    @NonNull
    public final TextView tvTitle;

    private RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ViewGroup layoutItem, @NonNull CHomeCommodityGroupTrapeziumTagView tagPrice, @NonNull TextView tvSale, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutItem = layoutItem;
        this.tagPrice = tagPrice;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent is passed only so the
        // inflater can build layout params for the root, and the next line does the attaching.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_page_commodity_group_style3_three_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null. The root is
            // added before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            ViewGroup layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tagPrice;
            CHomeCommodityGroupTrapeziumTagView tagPrice = ViewBindings.findChildViewById(rootView, id);
            if (tagPrice == null) {
                break missingId;
            }

            id = R.id.tvSale;
            TextView tvSale = ViewBindings.findChildViewById(rootView, id);
            if (tvSale == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecyclerItemCustomHomePageCommodityGroupStyle3TwoItemBinding((LinearLayout) rootView, ivCover, layoutItem, tagPrice, tvSale, tvTitle);
        }
        // Example: with ivCover, layoutItem and tagPrice found but tvSale absent, id stays
        // R.id.tvSale and the message ends in id/tvSale.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
