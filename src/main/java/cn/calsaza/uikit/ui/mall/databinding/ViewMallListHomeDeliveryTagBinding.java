/*
 * Wraps a layout that is a single TextView. inflate builds it, attaches it to a parent only when
 * asked and passes it to bind, which searches for no children. bind casts the root and stores it
 * as both getRoot and tagText.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class ViewMallListHomeDeliveryTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView tagText;

    private ViewMallListHomeDeliveryTagBinding(@NonNull TextView rootText, @NonNull TextView tagText) {
        this.rootText = rootText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static ViewMallListHomeDeliveryTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListHomeDeliveryTagBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_home_delivery_tag, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListHomeDeliveryTagBinding bind(@NonNull View rootView) {
        // Needed despite @NonNull: casting null would succeed and store null in both fields, so a
        // null argument fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is not a TextView.
        TextView tagText = (TextView) rootView;
        return new ViewMallListHomeDeliveryTagBinding(tagText, tagText);
    }
}
