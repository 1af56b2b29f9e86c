/*
 * Binds six child views of an enterprise row under a LinearLayout root: four text views, a
 * RelativeLayout container and a nested RecyclerView. Both inflate overloads end in bind, which
 * searches the ids in declaration order. The fields are final, so one instance refers to one view
 * tree for its lifetime.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_recruit_job_fair_live_joined_enterprise layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final TextView positionCountText;

    @NonNull
    public final RelativeLayout positionLayout;

    /**
     * A nested list; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView positionRecycler;

    @NonNull
    public final TextView seatNameText;

    @NonNull
    public final TextView seatNumberText;

    private RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull TextView companyText, @NonNull TextView positionCountText, @NonNull RelativeLayout positionLayout, @NonNull RecyclerView positionRecycler, @NonNull TextView seatNameText, @NonNull TextView seatNumberText) {
        this.rootView = rootView;
        this.companyText = companyText;
        this.positionCountText = positionCountText;
        this.positionLayout = positionLayout;
        this.positionRecycler = positionRecycler;
        this.seatNameText = seatNameText;
        this.seatNumberText = seatNumberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind requires.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_live_joined_enterprise, parent, false);
        // Needs parent non-null when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the code after the labeled block can name the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.companyText;
            TextView companyText = ViewBindings.findChildViewById(rootView, id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.positionCountText;
            TextView positionCountText = ViewBindings.findChildViewById(rootView, id);
            if (positionCountText == null) {
                break missingId;
            }

            id = R.id.positionLayout;
            // The generic lookup is assigned to RelativeLayout; a view of another class under this
            // id makes the assignment throw ClassCastException.
            RelativeLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
            if (positionLayout == null) {
                break missingId;
            }

            id = R.id.positionRecycler;
            RecyclerView positionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (positionRecycler == null) {
                break missingId;
            }

            id = R.id.seatNameText;
            TextView seatNameText = ViewBindings.findChildViewById(rootView, id);
            if (seatNameText == null) {
                break missingId;
            }

            id = R.id.seatNumberText;
            TextView seatNumberText = ViewBindings.findChildViewById(rootView, id);
            if (seatNumberText == null) {
                break missingId;
            }

            // All six views exist here; the root cast is the last check before the binding is
            // built.
            return new RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding((LinearLayout) rootView, companyText, positionCountText, positionLayout, positionRecycler, seatNameText, seatNumberText);
        }
        // Resolves the id left by the failed lookup, e.g. seatNumberText when the five earlier
        // views were found.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is a NullPointerException, not a null return, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
