/*
 * Wraps one inflated item layout whose root is a LinearLayout and exposes twenty-two of its
 * descendant views as final public fields, so callers skip repeated lookups. Callers either use an
 * inflate overload, which builds the view tree and hands it to bind, or pass a tree they already
 * have straight to bind. bind looks up each required id in a fixed order. It then either builds
 * the holder through the private constructor or throws, naming the first id it could not find. All
 * fields are final, so the references a holder carries never change after bind returns.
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
 * Holds the views of the recycler_item_custom_home_marketing_three_commodity_full layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMarketingThreeCommodityFullBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose LinearLayout return type narrows the
     * View that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Of the three fields typed as the custom tag view, this is the first; bind only proves a view
     * exists under its id, and the assignment requires that view to be of this class.
     */
    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView bargainLabel;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView flashPriceLabel;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutBargain;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutFlash;

    @NonNull
    public final LinearLayout layoutFlashPrice;

    @NonNull
    public final LinearLayout layoutPinTuan;

    @NonNull
    public final LinearLayout layoutStyleOne;

    @NonNull
    public final LinearLayout layoutStyleThree;

    @NonNull
    public final LinearLayout layoutStyleTwo;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView pinTuanLabel;

    @NonNull
    public final TextView tvBargainPrice;

    @NonNull
    public final TextView tvMarketingTag;

    @NonNull
    public final TextView tvOriginalPriceStyleOne;

    @NonNull
    public final TextView tvOriginalPriceStyleThree;

    @NonNull
    public final TextView tvOriginalPriceStyleTwo;

    @NonNull
    public final TextView tvPinTuanPrice;

    @NonNull
    public final TextView tvPriceStyleOne;

    @NonNull
    public final TextView tvPriceStyleThree;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTuanGroupCount;

    /**
     * Private, so the only way to get an instance is bind, which supplies each argument only after
     * its null check has passed; the argument order must match the call at the end of bind.
     */
    private RecyclerItemCustomHomeMarketingThreeCommodityFullBinding(@NonNull LinearLayout rootView, @NonNull CHomeMarketingHalfTrapeziumTagView bargainLabel, @NonNull CHomeMarketingHalfTrapeziumTagView flashPriceLabel, @NonNull ImageView ivCover, @NonNull LinearLayout layoutBargain, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutFlash, @NonNull LinearLayout layoutFlashPrice, @NonNull LinearLayout layoutPinTuan, @NonNull LinearLayout layoutStyleOne, @NonNull LinearLayout layoutStyleThree, @NonNull LinearLayout layoutStyleTwo, @NonNull CHomeMarketingHalfTrapeziumTagView pinTuanLabel, @NonNull TextView tvBargainPrice, @NonNull TextView tvMarketingTag, @NonNull TextView tvOriginalPriceStyleOne, @NonNull TextView tvOriginalPriceStyleThree, @NonNull TextView tvOriginalPriceStyleTwo, @NonNull TextView tvPinTuanPrice, @NonNull TextView tvPriceStyleOne, @NonNull TextView tvPriceStyleThree, @NonNull TextView tvTitle, @NonNull TextView tvTuanGroupCount) {
        this.rootView = rootView;
        this.bargainLabel = bargainLabel;
        this.flashPriceLabel = flashPriceLabel;
        this.ivCover = ivCover;
        this.layoutBargain = layoutBargain;
        this.layoutContent = layoutContent;
        this.layoutFlash = layoutFlash;
        this.layoutFlashPrice = layoutFlashPrice;
        this.layoutPinTuan = layoutPinTuan;
        this.layoutStyleOne = layoutStyleOne;
        this.layoutStyleThree = layoutStyleThree;
        this.layoutStyleTwo = layoutStyleTwo;
        this.pinTuanLabel = pinTuanLabel;
        this.tvBargainPrice = tvBargainPrice;
        this.tvMarketingTag = tvMarketingTag;
        this.tvOriginalPriceStyleOne = tvOriginalPriceStyleOne;
        this.tvOriginalPriceStyleThree = tvOriginalPriceStyleThree;
        this.tvOriginalPriceStyleTwo = tvOriginalPriceStyleTwo;
        this.tvPinTuanPrice = tvPinTuanPrice;
        this.tvPriceStyleOne = tvPriceStyleOne;
        this.tvPriceStyleThree = tvPriceStyleThree;
        this.tvTitle = tvTitle;
        this.tvTuanGroupCount = tvTuanGroupCount;
    }

    /**
     * Returns the same root that was handed to bind, on every call, with no lookup or copying.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater generates no layout params for the root from a parent,
     * and nothing is attached, so the caller decides where the view goes.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingThreeCommodityFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingThreeCommodityFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build the root's layout params from it.
        // Attach stays false here because inflate with attach true returns the parent rather than
        // the item root, and bind needs the item root.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_marketing_three_commodity_full, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; the view is added before bind runs, so it is already attached when bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree inflated from this layout; if the root is not a LinearLayout, the cast at
     * the end throws ClassCastException even after every child lookup has passed.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingThreeCommodityFullBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Each step assigns id first and breaks out on null, so the first missing id in this order
        // is the one reported. Example: if bargainLabel and flashPriceLabel are found but ivCover
        // is not, id equals R.id.ivCover at the break, and the nineteen later lookups never run.
        missingId: {
            id = R.id.bargainLabel;
            // The search covers the views below rootView. A view found under this id but of
            // another class fails the implied cast with ClassCastException, and so never reaches
            // the null check.
            CHomeMarketingHalfTrapeziumTagView bargainLabel = ViewBindings.findChildViewById(rootView, id);
            if (bargainLabel == null) {
                break missingId;
            }

            id = R.id.flashPriceLabel;
            CHomeMarketingHalfTrapeziumTagView flashPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (flashPriceLabel == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutBargain;
            LinearLayout layoutBargain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBargain == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutFlash;
            LinearLayout layoutFlash = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlash == null) {
                break missingId;
            }

            id = R.id.layoutFlashPrice;
            LinearLayout layoutFlashPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlashPrice == null) {
                break missingId;
            }

            id = R.id.layoutPinTuan;
            LinearLayout layoutPinTuan = ViewBindings.findChildViewById(rootView, id);
            if (layoutPinTuan == null) {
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

            id = R.id.pinTuanLabel;
            CHomeMarketingHalfTrapeziumTagView pinTuanLabel = ViewBindings.findChildViewById(rootView, id);
            if (pinTuanLabel == null) {
                break missingId;
            }

            id = R.id.tvBargainPrice;
            TextView tvBargainPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBargainPrice == null) {
                break missingId;
            }

            id = R.id.tvMarketingTag;
            TextView tvMarketingTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketingTag == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceStyleOne;
            TextView tvOriginalPriceStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceStyleOne == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceStyleThree;
            TextView tvOriginalPriceStyleThree = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceStyleThree == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceStyleTwo;
            TextView tvOriginalPriceStyleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceStyleTwo == null) {
                break missingId;
            }

            id = R.id.tvPinTuanPrice;
            TextView tvPinTuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPinTuanPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceStyleOne;
            TextView tvPriceStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceStyleOne == null) {
                break missingId;
            }

            id = R.id.tvPriceStyleThree;
            TextView tvPriceStyleThree = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceStyleThree == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is the last required lookup. A new id-bearing view needs its own step here, a
            // field, and a constructor parameter in the matching position.
            id = R.id.tvTuanGroupCount;
            TextView tvTuanGroupCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTuanGroupCount == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded. The cast here is the only check
            // of the root's own type.
            return new RecyclerItemCustomHomeMarketingThreeCommodityFullBinding((LinearLayout) rootView, bargainLabel, flashPriceLabel, ivCover, layoutBargain, layoutContent, layoutFlash, layoutFlashPrice, layoutPinTuan, layoutStyleOne, layoutStyleThree, layoutStyleTwo, pinTuanLabel, tvBargainPrice, tvMarketingTag, tvOriginalPriceStyleOne, tvOriginalPriceStyleThree, tvOriginalPriceStyleTwo, tvPinTuanPrice, tvPriceStyleOne, tvPriceStyleThree, tvTitle, tvTuanGroupCount);
        }
        // Converts the numeric id into its resource name, a package:type/entry string, so the
        // message names the absent view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Signalled as a NullPointerException with no cause, so a caller that wants to recover
        // from a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
