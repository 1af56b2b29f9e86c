/*
 * Binds the root and nine child views of one coupon list item layout into final fields, so callers
 * reach them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or hand an already inflated root straight to bind.
 * bind looks each child up by id in a fixed order and builds the object only when all nine are
 * present. The first absent id is turned into its resource name and thrown as a
 * NullPointerException, so a layout that drifts from this class fails as soon as it is bound.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeCouponArcView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeCouponTagView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_coupon layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeCouponBinding implements ViewBinding {
    /**
     * Root of the item, typed as LinearLayout because bind casts the view it receives to that
     * type; a root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CHomeCouponArcView couponBgView;

    @NonNull
    public final LinearLayout layoutCoupon;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final CHomeCouponTagView tagView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGrab;

    @NonNull
    public final TextView tvLimit;

    private RecyclerItemCustomHomeCouponBinding(@NonNull LinearLayout rootView, @NonNull CHomeCouponArcView couponBgView, @NonNull LinearLayout layoutCoupon, @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutMore, @NonNull CHomeCouponTagView tagView, @NonNull TextView tvAmount, @NonNull TextView tvDesc, @NonNull TextView tvGrab, @NonNull TextView tvLimit) {
        this.rootView = rootView;
        this.couponBgView = couponBgView;
        this.layoutCoupon = layoutCoupon;
        this.layoutInfo = layoutInfo;
        this.layoutMore = layoutMore;
        this.tagView = tagView;
        this.tvAmount = tvAmount;
        this.tvDesc = tvDesc;
        this.tvGrab = tvGrab;
        this.tvLimit = tvLimit;
    }

    /**
     * Returns the exact view that bind was given, not a copy or a fresh inflation, so changes made
     * through the fields show up under this root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; without a parent, LayoutInflater builds no layout
     * params for the root from its XML layout attributes, so the caller must supply them if they
     * matter.
     */
    @NonNull
    public static RecyclerItemCustomHomeCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always passed as false and attaching is done afterwards with addView, so
     * bind always receives the inflated item itself rather than the parent, while a given parent
     * still shapes the root's layout params. Passing attachToParent as true with a null parent
     * makes parent.addView throw NullPointerException.
     */
    @NonNull
    public static RecyclerItemCustomHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_custom_home_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeCouponBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after breaking out of the block, it still holds
        // the id of the view that was not found.
        int id;
        // The constructor at the end of the block runs only if every lookup succeeds; the first
        // null breaks out and skips the rest. Example: if couponBgView and layoutCoupon are found
        // but layoutInfo is not, id holds R.id.layoutInfo and the thrown message ends in
        // id/layoutInfo.
        missingId: {
            id = R.id.couponBgView;
            // The lookup's generic result is assigned to the custom arc type, so a view with this
            // id of another class fails with ClassCastException here.
            CHomeCouponArcView couponBgView = ViewBindings.findChildViewById(rootView, id);
            if (couponBgView == null) {
                break missingId;
            }

            id = R.id.layoutCoupon;
            LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoupon == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.tagView;
            CHomeCouponTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGrab;
            TextView tvGrab = ViewBindings.findChildViewById(rootView, id);
            if (tvGrab == null) {
                break missingId;
            }

            id = R.id.tvLimit;
            TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimit == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new RecyclerItemCustomHomeCouponBinding((LinearLayout) rootView, couponBgView, layoutCoupon, layoutInfo, layoutMore, tagView, tvAmount, tvDesc, tvGrab, tvLimit);
        }
        // getResourceName gives the package:id/entry form, so the exception names the view instead
        // of printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
