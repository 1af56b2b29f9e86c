/*
 * Gives typed access to a record-playback layout with a RelativeLayout root. The root holds a GIF
 * view, a play icon, two LinearLayout groups, a progress container, four TextViews and a ring
 * progress view. Both inflate paths pass the root to bind. bind looks up the ten children in a
 * fixed order and throws a NullPointerException naming the first missing id. An instance exists
 * only when all ten were found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.RingProgressView;

import pl.droidsonroids.gif.GifImageView;

import res.AppResources;

public final class ViewPlayRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * GifImageView comes from the pl.droidsonroids.gif library and extends ImageView, so it can be
     * used wherever an ImageView is expected.
     */
    @NonNull
    public final GifImageView recordGif;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final TextView titleText;

    /**
     * bind fills this from the subtitle_text id, not a duration id, so the field name and the
     * layout id differ.
     */
    @NonNull
    public final TextView durationText;

    /**
     * bind fills this from the content_text id; changing that id in the layout empties the lookup
     * and makes bind throw.
     */
    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView statusText;

    /**
     * This is the last view bind looks up, so it is reported as missing only when all nine earlier
     * lookups succeeded.
     */
    @NonNull
    public final RingProgressView progressRing;

    private ViewPlayRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull GifImageView recordGif, @NonNull ImageView playIcon,
            @NonNull LinearLayout controlsLayout, @NonNull LinearLayout timeLayout,
            @NonNull FrameLayout progressContainer, @NonNull TextView titleText,
            @NonNull TextView durationText, @NonNull TextView currentTimeText,
            @NonNull TextView statusText, @NonNull RingProgressView progressRing) {
        this.rootView = rootView;
        this.recordGif = recordGif;
        this.playIcon = playIcon;
        this.controlsLayout = controlsLayout;
        this.timeLayout = timeLayout;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
        this.statusText = statusText;
        this.progressRing = progressRing;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPlayRecordBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // Inflation stays detached so bind receives the RelativeLayout root; attach true requires
        // a non-null attachParent, since addView is called on it directly.
        View root = inflater.inflate(AppResources.LayoutIds.view_play_record, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlayRecordBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching, so after any break the message names exactly the
        // failed id. For example, a missing time_layout stops the search after record_gif,
        // play_icon and controls_layout were found.
        int id = AppResources.ViewIds.record_gif;
        // Left with a break when a required child view is missing.
        missingView: {
            GifImageView recordGif = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordGif == null) {
                break missingView;
            }
            id = AppResources.ViewIds.play_icon;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingView;
            }
            id = AppResources.ViewIds.controls_layout;
            LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingView;
            }
            id = AppResources.ViewIds.time_layout;
            LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingView;
            }
            id = AppResources.ViewIds.progress_container;
            FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingView;
            }
            id = AppResources.ViewIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.subtitle_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.content_text;
            TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.progress_ring;
            RingProgressView progressRing = (RingProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressRing == null) {
                break missingView;
            }
            // Arguments are passed in the constructor's parameter order. The views here share
            // TextView and LinearLayout types, so swapping two of them would still compile but
            // would bind the wrong views.
            return new ViewPlayRecordBinding((RelativeLayout) rootView, recordGif,
                    playIcon, controlsLayout, timeLayout, progressContainer, titleText, durationText,
                    currentTimeText, statusText, progressRing
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
