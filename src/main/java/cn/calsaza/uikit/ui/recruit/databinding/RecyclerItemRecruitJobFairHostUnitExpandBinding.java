/*
 * Binds the three required views of recycler_item_recruit_job_fair_host_unit_expand, a
 * RecyclerView and two TextViews, under a LinearLayout root. inflate builds the tree and hands it
 * to bind. bind checks rvInfo, tvDescription and tvTitle in that order and throws at the first
 * miss, naming its resource.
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
 * Holds the views of the recycler_item_recruit_job_fair_host_unit_expand layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairHostUnitExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only located here; nothing in this class sets an adapter or a layout manager on this list.
     */
    @NonNull
    public final RecyclerView rvInfo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind's checks come before every instance.
     */
    private RecyclerItemRecruitJobFairHostUnitExpandBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvInfo, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvInfo = rvInfo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false, so the inflater never attaches; parent only shapes layout params.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_host_unit_expand, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitExpandBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the current lookup, so a break reports exactly the view that was
        // missing. If rvInfo is absent, tvDescription and tvTitle are never checked.
        missingId: {
            id = R.id.rvInfo;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new RecyclerItemRecruitJobFairHostUnitExpandBinding((LinearLayout) rootView, rvInfo, tvDescription, tvTitle);
        }
        // getResourceName turns the integer into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
