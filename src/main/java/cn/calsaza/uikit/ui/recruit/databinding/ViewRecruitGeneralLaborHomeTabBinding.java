/*
 * Binds a general labor home tab, a FrameLayout root with an indicator View and a label TextView.
 * Both inflate overloads end in bind. Bind requires the indicator and then the label, and throws a
 * NullPointerException naming the first missing id before it would wrap the root.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class ViewRecruitGeneralLaborHomeTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View indicator;

    /**
     * Found under tab_title, the id the enterprise detail tab maps to its title field.
     */
    @NonNull
    public final TextView label;

    private ViewRecruitGeneralLaborHomeTabBinding(
            @NonNull FrameLayout rootView,
            @NonNull View indicator,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a root that is not a ViewGroup, both lookups return null and the indicator error is the
     * one raised. A missing label is reported only when the indicator exists.
     */
    @NonNull
    public static ViewRecruitGeneralLaborHomeTabBinding bind(@NonNull View rootView) {
        int id;
        View indicator = ViewBindings.findChildViewById(rootView, RecruitResources.Id.indicator);
        if (indicator == null) {
            id = RecruitResources.Id.indicator;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView label = ViewBindings.findChildViewById(rootView, RecruitResources.Id.tab_title);
        if (label == null) {
            id = RecruitResources.Id.tab_title;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The FrameLayout cast follows both lookups, so a wrong root type fails here only after
        // both children were found.
        return new ViewRecruitGeneralLaborHomeTabBinding(
                (FrameLayout) rootView,
                indicator,
                label);
    }

    @NonNull
    public static ViewRecruitGeneralLaborHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching so layout params fit the parent, then adds the
     * root only when attachToParent is true. A null parent in that case throws.
     */
    @NonNull
    public static ViewRecruitGeneralLaborHomeTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(RecruitResources.Layout2.view_recruit_general_labor_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
