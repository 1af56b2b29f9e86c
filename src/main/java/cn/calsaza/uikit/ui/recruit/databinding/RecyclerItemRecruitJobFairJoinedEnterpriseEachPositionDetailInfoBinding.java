/*
 * Binds a detail row holding a description text and a name text under a LinearLayout root. Callers
 * get an instance only through bind, directly or via the inflate overloads. bind throws instead of
 * returning a partial binding.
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
 * Holds the views of the recycler_item_recruit_job_fair_joined_enterprise_each_position_detail_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView nameText;

    private RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): an unattached row with no parent used for
        // its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the row root itself; a non-null parent still
        // decides the root's LayoutParams type.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_joined_enterprise_each_position_detail_info, parent, false);
        // attachToParent true with a null parent fails on addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // descriptionText is looked up before nameText; the first null stops the search and
            // decides the reported id.
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Only reached with both views present; the cast requires rootView to be a
            // LinearLayout.
            return new RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding((LinearLayout) rootView, descriptionText, nameText);
        }
        // The failing id is resolved to a resource name for the exception text, e.g. one ending in
        // id/nameText when only nameText is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
