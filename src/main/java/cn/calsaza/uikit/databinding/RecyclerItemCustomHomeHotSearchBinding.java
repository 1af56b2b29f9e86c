/*
 * Binds the single keyword text view of a hot search item layout, either inflating the layout
 * through inflate or wrapping an existing root through bind. bind throws a NullPointerException
 * naming the id when the text view is absent, so a usable object always has it.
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
 * Holds the views of the recycler_item_custom_home_hot_search layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeHotSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvKeyword;

    private RecyclerItemCustomHomeHotSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKeyword) {
        this.rootView = rootView;
        this.tvKeyword = tvKeyword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeHotSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated item rather than the parent;
        // attaching, when asked for, goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_hot_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeHotSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A single lookup guards the constructor; on failure id still holds R.id.tvKeyword,
            // which the error message reports by name.
            id = R.id.tvKeyword;
            TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, otherwise
            // ClassCastException.
            return new RecyclerItemCustomHomeHotSearchBinding((LinearLayout) rootView, tvKeyword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
