/*
 * Keeps direct references to the two ImageView children of one inflated list item, so callers read
 * fields instead of searching the tree on every use. The inflate overloads build the tree from the
 * layout resource and pass it to bind, which finds each child by id and constructs the holder.
 * bind can also be handed a tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_info_image layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListInfoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivImage;

    private RecyclerItemCustomHomeListInfoImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout attributes become layout params fitted to it.
        // Attaching happens below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_info_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            return new RecyclerItemCustomHomeListInfoImageBinding((LinearLayout) rootView, imageView, ivImage);
        }
        // id still holds the last id tried, so when ivImage is absent the message names ivImage,
        // in the form package:id/ivImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
