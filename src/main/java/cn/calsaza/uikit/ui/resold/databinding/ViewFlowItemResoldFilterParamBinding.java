/*
 * Binds the filter param tag layout, whose root is the only view, a TextView reachable both as
 * getRoot and as text. inflate builds it from the layout resource and bind validates and casts
 * that root; nothing is searched by ID.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.resold.R2;

/**
 * 筛选属性标签
 *
 */
public final class ViewFlowItemResoldFilterParamBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ViewFlowItemResoldFilterParamBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFlowItemResoldFilterParamBinding bind(@NonNull View rootView) {
        // Rejects a null root with a message naming the argument instead of failing later on the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text and rootView end up as the same object; a root that is not a TextView throws
        // ClassCastException here.
        TextView text = (TextView) rootView;

        return new ViewFlowItemResoldFilterParamBinding((TextView) rootView, text);
    }

    @NonNull
    public static ViewFlowItemResoldFilterParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlowItemResoldFilterParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the root parent-derived layout
        // params; addView below then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R2.layout.view_flow_item_resold_filter_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
