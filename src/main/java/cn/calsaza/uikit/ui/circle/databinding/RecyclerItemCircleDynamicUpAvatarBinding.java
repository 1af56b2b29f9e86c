/*
 * Binds a FrameLayout-rooted list-item layout that holds two ImageViews, an avatar and a badge.
 * inflate() inflates CircleResources.LayoutIds.recyclerItemCircleDynamicUpAvatar and hands the
 * root to bind(), which looks up avatarImage and then badgeImage and throws, naming the first one
 * that is absent.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

/**
 * Instances exist only after both views were found, since bind() is the sole caller of the private
 * constructor.
 */
public final class RecyclerItemCircleDynamicUpAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    private RecyclerItemCircleDynamicUpAvatarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView avatarImage, @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleDynamicUpAvatarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleDynamicUpAvatarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the LayoutParams here. Attaching is a separate addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleDynamicUpAvatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleDynamicUpAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These are the same CircleResources ids that the main item binding requires. The
            // lookup is scoped to this rootView, so matches come only from this item's own tree.
            id = CircleResources.ViewIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new RecyclerItemCircleDynamicUpAvatarBinding((FrameLayout) rootView, avatarImage,
                    badgeImage);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
