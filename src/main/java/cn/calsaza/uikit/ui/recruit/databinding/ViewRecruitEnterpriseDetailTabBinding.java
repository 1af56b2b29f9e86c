/*
 * Wraps the enterprise detail tab layout, whose RelativeLayout root holds a title TextView and a
 * divider, and exposes them as final fields. Either inflate overload ends in bind, which requires
 * both children. Bind then hands the same root instance to the constructor twice, so getRoot and
 * tabContainer return one object.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class ViewRecruitEnterpriseDetailTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    // The root layout itself, exposed as a named view
    @NonNull
    public final RelativeLayout tabContainer;

    private ViewRecruitEnterpriseDetailTabBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView title,
            @NonNull View divider,
            @NonNull RelativeLayout tabContainer) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
        this.tabContainer = tabContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up tab_title before tab_divider, so a layout missing both reports tab_title in the
     * exception message. A root that is not a ViewGroup yields null from both lookups and fails on
     * the title.
     */
    @NonNull
    public static ViewRecruitEnterpriseDetailTabBinding bind(@NonNull View rootView) {
        int id;
        TextView title = ViewBindings.findChildViewById(rootView, RecruitResources.Id.tab_title);
        if (title == null) {
            id = RecruitResources.Id.tab_title;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        View divider = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.tab_divider);
        if (divider == null) {
            id = RecruitResources.Id.tab_divider;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Cast only after both children are found, so a ViewGroup root of another type that still
        // contains the children fails here with a ClassCastException.
        RelativeLayout tabContainer = (RelativeLayout) rootView;
        return new ViewRecruitEnterpriseDetailTabBinding(
                tabContainer,
                title,
                divider,
                tabContainer);
    }

    @NonNull
    public static ViewRecruitEnterpriseDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so layout params match the parent, then attaches
     * only when asked. With attachToParent true and a null parent, addView throws.
     */
    @NonNull
    public static ViewRecruitEnterpriseDetailTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_detail_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
