/*
 * Binds an inflated item holding two text views, a count and a label, to typed fields. inflate
 * builds the view tree and passes its root to bind. bind finds each id below the root and throws a
 * NullPointerException for the first one that is absent.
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
 * Holds the views of the recycler_item_mine_member_number_info_style4 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMineMemberNumberInfoStyle4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView labelText;

    private RecyclerItemMineMemberNumberInfoStyle4Binding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.countText = countText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static RecyclerItemMineMemberNumberInfoStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller must place getRoot() in a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMineMemberNumberInfoStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_mine_member_number_info_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMineMemberNumberInfoStyle4Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run countText first, then labelText, which decides which id is reported when
        // both are missing.
        missingId: {
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new RecyclerItemMineMemberNumberInfoStyle4Binding((LinearLayout) rootView, countText, labelText);
        }
        // Example: if neither text view exists, the break happens at R.id.countText, so only
        // countText is named and labelText is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
