/*
 * Binds the album publishing layout, whose root is a ScrollView, to seven required child views: an
 * input field, an image, two layouts, a list and two text views. inflate() builds the
 * activity_publish_album tree and hands the root to bind(). bind() looks the children up one by
 * one inside a labeled block. Any failed lookup leaves the block early and reaches a single throw,
 * so the error path is written once rather than once per view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ActivityPublishAlbumBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootScrollView;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ActivityPublishAlbumBinding(@NonNull ScrollView rootScrollView, @NonNull EditText inputEditText, @NonNull ImageView albumImage, @NonNull LinearLayout containerLayout, @NonNull RelativeLayout actionLayout, @NonNull RecyclerView albumList, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootScrollView = rootScrollView;
        this.inputEditText = inputEditText;
        this.albumImage = albumImage;
        this.containerLayout = containerLayout;
        this.actionLayout = actionLayout;
        this.albumList = albumList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ActivityPublishAlbumBinding bind(@NonNull View rootView) {
        // Declared outside the block so it still holds the last id tried when a break jumps past
        // the block. Each step assigns id before its lookup for this reason.
        int id;
        missingId: {
            id = AppResources.ViewIds.et_album_input;
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                // Leaving here skips every later lookup, and the throw below names this view.
                // Example: if et_album_input is found but iv_album is not, id holds iv_album and
                // the message reports that resource name.
                break missingId;
            }

            id = AppResources.ViewIds.iv_album;
            ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
            if (albumImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ll_album_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rl_album_action;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rv_album;
            RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
            if (albumList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_album_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_album_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, and the return exits before the
            // throw. The cast fails with ClassCastException if the root is not a ScrollView.
            return new ActivityPublishAlbumBinding((ScrollView) rootView, inputEditText, albumImage,
                    containerLayout, actionLayout, albumList, titleText, subtitleText);
        }
        // Runs only after a break. It turns the id of the first missing view into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPublishAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated with attach set to false, so the parent only provides layout parameters.
        // addView below attaches the root, so a true flag needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_publish_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }
}
