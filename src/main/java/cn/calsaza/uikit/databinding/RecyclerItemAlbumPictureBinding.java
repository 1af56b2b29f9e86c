/*
 * Binds the album picture grid item, whose RelativeLayout root holds a check box, a thumbnail, a
 * mask view, a type icon and a duration FrameLayout with its TextView. inflate creates the views
 * and passes the root to bind. bind runs six lookups in a fixed order and reports only the first
 * id that is absent. When all six are found, it builds the holder around the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemAlbumPictureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Typed as plain View, so no cast is applied to whatever class the layout uses.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView typeIcon;

    /**
     * Bound separately from durationText, so the container and its text can be handled on their
     * own.
     */
    @NonNull
    public final FrameLayout durationLayout;

    @NonNull
    public final TextView durationText;

    private RecyclerItemAlbumPictureBinding(@NonNull RelativeLayout rootLayout,
            @NonNull CheckBox checkBox, @NonNull ImageView thumbnail, @NonNull View maskView,
            @NonNull ImageView typeIcon, @NonNull FrameLayout durationLayout,
            @NonNull TextView durationText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.maskView = maskView;
        this.typeIcon = typeIcon;
        this.durationLayout = durationLayout;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemAlbumPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the item is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAlbumPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the item's own root is returned; parent is used only for
        // layout params.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_album_picture, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAlbumPictureBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds the id of the first view
        // that was absent.
        int id;
        missingId: {
            // Order is check box, thumbnail, mask, type icon, duration layout, then duration text.
            // If only the type icon and duration text are absent, the exception names the type
            // icon id, because the block exits at the fourth lookup.
            id = AppResources.ViewIds.album_check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.album_thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The same album_mask id is also used by the capture item; this lookup searches only
            // within this item's root.
            id = AppResources.ViewIds.album_mask;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.album_type_icon;
            ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.album_duration_layout;
            // A view under this id that is not a FrameLayout throws ClassCastException, not the
            // missing-view exception.
            FrameLayout durationLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.album_duration_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // The root cast is the last check, so a wrong root type is reported only after all six
            // children were found.
            return new RecyclerItemAlbumPictureBinding((RelativeLayout) rootView, checkBox,
                    thumbnail, maskView, typeIcon, durationLayout, durationText);
        }
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
