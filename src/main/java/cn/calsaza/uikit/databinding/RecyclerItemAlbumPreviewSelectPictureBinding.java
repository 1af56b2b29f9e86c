/*
 * Binds the selectable picture thumbnail used in the preview strip: a FrameLayout root with an
 * ImageView and a mask view. inflate creates the views and passes the root to bind. bind resolves
 * the two children by id and returns the holder, or throws naming the first id it did not find.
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

public final class RecyclerItemAlbumPreviewSelectPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Looked up under the album_image id, and the message reports that id name when it is missing.
     */
    @NonNull
    public final ImageView selectIcon;

    /**
     * Kept as plain View, so the mask may be any view class.
     */
    @NonNull
    public final View selectMask;

    private RecyclerItemAlbumPreviewSelectPictureBinding(@NonNull FrameLayout rootLayout,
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
    public static RecyclerItemAlbumPreviewSelectPictureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the item is left detached without container params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewSelectPictureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is this item's root; the parent only shapes its
        // layout params.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_preview_select_picture, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewSelectPictureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the mask, so if both children are absent, only album_image is named.
            id = AppResources.ViewIds.album_image;
            ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview_select_mask;
            View selectMask = ViewBindings.findChildViewById(rootView, id);
            if (selectMask == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a FrameLayout.
            return new RecyclerItemAlbumPreviewSelectPictureBinding((FrameLayout) rootView,
                    selectIcon, selectMask);
        }
        // The message uses the resource name of whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
