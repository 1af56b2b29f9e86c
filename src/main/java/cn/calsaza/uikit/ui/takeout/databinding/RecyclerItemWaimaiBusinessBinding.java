/*
 * Binds the recycler_item_waimai_business layout, exposing 25 child views and its LinearLayout
 * root. inflate creates the tree and hands the root to bind, which looks up every child by id and
 * throws, naming the first id not found, if any lookup returns null. Lookups run alphabetically
 * from flowPromotion to viewRecBrand and then ivBusiness, while the fields and constructor list
 * ivBusiness first, so the error order and the constructor order differ. Three children use
 * classes beyond the platform widgets: SearchFlowLayout, WaimaiBusinessOrderFlipper and
 * RecyclerView.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

import cn.calsaza.uikit.ui.takeout.widget.WaimaiBusinessOrderFlipper;
import cn.calsaza.uikit.ui.widget.flow.SearchFlowLayout;

import res.R;

/**
 * Holds the views of the recycler_item_waimai_business layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemWaimaiBusinessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared first and passed first to the constructor, yet looked up last in bind; keep the
     * constructor call in step with the parameter list when moving it.
     */
    @NonNull
    public final ImageView ivBusiness;

    /**
     * The view under flowPromotion must be a SearchFlowLayout or a subclass, otherwise bind throws
     * ClassCastException at its lookup.
     */
    @NonNull
    public final SearchFlowLayout flowPromotion;

    @NonNull
    public final LinearLayout layoutFirstDiscount;

    @NonNull
    public final LinearLayout layoutPromotion;

    @NonNull
    public final LinearLayout layoutReserve;

    @NonNull
    public final LinearLayout layoutReserveTag;

    @NonNull
    public final LinearLayout layoutZkProduct;

    /**
     * The binding only finds this WaimaiBusinessOrderFlipper and sets nothing on it.
     */
    @NonNull
    public final WaimaiBusinessOrderFlipper orderListView;

    /**
     * Found but not set up here: this class gives rvFoods no adapter or layout manager, so the
     * caller must add both before the list shows any items.
     */
    @NonNull
    public final RecyclerView rvFoods;

    @NonNull
    public final TextView tvBrowseCount;

    @NonNull
    public final TextView tvBusinessName;

    @NonNull
    public final TextView tvDeliveryDuration;

    @NonNull
    public final TextView tvDeliveryPrice;

    @NonNull
    public final TextView tvDeliveryService;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvFirstDiscount;

    @NonNull
    public final TextView tvFirstDiscountLabel;

    @NonNull
    public final TextView tvInRest;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvReserveTime;

    @NonNull
    public final TextView tvSoldCount;

    @NonNull
    public final TextView tvStartPrice;

    @NonNull
    public final TextView tvZhe;

    @NonNull
    public final TextView tvZkProduct;

    /**
     * Typed as plain View, so any view class under viewRecBrand is accepted.
     */
    @NonNull
    public final View viewRecBrand;

    /**
     * Twenty-six parameters, most of them TextView or LinearLayout; the call in bind passes them
     * by position, so two same-typed arguments in the wrong order still compile and bind fields to
     * the wrong views.
     */
    private RecyclerItemWaimaiBusinessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBusiness, @NonNull SearchFlowLayout flowPromotion, @NonNull LinearLayout layoutFirstDiscount, @NonNull LinearLayout layoutPromotion, @NonNull LinearLayout layoutReserve, @NonNull LinearLayout layoutReserveTag, @NonNull LinearLayout layoutZkProduct, @NonNull WaimaiBusinessOrderFlipper orderListView, @NonNull RecyclerView rvFoods, @NonNull TextView tvBrowseCount, @NonNull TextView tvBusinessName, @NonNull TextView tvDeliveryDuration, @NonNull TextView tvDeliveryPrice, @NonNull TextView tvDeliveryService, @NonNull TextView tvDistance, @NonNull TextView tvFirstDiscount, @NonNull TextView tvFirstDiscountLabel, @NonNull TextView tvInRest, @NonNull TextView tvRating, @NonNull TextView tvReserveTime, @NonNull TextView tvSoldCount, @NonNull TextView tvStartPrice, @NonNull TextView tvZhe, @NonNull TextView tvZkProduct, @NonNull View viewRecBrand) {
        this.rootView = rootView;
        this.ivBusiness = ivBusiness;
        this.flowPromotion = flowPromotion;
        this.layoutFirstDiscount = layoutFirstDiscount;
        this.layoutPromotion = layoutPromotion;
        this.layoutReserve = layoutReserve;
        this.layoutReserveTag = layoutReserveTag;
        this.layoutZkProduct = layoutZkProduct;
        this.orderListView = orderListView;
        this.rvFoods = rvFoods;
        this.tvBrowseCount = tvBrowseCount;
        this.tvBusinessName = tvBusinessName;
        this.tvDeliveryDuration = tvDeliveryDuration;
        this.tvDeliveryPrice = tvDeliveryPrice;
        this.tvDeliveryService = tvDeliveryService;
        this.tvDistance = tvDistance;
        this.tvFirstDiscount = tvFirstDiscount;
        this.tvFirstDiscountLabel = tvFirstDiscountLabel;
        this.tvInRest = tvInRest;
        this.tvRating = tvRating;
        this.tvReserveTime = tvReserveTime;
        this.tvSoldCount = tvSoldCount;
        this.tvStartPrice = tvStartPrice;
        this.tvZhe = tvZhe;
        this.tvZkProduct = tvZkProduct;
        this.viewRecBrand = viewRecBrand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied until the caller adds the
        // root with its own LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the inflater builds LayoutParams for that parent; false defers attaching
        // to the branch below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_item_waimai_business, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws, the root stays added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemWaimaiBusinessBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once a lookup breaks out, the throw after the block
        // reports the id that failed.
        int id;
        missingId: {
            // First of 25 lookups; with several ids absent only the earliest in this order is
            // reported, so with layoutReserve and tvRating both gone the message names
            // layoutReserve.
            id = R.id.flowPromotion;
            SearchFlowLayout flowPromotion = ViewBindings.findChildViewById(rootView, id);
            if (flowPromotion == null) {
                break missingId;
            }

            id = R.id.layoutFirstDiscount;
            LinearLayout layoutFirstDiscount = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstDiscount == null) {
                break missingId;
            }

            id = R.id.layoutPromotion;
            LinearLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromotion == null) {
                break missingId;
            }

            id = R.id.layoutReserve;
            LinearLayout layoutReserve = ViewBindings.findChildViewById(rootView, id);
            if (layoutReserve == null) {
                break missingId;
            }

            id = R.id.layoutReserveTag;
            LinearLayout layoutReserveTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutReserveTag == null) {
                break missingId;
            }

            id = R.id.layoutZkProduct;
            LinearLayout layoutZkProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutZkProduct == null) {
                break missingId;
            }

            // Type checks come from the assignment: a view of another class under orderListView
            // throws ClassCastException here rather than being treated as missing.
            id = R.id.orderListView;
            WaimaiBusinessOrderFlipper orderListView = ViewBindings.findChildViewById(rootView, id);
            if (orderListView == null) {
                break missingId;
            }

            id = R.id.rvFoods;
            RecyclerView rvFoods = ViewBindings.findChildViewById(rootView, id);
            if (rvFoods == null) {
                break missingId;
            }

            id = R.id.tvBrowseCount;
            TextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowseCount == null) {
                break missingId;
            }

            id = R.id.tvBusinessName;
            TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessName == null) {
                break missingId;
            }

            id = R.id.tvDeliveryDuration;
            TextView tvDeliveryDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDuration == null) {
                break missingId;
            }

            id = R.id.tvDeliveryPrice;
            TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryPrice == null) {
                break missingId;
            }

            id = R.id.tvDeliveryService;
            TextView tvDeliveryService = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryService == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvFirstDiscount;
            TextView tvFirstDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstDiscount == null) {
                break missingId;
            }

            id = R.id.tvFirstDiscountLabel;
            TextView tvFirstDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tvInRest;
            TextView tvInRest = ViewBindings.findChildViewById(rootView, id);
            if (tvInRest == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tvReserveTime;
            TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveTime == null) {
                break missingId;
            }

            id = R.id.tvSoldCount;
            TextView tvSoldCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSoldCount == null) {
                break missingId;
            }

            id = R.id.tvStartPrice;
            TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPrice == null) {
                break missingId;
            }

            id = R.id.tvZhe;
            TextView tvZhe = ViewBindings.findChildViewById(rootView, id);
            if (tvZhe == null) {
                break missingId;
            }

            id = R.id.tvZkProduct;
            TextView tvZkProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvZkProduct == null) {
                break missingId;
            }

            id = R.id.viewRecBrand;
            View viewRecBrand = ViewBindings.findChildViewById(rootView, id);
            if (viewRecBrand == null) {
                break missingId;
            }

            // Checked after every other view, so ivBusiness is reported missing only when all 24
            // earlier lookups succeeded.
            id = R.id.ivBusiness;

            // Must be an ImageView or a subclass; other classes fail at this assignment with
            // ClassCastException.
            ImageView ivBusiness = ViewBindings.findChildViewById(rootView, id);

            if (ivBusiness == null) {

                break missingId;

            }


            // Argument order matches the constructor, not the lookup order above; the root cast
            // throws ClassCastException when the layout's root is not a LinearLayout.
            return new RecyclerItemWaimaiBusinessBinding((LinearLayout) rootView, ivBusiness, flowPromotion, layoutFirstDiscount, layoutPromotion, layoutReserve, layoutReserveTag, layoutZkProduct, orderListView, rvFoods, tvBrowseCount, tvBusinessName, tvDeliveryDuration, tvDeliveryPrice, tvDeliveryService, tvDistance, tvFirstDiscount, tvFirstDiscountLabel, tvInRest, tvRating, tvReserveTime, tvSoldCount, tvStartPrice, tvZhe, tvZkProduct, viewRecBrand);
        }
        // getResourceName returns the package:type/entry form, so the message ends with
        // id/ivBusiness when that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carrying this message leaves bind and also both inflate
        // overloads, since each returns through bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
