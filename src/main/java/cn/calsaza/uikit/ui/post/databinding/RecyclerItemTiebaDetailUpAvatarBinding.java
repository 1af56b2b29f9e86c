/*
 * Binds the recycler_item_tieba_detail_up_avatar layout to three child views: two ImageViews,
 * ivAvatar and layoutAvatar, and a TextView, tvUpCount. inflate builds the row and hands its root
 * to bind. bind looks the three up in that order and builds the binding only when all exist;
 * otherwise it throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_tieba_detail_up_avatar layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaDetailUpAvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Declared as an ImageView, so the view under this id must be an ImageView or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView layoutAvatar;

    @NonNull
    public final TextView tvUpCount;

    private RecyclerItemTiebaDetailUpAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView layoutAvatar, @NonNull TextView tvUpCount) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutAvatar = layoutAvatar;
        this.tvUpCount = tvUpCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaDetailUpAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTiebaDetailUpAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters
        // while still returning the row root for bind. parent is required when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.recycler_item_tieba_detail_up_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaDetailUpAvatarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the first failure. For
        // example, if ivAvatar exists but layoutAvatar does not, id is R.id.layoutAvatar and
        // tvUpCount is never checked.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            ImageView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.tvUpCount;
            TextView tvUpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUpCount == null) {
                break missingId;
            }

            return new RecyclerItemTiebaDetailUpAvatarBinding((LinearLayout) rootView, ivAvatar, layoutAvatar, tvUpCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
