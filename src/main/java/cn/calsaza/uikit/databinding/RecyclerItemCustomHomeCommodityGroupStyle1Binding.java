/*
 * Wraps one inflated row of the style1 commodity-group item layout. inflate builds the view tree
 * and passes it to bind, which looks up the three required children by id and either returns a
 * binding holding them or throws. bind can also be used alone on a view inflated elsewhere, whose
 * root must be a LinearLayout.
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
 * Holds the views of the recycler_item_custom_home_commodity_group_style1 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeCommodityGroupStyle1Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    private RecyclerItemCustomHomeCommodityGroupStyle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView price, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; attaching
        // happens separately, and parent must then be non-null.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_commodity_group_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeCommodityGroupStyle1Binding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the child that was missing.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new RecyclerItemCustomHomeCommodityGroupStyle1Binding((LinearLayout) rootView, image, price, title);
        }
        // Reached only through a break; the message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
