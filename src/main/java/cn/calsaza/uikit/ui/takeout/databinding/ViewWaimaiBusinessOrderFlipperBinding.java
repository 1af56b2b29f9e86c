/*
 * Gives typed access to the ViewFlipper inside a business-order layout. An inflate overload builds
 * the views, and bind then checks that the flipper is present and wraps it together with the
 * LinearLayout root. If the flipper is absent, bind throws an error that names it.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_waimai_business_order_flipper layout. Every field is non-null once bind returns.
 */
public final class ViewWaimaiBusinessOrderFlipperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewFlipper orderFlipper;

    private ViewWaimaiBusinessOrderFlipperBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper orderFlipper) {
        this.rootView = rootView;
        this.orderFlipper = orderFlipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaimaiBusinessOrderFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form: no parent, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaimaiBusinessOrderFlipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, so root is the layout root. The addView below
        // attaches it only on request, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.view_waimai_business_order_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaimaiBusinessOrderFlipperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the lookup fails, id remains R.id.orderFlipper, and its name is used in the
            // message.
            id = R.id.orderFlipper;
            ViewFlipper orderFlipper = ViewBindings.findChildViewById(rootView, id);
            if (orderFlipper == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ViewWaimaiBusinessOrderFlipperBinding((LinearLayout) rootView, orderFlipper);
        }
        // Resource name lookup turns the int ID into package:id/orderFlipper for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
