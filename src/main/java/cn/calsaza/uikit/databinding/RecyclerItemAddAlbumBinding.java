/*
 * Binds the recycler item layout that shows an add icon: a LinearLayout root with a single
 * ImageView child. inflate creates the views and hands the root to bind. bind either returns a
 * holder with the icon or throws naming the missing id.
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

import res.AppResources;

public final class RecyclerItemAddAlbumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView addIcon;

    private RecyclerItemAddAlbumBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView addIcon) {
        this.rootLayout = rootLayout;
        this.addIcon = addIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so this returns the item's own root; when attachToParent is
        // set, the root is added to parent below, and parent must then be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_add_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAddAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required child, so id is the icon's id whenever the exception below
            // is reached.
            id = AppResources.ViewIds.add_album_icon;
            ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new RecyclerItemAddAlbumBinding((LinearLayout) rootView, addIcon);
        }
        // Builds the message from the resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
