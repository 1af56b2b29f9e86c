/*
 * Wraps the recycler_item_tieba_detail_praise_avatar layout. inflate creates the row from the
 * layout, and bind checks that it contains an ImageView with id ivAvatar before building the
 * binding around the LinearLayout root. The binding holds only those two final references, so it
 * is created once per inflated row and only read afterwards.
 */
package cn.calsaza.uikit.ui.post.databinding;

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
 * Holds the views of the recycler_item_tieba_detail_praise_avatar layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaDetailPraiseAvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    private RecyclerItemTiebaDetailPraiseAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaDetailPraiseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTiebaDetailPraiseAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach because it would then return parent. Adding the root
        // by hand keeps bind working on the row itself, and a true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.recycler_item_tieba_detail_praise_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaDetailPraiseAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            return new RecyclerItemTiebaDetailPraiseAvatarBinding((LinearLayout) rootView, ivAvatar);
        }
        // getResourceName converts the failing id into its full resource name, so the exception
        // text identifies ivAvatar rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
