/*
 * Collects the views of the view_public_account_card layout, a FrameLayout root with two
 * ImageViews, a RelativeLayout card and three TextViews, into one object with a final field for
 * each. inflate builds the tree and hands its root to bind, which looks up six children by id in a
 * fixed order and throws on the first one absent. The container field is not looked up at all but
 * is the same object as the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPublicAccountCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView followText;

    private ViewPublicAccountCardBinding(@NonNull FrameLayout root, @NonNull ImageView avatarImage,
            @NonNull ImageView qrImage, @NonNull RelativeLayout cardLayout,
            @NonNull FrameLayout container, @NonNull TextView nameText, @NonNull TextView descText,
            @NonNull TextView followText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.qrImage = qrImage;
        this.cardLayout = cardLayout;
        this.container = container;
        this.nameText = nameText;
        this.descText = descText;
        this.followText = followText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPublicAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublicAccountCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the card's own root, not the parent;
        // attaching, if requested, follows by hand.
        View root = inflater.inflate(AppResources.LayoutIds.view_public_account_card, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublicAccountCardBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        // Lookups run in field order, so when several views are missing only the first in this
        // order is reported.
        missingId: {
            id = AppResources.ViewIds.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.card_layout;
            RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            // The root layout itself serves as the container
            FrameLayout container = (FrameLayout) rootView;

            // The container needs no id check because it is the root, which findChildViewById
            // would never return as it searches only beneath the root's children.
            id = AppResources.ViewIds.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // followText is bound to the content_text id, so the layout must carry that id on the
            // follow label.
            id = AppResources.ViewIds.content_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            // root and container receive the same FrameLayout; the cast throws ClassCastException
            // if the layout root is of another type.
            return new ViewPublicAccountCardBinding((FrameLayout) rootView, avatarImage, qrImage,
                    cardLayout, container, nameText, descText, followText);
        }
        // Reached only after a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
