/*
 * Binds a position row, exposing two text views, name and salary, under a LinearLayout root. Its
 * inflate uses the joined_position layout resource, the same one
 * RecyclerItemRecruitJobFairInternetJoinedPositionBinding inflates. Both classes therefore accept
 * the same view tree and differ only in type.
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
 * Holds the views of the recycler_item_recruit_job_fair_internet_joined_position layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPositionName;

    @NonNull
    public final TextView tvSalary;

    private RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPositionName, @NonNull TextView tvSalary) {
        this.rootView = rootView;
        this.tvPositionName = tvPositionName;
        this.tvSalary = tvSalary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Changing this resource changes which ids bind must find, and edits to the shared layout
        // reach the other binding that inflates it too.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_joined_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null, so tvSalary is only searched once tvPositionName is
            // known to exist.
            id = R.id.tvPositionName;
            TextView tvPositionName = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionName == null) {
                break missingId;
            }

            id = R.id.tvSalary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            // Reached only with both children found; a root that is not a LinearLayout fails here
            // with ClassCastException.
            return new RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding((LinearLayout) rootView, tvPositionName, tvSalary);
        }
        // Builds the exception text from the resource name of whichever id was last assigned
        // before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
