/*
 * Binds a position row with a count text and a name text under a LinearLayout root. Any inflate
 * call funnels into bind, which verifies both ids and throws at the first one missing.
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
 * Holds the views of the recycler_item_recruit_job_fair_live_joined_position layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairLiveJoinedPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    private RecyclerItemRecruitJobFairLiveJoinedPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.countText = countText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for an unattached row inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root itself comes back; a non-null parent only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_live_joined_position, parent, false);
        // Callers passing true must also pass a parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairLiveJoinedPositionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // countText is checked before nameText; if both are missing, countText is named in the
            // error.
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a LinearLayout; it runs
            // only after both lookups.
            return new RecyclerItemRecruitJobFairLiveJoinedPositionBinding((LinearLayout) rootView, countText, nameText);
        }
        // The numeric id is turned back into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
