/*
 * Wraps a marketing list item that carries thirty-one required child views under a LinearLayout
 * root: one ImageView, nine LinearLayouts, four CHomeMarketingFullTrapeziumTagViews and seventeen
 * TextViews. Code that fills the item reads these fields after an inflate or bind call; the
 * binding itself sets no text, images or visibility. inflate resolves the layout resource and
 * hands the root to bind. bind checks every id in turn and builds the object through the private
 * constructor only when all of them are present, so a layout lacking any one of these ids cannot
 * be bound by this class.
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

import cn.calsaza.uikit.ui.customHome.widget.CHomeMarketingFullTrapeziumTagView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_marketing_commodity_full_single layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMarketingCommodityFullSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivCommodity is the only ImageView here and the first id bind looks up, so a layout without
     * it fails before any other child is searched.
     */
    @NonNull
    public final ImageView ivCommodity;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout llBottomPrice;

    /**
     * llHeng1, llHeng11, llHeng12, llHeng13, llHeng2 and llShu are distinct ids, each looked up
     * separately; a layout that drops any one of them fails bind even if the others remain.
     */
    @NonNull
    public final LinearLayout llHeng1;

    @NonNull
    public final LinearLayout llHeng11;

    @NonNull
    public final LinearLayout llHeng12;

    @NonNull
    public final LinearLayout llHeng13;

    @NonNull
    public final LinearLayout llHeng2;

    @NonNull
    public final LinearLayout llProductBottomTv;

    @NonNull
    public final LinearLayout llShu;

    /**
     * pvBargainTo, pvPrice, pvTuan and ustEqualPrice share the CHomeMarketingFullTrapeziumTagView
     * type, so any of them can be passed to code expecting that widget without a cast.
     */
    @NonNull
    public final CHomeMarketingFullTrapeziumTagView pvBargainTo;

    @NonNull
    public final CHomeMarketingFullTrapeziumTagView pvPrice;

    @NonNull
    public final CHomeMarketingFullTrapeziumTagView pvTuan;

    @NonNull
    public final TextView tvBottomPrice;

    @NonNull
    public final TextView tvButtonHeng;

    @NonNull
    public final TextView tvButtonHeng2;

    @NonNull
    public final TextView tvOldPriceHeng1;

    @NonNull
    public final TextView tvOldPriceHeng1Discount;

    @NonNull
    public final TextView tvOldPriceHeng2;

    @NonNull
    public final TextView tvOldPriceShuhuan1;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceBargain;

    @NonNull
    public final TextView tvPriceDanheng;

    @NonNull
    public final TextView tvPriceHeng2;

    /**
     * tvSellNum through tvSellNum4 are four separate TextViews with their own ids, not one view
     * reused.
     */
    @NonNull
    public final TextView tvSellNum;

    @NonNull
    public final TextView tvSellNum2;

    @NonNull
    public final TextView tvSellNum3;

    @NonNull
    public final TextView tvSellNum4;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTuanPrice;

    /**
     * Declared last and looked up last, so it is the final id checked before the object is built.
     */
    @NonNull
    public final CHomeMarketingFullTrapeziumTagView ustEqualPrice;

    private RecyclerItemCustomHomeMarketingCommodityFullSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCommodity, @NonNull LinearLayout layoutContent, @NonNull LinearLayout llBottomPrice, @NonNull LinearLayout llHeng1, @NonNull LinearLayout llHeng11, @NonNull LinearLayout llHeng12, @NonNull LinearLayout llHeng13, @NonNull LinearLayout llHeng2, @NonNull LinearLayout llProductBottomTv, @NonNull LinearLayout llShu, @NonNull CHomeMarketingFullTrapeziumTagView pvBargainTo, @NonNull CHomeMarketingFullTrapeziumTagView pvPrice, @NonNull CHomeMarketingFullTrapeziumTagView pvTuan, @NonNull TextView tvBottomPrice, @NonNull TextView tvButtonHeng, @NonNull TextView tvButtonHeng2, @NonNull TextView tvOldPriceHeng1, @NonNull TextView tvOldPriceHeng1Discount, @NonNull TextView tvOldPriceHeng2, @NonNull TextView tvOldPriceShuhuan1, @NonNull TextView tvPrice, @NonNull TextView tvPriceBargain, @NonNull TextView tvPriceDanheng, @NonNull TextView tvPriceHeng2, @NonNull TextView tvSellNum, @NonNull TextView tvSellNum2, @NonNull TextView tvSellNum3, @NonNull TextView tvSellNum4, @NonNull TextView tvTitle, @NonNull TextView tvTuanPrice, @NonNull CHomeMarketingFullTrapeziumTagView ustEqualPrice) {
        this.rootView = rootView;
        this.ivCommodity = ivCommodity;
        this.layoutContent = layoutContent;
        this.llBottomPrice = llBottomPrice;
        this.llHeng1 = llHeng1;
        this.llHeng11 = llHeng11;
        this.llHeng12 = llHeng12;
        this.llHeng13 = llHeng13;
        this.llHeng2 = llHeng2;
        this.llProductBottomTv = llProductBottomTv;
        this.llShu = llShu;
        this.pvBargainTo = pvBargainTo;
        this.pvPrice = pvPrice;
        this.pvTuan = pvTuan;
        this.tvBottomPrice = tvBottomPrice;
        this.tvButtonHeng = tvButtonHeng;
        this.tvButtonHeng2 = tvButtonHeng2;
        this.tvOldPriceHeng1 = tvOldPriceHeng1;
        this.tvOldPriceHeng1Discount = tvOldPriceHeng1Discount;
        this.tvOldPriceHeng2 = tvOldPriceHeng2;
        this.tvOldPriceShuhuan1 = tvOldPriceShuhuan1;
        this.tvPrice = tvPrice;
        this.tvPriceBargain = tvPriceBargain;
        this.tvPriceDanheng = tvPriceDanheng;
        this.tvPriceHeng2 = tvPriceHeng2;
        this.tvSellNum = tvSellNum;
        this.tvSellNum2 = tvSellNum2;
        this.tvSellNum3 = tvSellNum3;
        this.tvSellNum4 = tvSellNum4;
        this.tvTitle = tvTitle;
        this.tvTuanPrice = tvTuanPrice;
        this.ustEqualPrice = ustEqualPrice;
    }

    /**
     * Returns the same LinearLayout given to the constructor. After an inflate call with
     * attachToParent true, this is the child just added to parent, not parent itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingCommodityFullSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to generate params
        // from, so they stay unapplied until the view is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingCommodityFullSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root params of the parent's
        // type without adding it. The addView below then attaches it once and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_marketing_commodity_full_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingCommodityFullSingleBinding bind(@NonNull View rootView) {
        // Holds the id under lookup; each step assigns id before searching, so after a break it
        // names the view that was not found.
        int id;
        // The label missingId and the String missingId below live in separate Java namespaces, so
        // the shared name does not clash; breaking the label skips past the return straight to the
        // throw.
        missingId: {
            // Lookups follow the constructor's parameter order, each searching the views beneath
            // rootView rather than rootView itself.
            id = R.id.ivCommodity;
            ImageView ivCommodity = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodity == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.llBottomPrice;
            LinearLayout llBottomPrice = ViewBindings.findChildViewById(rootView, id);
            if (llBottomPrice == null) {
                break missingId;
            }

            id = R.id.llHeng1;
            LinearLayout llHeng1 = ViewBindings.findChildViewById(rootView, id);
            if (llHeng1 == null) {
                break missingId;
            }

            id = R.id.llHeng11;
            LinearLayout llHeng11 = ViewBindings.findChildViewById(rootView, id);
            if (llHeng11 == null) {
                break missingId;
            }

            id = R.id.llHeng12;
            LinearLayout llHeng12 = ViewBindings.findChildViewById(rootView, id);
            if (llHeng12 == null) {
                break missingId;
            }

            id = R.id.llHeng13;
            LinearLayout llHeng13 = ViewBindings.findChildViewById(rootView, id);
            if (llHeng13 == null) {
                break missingId;
            }

            id = R.id.llHeng2;
            LinearLayout llHeng2 = ViewBindings.findChildViewById(rootView, id);
            if (llHeng2 == null) {
                break missingId;
            }

            id = R.id.llProductBottomTv;
            LinearLayout llProductBottomTv = ViewBindings.findChildViewById(rootView, id);
            if (llProductBottomTv == null) {
                break missingId;
            }

            id = R.id.llShu;
            LinearLayout llShu = ViewBindings.findChildViewById(rootView, id);
            if (llShu == null) {
                break missingId;
            }

            // If the view with this id is another class, the generic lookup's implicit cast throws
            // ClassCastException, which escapes bind instead of the missing-view exception.
            id = R.id.pvBargainTo;
            CHomeMarketingFullTrapeziumTagView pvBargainTo = ViewBindings.findChildViewById(rootView, id);
            if (pvBargainTo == null) {
                break missingId;
            }

            id = R.id.pvPrice;
            CHomeMarketingFullTrapeziumTagView pvPrice = ViewBindings.findChildViewById(rootView, id);
            if (pvPrice == null) {
                break missingId;
            }

            id = R.id.pvTuan;
            CHomeMarketingFullTrapeziumTagView pvTuan = ViewBindings.findChildViewById(rootView, id);
            if (pvTuan == null) {
                break missingId;
            }

            id = R.id.tvBottomPrice;
            TextView tvBottomPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomPrice == null) {
                break missingId;
            }

            id = R.id.tvButtonHeng;
            TextView tvButtonHeng = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonHeng == null) {
                break missingId;
            }

            id = R.id.tvButtonHeng2;
            TextView tvButtonHeng2 = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonHeng2 == null) {
                break missingId;
            }

            id = R.id.tvOldPriceHeng1;
            TextView tvOldPriceHeng1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPriceHeng1 == null) {
                break missingId;
            }

            id = R.id.tvOldPriceHeng1Discount;
            TextView tvOldPriceHeng1Discount = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPriceHeng1Discount == null) {
                break missingId;
            }

            id = R.id.tvOldPriceHeng2;
            TextView tvOldPriceHeng2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPriceHeng2 == null) {
                break missingId;
            }

            id = R.id.tvOldPriceShuhuan1;
            TextView tvOldPriceShuhuan1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPriceShuhuan1 == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceBargain;
            TextView tvPriceBargain = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceBargain == null) {
                break missingId;
            }

            id = R.id.tvPriceDanheng;
            TextView tvPriceDanheng = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDanheng == null) {
                break missingId;
            }

            id = R.id.tvPriceHeng2;
            TextView tvPriceHeng2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHeng2 == null) {
                break missingId;
            }

            id = R.id.tvSellNum;
            TextView tvSellNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSellNum == null) {
                break missingId;
            }

            id = R.id.tvSellNum2;
            TextView tvSellNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSellNum2 == null) {
                break missingId;
            }

            id = R.id.tvSellNum3;
            TextView tvSellNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSellNum3 == null) {
                break missingId;
            }

            id = R.id.tvSellNum4;
            TextView tvSellNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSellNum4 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTuanPrice;
            TextView tvTuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTuanPrice == null) {
                break missingId;
            }

            id = R.id.ustEqualPrice;
            CHomeMarketingFullTrapeziumTagView ustEqualPrice = ViewBindings.findChildViewById(rootView, id);
            if (ustEqualPrice == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups returned non-null; the cast to LinearLayout
            // is the remaining check and throws ClassCastException for any other root type.
            return new RecyclerItemCustomHomeMarketingCommodityFullSingleBinding((LinearLayout) rootView, ivCommodity, layoutContent, llBottomPrice, llHeng1, llHeng11, llHeng12, llHeng13, llHeng2, llProductBottomTv, llShu, pvBargainTo, pvPrice, pvTuan, tvBottomPrice, tvButtonHeng, tvButtonHeng2, tvOldPriceHeng1, tvOldPriceHeng1Discount, tvOldPriceHeng2, tvOldPriceShuhuan1, tvPrice, tvPriceBargain, tvPriceDanheng, tvPriceHeng2, tvSellNum, tvSellNum2, tvSellNum3, tvSellNum4, tvTitle, tvTuanPrice, ustEqualPrice);
        }
        // Example: if llShu is absent, the nine views before it were found and id equals
        // R.id.llShu. The twenty-one after it are never searched, and the message ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, so callers that want to catch a layout mismatch must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
