/*
 * Gathers the two image views of a full-size image item: a plain ImageView and a
 * SubsamplingScaleImageView from the subsampling-scale-image-view library, both inside a
 * FrameLayout root. Inflating goes through bind, which requires both children and otherwise throws
 * with the missing view's resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import res.AppResources;

public final class RecyclerItemViewLargeImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SubsamplingScaleImageView largeImage;

    private RecyclerItemViewLargeImageBinding(@NonNull FrameLayout root, @NonNull ImageView imageView,
                                              @NonNull SubsamplingScaleImageView largeImage) {
        this.root = root;
        this.imageView = imageView;
        this.largeImage = largeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Finds the plain image first and the scale image second; the second lookup runs only if the
     * first succeeded. A view with the scale image's id that is not a SubsamplingScaleImageView
     * makes the cast throw ClassCastException.
     */
    @NonNull
    public static RecyclerItemViewLargeImageBinding bind(@NonNull View rootView) {
        int id;
        id = AppResources.id.large_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = AppResources.id.large_image_scale_view;
            SubsamplingScaleImageView largeImage = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
            if (largeImage != null) {
                return new RecyclerItemViewLargeImageBinding((FrameLayout) rootView, imageView, largeImage);
            }
        }
        // id still names whichever of the two lookups returned null, so the message points at that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemViewLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached with the parent supplying only layout params, then attaches through
     * addView, which requires a non-null parent if attachToParent is true, and finally validates
     * the children through bind.
     */
    @NonNull
    public static RecyclerItemViewLargeImageBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_view_large_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
