/*
 * Exposes twenty-three required child views of a four-commodity marketing item plus its
 * LinearLayout root: one ImageView, three CHomeMarketingHalfTrapeziumTagViews, nine LinearLayouts
 * and ten TextViews. Each inflate overload produces the root view and passes it to bind. bind
 * searches for every id in constructor order and either returns the populated binding or throws
 * for the first id not found. The object keeps only these final references, assigned once by the
 * private constructor, and adds no behavior beyond lookup.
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
 * Holds the views of the recycler_item_custom_home_marketing_four_commodity_full layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMarketingFourCommodityFullBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCommodity;

    /**
     * labelBargainTo, labelPrice and labelTuan use CHomeMarketingHalfTrapeziumTagView, a different
     * class from the CHomeMarketingFullTrapeziumTagView bound by the single-commodity item.
     */
    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView labelBargainTo;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView labelPrice;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView labelTuan;

    @NonNull
    public final LinearLayout layoutBargain;

    @NonNull
    public final LinearLayout layoutCommodity;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * layoutNormalPrice and layoutNormalPriceRow are separate ids, and both must be present.
     */
    @NonNull
    public final LinearLayout layoutNormalPrice;

    @NonNull
    public final LinearLayout layoutNormalPriceRow;

    @NonNull
    public final LinearLayout layoutPinTuan;

    @NonNull
    public final LinearLayout layoutPriceBottom;

    /**
     * The Left, Overlay and Bottom price groups each have their own LinearLayout and TextViews,
     * all required by bind even if a caller uses only one group.
     */
    @NonNull
    public final LinearLayout layoutPriceLeft;

    @NonNull
    public final LinearLayout layoutPriceOverlay;

    /**
     * tvActivityTag is a plain TextView like the other nine tv fields, so any TextView subclass
     * under these ids is accepted.
     */
    @NonNull
    public final TextView tvActivityTag;

    @NonNull
    public final TextView tvBargainPrice;

    @NonNull
    public final TextView tvOriginalPriceBottom;

    @NonNull
    public final TextView tvOriginalPriceLeft;

    @NonNull
    public final TextView tvOriginalPriceOverlay;

    @NonNull
    public final TextView tvPinTuanPrice;

    @NonNull
    public final TextView tvPriceLeft;

    @NonNull
    public final TextView tvPriceOverlay;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTuanGroupCount;

    private RecyclerItemCustomHomeMarketingFourCommodityFullBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCommodity, @NonNull CHomeMarketingHalfTrapeziumTagView labelBargainTo, @NonNull CHomeMarketingHalfTrapeziumTagView labelPrice, @NonNull CHomeMarketingHalfTrapeziumTagView labelTuan, @NonNull LinearLayout layoutBargain, @NonNull LinearLayout layoutCommodity, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutNormalPrice, @NonNull LinearLayout layoutNormalPriceRow, @NonNull LinearLayout layoutPinTuan, @NonNull LinearLayout layoutPriceBottom, @NonNull LinearLayout layoutPriceLeft, @NonNull LinearLayout layoutPriceOverlay, @NonNull TextView tvActivityTag, @NonNull TextView tvBargainPrice, @NonNull TextView tvOriginalPriceBottom, @NonNull TextView tvOriginalPriceLeft, @NonNull TextView tvOriginalPriceOverlay, @NonNull TextView tvPinTuanPrice, @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceOverlay, @NonNull TextView tvTitle, @NonNull TextView tvTuanGroupCount) {
        this.rootView = rootView;
        this.ivCommodity = ivCommodity;
        this.labelBargainTo = labelBargainTo;
        this.labelPrice = labelPrice;
        this.labelTuan = labelTuan;
        this.layoutBargain = layoutBargain;
        this.layoutCommodity = layoutCommodity;
        this.layoutContent = layoutContent;
        this.layoutNormalPrice = layoutNormalPrice;
        this.layoutNormalPriceRow = layoutNormalPriceRow;
        this.layoutPinTuan = layoutPinTuan;
        this.layoutPriceBottom = layoutPriceBottom;
        this.layoutPriceLeft = layoutPriceLeft;
        this.layoutPriceOverlay = layoutPriceOverlay;
        this.tvActivityTag = tvActivityTag;
        this.tvBargainPrice = tvBargainPrice;
        this.tvOriginalPriceBottom = tvOriginalPriceBottom;
        this.tvOriginalPriceLeft = tvOriginalPriceLeft;
        this.tvOriginalPriceOverlay = tvOriginalPriceOverlay;
        this.tvPinTuanPrice = tvPinTuanPrice;
        this.tvPriceLeft = tvPriceLeft;
        this.tvPriceOverlay = tvPriceOverlay;
        this.tvTitle = tvTitle;
        this.tvTuanGroupCount = tvTuanGroupCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance on every call; with attachToParent true, it is the child added
        // to parent.
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingFourCommodityFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into params, so the
        // caller must supply params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingFourCommodityFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the addView below so the inflater can still build parent-typed
        // params; a true attachToParent with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_marketing_four_commodity_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child is reported after the root is already attached, so a failure here can
        // leave an unbound view inside parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingFourCommodityFullBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so at the break it holds exactly the id that came back
        // null.
        int id;
        missingId: {
            // Each findChildViewById call searches only the views below rootView, so an id carried
            // by the root itself would not be found.
            id = R.id.ivCommodity;
            ImageView ivCommodity = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodity == null) {
                break missingId;
            }

            // The three label lookups come right after ivCommodity, so a layout missing only a
            // label fails before any LinearLayout is searched.
            id = R.id.labelBargainTo;
            CHomeMarketingHalfTrapeziumTagView labelBargainTo = ViewBindings.findChildViewById(rootView, id);
            if (labelBargainTo == null) {
                break missingId;
            }

            id = R.id.labelPrice;
            CHomeMarketingHalfTrapeziumTagView labelPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelPrice == null) {
                break missingId;
            }

            id = R.id.labelTuan;
            CHomeMarketingHalfTrapeziumTagView labelTuan = ViewBindings.findChildViewById(rootView, id);
            if (labelTuan == null) {
                break missingId;
            }

            id = R.id.layoutBargain;
            LinearLayout layoutBargain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBargain == null) {
                break missingId;
            }

            id = R.id.layoutCommodity;
            LinearLayout layoutCommodity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommodity == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutNormalPrice;
            LinearLayout layoutNormalPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutNormalPrice == null) {
                break missingId;
            }

            id = R.id.layoutNormalPriceRow;
            LinearLayout layoutNormalPriceRow = ViewBindings.findChildViewById(rootView, id);
            if (layoutNormalPriceRow == null) {
                break missingId;
            }

            // If the view under this id is not a LinearLayout, the implicit cast throws
            // ClassCastException, which bind does not turn into the missing-view message.
            id = R.id.layoutPinTuan;
            LinearLayout layoutPinTuan = ViewBindings.findChildViewById(rootView, id);
            if (layoutPinTuan == null) {
                break missingId;
            }

            id = R.id.layoutPriceBottom;
            LinearLayout layoutPriceBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceBottom == null) {
                break missingId;
            }

            id = R.id.layoutPriceLeft;
            LinearLayout layoutPriceLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceLeft == null) {
                break missingId;
            }

            id = R.id.layoutPriceOverlay;
            LinearLayout layoutPriceOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceOverlay == null) {
                break missingId;
            }

            id = R.id.tvActivityTag;
            TextView tvActivityTag = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTag == null) {
                break missingId;
            }

            id = R.id.tvBargainPrice;
            TextView tvBargainPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBargainPrice == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceBottom;
            TextView tvOriginalPriceBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceBottom == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceLeft;
            TextView tvOriginalPriceLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceLeft == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceOverlay;
            TextView tvOriginalPriceOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceOverlay == null) {
                break missingId;
            }

            id = R.id.tvPinTuanPrice;
            TextView tvPinTuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPinTuanPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceLeft;
            TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLeft == null) {
                break missingId;
            }

            id = R.id.tvPriceOverlay;
            TextView tvPriceOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceOverlay == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // tvTuanGroupCount is the last id checked; passing this test means all twenty-three
            // children exist.
            id = R.id.tvTuanGroupCount;
            TextView tvTuanGroupCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTuanGroupCount == null) {
                break missingId;
            }

            // The LinearLayout cast is the only check left after the lookups, so a differently
            // typed root fails with ClassCastException even when every child exists.
            return new RecyclerItemCustomHomeMarketingFourCommodityFullBinding((LinearLayout) rootView, ivCommodity, labelBargainTo, labelPrice, labelTuan, layoutBargain, layoutCommodity, layoutContent, layoutNormalPrice, layoutNormalPriceRow, layoutPinTuan, layoutPriceBottom, layoutPriceLeft, layoutPriceOverlay, tvActivityTag, tvBargainPrice, tvOriginalPriceBottom, tvOriginalPriceLeft, tvOriginalPriceOverlay, tvPinTuanPrice, tvPriceLeft, tvPriceOverlay, tvTitle, tvTuanGroupCount);
        }
        // Example: if tvPinTuanPrice is missing, eighteen views were found before it and id equals
        // R.id.tvPinTuanPrice. tvPriceLeft, tvPriceOverlay, tvTitle and tvTuanGroupCount are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the full resource name, the same failure form
        // used by the other bindings in this package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
