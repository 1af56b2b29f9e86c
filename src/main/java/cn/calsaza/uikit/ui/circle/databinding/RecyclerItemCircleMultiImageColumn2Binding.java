/*
 * Binds the recycler_item_circle_multi_image_column_2 layout, whose FrameLayout root holds one
 * ImageView with the id grid_image. inflate builds the layout and hands its root to bind. bind
 * finds that image and either returns a binding or throws a NullPointerException naming the id.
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

public final class RecyclerItemCircleMultiImageColumn2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    private RecyclerItemCircleMultiImageColumn2Binding(@NonNull FrameLayout rootView,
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
    public static RecyclerItemCircleMultiImageColumn2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleMultiImageColumn2Binding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so root is always the inflated layout; attaching,
        // if asked for, happens below.
        View root = inflater.inflate(R.layout.recycler_item_circle_multi_image_column_2, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleMultiImageColumn2Binding bind(@NonNull View rootView) {
        // Only one view is required, so there is a single lookup instead of a nested chain, and
        // the id is reported directly.
        int id = R.id.grid_image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // findChildViewById gives null when no child under rootView has the id grid_image.
        if (image == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast needs the layout root to be a FrameLayout; any other root type raises
        // ClassCastException here.
        return new RecyclerItemCircleMultiImageColumn2Binding((FrameLayout) rootView, image);
    }
}
