/*
 * Binds the selectable video thumbnail in the preview strip, a FrameLayout root with an ImageView
 * and a mask view. It has the same shape as the picture variant but inflates its own video layout
 * resource. inflate hands the root to bind, which resolves both children by id and throws naming
 * the first missing one.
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

public final class RecyclerItemAlbumPreviewSelectVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bound from the album_image id, so a missing view is reported under that name.
     */
    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final View selectMask;

    private RecyclerItemAlbumPreviewSelectVideoBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView selectIcon, @NonNull View selectMask) {
        this.rootLayout = rootLayout;
        this.selectIcon = selectIcon;
        this.selectMask = selectMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumPreviewSelectVideoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent skips attaching and container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewSelectVideoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the returned view is this item's root, attached
        // below only on request.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_preview_select_video, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewSelectVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is checked first, so a layout lacking both views reports only album_image.
            id = AppResources.ViewIds.album_image;
            ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview_select_mask;
            // No cast is applied, so any view class under this id is accepted.
            View selectMask = ViewBindings.findChildViewById(rootView, id);
            if (selectMask == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new RecyclerItemAlbumPreviewSelectVideoBinding((FrameLayout) rootView,
                    selectIcon, selectMask);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
