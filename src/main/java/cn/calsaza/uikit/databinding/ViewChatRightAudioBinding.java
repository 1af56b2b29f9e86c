/*
 * Binds the right-side audio layout, whose FrameLayout root holds a GIF view, an inner bubble
 * FrameLayout and two text views. The inflate overloads inflate the layout and pass the tree to
 * bind, which can also wrap an existing one. bind looks up the GIF, the bubble, the audio text and
 * the unread text in that order. The first absent view ends the search with an exception naming
 * its ID.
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

import pl.droidsonroids.gif.GifImageView;

import res.R;

public final class ViewChatRightAudioBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GifImageView gifImage;

    /**
     * A child found by its ID, unlike container, which is the root itself.
     */
    @NonNull
    public final FrameLayout bubbleContainer;

    /**
     * Same object as rootView and as the value getRoot returns.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView audioText;

    @NonNull
    public final TextView unreadedText;

    private ViewChatRightAudioBinding(@NonNull FrameLayout rootView,
            @NonNull GifImageView gifImage, @NonNull FrameLayout bubbleContainer,
            @NonNull FrameLayout container, @NonNull TextView audioText,
            @NonNull TextView unreadedText) {
        this.rootView = rootView;
        this.gifImage = gifImage;
        this.bubbleContainer = bubbleContainer;
        this.container = container;
        this.audioText = audioText;
        this.unreadedText = unreadedText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatRightAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatRightAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_right_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatRightAudioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gif_image;
            GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            id = R.id.bubble_container;
            FrameLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (bubbleContainer == null) {
                break missingId;
            }

            // Cast after the GIF and bubble lookups, so a root that is not a FrameLayout throws
            // ClassCastException only when those two exist. Otherwise the missing-ID exception
            // comes first.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.audio_text;
            TextView audioText = ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.unreaded_text;
            TextView unreadedText = ViewBindings.findChildViewById(rootView, id);
            if (unreadedText == null) {
                break missingId;
            }

            return new ViewChatRightAudioBinding((FrameLayout) rootView, gifImage, bubbleContainer,
                container, audioText, unreadedText);
        }
        // Example: if only unreaded_text is absent, the block breaks at the last check and the
        // message names the resource of R.id.unreaded_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
