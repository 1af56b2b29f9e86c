/*
 * Wraps one inflated list-item view tree and exposes six of its descendants as typed fields, with
 * the LinearLayout root available through getRoot. Both inflate overloads end in bind. The
 * one-argument form delegates with no parent. The three-argument form inflates the layout and
 * optionally adds it to a parent. bind then resolves each child id in a fixed sequence, and only
 * bind creates instances, through the private constructor; they hold no other state.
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

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_staggeredgrid_shop_commodity layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain View, so any View subclass under this id is accepted and callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View card;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView salesText;

    /**
     * Typed as the module's MixedContentTextView; if the view under this id is another class, bind
     * throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final MixedContentTextView titleText;

    private RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding(@NonNull LinearLayout rootView, @NonNull View card, @NonNull ImageView cover, @NonNull TextView originalPriceText, @NonNull TextView priceText, @NonNull TextView salesText, @NonNull MixedContentTextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.cover = cover;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.salesText = salesText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets the root's layout_
        // attributes become params of the parent's type. The add happens just below when
        // requested, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_staggeredgrid_shop_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so breaking out leaves it naming the first absent view.
        // For example, if cover is missing the sequence stops there, the price, sales and title
        // views are never searched, and the message names cover's resource.
        missingId: {
            id = R.id.card;
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.originalPriceText;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.salesText;
            TextView salesText = ViewBindings.findChildViewById(rootView, id);
            if (salesText == null) {
                break missingId;
            }

            id = R.id.titleText;
            MixedContentTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast to LinearLayout is the last
            // check and throws ClassCastException for any other root type.
            return new RecyclerItemCustomHomeListStaggeredgridShopCommodityBinding((LinearLayout) rootView, card, cover, originalPriceText, priceText, salesText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
