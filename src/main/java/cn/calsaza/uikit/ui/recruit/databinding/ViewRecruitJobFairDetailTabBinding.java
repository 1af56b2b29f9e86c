/*
 * Binds the view_recruit_job_fair_detail_tab layout, exposing its tvName TextView and
 * viewIndicator View under a LinearLayout root; bind finds both by id in that order and throws a
 * NullPointerException naming the first one missing.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_detail_tab layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairDetailTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    /**
     * Typed plain View, so any view class may carry this id.
     */
    @NonNull
    public final View viewIndicator;

    private ViewRecruitJobFairDetailTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairDetailTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_detail_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairDetailTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup; if tvName is found and viewIndicator is not, the break
            // leaves id at R.id.viewIndicator.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewIndicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewRecruitJobFairDetailTabBinding((LinearLayout) rootView, tvName, viewIndicator);
        }
        // The message ends in the id's entry name, for example id/viewIndicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
