/*
 * Gives typed access to a LinearLayout item row and the two TextViews inside it. The inflate
 * overloads and d build the view tree and pass its root to bind, which looks up each child by id
 * in a fixed order. Either both lookups succeed and the holder is built, or bind throws with the
 * resource name of the first id it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_multi_notification layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMultiNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    private RecyclerItemCustomHomeMultiNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView c, @NonNull TextView d) {
        this.rootView = rootView;
        this.c = c;
        this.d = d;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeMultiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMultiNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater may use parent to build the root's layout params, but attaching is forced
        // off here and done by hand below.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_multi_notification, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static RecyclerItemCustomHomeMultiNotificationBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static RecyclerItemCustomHomeMultiNotificationBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the absent id; if R.id.c
        // resolves but R.id.d does not, the message names the resource for R.id.d.
        int id;
        missingId: {
            id = R.id.c;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            // Reached only after both lookups pass; the cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new RecyclerItemCustomHomeMultiNotificationBinding((LinearLayout) rootView, c, d);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
