/*
 * Binds an inflated sticky button item, two images and a content layout, to typed fields. inflate
 * builds the tree and passes its root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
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
 * Holds the views of the recycler_item_mine_sticky_btn_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMineStickyBtnInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from R.id.iv_sticky_btn_icon, while icon comes from R.id.icon. The two images are
     * separate views under different ids.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutContent;

    private RecyclerItemMineStickyBtnInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull ImageView ivIcon, @NonNull LinearLayout layoutContent) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivIcon = ivIcon;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMineStickyBtnInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMineStickyBtnInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.recycler_item_mine_sticky_btn_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMineStickyBtnInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_sticky_btn_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RecyclerItemMineStickyBtnInfoBinding((LinearLayout) rootView, icon, ivIcon, layoutContent);
        }
        // Example: if icon is found but iv_sticky_btn_icon is not, the message names
        // iv_sticky_btn_icon, not the field ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
