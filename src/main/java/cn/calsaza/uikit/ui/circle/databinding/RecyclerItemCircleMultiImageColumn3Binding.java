/*
 * Binds the recycler_item_circle_multi_image_column_3 layout: a FrameLayout root with a single
 * ImageView whose id is grid_image. bind needs that one child to exist and throws a
 * NullPointerException that names grid_image when it is absent. Otherwise bind wraps the root and
 * the image in a new binding.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleMultiImageColumn3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    private RecyclerItemCircleMultiImageColumn3Binding(@NonNull FrameLayout rootView,
                                                       @NonNull ImageView image) {
        this.root = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemCircleMultiImageColumn3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleMultiImageColumn3Binding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned root is this layout; a requested
        // attach is done by hand next.
        View root = inflater.inflate(R.layout.recycler_item_circle_multi_image_column_3, parent, false);
        // Calls addView on parent, so parent cannot be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleMultiImageColumn3Binding bind(@NonNull View rootView) {
        // The id grid_image is also the one looked up by the two-column binding; each binding
        // searches only under its own rootView.
        int id = R.id.grid_image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // The null case means the layout has no child with this id, and it is reported by full
        // resource name.
        if (image == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new RecyclerItemCircleMultiImageColumn3Binding((FrameLayout) rootView, image);
    }
}
