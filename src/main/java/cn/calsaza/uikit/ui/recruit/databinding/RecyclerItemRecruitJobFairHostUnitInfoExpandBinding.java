/*
 * Binds the two required TextViews, tvName and tvValue, of
 * recycler_item_recruit_job_fair_host_unit_info_expand under a LinearLayout root. inflate creates
 * the tree and calls bind. bind looks up tvName and then tvValue and throws at the first one
 * missing, naming its resource.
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
 * Holds the views of the recycler_item_recruit_job_fair_host_unit_info_expand layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairHostUnitInfoExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so an instance always has both views present.
     */
    private RecyclerItemRecruitJobFairHostUnitInfoExpandBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitInfoExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitInfoExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; parent only provides layout params.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_host_unit_info_expand, parent, false);
        // parent must be non-null if attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitInfoExpandBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup keeps the failing ID after a break. If both views are
        // missing, only tvName is reported because it is checked first.
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new RecyclerItemRecruitJobFairHostUnitInfoExpandBinding((LinearLayout) rootView, tvName, tvValue);
        }
        // Builds a package:type/entry name from the ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
