/*
 * Gives typed access to nine views inside a LinearLayout item row: an image, a ViewGroup item
 * container, a shadow container and six TextViews. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind resolves the ids one after another and
 * constructs the holder only if none is missing. A missing id ends binding with an exception that
 * names it, so no holder ever contains a null field.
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

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_page_commodity_group_style2_three_item layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Declared as ViewGroup, so any container class the layout uses under this id is accepted.
     */
    @NonNull
    public final ViewGroup layoutItem;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCrossedPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvSale;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, and only after all nine lookups have succeeded.
     */
    private RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ViewGroup layoutItem, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvCategory, @NonNull TextView tvCrossedPrice, @NonNull TextView tvPrice, @NonNull TextView tvRanking, @NonNull TextView tvSale, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutItem = layoutItem;
        this.shadowLayout = shadowLayout;
        this.tvCategory = tvCategory;
        this.tvCrossedPrice = tvCrossedPrice;
        this.tvPrice = tvPrice;
        this.tvRanking = tvRanking;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so layout params can be built; attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_page_commodity_group_style2_three_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so the error path can report which view
        // was absent.
        int id;
        missingId: {
            id = R.id.ivCover;
            // Only views below rootView are searched, and null comes back when none has the id; a
            // match of another class throws ClassCastException on assignment instead.
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            ViewGroup layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvCrossedPrice;
            TextView tvCrossedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCrossedPrice == null) {
                break missingId;
            }

            // Lookups stop at the first null: if tvPrice is absent, the five before it succeed, id
            // stays at R.id.tvPrice, and the three after it are never tried.
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvRanking;
            TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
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

            // Runs only when all nine views were found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new RecyclerItemCustomHomePageCommodityGroupStyle2ThreeItemBinding((LinearLayout) rootView, ivCover, layoutItem, shadowLayout, tvCategory, tvCrossedPrice, tvPrice, tvRanking, tvSale, tvTitle);
        }
        // Produces the full package:type/entry name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
