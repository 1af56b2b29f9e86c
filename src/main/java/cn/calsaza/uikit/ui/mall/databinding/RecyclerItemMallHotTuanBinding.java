/*
 * Binds one RecyclerItemMallHotTuan row: a RelativeLayout root with an image and seven text views
 * that an adapter fills through the public fields. inflate and inflateAttached create the view
 * from the layout resource and hand it to bind, which can also bind a view inflated elsewhere.
 * bind resolves the children in a fixed order. It either returns a binding with every field set or
 * throws NullPointerException naming the first id it failed to find. The binding only holds
 * references and keeps no other state.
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

public final class RecyclerItemMallHotTuanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView salesText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView countText;

    /**
     * Takes every view already resolved; it is private so that only bind, after all eight lookups
     * succeed, can construct one.
     */
    private RecyclerItemMallHotTuanBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image,
                                           @NonNull TextView titleText, @NonNull TextView subtitleText,
                                           @NonNull TextView priceText, @NonNull TextView originalPriceText,
                                           @NonNull TextView salesText, @NonNull TextView tagText,
                                           @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.salesText = salesText;
        this.tagText = tagText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemMallHotTuanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root element of the layout file are
        // not applied.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallHotTuanBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the item root rather than the parent,
        // which bind needs. When attachToParent is true, the view is added afterwards, and this
        // requires a non-null parent or addView throws NullPointerException.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallHotTuan, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallHotTuanBinding bind(@NonNull View view) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block with id still holding that lookup's resource
        // id. The return inside the block runs only when all eight views are found.
        missingId: {
            // Each lookup searches the views beneath the root, so an id placed on the root element
            // itself would not be found here.
            id = MallResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = MallResources.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.originalPriceText;
            TextView originalPriceText = ViewBindings.findChildViewById(view, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.salesText;
            TextView salesText = ViewBindings.findChildViewById(view, id);
            if (salesText == null) {
                break missingId;
            }

            // tagText is filled from the view with id labelText, so the layout must keep that id
            // for this field to bind.
            id = MallResources.ViewIds.labelText;
            TextView tagText = ViewBindings.findChildViewById(view, id);
            if (tagText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.countText;
            TextView countText = ViewBindings.findChildViewById(view, id);
            if (countText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new RecyclerItemMallHotTuanBinding((RelativeLayout) view, image, titleText, subtitleText,
                    priceText, originalPriceText, salesText, tagText, countText);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, a
        // missing priceText view yields a message ending in id/priceText.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
