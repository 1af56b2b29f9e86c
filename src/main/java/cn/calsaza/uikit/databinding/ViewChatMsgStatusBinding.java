/*
 * Binds the message status layout, a LinearLayout root with a status icon and a status text, to
 * two public fields. inflate creates the tree and passes it to bind, which checks the icon first
 * and then the text. Unlike the card and location bindings, it keeps no container field, and the
 * root is reached only through getRoot.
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

public final class ViewChatMsgStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    private ViewChatMsgStatusBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView statusIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatMsgStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and then calling addView keeps attachment under this method's
     * control. A null parent is allowed only when attachToParent is false.
     */
    @NonNull
    public static ViewChatMsgStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_msg_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatMsgStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed, so a missing child is
            // reported before any ClassCastException from a root that is not a LinearLayout.
            return new ViewChatMsgStatusBinding((LinearLayout) rootView, statusIcon, statusText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
