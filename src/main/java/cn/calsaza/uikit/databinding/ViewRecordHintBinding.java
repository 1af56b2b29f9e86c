/*
 * Binds the view_record_hint layout, a FrameLayout root with one ImageView, so callers get the
 * image without looking it up themselves. inflate builds the tree and bind checks the single child
 * before wrapping it.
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

public final class ViewRecordHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView hintImage;

    private ViewRecordHintBinding(@NonNull FrameLayout root, @NonNull ImageView hintImage) {
        this.root = root;
        this.hintImage = hintImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecordHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself; a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(AppResources.LayoutIds.view_record_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordHintBinding bind(@NonNull View rootView) {
        // With only one view to check, a plain if replaces the labeled block used when several
        // lookups must report the first failure.
        int id = AppResources.ViewIds.hint_image;
        ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
        if (hintImage == null) {
            // The exception carries the readable resource name of hint_image rather than its
            // number; an id unknown to the resources makes getResourceName throw instead.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast fails with ClassCastException if the layout root is not a FrameLayout.
        return new ViewRecordHintBinding((FrameLayout) rootView, hintImage);
    }
}
