/*
 * Binds the three required views of recycler_item_recruit_job_fair_internet_basic_info_count, two
 * TextViews and a plain View, under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind checks tvName, tvValue and viewDivider in order and throws at the first one absent,
 * naming its resource.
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
 * Holds the views of the recycler_item_recruit_job_fair_internet_basic_info_count layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetBasicInfoCountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    /**
     * Typed as plain View, so any view type under this ID is accepted. Its lookup can fail only
     * when the ID is absent, never on type.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances come only from bind after all three lookups succeed.
     */
    private RecyclerItemRecruitJobFairInternetBasicInfoCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvValue, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetBasicInfoCountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetBasicInfoCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only supplies layout params.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_basic_info_count, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetBasicInfoCountBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing ID. For example, a missing
        // viewDivider leaves id equal to R.id.viewDivider after both text views were found.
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

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when all three views exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new RecyclerItemRecruitJobFairInternetBasicInfoCountBinding((LinearLayout) rootView, tvName, tvValue, viewDivider);
        }
        // Turns the integer ID into a package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
