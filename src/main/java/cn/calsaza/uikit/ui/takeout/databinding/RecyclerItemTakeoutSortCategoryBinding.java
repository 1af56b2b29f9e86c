/*
 * Wraps the recycler_item_takeout_sort_category layout, whose LinearLayout root holds one required
 * child, the TextView tvCategoryName. inflate builds the tree and calls bind, which returns the
 * binding or throws naming tvCategoryName when that id is not found below the root.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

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
 * Holds the views of the recycler_item_takeout_sort_category layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTakeoutSortCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCategoryName;

    private RecyclerItemTakeoutSortCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTakeoutSortCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTakeoutSortCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies LayoutParams only; the root is attached below when
        // attachToParent is true, which also needs that parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_item_takeout_sort_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTakeoutSortCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvCategoryName;
            // A view under this id that is not a TextView fails at this assignment with
            // ClassCastException rather than counting as missing.
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            return new RecyclerItemTakeoutSortCategoryBinding((LinearLayout) rootView, tvCategoryName);
        }
        // Reachable only after the single lookup fails, so the message always names
        // tvCategoryName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
