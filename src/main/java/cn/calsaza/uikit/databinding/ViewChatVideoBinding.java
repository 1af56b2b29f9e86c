/*
 * Binds the video message layout, a RelativeLayout root holding a thumbnail image, a play icon and
 * a ChatMsgStatusView, to public fields. The inflate overloads inflate the layout and pass it to
 * bind, which may also wrap an existing tree. bind checks the thumbnail, the play icon and the
 * status view by ID in that order. Any absent one makes it throw with that ID's name instead of
 * returning.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ChatMsgStatusView;

import res.R;

public final class ViewChatVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView playIcon;

    /**
     * Same RelativeLayout as rootView, because bind casts the root for both.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ChatMsgStatusView statusView;

    private ViewChatVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView thumbnail, @NonNull ImageView playIcon,
            @NonNull RelativeLayout container, @NonNull ChatMsgStatusView statusView) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.container = container;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.status_view;
            // The result is cast to ChatMsgStatusView on assignment. A view with this ID but
            // another class therefore throws ClassCastException rather than taking the break.
            ChatMsgStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            return new ViewChatVideoBinding((RelativeLayout) rootView, thumbnail, playIcon, container,
                statusView);
        }
        // Reached only via break, with id holding the ID of the failed lookup. For example, it
        // holds R.id.play_icon when the thumbnail exists but the play icon does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
