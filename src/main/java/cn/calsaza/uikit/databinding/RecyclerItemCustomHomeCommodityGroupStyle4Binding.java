/*
 * Gives typed access to the eleven required children of the style4 commodity-group item layout,
 * whose root is a LinearLayout. Both inflate forms end in bind, which resolves the ids in field
 * order and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id. A caller that already holds the row's view can
 * call bind directly.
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
 * Holds the views of the recycler_item_custom_home_commodity_group_style4 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeCommodityGroupStyle4Binding implements ViewBinding {
    /**
     * Not public; callers reach it through getRoot, which returns the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Declared as an ImageView; a view of another class under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ImageView layoutImage;

    @NonNull
    public final LinearLayout layoutItem;

    /**
     * Typed as the module's ShadowLayout widget, under the same class rule as the other fields.
     */
    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvSaleInfo;

    @NonNull
    public final TextView tvSaveAmount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: instances come only from bind, after every lookup has returned non-null.
     */
    private RecyclerItemCustomHomeCommodityGroupStyle4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView layoutImage, @NonNull LinearLayout layoutItem, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvCategory, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvRanking, @NonNull TextView tvSaleInfo, @NonNull TextView tvSaveAmount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutImage = layoutImage;
        this.layoutItem = layoutItem;
        this.shadowLayout = shadowLayout;
        this.tvCategory = tvCategory;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvRanking = tvRanking;
        this.tvSaleInfo = tvSaleInfo;
        this.tvSaveAmount = tvSaveAmount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root; when attachToParent is true it is added
        // with addView, and a null parent then throws.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_commodity_group_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle4Binding bind(@NonNull View rootView) {
        // Tracks the id under lookup; a failing lookup breaks out with this value still set, e.g.
        // a missing tvSaleInfo leaves id = R.id.tvSaleInfo for the message.
        int id;
        // Any break inside this labeled block lands after it, at the throw; normal completion is
        // the return at its end.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutImage;
            ImageView layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tvSaleInfo;
            TextView tvSaleInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleInfo == null) {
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

            // All eleven views were found; the cast needs the layout's top view to be a
            // LinearLayout.
            return new RecyclerItemCustomHomeCommodityGroupStyle4Binding((LinearLayout) rootView, ivCover, layoutImage, layoutItem, shadowLayout, tvCategory, tvOriginalPrice, tvPrice, tvRanking, tvSaleInfo, tvSaveAmount, tvTitle);
        }
        // The resource name of the failing id goes into the exception text so the missing view can
        // be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
