/*
 * Binds the map-to-store filter layout, a RelativeLayout root with three check boxes. inflate
 * creates it and bind finds each box by id. The binding is built only when all three exist;
 * otherwise bind throws with the name of the first missing id.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class ViewMallMapToStoreParamFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBoxOne;

    @NonNull
    public final CheckBox checkBoxTwo;

    @NonNull
    public final CheckBox checkBoxThree;

    /**
     * Private, so the three check boxes are always non-null, having been checked in bind.
     */
    private ViewMallMapToStoreParamFilterBinding(@NonNull RelativeLayout rootLayout,
        @NonNull CheckBox checkBoxOne,
        @NonNull CheckBox checkBoxTwo,
        @NonNull CheckBox checkBoxThree) {
        this.rootLayout = rootLayout;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallMapToStoreParamFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallMapToStoreParamFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's own root; a parent, if given,
        // still supplies layout parameters.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_map_to_store_param_filter, parent, false);
        // Calling with attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallMapToStoreParamFilterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception can name whichever box was
        // missing.
        int id;
        missingId:
        {
            CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_one);
            if (checkBoxOne == null) {
                break missingId;
            }

            CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_two);
            if (checkBoxTwo == null) {
                break missingId;
            }

            CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_five);
            if (checkBoxThree == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only once every box has been found.
            return new ViewMallMapToStoreParamFilterBinding((RelativeLayout) rootView, checkBoxOne, checkBoxTwo,
                checkBoxThree);
        }
        // Reached only through a break. getResourceName renders the saved id as a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
