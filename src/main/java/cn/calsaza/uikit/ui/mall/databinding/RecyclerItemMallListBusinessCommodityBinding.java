/*
 * Binds one commodity row in a business list: a RelativeLayout root with an image and three text
 * views. inflate and inflateAttached inflate the layout resource and pass it to bind, which can
 * also bind an existing view. bind looks the four children up in a fixed order. It returns a
 * binding holding them, or throws NullPointerException naming the first id not found.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class RecyclerItemMallListBusinessCommodityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView salesText;

    /**
     * Private, so every instance comes from bind with all four views already found.
     */
    private RecyclerItemMallListBusinessCommodityBinding(@NonNull RelativeLayout rootLayout,
                                                         @NonNull ImageView image, @NonNull TextView titleText,
                                                         @NonNull TextView priceText, @NonNull TextView salesText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.titleText = titleText;
        this.priceText = priceText;
        this.salesText = salesText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemMallListBusinessCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout_ attributes on the root element are not applied.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListBusinessCommodityBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item view for bind. When
        // attachToParent is true, the view is added by hand, which needs a non-null parent.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallListBusinessCommodity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallListBusinessCommodityBinding bind(@NonNull View view) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // Any failed lookup jumps past the return to the exception below, with id holding the id
        // that failed.
        missingId: {
            id = MallResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            // titleText and priceText come from the commodityTitleText and commodityPriceText ids,
            // so the field names differ from the ids the layout must keep.
            id = MallResources.ViewIds.commodityTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.commodityPriceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            // salesText is filled from the view with id labelText.
            id = MallResources.ViewIds.labelText;
            TextView salesText = ViewBindings.findChildViewById(view, id);
            if (salesText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new RecyclerItemMallListBusinessCommodityBinding((RelativeLayout) view, image, titleText,
                    priceText, salesText);
        }
        // getResourceName gives the package:type/entry form; for example, a missing labelText view
        // gives a message ending in id/labelText.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
