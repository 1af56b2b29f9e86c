/*
 * Binds the album preview page for a picture, whose FrameLayout root holds an ImageView, a
 * FrameLayout and a TextView. The inflate overloads create the views and delegate to bind. bind
 * looks the three children up by id in order and throws naming the first missing one; otherwise it
 * returns the holder.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemAlbumPreviewPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bound from the album_image id, the same id the category item uses for its cover.
     */
    @NonNull
    public final ImageView photoView;

    /**
     * The field name differs from its id, preview_layout, and the error message reports the id
     * name.
     */
    @NonNull
    public final FrameLayout selectLayout;

    @NonNull
    public final TextView indexText;

    private RecyclerItemAlbumPreviewPictureBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView photoView, @NonNull FrameLayout selectLayout,
            @NonNull TextView indexText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.selectLayout = selectLayout;
        this.indexText = indexText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, there is no attachment and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params only; the page's own root is what comes
        // back.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_preview_picture, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewPictureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is looked up first, so a page lacking all three children reports only the
            // album_image id.
            id = AppResources.ViewIds.album_image;
            ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview_layout;
            FrameLayout selectLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            // If a view with this id exists but is not a TextView, the cast throws
            // ClassCastException.
            id = AppResources.ViewIds.preview_text;
            TextView indexText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (indexText == null) {
                break missingId;
            }

            // The cast throws if the root is not a FrameLayout.
            return new RecyclerItemAlbumPreviewPictureBinding((FrameLayout) rootView, photoView,
                    selectLayout, indexText);
        }
        // id still holds the failed lookup, which becomes the readable name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
