/*
 * Binds the tag layout, whose only view is a single TextView. That one view serves both as the
 * root and as the text field, so bind does no child lookup at all.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.education.EducationResIds;

public final class ViewFlowItemEduRecOrganizationTagBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    /**
     * Refers to the same object as root, because the layout has no separate child for the text.
     */
    @NonNull
    public final TextView text;

    private ViewFlowItemEduRecOrganizationTagBinding(@NonNull TextView root,
                                                     @NonNull TextView text) {
        this.root = root;

        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ViewFlowItemEduRecOrganizationTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlowItemEduRecOrganizationTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the view is added by hand after
        // inflating with attachToRoot false.
        View root = inflater.inflate(EducationResIds.LayoutIds.view_flow_item_edu_rec_organization_tag, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static ViewFlowItemEduRecOrganizationTagBinding bind(@NonNull View rootView) {
        // There is no id lookup here that could fail, so the only checks are this null test and
        // the cast below.
        if (null == rootView) { throw new NullPointerException("rootView"); }

        TextView root = (TextView) rootView;

        // The same view is passed twice, so setting text on the text field changes the root.
        return new ViewFlowItemEduRecOrganizationTagBinding(root, root);
    }
}
