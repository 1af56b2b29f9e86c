/*
 * Wraps a frame-layout host holding a view flipper, an image and a text view found by the city-top
 * ids. It binds the same three ids and child types as LayoutHomeACityTopBinding, and differs only
 * in the host type and the layout resource inflated. The inflate overloads inflate and call bind,
 * and bind also accepts an existing host. Because the constructor is private, every instance has
 * all four views.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutHomeBCityTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private LayoutHomeBCityTopBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootLayout = rootLayout;
        this.viewFlipper = viewFlipper;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeBCityTopBinding bind(@NonNull View view) {
        // The flipper, image and text lookups run in that order. For a host that has the flipper
        // but no image, the second lookup throws NullPointerException with the image id's resource
        // name, and the text view is not searched. The frame-layout cast of the host follows the
        // lookups.
        final ViewFlipper viewFlipper;
        final ImageView imageView;
        final TextView textView;
        int viewId = AppResources.ViewIds.cityTopFlipper;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewFlipper = (ViewFlipper) child;

        viewId = AppResources.ViewIds.cityTopImage;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        imageView = (ImageView) child;

        viewId = AppResources.ViewIds.cityTopText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        textView = (TextView) child;

        return new LayoutHomeBCityTopBinding((FrameLayout) view, viewFlipper, imageView, textView);
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeBCityTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeBCityTopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Here the parent serves only for layout params. When attachToParent is true the root is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeBCityTop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the host that bind received.
        return rootLayout;
    }
}
