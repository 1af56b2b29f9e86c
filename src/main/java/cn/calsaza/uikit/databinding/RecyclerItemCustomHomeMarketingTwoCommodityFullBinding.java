/*
 * Holds an inflated item layout rooted in a LinearLayout and exposes twenty of its descendant
 * views as final public fields. Control runs from either inflate overload into bind, or straight
 * into bind for a tree built elsewhere. bind resolves the ids in the same order as the fields are
 * declared and passes the results to the private constructor. A lookup that finds nothing stops
 * the sequence and ends in an exception naming that id, so no partly filled holder is ever
 * returned. Apart from the static methods, each instance stands alone and shares no state.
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

import cn.calsaza.uikit.ui.customHome.widget.CHomeMarketingHalfTrapeziumTagView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_marketing_two_commodity_full layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMarketingTwoCommodityFullBinding implements ViewBinding {
    /**
     * Returned through getRoot as a LinearLayout; the type holds because bind casts the root
     * before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCommodityImage;

    @NonNull
    public final LinearLayout layoutBargainPrice;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutFlashPrice;

    @NonNull
    public final LinearLayout layoutPinTuanPrice;

    @NonNull
    public final LinearLayout layoutStyleOne;

    @NonNull
    public final LinearLayout layoutStyleThree;

    @NonNull
    public final LinearLayout layoutStyleTwo;

    /**
     * Of the three fields typed as the custom tag view, this is the first. Each field must be of
     * that class in the layout, or bind fails with ClassCastException rather than with the
     * missing-view error.
     */
    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView tagCanBargainTo;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView tagFlashPrice;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView tagPinTuan;

    @NonNull
    public final TextView tvBargainPrice;

    @NonNull
    public final TextView tvMarketingLabel;

    @NonNull
    public final TextView tvOriginPriceOne;

    @NonNull
    public final TextView tvOriginPriceThree;

    @NonNull
    public final TextView tvOriginPriceTwo;

    @NonNull
    public final TextView tvPinTuanPrice;

    @NonNull
    public final TextView tvPriceOne;

    @NonNull
    public final TextView tvPriceThree;

    @NonNull
    public final TextView tvTitle;

    /**
     * Many parameters share a type; swapping two of the same type in this signature or in the call
     * in bind still compiles, yet binds the wrong view to a field.
     */
    private RecyclerItemCustomHomeMarketingTwoCommodityFullBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCommodityImage, @NonNull LinearLayout layoutBargainPrice, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutFlashPrice, @NonNull LinearLayout layoutPinTuanPrice, @NonNull LinearLayout layoutStyleOne, @NonNull LinearLayout layoutStyleThree, @NonNull LinearLayout layoutStyleTwo, @NonNull CHomeMarketingHalfTrapeziumTagView tagCanBargainTo, @NonNull CHomeMarketingHalfTrapeziumTagView tagFlashPrice, @NonNull CHomeMarketingHalfTrapeziumTagView tagPinTuan, @NonNull TextView tvBargainPrice, @NonNull TextView tvMarketingLabel, @NonNull TextView tvOriginPriceOne, @NonNull TextView tvOriginPriceThree, @NonNull TextView tvOriginPriceTwo, @NonNull TextView tvPinTuanPrice, @NonNull TextView tvPriceOne, @NonNull TextView tvPriceThree, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCommodityImage = ivCommodityImage;
        this.layoutBargainPrice = layoutBargainPrice;
        this.layoutContent = layoutContent;
        this.layoutFlashPrice = layoutFlashPrice;
        this.layoutPinTuanPrice = layoutPinTuanPrice;
        this.layoutStyleOne = layoutStyleOne;
        this.layoutStyleThree = layoutStyleThree;
        this.layoutStyleTwo = layoutStyleTwo;
        this.tagCanBargainTo = tagCanBargainTo;
        this.tagFlashPrice = tagFlashPrice;
        this.tagPinTuan = tagPinTuan;
        this.tvBargainPrice = tvBargainPrice;
        this.tvMarketingLabel = tvMarketingLabel;
        this.tvOriginPriceOne = tvOriginPriceOne;
        this.tvOriginPriceThree = tvOriginPriceThree;
        this.tvOriginPriceTwo = tvOriginPriceTwo;
        this.tvPinTuanPrice = tvPinTuanPrice;
        this.tvPriceOne = tvPriceOne;
        this.tvPriceThree = tvPriceThree;
        this.tvTitle = tvTitle;
    }

    /**
     * No work is done here; the root was fixed at construction and is the same object bind
     * received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root's layout params come only from the layout
     * file itself.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent here lets LayoutInflater size the root against it, and attach false
        // makes inflate return the item root itself, which bind must receive.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_marketing_two_commodity_full, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it;
        // attaching happens before bind, so the view is already in the parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on any view whose tree holds all twenty ids below it. The root must also be a
     * LinearLayout, since the final cast is the only check of its type.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityFullBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that the message built after a break can read the id
        // that just failed.
        int id;
        // A break from any step skips the remaining lookups and the constructor call. Example:
        // with only tagFlashPrice absent, the nine earlier lookups pass, id is R.id.tagFlashPrice
        // at the break, and the message names it.
        missingId: {
            id = R.id.ivCommodityImage;
            // The search covers the descendants of rootView. A view under this id of a class other
            // than ImageView throws ClassCastException at this assignment.
            ImageView ivCommodityImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodityImage == null) {
                break missingId;
            }

            id = R.id.layoutBargainPrice;
            LinearLayout layoutBargainPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutBargainPrice == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutFlashPrice;
            LinearLayout layoutFlashPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlashPrice == null) {
                break missingId;
            }

            id = R.id.layoutPinTuanPrice;
            LinearLayout layoutPinTuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPinTuanPrice == null) {
                break missingId;
            }

            id = R.id.layoutStyleOne;
            LinearLayout layoutStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyleOne == null) {
                break missingId;
            }

            id = R.id.layoutStyleThree;
            LinearLayout layoutStyleThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyleThree == null) {
                break missingId;
            }

            id = R.id.layoutStyleTwo;
            LinearLayout layoutStyleTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyleTwo == null) {
                break missingId;
            }

            id = R.id.tagCanBargainTo;
            CHomeMarketingHalfTrapeziumTagView tagCanBargainTo = ViewBindings.findChildViewById(rootView, id);
            if (tagCanBargainTo == null) {
                break missingId;
            }

            id = R.id.tagFlashPrice;
            CHomeMarketingHalfTrapeziumTagView tagFlashPrice = ViewBindings.findChildViewById(rootView, id);
            if (tagFlashPrice == null) {
                break missingId;
            }

            id = R.id.tagPinTuan;
            CHomeMarketingHalfTrapeziumTagView tagPinTuan = ViewBindings.findChildViewById(rootView, id);
            if (tagPinTuan == null) {
                break missingId;
            }

            id = R.id.tvBargainPrice;
            TextView tvBargainPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBargainPrice == null) {
                break missingId;
            }

            id = R.id.tvMarketingLabel;
            TextView tvMarketingLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketingLabel == null) {
                break missingId;
            }

            id = R.id.tvOriginPriceOne;
            TextView tvOriginPriceOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPriceOne == null) {
                break missingId;
            }

            id = R.id.tvOriginPriceThree;
            TextView tvOriginPriceThree = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPriceThree == null) {
                break missingId;
            }

            id = R.id.tvOriginPriceTwo;
            TextView tvOriginPriceTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPriceTwo == null) {
                break missingId;
            }

            id = R.id.tvPinTuanPrice;
            TextView tvPinTuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPinTuanPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceOne;
            TextView tvPriceOne = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceOne == null) {
                break missingId;
            }

            id = R.id.tvPriceThree;
            TextView tvPriceThree = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceThree == null) {
                break missingId;
            }

            // This is the final lookup in the chain. Adding a view to the holder means adding a
            // step like this, a field, and a constructor argument in the same slot.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty lookups found a view, which is what lets every field
            // carry the NonNull annotation.
            return new RecyclerItemCustomHomeMarketingTwoCommodityFullBinding((LinearLayout) rootView, ivCommodityImage, layoutBargainPrice, layoutContent, layoutFlashPrice, layoutPinTuanPrice, layoutStyleOne, layoutStyleThree, layoutStyleTwo, tagCanBargainTo, tagFlashPrice, tagPinTuan, tvBargainPrice, tvMarketingLabel, tvOriginPriceOne, tvOriginPriceThree, tvOriginPriceTwo, tvPinTuanPrice, tvPriceOne, tvPriceThree, tvTitle);
        }
        // The lookup turns the id into a readable package:type/entry name, so a layout that lacks
        // the view can be traced from the message alone.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces as NullPointerException without a cause; bind never returns null, so callers
        // need no null check on its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
