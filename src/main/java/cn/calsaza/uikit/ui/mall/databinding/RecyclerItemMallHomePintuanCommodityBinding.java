/*
 * Binds one pintuan commodity list item: a LinearLayout root holding an image and a
 * MallSelectionCommodityPinView. inflate passes to inflateAttached, which inflates the layout
 * resource, optionally adds it to a parent and ends in bind. bind can also take a view inflated
 * elsewhere. It finds each child by id in a fixed order and returns a complete binding, or throws
 * naming the first id it could not find.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallSelectionCommodityPinView;

public final class RecyclerItemMallHomePintuanCommodityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MallSelectionCommodityPinView pinView;

    /**
     * Private, so every instance comes from bind after both child views have been found.
     */
    private RecyclerItemMallHomePintuanCommodityBinding(@NonNull LinearLayout rootLayout,
                                                        @NonNull ImageView image,
                                                        @NonNull MallSelectionCommodityPinView pinView) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.pinView = pinView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemMallHomePintuanCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the item's root element are not applied,
        // because LayoutInflater has no parent to build layout params from.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallHomePintuanCommodityBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the item view itself rather than the parent, which
        // is what bind needs, while the parent still supplies layout params. When attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallHomePintuanCommodity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallHomePintuanCommodityBinding bind(@NonNull View view) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = MallResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = MallResources.ViewIds.pinView;
            MallSelectionCommodityPinView pinView = ViewBindings.findChildViewById(view, id);
            if (pinView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new RecyclerItemMallHomePintuanCommodityBinding((LinearLayout) view, image, pinView);
        }
        // For example, if the pinView lookup fails, id still holds that id, and getResourceName
        // gives its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
