/*
 * Wraps a layout that consists of a single TextView. Unlike the sibling bindings, bind does no
 * child lookups and exposes the root itself under a second field name, so the binding holds
 * exactly one view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

/**
 * 无数据提示界面 View Binding
 */
public final class ViewRecruitPositionListNoDataBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView secondaryText;

    /**
     * Private; bind passes the same TextView for both parameters.
     */
    private ViewRecruitPositionListNoDataBinding(@NonNull TextView root, @NonNull TextView secondaryText) {
        this.root = root;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecruitPositionListNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListNoDataBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListNoDataBinding bind(@NonNull View rootView) {
        // The only failures here are a null root and, on the cast below, a ClassCastException when
        // the layout's root is not a TextView; there are no child ids that could be missing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the only text view of this layout
        TextView secondaryText = (TextView)rootView;
        // root and secondaryText refer to one view, so setting text or visibility through either
        // field changes the same TextView.
        return new ViewRecruitPositionListNoDataBinding(secondaryText, secondaryText);
    }
}
