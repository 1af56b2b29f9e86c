/*
 * Maps the style5 commodity item layout to ten typed fields: an ImageView, two LinearLayouts and
 * seven TextViews under a LinearLayout root. inflate produces the view tree and delegates to bind.
 * bind fetches each child by id in declaration order and throws a NullPointerException naming the
 * first id that is not found, so a returned binding has every field set.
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

/**
 * Holds the views of the recycler_item_custom_home_commodity_style5 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeCommodityStyle5Binding implements ViewBinding {
    /**
     * Returned by getRoot; the only field that is not public.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * layoutContent and layoutTag must be LinearLayouts in the layout, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutTag;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvSale;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSpecialPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, with views already checked for null.
     */
    private RecyclerItemCustomHomeCommodityStyle5Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutTag, @NonNull TextView tvCategory, @NonNull TextView tvOriginalPrice, @NonNull TextView tvRanking, @NonNull TextView tvSale, @NonNull TextView tvSave, @NonNull TextView tvSpecialPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutContent = layoutContent;
        this.layoutTag = layoutTag;
        this.tvCategory = tvCategory;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvRanking = tvRanking;
        this.tvSale = tvSale;
        this.tvSave = tvSave;
        this.tvSpecialPrice = tvSpecialPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityStyle5Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached row: no parent, so no parent layout params either.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityStyle5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it when asked, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_commodity_style5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the row root in both cases, since the inflater was told not to attach and so
        // returns the root, not the parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityStyle5Binding bind(@NonNull View rootView) {
        // The id of the current lookup, kept outside the labeled block so the code after it can
        // report which one failed.
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutTag;
            LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutTag == null) {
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

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvSpecialPrice;
            TextView tvSpecialPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // Last lookup; reaching the return below means all ten succeeded.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the root view is a LinearLayout, as the getRoot return type
            // requires.
            return new RecyclerItemCustomHomeCommodityStyle5Binding((LinearLayout) rootView, ivCover, layoutContent, layoutTag, tvCategory, tvOriginalPrice, tvRanking, tvSale, tvSave, tvSpecialPrice, tvTitle);
        }
        // For example, with tvSpecialPrice absent the block breaks with id = R.id.tvSpecialPrice,
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
