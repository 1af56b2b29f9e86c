/*
 * Wraps the link layout, a LinearLayout root with an image, a title text and a URL text, in an
 * object whose fields are those views. The inflate overloads inflate the layout and delegate to
 * bind, the only place the instance is built. bind requires all three child views, and if any is
 * absent it throws instead of returning a partly filled binding.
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

public final class ViewChatLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * The root itself, obtained by a cast rather than by an ID lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView urlText;

    private ViewChatLinkBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView image, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull TextView urlText) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.urlText = urlText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById result is cast to the declared type on assignment. A view with the
     * right ID but another class therefore fails with ClassCastException, not with the missing-ID
     * exception.
     */
    @NonNull
    public static ViewChatLinkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.url_text;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }

            // Casts rootView again for the root field, and both casts yield the same LinearLayout.
            return new ViewChatLinkBinding((LinearLayout) rootView, image, container, titleText,
                urlText);
        }
        // Example: a tree lacking url_text reaches here with id equal to R.id.url_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
