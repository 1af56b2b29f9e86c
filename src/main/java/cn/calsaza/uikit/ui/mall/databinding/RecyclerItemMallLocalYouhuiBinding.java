/*
 * Gives one recycler_item_mall_local_youhui row typed access to thirteen child views: a cover
 * image, two LinearLayout containers, a RecyclerView, eight text views and a plain divider View.
 * inflate hands the new root to bind. bind looks the children up in alphabetical id order and
 * creates the binding only once every one is found; otherwise it throws a NullPointerException
 * naming the first absent id. The binding only locates views; it sets no text, visibility, adapter
 * or layout manager.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_mall_local_youhui layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallLocalYouhuiBinding implements ViewBinding {
    /**
     * getRoot returns this. bind casts the supplied root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Bound as LinearLayout, so the view under this id must be a LinearLayout or a subclass. Any
     * other class fails the cast in bind.
     */
    @NonNull
    public final LinearLayout layoutStoreInfo;

    @NonNull
    public final LinearLayout layoutTuanInfo;

    /**
     * Only located here. Nothing in this binding attaches an adapter or a layout manager, so the
     * list lays out no items until a caller does.
     */
    @NonNull
    public final RecyclerView rvDiscount;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvSaleCount;

    @NonNull
    public final TextView tvSpecialPrice;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTuanDistance;

    /**
     * Typed as a plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View viewSaleDivider;

    /**
     * Private. The argument order matches bind's lookup order, which is alphabetical by id.
     */
    private RecyclerItemMallLocalYouhuiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull LinearLayout layoutStoreInfo, @NonNull LinearLayout layoutTuanInfo, @NonNull RecyclerView rvDiscount, @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvOriginalPrice, @NonNull TextView tvSaleCount, @NonNull TextView tvSpecialPrice, @NonNull TextView tvStoreName, @NonNull TextView tvTitle, @NonNull TextView tvTuanDistance, @NonNull View viewSaleDivider) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutStoreInfo = layoutStoreInfo;
        this.layoutTuanInfo = layoutTuanInfo;
        this.rvDiscount = rvDiscount;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSaleCount = tvSaleCount;
        this.tvSpecialPrice = tvSpecialPrice;
        this.tvStoreName = tvStoreName;
        this.tvTitle = tvTitle;
        this.tvTuanDistance = tvTuanDistance;
        this.viewSaleDivider = viewSaleDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallLocalYouhuiBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallLocalYouhuiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attaching happens in the next
        // step, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.recycler_item_mall_local_youhui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallLocalYouhuiBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that failed. If
        // only tvSaleCount is missing, the seven earlier lookups succeed, id equals
        // R.id.tvSaleCount, and tvSpecialPrice through viewSaleDivider are not searched.
        missingId: {
            id = R.id.ivCover;
            // findChildViewById returns null when the root is not a ViewGroup, so such a root
            // fails here, at ivCover, the first id.
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutStoreInfo;
            LinearLayout layoutStoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutStoreInfo == null) {
                break missingId;
            }

            id = R.id.layoutTuanInfo;
            LinearLayout layoutTuanInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTuanInfo == null) {
                break missingId;
            }

            id = R.id.rvDiscount;
            RecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscount == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvSaleCount;
            TextView tvSaleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleCount == null) {
                break missingId;
            }

            id = R.id.tvSpecialPrice;
            TextView tvSpecialPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialPrice == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTuanDistance;
            TextView tvTuanDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTuanDistance == null) {
                break missingId;
            }

            id = R.id.viewSaleDivider;
            View viewSaleDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewSaleDivider == null) {
                break missingId;
            }

            // The fourteen arguments must stay in the constructor's order. Several share the type
            // TextView, so swapping two of them would still compile but fill the wrong fields.
            return new RecyclerItemMallLocalYouhuiBinding((LinearLayout) rootView, ivCover, layoutStoreInfo, layoutTuanInfo, rvDiscount, tvAddress, tvDistance, tvOriginalPrice, tvSaleCount, tvSpecialPrice, tvStoreName, tvTitle, tvTuanDistance, viewSaleDivider);
        }
        // Runs only after a break. getResourceName gives the package:type/entry form of id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
