/*
 * Binds the views of the activity_choose_album layout to typed fields so callers can reach them
 * without their own lookups. inflate delegates to inflateWithParent, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind. bind looks up seven child views by ID
 * in a fixed order and builds the instance only when all of them are found. The root view itself
 * is cast to LinearLayout and serves as both the root and bottomLayout. A missing child stops
 * construction with an exception naming that child's resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ActivityChooseAlbumBinding implements ViewBinding {
    /**
     * Same object as bottomLayout, because bind passes the root view for both; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout albumFrame;

    @NonNull
    public final FrameLayout cameraFrame;

    @NonNull
    public final FrameLayout videoFrame;

    /**
     * Not found by a child lookup: this is the inflated root view cast to LinearLayout, so it
     * equals getRoot().
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView hintText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityChooseAlbumBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout albumFrame,
            @NonNull FrameLayout cameraFrame,
            @NonNull FrameLayout videoFrame,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView cancelText,
            @NonNull TextView confirmText,
            @NonNull TextView hintText
    ) {
        this.rootLayout = rootLayout;
        this.albumFrame = albumFrame;
        this.cameraFrame = cameraFrame;
        this.videoFrame = videoFrame;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hintText = hintText;
    }

    @NonNull
    public static ActivityChooseAlbumBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and left unchanged when that lookup fails, so after
        // the nested checks fall through it still holds the ID that was not found. For example, if
        // album_frame is present but camera_frame is missing, id ends as camera_frame and the
        // message names that resource.
        int id = AppResources.ViewIds.album_frame;
        FrameLayout albumFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (albumFrame != null) {
            id = AppResources.ViewIds.camera_frame;
            FrameLayout cameraFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (cameraFrame != null) {
                id = AppResources.ViewIds.video_frame;
                FrameLayout videoFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (videoFrame != null) {
                    // Casts the root rather than searching for it; a root that is not a
                    // LinearLayout throws ClassCastException here, before title_text is looked up.
                    LinearLayout bottomLayout = (LinearLayout) view;
                    id = AppResources.ViewIds.title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = AppResources.ViewIds.cancel_text;
                        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (cancelText != null) {
                            id = AppResources.ViewIds.confirm_text;
                            TextView confirmText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (confirmText != null) {
                                id = AppResources.ViewIds.hint_text;
                                TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (hintText != null) {
                                    return new ActivityChooseAlbumBinding(
                                            bottomLayout,
                                            albumFrame,
                                            cameraFrame,
                                            videoFrame,
                                            bottomLayout,
                                            titleText,
                                            cancelText,
                                            confirmText,
                                            hintText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The lookups stop at the first
        // missing view, so only that one is reported even if later ones are missing too.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityChooseAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseAlbumBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without attaching the root; attaching is done separately by addView when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_choose_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
