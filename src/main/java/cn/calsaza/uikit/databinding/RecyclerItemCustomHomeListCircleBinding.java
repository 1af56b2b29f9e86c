/*
 * Binds an icon, a content container and a label text view of a circle list item layout. inflate
 * produces the root and passes it to bind; bind can also wrap a root inflated elsewhere. Each
 * child is looked up by id in turn, and the first one absent stops binding with a
 * NullPointerException that names it.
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
 * Holds the views of the recycler_item_custom_home_list_circle layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListCircleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Although the name suggests a layout, the lookup assigns it as a TextView, so the view with
     * this id must be a TextView or a subclass.
     */
    @NonNull
    public final TextView layoutLabel;

    private RecyclerItemCustomHomeListCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull LinearLayout layoutContent, @NonNull TextView layoutLabel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutContent = layoutContent;
        this.layoutLabel = layoutLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root carries no layout params
        // built from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListCircleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each of the three lookups so that a break leaves it pointing at
            // the missing view; for example a missing layoutContent leaves R.id.layoutContent in
            // id and ivIcon already found but discarded.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutLabel;
            TextView layoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabel == null) {
                break missingId;
            }

            // Built only once all three lookups succeeded; the root must be a LinearLayout for the
            // cast to hold.
            return new RecyclerItemCustomHomeListCircleBinding((LinearLayout) rootView, ivIcon, layoutContent, layoutLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
