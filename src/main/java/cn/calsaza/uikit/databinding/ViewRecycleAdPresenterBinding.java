/*
 * Binds the view_recycle_ad_presenter layout, a FrameLayout root holding one ImageView, to a final
 * field. inflate builds the tree and bind confirms the image exists before the binding is
 * constructed.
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

import res.AppResources;

public final class ViewRecycleAdPresenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView adImage;

    private ViewRecycleAdPresenterBinding(@NonNull FrameLayout root, @NonNull ImageView adImage) {
        this.root = root;
        this.adImage = adImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecycleAdPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the returned root is detached and has no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecycleAdPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, is passed to bind;
        // attaching by hand then requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_recycle_ad_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecycleAdPresenterBinding bind(@NonNull View rootView) {
        // One required child, so a direct null check is enough to know which id failed.
        int id = AppResources.ViewIds.ad_image;
        ImageView adImage = ViewBindings.findChildViewById(rootView, id);
        if (adImage == null) {
            // The thrown message ends with the resource name of ad_image; getResourceName throws
            // its own exception if the id is unknown.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ClassCastException here if the layout root is not a FrameLayout.
        return new ViewRecycleAdPresenterBinding((FrameLayout) rootView, adImage);
    }
}
