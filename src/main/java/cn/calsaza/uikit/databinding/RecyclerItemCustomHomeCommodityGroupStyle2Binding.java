/*
 * Binds the ten required children of the style2 commodity-group item layout under a LinearLayout
 * root. inflate builds the tree from the layout and passes it to bind, which checks the children
 * one by one in the order of the fields and stops at the first absent one with a
 * NullPointerException naming its id, so a binding is never built with a null field. The fields
 * are final and set once in the private constructor, which only bind calls.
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

import res.R;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

/**
 * Holds the views of the recycler_item_custom_home_commodity_group_style2 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeCommodityGroupStyle2Binding implements ViewBinding {
    /**
     * The bound view itself; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivCover;

    /**
     * bind assigns whatever view has this id to a ShadowLayout variable, so a view of another
     * class under this id fails with a ClassCastException.
     */
    @NonNull
    public final ShadowLayout spacingLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvInventory;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvSaveAmount;

    @NonNull
    public final TextView tvTitle;

    private RecyclerItemCustomHomeCommodityGroupStyle2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView ivCover, @NonNull ShadowLayout spacingLayout, @NonNull TextView tvCategory, @NonNull TextView tvInventory, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvRanking, @NonNull TextView tvSaveAmount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivCover = ivCover;
        this.spacingLayout = spacingLayout;
        this.tvCategory = tvCategory;
        this.tvInventory = tvInventory;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvRanking = tvRanking;
        this.tvSaveAmount = tvSaveAmount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that bind receives the row root rather than the
        // parent; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_commodity_group_style2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, once a lookup fails, it still holds the id
        // that failed.
        int id;
        // Each failed lookup leaves this labeled block with break, skipping the constructor call
        // at its end.
        missingId: {
            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.spacingLayout;
            ShadowLayout spacingLayout = ViewBindings.findChildViewById(rootView, id);
            if (spacingLayout == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvInventory;
            TextView tvInventory = ViewBindings.findChildViewById(rootView, id);
            if (tvInventory == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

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

            id = R.id.tvSaveAmount;
            TextView tvSaveAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveAmount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; rootView is cast to LinearLayout here.
            return new RecyclerItemCustomHomeCommodityGroupStyle2Binding((LinearLayout) rootView, itemLayout, ivCover, spacingLayout, tvCategory, tvInventory, tvOriginalPrice, tvPrice, tvRanking, tvSaveAmount, tvTitle);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
