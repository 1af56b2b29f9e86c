/*
 * Binds seven child views to typed fields: a content view, cover image, item container, three text
 * views and a line view. Both inflate overloads inflate the same layout resource as
 * RecyclerItemCustomHomeListOfficeBuildingBinding, so both classes bind identical view sets. bind
 * checks the ids in a fixed order and builds the instance only when all seven are found. A missing
 * id throws a NullPointerException naming it.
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
 * Holds the views of the recycler_item_custom_home_list_office_building layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListParkSpaceBinding implements ViewBinding {
    /**
     * Set once in the constructor from the root cast in bind, and exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View itemContent;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ViewGroup llItem;

    @NonNull
    public final TextView tvHouseInfo;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private RecyclerItemCustomHomeListParkSpaceBinding(@NonNull LinearLayout rootView, @NonNull View itemContent, @NonNull ImageView ivCover, @NonNull ViewGroup llItem, @NonNull TextView tvHouseInfo, @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.ivCover = ivCover;
        this.llItem = llItem;
        this.tvHouseInfo = tvHouseInfo;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListParkSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListParkSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the recycler_item_custom_home_list_office_building resource, with attach set to
        // false. When attachToParent is true, parent must not be null, because addView is called
        // on it next.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_office_building, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListParkSpaceBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this labeled block reaches the throw with id still holding the failed
        // lookup. Finding every view ends in the return instead.
        missingId: {
            id = R.id.itemContent;
            View itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.llItem;
            ViewGroup llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tvHouseInfo;
            TextView tvHouseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvHouseInfo == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The last lookup. By this point the six ids before it have all been found.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root view is not a LinearLayout, even after all
            // children were found.
            return new RecyclerItemCustomHomeListParkSpaceBinding((LinearLayout) rootView, itemContent, ivCover, llItem, tvHouseInfo, tvPrice, tvTitle, vLine);
        }
        // getResourceName gives the failed id's package:type/entry name. For example, a missing
        // tvTitle produces a message ending in that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
