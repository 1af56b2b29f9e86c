/*
 * Binds the detail tag layout, whose root view is itself the single TextView, so getRoot and text
 * return the same object. inflate creates the view from its layout and passes it to bind, which
 * only checks and casts the root.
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
 * 详情页标签
 *
 */
public final class ViewFlowItemResoldDetailTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ViewFlowItemResoldDetailTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFlowItemResoldDetailTagBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument, before the cast below can
        // run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the layout is one TextView; a root of another type
        // throws ClassCastException.
        TextView text = (TextView) rootView;

        return new ViewFlowItemResoldDetailTagBinding((TextView) rootView, text);
    }

    @NonNull
    public static ViewFlowItemResoldDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlowItemResoldDetailTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind works on the layout's own root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R2.layout.view_flow_item_resold_detail_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
