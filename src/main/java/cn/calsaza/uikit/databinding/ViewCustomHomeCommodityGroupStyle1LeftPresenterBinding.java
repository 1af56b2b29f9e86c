/*
 * Binds the view_custom_home_commodity_group_style1_left_presenter layout, whose LinearLayout root
 * must contain a RecyclerView with id commodityList. The inflate overloads inflate the layout and
 * pass its root to bind. Bind either wraps both views or throws, naming the missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_custom_home_commodity_group_style1_left_presenter layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView commodityList;

    private ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView commodityList) {
        this.rootView = rootView;
        this.commodityList = commodityList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. parent only shapes the layout params, and the flag is
        // honoured by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style1_left_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id can only be R.id.commodityList when the block is left, so that
        // is the name the exception reports.
        missingId: {
            id = R.id.commodityList;
            RecyclerView commodityList = ViewBindings.findChildViewById(rootView, id);
            if (commodityList == null) {
                break missingId;
            }

            // This is reached only when commodityList was found. The cast requires the layout's
            // root to be a LinearLayout.
            return new ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding((LinearLayout) rootView, commodityList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
