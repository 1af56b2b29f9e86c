/*
 * Binds one home-delivery item in the mall list: a RelativeLayout root with a MultiLineFlowLayout
 * for tags, an image, an inner RelativeLayout and five text views. inflate delegates to
 * inflateAttached, which inflates the layout resource, optionally adds it to a parent and passes
 * it to bind. bind can also bind a view inflated elsewhere. It resolves the eight children by id
 * in a fixed order and returns a binding with every public field set, or throws
 * NullPointerException naming the first id it could not find. The binding holds references only.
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
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

public final class RecyclerItemMallListHomeDeliveryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The flow layout that holds the item's tags; bind only finds it, and adding children to it is
     * left to the caller.
     */
    @NonNull
    public final MultiLineFlowLayout tagLayout;

    @NonNull
    public final ImageView image;

    /**
     * An inner RelativeLayout found by its own id; the text views are looked up from the item
     * root, so they are found wherever they sit beneath it.
     */
    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView salesText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView distanceText;

    /**
     * Private, so instances come only from bind, after all eight lookups succeed.
     */
    private RecyclerItemMallListHomeDeliveryBinding(@NonNull RelativeLayout rootLayout,
                                                    @NonNull MultiLineFlowLayout tagLayout,
                                                    @NonNull ImageView image, @NonNull RelativeLayout infoLayout,
                                                    @NonNull TextView titleText, @NonNull TextView priceText,
                                                    @NonNull TextView salesText, @NonNull TextView addressText,
                                                    @NonNull TextView distanceText) {
        this.rootLayout = rootLayout;
        this.tagLayout = tagLayout;
        this.image = image;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.salesText = salesText;
        this.addressText = addressText;
        this.distanceText = distanceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemMallListHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root
        // element.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListHomeDeliveryBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item root for bind. Attaching is done
        // by hand afterwards and needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallListHomeDelivery, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallListHomeDeliveryBinding bind(@NonNull View view) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id still set to that lookup. Because tagLayout is
        // checked first, a layout missing several views reports the earliest one in this order.
        missingId: {
            id = MallResources.ViewIds.tagLayout;
            MultiLineFlowLayout tagLayout = ViewBindings.findChildViewById(view, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = MallResources.ViewIds.infoLayout;
            RelativeLayout infoLayout = ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            // titleText, salesText and distanceText come from the deliveryTitleText,
            // deliverySalesText and deliveryDistanceText ids, while priceText uses the plain
            // priceText id.
            id = MallResources.ViewIds.deliveryTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.deliverySalesText;
            TextView salesText = ViewBindings.findChildViewById(view, id);
            if (salesText == null) {
                break missingId;
            }

            // addressText is filled from the view with id labelText, so the layout must keep that
            // id for this field to bind.
            id = MallResources.ViewIds.labelText;
            TextView addressText = ViewBindings.findChildViewById(view, id);
            if (addressText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.deliveryDistanceText;
            TextView distanceText = ViewBindings.findChildViewById(view, id);
            if (distanceText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout, even after every child was found.
            return new RecyclerItemMallListHomeDeliveryBinding((RelativeLayout) view, tagLayout, image, infoLayout,
                    titleText, priceText, salesText, addressText, distanceText);
        }
        // getResourceName gives the package:type/entry name. For example, if the infoLayout lookup
        // fails, the message ends with id/infoLayout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
