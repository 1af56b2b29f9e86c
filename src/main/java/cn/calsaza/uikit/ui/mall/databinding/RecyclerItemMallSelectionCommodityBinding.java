/*
 * Gives one recycler_item_mall_selection_commodity row typed access to an ImageView and a
 * MallSelectionCommodityView. inflate hands the new root to bind. bind looks up commodityView
 * first and imageView second, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the id that failed.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

import cn.calsaza.uikit.ui.mall.widget.MallSelectionCommodityView;

import res.R;

/**
 * Holds the views of the recycler_item_mall_selection_commodity layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallSelectionCommodityBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MallSelectionCommodityView commodityView;

    /**
     * Takes imageView before commodityView, the reverse of bind's lookup order, so each argument
     * is matched by position in this signature, not by lookup sequence.
     */
    private RecyclerItemMallSelectionCommodityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull MallSelectionCommodityView commodityView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.commodityView = commodityView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallSelectionCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallSelectionCommodityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.recycler_item_mall_selection_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallSelectionCommodityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // commodityView is searched first. If both views are absent, the message names
            // commodityView; imageView's id is reported only when commodityView was found.
            id = R.id.commodityView;
            MallSelectionCommodityView commodityView = ViewBindings.findChildViewById(rootView, id);
            if (commodityView == null) {
                break missingId;
            }

            id = R.id.imageView;

            ImageView imageView = ViewBindings.findChildViewById(rootView, id);

            if (imageView == null) {

                break missingId;

            }


            // Reached only after both lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new RecyclerItemMallSelectionCommodityBinding((LinearLayout) rootView, imageView, commodityView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
