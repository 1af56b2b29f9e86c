/*
 * Wraps a layout whose root is itself an ImageView, so bind has no children to look up and only
 * casts the given view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewScaleImageBinding implements ViewBinding {
    @NonNull
    private final ImageView root;
    /**
     * image and root are the same ImageView, because bind passes it for both.
     */
    @NonNull
    public final ImageView image;

    private ViewScaleImageBinding(@NonNull ImageView root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ViewScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewScaleImageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        int id = AppResources.LayoutIds.view_scale_image;
        // The view is not attached here; it is added to the parent below only on request.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewScaleImageBinding bind(@NonNull View view) {
        // The explicit check throws a NullPointerException with the message rootView before the
        // cast. A non-null view that is not an ImageView throws ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        ImageView image = (ImageView) view;
        return new ViewScaleImageBinding(image, image);
    }
}
