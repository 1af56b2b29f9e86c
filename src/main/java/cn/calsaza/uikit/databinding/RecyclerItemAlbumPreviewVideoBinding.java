/*
 * Binds the album preview page for a video: a FrameLayout root holding a cover FrameLayout, a
 * duration TextView and an HNPreviewVideoPlayer. The inflate overloads create the views and
 * delegate to bind. bind resolves the three children in order and returns the holder, or throws a
 * NullPointerException naming the first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.videoPlayer.HNPreviewVideoPlayer;

import res.AppResources;

public final class RecyclerItemAlbumPreviewVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bound from the preview_layout id, the same id the picture preview page uses for its select
     * layout.
     */
    @NonNull
    public final FrameLayout coverLayout;

    /**
     * Bound from the preview_text id, which the picture preview page binds as its index text.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final HNPreviewVideoPlayer videoPlayer;

    private RecyclerItemAlbumPreviewVideoBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout coverLayout, @NonNull TextView durationText,
            @NonNull HNPreviewVideoPlayer videoPlayer) {
        this.rootLayout = rootLayout;
        this.coverLayout = coverLayout;
        this.durationText = durationText;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the page is neither attached nor given container params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the page's own root is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_preview_video, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumPreviewVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is cover, duration text, then player. If the cover is present but the
            // text and player are not, only preview_text is reported.
            id = AppResources.ViewIds.preview_layout;
            FrameLayout coverLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview_video_player;
            // If the view under this id is not an HNPreviewVideoPlayer, the cast throws
            // ClassCastException instead of the missing-view exception.
            HNPreviewVideoPlayer videoPlayer = (HNPreviewVideoPlayer) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The root cast is applied last and throws if the root is not a FrameLayout.
            return new RecyclerItemAlbumPreviewVideoBinding((FrameLayout) rootView, coverLayout,
                    durationText, videoPlayer);
        }
        // id holds the lookup that failed, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
