/*
 * Wraps a relative-layout host holding a view flipper, an image and a text view, looked up by the
 * three city-top ids. The inflate overloads build the hierarchy and hand its root to bind, and
 * bind also accepts an existing host. Both paths end in the private constructor, so no instance
 * exists with a field unset. LayoutHomeBCityTopBinding binds the same three ids and child types,
 * but its host is a frame layout instead.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutHomeACityTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private LayoutHomeACityTopBinding(
            @NonNull RelativeLayout rootLayout,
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
    public static LayoutHomeACityTopBinding bind(@NonNull View view) {
        // Three lookups run in field order, and the first absent child throws NullPointerException
        // naming its id. For example, a host missing only the text view passes the flipper and
        // image lookups and fails on the third. The host is cast only after all three succeed, so
        // a host that is not a relative layout but has all its children fails with
        // ClassCastException at the end.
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

        return new LayoutHomeACityTopBinding((RelativeLayout) view, viewFlipper, imageView, textView);
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeACityTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeACityTopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only shapes layout params here. Attaching with attachToParent
        // true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeACityTop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the host that bind received.
        return rootLayout;
    }
}
