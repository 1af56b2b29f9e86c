/*
 * Binds an inflated order entry, a badge text, an icon and a label text, to typed fields. inflate
 * creates the tree and passes its root to bind. bind resolves the ids in field order and throws a
 * NullPointerException for the first one it cannot find, so an instance never holds a null view.
 */
package cn.calsaza.uikit.databinding;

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
 * Holds the views of the recycler_item_mine_my_order_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMineMyOrderInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private RecyclerItemMineMyOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView badge, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMineMyOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMineMyOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_mine_my_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMineMyOrderInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The badge is searched first, so a missing badge is reported even if icon or text is
            // missing too.
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new RecyclerItemMineMyOrderInfoBinding((LinearLayout) rootView, badge, icon, text);
        }
        // Example: if badge and icon are found but text is not, id holds R.id.text and the message
        // ends in id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
