/*
 * Binds the view_home_e_footer layout, whose root is a single ImageView, so bind needs no lookups.
 * It checks for null, casts the root, and exposes it as both getRoot() and footerImage.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewHomeEFooterBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    @NonNull
    public final ImageView footerImage;

    private ViewHomeEFooterBinding(@NonNull ImageView root, @NonNull ImageView footerImage) {
        this.root = root;
        this.footerImage = footerImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ViewHomeEFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeEFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_e_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeEFooterBinding bind(@NonNull View rootView) {
        // Explicit check, because @NonNull does not stop a null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the layout root is not an ImageView.
        ImageView footerImage = (ImageView) rootView;

        // Both fields get the same ImageView instance.
        return new ViewHomeEFooterBinding((ImageView) rootView, footerImage);
    }
}
