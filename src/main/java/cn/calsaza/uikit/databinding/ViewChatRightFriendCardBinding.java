/*
 * Exposes the views of the right friend card layout as final fields, filled once when the binding
 * is built. Callers reach it through inflate, which inflates and then binds, or through bind on an
 * existing tree. bind looks up the avatar, title, subtitle and label in order and takes the
 * LinearLayout root as the container. The first lookup that returns null aborts with an exception
 * naming that view's ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewChatRightFriendCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    /**
     * Not looked up by ID: bind stores the root here, so it equals what getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView cardTitleText;

    @NonNull
    public final TextView cardSubtitleText;

    @NonNull
    public final TextView cardLabelText;

    private ViewChatRightFriendCardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView avatar, @NonNull LinearLayout container,
            @NonNull TextView cardTitleText, @NonNull TextView cardSubtitleText,
            @NonNull TextView cardLabelText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.cardTitleText = cardTitleText;
        this.cardSubtitleText = cardSubtitleText;
        this.cardLabelText = cardLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with a null parent and no attaching, so the
     * caller adds the returned root where it is needed.
     */
    @NonNull
    public static ViewChatRightFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatRightFriendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_right_friend_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatRightFriendCardBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw below and skips the
        // constructor, so no binding is ever returned with a missing view.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout. This cast is reached
            // only after the avatar is found.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.card_title_text;
            TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
            if (cardTitleText == null) {
                break missingId;
            }

            id = R.id.card_subtitle_text;
            TextView cardSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (cardSubtitleText == null) {
                break missingId;
            }

            id = R.id.card_label_text;
            TextView cardLabelText = ViewBindings.findChildViewById(rootView, id);
            if (cardLabelText == null) {
                break missingId;
            }

            return new ViewChatRightFriendCardBinding((LinearLayout) rootView, avatar, container,
                cardTitleText, cardSubtitleText, cardLabelText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
