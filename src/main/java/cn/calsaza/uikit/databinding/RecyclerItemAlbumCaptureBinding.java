/*
 * Binds a recycler item made of a FrameLayout root with a thumbnail ImageView and an overlay view.
 * inflate creates the views and passes the root to bind. bind resolves both children by id and
 * returns the holder, or throws naming the first id it did not find.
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

public final class RecyclerItemAlbumCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Typed as plain View, so the layout may use any view class under this id.
     */
    @NonNull
    public final View overlay;

    private RecyclerItemAlbumCaptureBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView thumbnail, @NonNull View overlay) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so nothing is attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The returned view is this item's root, and it is
        // attached below only on request, which then requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumCaptureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The thumbnail is checked first, so if both children are absent, the message names
            // the thumbnail id.
            id = AppResources.ViewIds.capture_thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The same album_mask id is also bound by the album picture item; each lookup searches
            // only within its own root.
            id = AppResources.ViewIds.album_mask;
            // No cast here, so a view of any type under this id is accepted.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new RecyclerItemAlbumCaptureBinding((FrameLayout) rootView, thumbnail, overlay);
        }
        // id still holds the failing lookup, which becomes the readable resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
