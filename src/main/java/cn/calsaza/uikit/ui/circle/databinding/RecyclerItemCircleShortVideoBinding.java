/*
 * Binds the views of the recycler_item_circle_short_video layout, whose root is the project's
 * ShadowLayout. inflate builds the layout and passes its root to bind. bind finds a check box, two
 * images and two texts in a fixed order and stops at the first id it cannot find. Callers get
 * either a binding with all five child fields set or a NullPointerException naming the missing id.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemCircleShortVideoBinding implements ViewBinding {
    /**
     * The root, which bind casts to ShadowLayout; if the layout root is another type, that cast
     * throws ClassCastException.
     */
    @NonNull
    private final ShadowLayout root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter tv becomes the tvTitle field; the arguments follow the lookup order in bind.
     */
    private RecyclerItemCircleShortVideoBinding(@NonNull ShadowLayout rootView,
                                                @NonNull CheckBox checkBox, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
                                                @NonNull TextView tvLike, @NonNull TextView tv) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.tvLike = tvLike;
        this.tvTitle = tv;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemCircleShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleShortVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the layout itself and not parent.
        View root = inflater.inflate(R.layout.recycler_item_circle_short_video, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleShortVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.video_check;
        // Lookup order: video_check, avatar_image, cover_image, like_text, then video_title; each
        // runs only if the one before it was found.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.avatar_image;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.cover_image;
                ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCover != null) {
                    id = R.id.like_text;
                    TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvLike != null) {
                        id = R.id.video_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // For example, if cover_image is absent, id stays R.id.cover_image,
                            // and like_text and video_title are never looked up.
                            return new RecyclerItemCircleShortVideoBinding((ShadowLayout) rootView, checkBox,
                                    ivAvatar, ivCover, tvLike, tvTitle);
                        }
                    }
                }
            }
        }
        // The message names the last id tried, which is the first one missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
