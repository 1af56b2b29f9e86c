/*
 * Binds the left location layout, a LinearLayout root holding an icon, a label text and an address
 * text, to fields the caller can use directly. inflate builds the tree and hands it to bind, which
 * can also wrap a tree inflated elsewhere. Lookups run icon, label, then address, and the first
 * one missing aborts with the exception below.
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

public final class ViewChatLeftLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the root view itself, not a child, and getRoot returns the same object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView addressText;

    private ViewChatLeftLocationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon, @NonNull LinearLayout container,
            @NonNull TextView labelText, @NonNull TextView addressText) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.labelText = labelText;
        this.addressText = addressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and attaches nothing, so the caller must add the
     * returned root to a hierarchy itself.
     */
    @NonNull
    public static ViewChatLeftLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatLeftLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_left_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatLeftLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Cast only after the icon lookup succeeds. A root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-ID exception.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            return new ViewChatLeftLocationBinding((LinearLayout) rootView, icon, container,
                labelText, addressText);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
