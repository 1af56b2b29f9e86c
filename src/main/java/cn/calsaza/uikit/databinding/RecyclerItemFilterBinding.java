/*
 * Binds the views of the recycler_item_filter layout, two ImageViews and one TextView under a
 * LinearLayout root, for a filter item. inflate or inflateAttach inflates the layout and passes
 * the root to bind. bind looks up the three children by id and builds the binding only when all
 * exist. Otherwise it throws a NullPointerException that names the first missing id.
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

import res.AppResources;

public final class RecyclerItemFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot; the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final TextView text1;

    private RecyclerItemFilterBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull TextView text1) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
    }

    //region 父类覆写
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemFilterBinding bind(@NonNull View view) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // Lookups run as iv_filter_primary, iv_filter_secondary, tv_filter, and a break keeps id
        // on the child that failed. Example: if only tv_filter is absent, both images are found
        // first and the message names tv_filter.
        missingId: {
            id = AppResources.ViewIds.iv_filter_primary;
            ImageView image1 = ViewBindings.findChildViewById(view, id);
            if (image1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_filter_secondary;
            ImageView image2 = ViewBindings.findChildViewById(view, id);
            if (image2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_filter;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            // Reached only when all three children were found; a root that is not a LinearLayout
            // fails at the cast.
            return new RecyclerItemFilterBinding((LinearLayout) view, image1, image2, text1);
        }
        // getResourceName turns the id into its package:type/entry name, throwing
        // Resources.NotFoundException if these resources lack it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemFilterBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters; attachToRoot false makes the
        // inflater return the inflated root.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_filter, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
