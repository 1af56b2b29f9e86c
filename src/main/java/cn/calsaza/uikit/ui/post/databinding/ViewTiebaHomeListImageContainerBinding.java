/*
 * Binds view_tieba_home_list_image_container. inflate creates the view tree, and bind resolves the
 * count text, the inner image LinearLayout, the RecyclerView and the video ImageView by id,
 * throwing with the name of the first one missing. inflateAttach is only a second name for the
 * three-argument inflate.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_tieba_home_list_image_container layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaHomeListImageContainerBinding implements ViewBinding {
    /**
     * Root LinearLayout, the argument to bind cast to that type; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView imageCountText;

    @NonNull
    public final LinearLayout imageLayout;

    /**
     * Typed as the androidx RecyclerView, so a view of another class under this id makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView videoIcon;

    private ViewTiebaHomeListImageContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView imageCountText, @NonNull LinearLayout imageLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView videoIcon) {
        this.rootView = rootView;
        this.imageCountText = imageCountText;
        this.imageLayout = imageLayout;
        this.recyclerView = recyclerView;
        this.videoIcon = videoIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate; the caller adds getRoot to a parent.
     */
    @NonNull
    public static ViewTiebaHomeListImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTiebaHomeListImageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root; a given parent
        // only supplies its LayoutParams.
        View root = inflater.inflate(R.layout.view_tieba_home_list_image_container, parent, false);
        // parent has to be non-null here, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static ViewTiebaHomeListImageContainerBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards unchanged, so attach behaviour and exceptions match inflate.
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * Tries imageCountText, imageLayout, recyclerView and videoIcon in that order; the first null
     * lookup ends the labeled block with id still holding that view's id.
     */
    @NonNull
    public static ViewTiebaHomeListImageContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageCountText;
            TextView imageCountText = ViewBindings.findChildViewById(rootView, id);
            if (imageCountText == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.videoIcon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            return new ViewTiebaHomeListImageContainerBinding((LinearLayout) rootView, imageCountText, imageLayout, recyclerView, videoIcon);
        }
        // Only reached after a break; for example, with no videoIcon in the tree the message ends
        // with id/videoIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
