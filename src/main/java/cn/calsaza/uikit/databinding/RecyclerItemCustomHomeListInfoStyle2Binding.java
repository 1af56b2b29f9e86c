/*
 * Gives typed access to four children of a list-item tree rooted at a LinearLayout: one
 * LinearLayout and three TextViews. The inflate overloads build the tree from the layout resource
 * and pass it to bind. bind checks each id in order and throws on the first one missing, so a
 * returned holder has all four references set.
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
 * Holds the views of the recycler_item_custom_home_list_info_style2 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListInfoStyle2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvCallPhone;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvSecondCallPhone;

    private RecyclerItemCustomHomeListInfoStyle2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView tvCallPhone, @NonNull TextView tvCollect, @NonNull TextView tvSecondCallPhone) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.tvCallPhone = tvCallPhone;
        this.tvCollect = tvCollect;
        this.tvSecondCallPhone = tvSecondCallPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes are not applied until a container assigns
        // it params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. The attach is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_info_style2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle2Binding bind(@NonNull View rootView) {
        int id;
        // A miss at any step breaks to the throw after this block, with id still naming the view
        // that was not found.
        missingId: {
            id = R.id.layoutItem;
            LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tvCallPhone;
            TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCallPhone == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tvSecondCallPhone;
            TextView tvSecondCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondCallPhone == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // all four lookups succeed.
            return new RecyclerItemCustomHomeListInfoStyle2Binding((LinearLayout) rootView, layoutItem, tvCallPhone, tvCollect, tvSecondCallPhone);
        }
        // If tvCollect and tvSecondCallPhone are both absent, tvCollect is checked first, so only
        // it appears in the message, as package:id/tvCollect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
