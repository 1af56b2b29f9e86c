/*
 * Exposes five children of the view_recruit_job_fair_host_unit_desc layout: a LinearLayout, a
 * RecyclerView and three TextViews. Both inflate overloads end in bind, which finds the ids in a
 * fixed order, then wraps them with the root cast to LinearLayout. If any id has no view, bind
 * throws a NullPointerException naming the first one missing, and no binding is made.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_host_unit_desc layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairHostUnitDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCollapsed;

    /**
     * Typed RecyclerView, so the view with this id must be a RecyclerView or subclass, or bind
     * throws ClassCastException at the lookup.
     */
    @NonNull
    public final RecyclerView rvHostUnit;

    @NonNull
    public final TextView tvCollapse;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHostUnit;

    private ViewRecruitJobFairHostUnitDescBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCollapsed, @NonNull RecyclerView rvHostUnit, @NonNull TextView tvCollapse, @NonNull TextView tvDescription, @NonNull TextView tvHostUnit) {
        this.rootView = rootView;
        this.layoutCollapsed = layoutCollapsed;
        this.rvHostUnit = rvHostUnit;
        this.tvCollapse = tvCollapse;
        this.tvDescription = tvDescription;
        this.tvHostUnit = tvHostUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairHostUnitDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairHostUnitDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; addView below attaches when asked and requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_host_unit_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairHostUnitDescBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id so the code after the block can name the one that failed.
        int id;
        missingId: {
            id = R.id.layoutCollapsed;
            LinearLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (layoutCollapsed == null) {
                break missingId;
            }

            id = R.id.rvHostUnit;
            RecyclerView rvHostUnit = ViewBindings.findChildViewById(rootView, id);
            if (rvHostUnit == null) {
                break missingId;
            }

            id = R.id.tvCollapse;
            TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
            if (tvCollapse == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // Last lookup; if only tvHostUnit is absent, the four earlier views were found and the
            // message ends in id/tvHostUnit.
            id = R.id.tvHostUnit;
            TextView tvHostUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHostUnit == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root that is not a LinearLayout.
            return new ViewRecruitJobFairHostUnitDescBinding((LinearLayout) rootView, layoutCollapsed, rvHostUnit, tvCollapse, tvDescription, tvHostUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
