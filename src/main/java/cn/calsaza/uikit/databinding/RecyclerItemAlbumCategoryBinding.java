/*
 * Binds the album category row: a RelativeLayout root holding a cover image, an arrow icon and a
 * name TextView. The inflate overloads produce the views and delegate to bind. bind resolves the
 * three children in order and stops at the first absent one. It then throws a NullPointerException
 * naming that id, or returns the holder with every field set.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemAlbumCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView nameText;

    private RecyclerItemAlbumCategoryBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView coverImage, @NonNull ImageView arrowIcon,
            @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.arrowIcon = arrowIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the row's own root; parent is used only for
        // layout params.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_category, parent, false);
        // Attaching by hand requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is cover, then arrow, then name. With the arrow and name both absent,
            // only the arrow id is reported.
            id = AppResources.ViewIds.album_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // A view found under this id but not an ImageView throws ClassCastException rather
            // than the missing-view exception.
            id = AppResources.ViewIds.album_arrow_icon;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.album_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast fails if the root is not a RelativeLayout, even when all three children
            // were found.
            return new RecyclerItemAlbumCategoryBinding((RelativeLayout) rootView, coverImage,
                    arrowIcon, nameText);
        }
        // id is the one that broke out of the block, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
